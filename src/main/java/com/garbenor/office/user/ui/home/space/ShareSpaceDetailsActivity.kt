/*
 * Shows the details of one shared space received as a Parcelable extra. Its name, price, capacity,
 * area, facilities and booked time ranges go into header views, and its description is loaded into
 * a nested-scroll web view. A listener on the app bar swaps the toolbar back icon between an
 * opaque and a transparent version as the header collapses or expands. The appointment button
 * passes the same space and the "type" string on to SpaceAppointmentActivity.
 */
package com.garbenor.office.user.ui.home.space

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.garbenor.myoffice.DinTextView
import com.garbenor.myoffice.PingBoldTextView
import com.garbenor.myoffice.PingTextView
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.home.ShareSpace
import com.garbenor.office.user.view.DegreeProgressView
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsActivity
import com.valrinor.framework.ui.utils.AppBarStateChangeListener
import com.valrinor.framework.ui.utils.WebViewHelper
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.view.NestedScrollWebView

/**
 * Description  共享空间详情
 */
class ShareSpaceDetailsActivity : AbsActivity<BaseContract.BasePresenter>() {
    /**
     * The non-null assertion runs on first access, which happens only in btnAppointment, so a
     * missing "type" extra fails when the button is tapped and not at launch.
     */
    private val typeTime: String by lazy { intent?.getStringExtra("type")!! }
    /**
     * When this extra is absent, the whole block that fills the views is skipped and the page
     * keeps its layout defaults.
     */
    private val shareSpace: ShareSpace? by lazy { intent.getParcelableExtra<ShareSpace>("shareSpace") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightMode(resources.getColor(R.color.transparent),true,true)
        setContentView(R.layout.activity_share_space_details)
        // The helper needs the web view from the inflated layout, so this has to follow
        // setContentView.
        val webHelper = WebViewHelper(findViewById<NestedScrollWebView>(R.id.webView), this)
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(object: AppBarStateChangeListener(){
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?, verticalOffset: Int) {
                // Only the fully collapsed and fully expanded states change the icon, so
                // intermediate states keep whichever icon was set last.
                state?.let {
                    when (it) {
                        State.COLLAPSED -> findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.toolbar_back)
                        State.EXPANDED -> findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.ic_transparent_back)
                        else -> {}
                    }
                }
            }
        })
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { closeActivity() }
        shareSpace?.let { space ->
            GlideUtils.loadImage(this@ShareSpaceDetailsActivity, space.intro, findViewById<ImageView>(R.id.iv_cover))
            findViewById<PingBoldTextView>(R.id.tv_name).text = space.sname
            findViewById<DinTextView>(R.id.tv_price).text = String.format("%s/小时", Utils.getMoneyString(space.price))
            // The %d conversion requires contain to be an integer type.
            findViewById<PingTextView>(R.id.tv_number).text = String.format("%d人", space.contain)
            findViewById<PingTextView>(R.id.tv_area).text = String.format("%s㎡", Utils.getMoneyString(space.space))
            findViewById<PingTextView>(R.id.tv_deploy).text = space.matching
            // A null list of time ranges is replaced with an empty one, so the progress view
            // always receives a list.
            findViewById<DegreeProgressView>(R.id.degree_layout).updateView(space.startAndEndTimeList ?: arrayListOf())
            // The description is handed to the web view helper as content, not as a URL.
            webHelper.loadData(space.desc)
        }

    }
    /**
     * Forwards the same parcelled space and type string that this screen received.
     */
    fun btnAppointment(view:View){
        ActivityUtils.newInstance(this)
                .putExtra("shareSpace",shareSpace)
                .putExtra("type",typeTime)
                .isOpenInterceptor(true)
                .navigation(SpaceAppointmentActivity::class.java)
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null
}
