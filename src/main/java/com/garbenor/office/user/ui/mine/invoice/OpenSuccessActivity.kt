/*
 * Shows a success screen that sets RESULT_OK for its caller whether the user leaves with Back or
 * through onReturnHome.
 */
package com.garbenor.office.user.ui.mine.invoice

import android.app.Activity
import android.view.View

import com.garbenor.office.user.R
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.ui.BaseActivity

class OpenSuccessActivity : BaseActivity<BasePresenter<*>>() {

    override fun getLayoutResId(): Int = R.layout.activity_open_success

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initialize() {

    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives it.
        setResult(Activity.RESULT_OK);
        super.onBackPressed()

    }

    fun onReturnHome(view: View) {
        setResult(Activity.RESULT_OK);
        finish()
    }
}
