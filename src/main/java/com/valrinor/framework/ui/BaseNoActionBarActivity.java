/*
 * Base activity without the app bar. initialize() removes the inherited appBarLayout from
 * rootLayout, then hands control to onInit().
 */
package com.valrinor.framework.ui;

import com.valrinor.framework.abs.contract.BaseContract;

/**
 * @discription 没有actionbar的Activity
 */

public abstract class BaseNoActionBarActivity<PRESENTER extends BaseContract.BasePresenter> extends BaseActivity<PRESENTER> {

    @Override
    protected void initialize() {
        rootLayout.removeView(appBarLayout);
        onInit();
    }

    protected abstract void onInit();
}
