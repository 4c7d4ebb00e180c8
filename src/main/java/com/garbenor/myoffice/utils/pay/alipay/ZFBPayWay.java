/*
 * Runs an Alipay payment for an order string. startPay stores the callback and runs PayTask.payV2
 * on a new thread. The result map is posted to mHandler, which reads its status on the handler's
 * thread and calls paySuccess or payFailure. Every startPay call on one instance shares the
 * handler and the callback field, so the callback set last receives each result.
 */
package com.garbenor.myoffice.utils.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.garbenor.myoffice.utils.pay.BasePayWay;
import com.garbenor.myoffice.utils.pay.PayCallBack;
import com.valrinor.framework.utils.Logger;

import java.util.Map;

public class ZFBPayWay implements BasePayWay<String> {

    private static final int SDK_PAY_FLAG = 1;

    private PayCallBack payCallback;


    @Override
    public void startPay(final Activity activity, final String orderInfo, PayCallBack callBack) {

        // Saved before the thread starts because the handler, not this method, reports the
        // outcome.
        this.payCallback = callBack;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 returns the result map only when the payment flow ends, so it runs off the
                // caller's thread and the map travels back inside a Message.
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                // Tags the message so handleMessage takes the SDK_PAY_FLAG case; any other what
                // value falls to default and is ignored.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs ZFBPayWay; construct on a thread with a Looper, and callbacks run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Logger.e("payResult", payResult.toString());
                    // "9000" and "8000" both lead to paySuccess; any other status, null included,
                    // leads to payFailure, e.g. "6001" gives payFailure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payCallback.paySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payCallback.paySuccess();
                    } else {
                        payCallback.payFailure();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
