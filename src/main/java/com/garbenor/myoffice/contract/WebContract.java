/*
 * The presenter loads a page by integer type. The view gets that same type back along with the
 * loaded string.
 */
package com.garbenor.myoffice.contract;

import com.valrinor.framework.abs.contract.BaseContract;

public interface WebContract {
    interface View extends BaseContract.BaseView {
        void loadWebPageSuccess(int type, String info);
    }
    interface Presenter{
        void loadWebPage(int type);
    }
}
