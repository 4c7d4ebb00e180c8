/*
 * Declares the view callbacks and the presenter call for loading a QR code string by level and
 * showing a card number.
 */
package com.garbenor.myoffice.contract;

import com.valrinor.framework.abs.contract.BaseContract;

public interface OpenQrContract {
    interface View extends BaseContract.BaseView {
        void loadQrCodeStrSuccess(String  json);
        public void loadCardNum(String cardNum);
    }
    interface Presenter{
        void loadQrCodeStr(String level);
    }
}
