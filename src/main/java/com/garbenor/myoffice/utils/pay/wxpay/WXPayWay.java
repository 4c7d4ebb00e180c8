/*
 * Sends WeChat Pay requests through one shared IWXAPI. getInstance creates a single instance and
 * registers the first appid given. startPay checks that WeChat is installed and new enough, then
 * copies the BuyOrder fields into a PayReq and sends it; otherwise it reports payFailure at once.
 * The outcome arrives later through onResponse, which uses the callback stored by the latest
 * startPay.
 */
package com.garbenor.myoffice.utils.pay.wxpay;

import android.app.Activity;
import android.content.Context;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.entity.pay.BuyOrder;
import com.garbenor.myoffice.utils.pay.BasePayWay;
import com.garbenor.myoffice.utils.pay.PayCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.utils.ToastUtils;

public class WXPayWay implements BasePayWay<BuyOrder> {


    private PayCallBack payCallback;
    private IWXAPI api;
    private Context mContext;
    private static WXPayWay mWxPayWay;

    /**
     * mContext is always null on a new instance, so the API is built from ZhtLibrary's context.
     */
    private WXPayWay(String appid){
        if(mContext==null){
            mContext = ZhtLibrary.getContext();
        }
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appid);
    }

    /**
     * Double-checked creation: later calls return the existing instance even with a different
     * appid, so only the first appid is registered.
     */
    public static WXPayWay getInstance(String appid){
        if(mWxPayWay==null){
            synchronized (WXPayWay.class){
                if(mWxPayWay==null){
                    mWxPayWay = new WXPayWay(appid);
                }
            }
        }
        return mWxPayWay;
    }

    public IWXAPI getApi() {
        return api;
    }

    @Override
    public void startPay(Activity activity, BuyOrder orderInfo, PayCallBack callBack) {

        // Replaces the context with the activity's application context, which checkWeChatPay uses
        // for its toast strings.
        mContext = activity.getApplicationContext();
        this.payCallback = callBack;
        if(checkWeChatPay()){
            PayReq request = new PayReq();
            request.appId = orderInfo.getAppId();
            request.partnerId = orderInfo.getPartnerId();
            request.prepayId= orderInfo.getPrepayId();
            request.packageValue = orderInfo.getPackages();
            request.nonceStr= orderInfo.getNonceStr();
            request.timeStamp= orderInfo.getTimeStamp();
            request.sign= orderInfo.getSign();
            api.sendReq(request);
        }else{
            callBack.payFailure();
        }
    }

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;


    private boolean checkWeChatPay(){
        boolean isPaySuccess = false;
        int wxSdkVersion = api.getWXAppSupportAPI(); //判断当前微信的版本是否支持IWXAPI里主要接口的能力
        boolean isInstall = api.isWXAppInstalled();  //判断 微信是否安装
        // Installation is checked before version; each failure shows its own toast and returns
        // false, and true comes only when both checks pass.
        if(!isInstall){
            ToastUtils.show(mContext.getString(R.string.weixin_pay_un_install_tips));
            return false;
        }

        // Compares the API level WeChat reports against TIMELINE_SUPPORTED_VERSION; lower values
        // block the payment.
        if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
           ToastUtils.show(mContext.getString(R.string.weixin_version_not_tips));
           return false;
        }

        isPaySuccess = true;
        return isPaySuccess;
    }


    ////回调方法
    public void onResponse(int code) {

        // Code 0 means success and any other code failure; payCallback is set only in startPay, so
        // a response needs an earlier startPay.
        if (code == 0) {
            payCallback.paySuccess();
        } else {
            payCallback.payFailure();
        }
    }
}
