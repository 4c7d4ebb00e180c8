/*
 * Payment contract: start a payment from order data of type T, reporting through PayCallBack.
 */
package com.garbenor.myoffice.utils.pay;

import android.app.Activity;

public interface BasePayWay<T> {

    void startPay(Activity activity,T datas, PayCallBack callBack);
}
