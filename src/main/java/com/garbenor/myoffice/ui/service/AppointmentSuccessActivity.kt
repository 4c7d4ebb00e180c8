/*
 * Shows a confirmation screen after an appointment, using the pay-success layout with no presenter
 * and no navigation icon. Every exit, whether the order button, the home button or back, reports
 * RESULT_OK before the screen closes.
 */
package com.garbenor.myoffice.ui.service

import android.app.Activity
import android.content.Intent
import android.view.View

import com.garbenor.myoffice.R
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils

class AppointmentSuccessActivity : BaseActivity<BasePresenter<*>>(){

    override fun getLayoutResId(): Int= R.layout.activity_pay_success

    override fun initPresenter(): BasePresenter<*>? = null


    override fun initialize() {
        actionBar.setNavigationIcon(null)
    }

    fun onLookOrder(view: View){
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onReturnHome(view: View){
        // SINGLE_TOP with CLEAR_TOP brings the main activity from OfficeClient's callback to the
        // front and drops the activities above it, rather than stacking a new copy.
        ActivityUtils.newInstance(this).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(OfficeClient.instance.getConstCallback()?.getMainActivity())
        setResult(Activity.RESULT_OK)
        finish()

    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

}
