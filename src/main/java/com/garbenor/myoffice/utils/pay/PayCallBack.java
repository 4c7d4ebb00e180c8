/*
 * Two-outcome callback the payment classes use to report success or failure.
 */
package com.garbenor.myoffice.utils.pay;

public interface PayCallBack {

    void paySuccess();

    void payFailure();
}
