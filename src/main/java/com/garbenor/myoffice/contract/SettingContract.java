/*
 * Merges the WebContract and UpdateVersonContract views, and their two presenter calls, into one
 * contract.
 */
package com.garbenor.myoffice.contract;

public interface SettingContract {
    interface View extends WebContract.View,UpdateVersonContract.View {
    }
    interface Presenter {
        void loadWebPage(int type);
        void getUpdateVerson(boolean isShowDialog);
    }
}
