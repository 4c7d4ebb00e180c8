/*
 * The presenter requests version info, passing an isShowDialog flag through. The view receives the
 * result as an ApkVersion.
 */
package com.garbenor.myoffice.contract;

import com.garbenor.myoffice.entity.ApkVersion;
import com.valrinor.framework.abs.contract.BaseContract;

public interface UpdateVersonContract {
    interface View extends BaseContract.BaseView {
        void getUpdateVersonSuccess(ApkVersion  json);
    }
    interface Presenter{
        void getUpdateVerson(boolean isShowDialog);
    }
}
