/*
 * Lets the user pick a city and hands it back to the caller. OpenCityFragment is embedded, and its
 * action turns the chosen city into a RESULT_OK result before finishing. Meanwhile location
 * permission is requested, and once it is granted an AMap location request fills the
 * current-address view with the detected city. Location is stopped after the first non-null fix
 * and again in onDestroy.
 */
package com.garbenor.office.user.ui.city

import android.content.Intent

import com.amap.api.location.AMapLocation
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.ui.city.OpenCityFragment
import com.garbenor.myoffice.utils.Const
import com.garbenor.myoffice.utils.amap.AmapLocation
import com.garbenor.myoffice.utils.amap.AmapLocationCallBack
import com.garbenor.office.user.R
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ToastUtils

class CitySwitchActivity : BaseActivity<BasePresenter<*>>() {
    private val intentTitle by lazy{
        intent.getStringExtra("title")
    }
    private val amapLocation=AmapLocation()

    override fun getLayoutResId(): Int {
        return R.layout.activity_city_switch
    }

    override fun initialize() {
        // A null or empty "title" extra leaves the title unchanged.
        intentTitle?.takeIf { it.isNotEmpty() }?.run {
            setTitle(this)
        }
        OpenCityFragment().apply {
            addFragment(this,R.id.fl_container)
            setAction {
                // The caller reads the city under the "city" extra only when the result is
                // RESULT_OK.
                setResult(RESULT_OK, Intent().putExtra("city", it))
                finish()
            }
        }

        AppConfig.instance.user
        // Request code 8 must match the branch in requestPermissionSuccess, or location never
        // starts.
        judgePermission(
            8,
            *Const.Permission.Value.LOCATION
        )

    }

    override fun initPresenter(): BasePresenter<*>? {
        return null
    }

    override fun onDestroy() {
        // This stops location updates even when no fix ever arrived.
        amapLocation.stopLocation()
        super.onDestroy()
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        when(requestCode){
            8->{
                amapLocation.startLocation(object : AmapLocationCallBack {
                    override fun amapSuccess(aMapLocation: AMapLocation?) {
                        // A null fix is ignored, and location keeps running until a real fix
                        // arrives or the activity is destroyed.
                        if(aMapLocation!=null){
                            findViewById<PingTextView>(R.id.tv_current_address)?.run {
                                setText(aMapLocation.city)
                            }
                            amapLocation.stopLocation()
                        }
                    }

                    override fun amapFailure(error: Int) {
                        ToastUtils.show("定位失败，请检查是否开启定位权限或GPS功能")
                        findViewById<PingTextView>(R.id.tv_current_address)?.run {
                            setText("定位失败")
                        }
                    }

                })
            }
        }
    }
}
