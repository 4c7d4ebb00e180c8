package com.garbenor.office.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garbenor.myoffice.utils.pay.wxpay.WXPayWay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调页：WeChat opens <package>.wxapi.WXPayEntryActivity with the payment result; it is
 * handed to WXPayWay, whose callback tells the paying screen, and this page closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The same app id PayPresenter registers; WXPayWay keeps the first one it was given.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent that is not a WeChat answer leaves nothing to wait for.
        if (!WXPayWay.getInstance(WX_APP_ID).getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is paid; -1 failed, -2 cancelled by the user.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPayWay.getInstance(WX_APP_ID).onResponse(resp.errCode);
        }
        finish();
    }
}
