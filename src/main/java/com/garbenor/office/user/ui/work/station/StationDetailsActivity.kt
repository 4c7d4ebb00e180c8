/*
 * Shows one station passed in the intent under the key "station": cover image, name with its type
 * text, address, landline, working-day hours and an HTML description. The collapsing app bar swaps
 * the toolbar back icon between its expanded and collapsed looks, and a tap on the toolbar's
 * navigation icon closes the screen. btnAppointment checks remaining workstations through
 * hasStock, then either shows a tip dialog or forwards the same station to ReserveStationActivity.
 */
package com.garbenor.office.user.ui.work.station

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.garbenor.myoffice.PingBoldTextView
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.Station
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsActivity
import com.valrinor.framework.ui.utils.AppBarStateChangeListener
import com.valrinor.framework.ui.utils.WebViewHelper
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.glid.GlideUtils

class StationDetailsActivity : AbsActivity<BaseContract.BasePresenter>() {

    /**
     * Read from the intent on first use; if the extra is missing it is null, and onCreate leaves
     * the views unfilled.
     */
    private val station by lazy { intent.getParcelableExtra<Station>("station") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightMode(resources.getColor(R.color.transparent), true, true)
        setContentView(R.layout.activity_station_details)
        findViewById<AppBarLayout>(R.id.appbar_layout)
            .addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?, ratio: Int) {
                    // Only the two end states change the icon, so between them the icon set last
                    // stays; ratio is not used.
                    when (state) {
                        State.EXPANDED -> {
                            //展开状态
                            findViewById<Toolbar>(R.id.toolbar)
                                .setNavigationIcon(R.mipmap.ic_transparent_back)
                        }
                        State.COLLAPSED -> {
                            //折叠状态
                            findViewById<Toolbar>(R.id.toolbar)
                                .setNavigationIcon(R.mipmap.toolbar_back)
                        }
                        //中间状态
                        else -> {
                        }
                    }
                }
            })
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                closeActivity()
            }
        })
        station?.let {
            GlideUtils.loadImage(this, it.photo, findViewById(R.id.iv_cover))
            findViewById<PingBoldTextView>(R.id.tv_name)
                .text = String.format("%s | %s", it.pname, it.getTypeStr())
            findViewById<PingTextView>(R.id.tv_activities_address)
                .text = it.address
            findViewById<PingTextView>(R.id.tv_phone)
                .text = it.landline
            findViewById<PingTextView>(R.id.tv_business_hours)
                .text = String.format("工作日%s-%s\n(法定节假日服务时间请咨询工作人员)", it.start, it.end)
            WebViewHelper(findViewById(R.id.web_details), this)
                .loadData(it.desc)
        }
    }

    fun btnAppointment(view: View){
        // When stock is short, the dialog is shown and the method returns before any navigation.
        if (hasStock().not()){
            TipsDialog.Builder(this)
                .setTitle("提示")
                .setMessage("剩余工位数量不足")
                .setPositiveButton("确定",null)
                .create().show(fragmentManager)
            return
        }
        ActivityUtils.newInstance(this)
            .putExtra("station", station)
            .isOpenInterceptor(true)
            .navigation(ReserveStationActivity::class.java)
    }

    /**
     * Each station type has its own minimum workstation count: type 5 needs at least 2, type 6 at
     * least 6 and type 7 at least 1, and any other type is refused. For example, type 6 with 4
     * workstations returns false.
     */
    private fun hasStock(): Boolean {
        return when (station.type) {
            5 -> {
                station.workstation!! >= 2
            }
            6 -> {
                station.workstation!! >=6
            }
            7 -> {
                station.workstation!!>=1
            }
            else -> false
        }
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null

}
