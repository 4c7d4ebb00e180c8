/*
 * Shows the work tab: an auto-playing banner carousel, four entry tiles and a red dot for new
 * messages. initialize builds a BannerComponent over the layout's indicator and pager with
 * bannerAdapter, which reads the shared mBannerList. presenter.getBannerList(1) fills that list
 * through bannerListSuccess. The red dot comes from presenter.getUnRedDot through unRedDotSuccess,
 * and from UnreadEntity values pushed under "refresh_un_read". Autoplay follows onResume and
 * onPause, and onDestroy removes the observer.
 */
package com.garbenor.office.user.ui.work

import android.content.Context
import android.widget.ImageView
import android.view.View
import com.garbenor.myoffice.entity.BannerModel
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.myoffice.ui.message.MessageActivity
import com.garbenor.myoffice.ui.service.AddServiceTypeActivity
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.WorkContract
import com.garbenor.office.user.databinding.FragmentWorkBinding
import com.garbenor.office.user.presenter.WorkPresenter
import com.garbenor.office.user.ui.home.activities.ActivitiesDetailsActivity
import com.garbenor.office.user.ui.home.recommend.RecommendSettledActivity
import com.garbenor.office.user.ui.mine.consult.ConsultButlerActivity
import com.garbenor.office.user.ui.open.MineQrCodeActivity
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.adapter.BannerAdapter
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager
import com.valrinor.framework.view.indicator.BannerComponent

/**
 * 工作台：轮播图、扫码开门、增值服务、咨询管家、消息通知(红点)
 */
class WorkFragment : AbsV4Fragment<WorkPresenter>(), WorkContract.View {

    /**
     * Lazy cast of the data binding; it must only be reached once rootDataBinding is set.
     */
    private val binding by lazy { rootDataBinding as FragmentWorkBinding }
    /**
     * The adapter holds this same list object, so bannerListSuccess changes it in place instead of
     * replacing it.
     */
    private val mBannerList: MutableList<BannerModel> = mutableListOf()
    /**
     * Null until initialize runs, which is why the lifecycle methods and bannerListSuccess use
     * safe calls.
     */
    private var bannerComponent: BannerComponent? = null

    override fun getLayoutResId(): Int = R.layout.fragment_work

    override fun initPresenter(): WorkPresenter = WorkPresenter(this)

    override fun initialize() {
        bannerComponent = BannerComponent(binding.viewIndicator, binding.viewPager, false)
        bannerComponent!!.setAdapter(bannerAdapter)

        // Only the open-door and butler tiles go through the login interceptor; the added-service
        // and message tiles open in any state.
        binding.openDoorLayout.setOnClickListener {
            ActivityUtils.newInstance(this)
                .isOpenInterceptor(true)
                .navigation(MineQrCodeActivity::class.java)
        }
        binding.addServiceLayout.setOnClickListener {
            ActivityUtils.newInstance(this).navigation(AddServiceTypeActivity::class.java)
        }
        binding.butlerLayout.setOnClickListener {
            ActivityUtils.newInstance(this)
                .isOpenInterceptor(true)
                .navigation(ConsultButlerActivity::class.java)
        }
        binding.messageLayout.setOnClickListener {
            ActivityUtils.newInstance(this).navigation(MessageActivity::class.java)
        }
        // Pushed counts reach unRedDotSuccess through refreshReadObserver; onDestroy removes it
        // with the same key.
        ObserverManager.getInstance().registerObserver("refresh_un_read", refreshReadObserver)

        // 轮播图位置：1首页
        presenter.getBannerList(1)
        presenter.getUnRedDot()
    }

    /**
     * Refreshes only the red dot; the banners are loaded once, in initialize.
     */
    override fun freshUI() {
        presenter.getUnRedDot()
    }

    private val bannerAdapter = object : BannerAdapter<BannerModel>(mBannerList) {
        // A null model passes a null URL on to GlideUtils.
        override fun setViewData(iv: ImageView, bannerAd: BannerModel?) {
            GlideUtils.loadImage(activity as Context?, bannerAd?.banner, iv)
        }

        // position indexes mBannerList directly. Types 2 and 3 open the web page, with extra type
        // 0 for 2 and 1 for 3. Type 4 opens the recommend screen, type 5 opens the activity
        // details, and any other type does nothing.
        override fun itemOnClick(view: View, position: Int) {
            val model = mBannerList[position]
            when (model.type) {
                2, 3 -> {
                    ActivityUtils.newInstance(this@WorkFragment)
                        .putExtra("urlOrContent", model.content)
                        .putExtra("title", model.title)
                        .putExtra("type", if (model.type == 2) 0 else 1)
                        .navigation(WebViewActivity::class.java)
                }
                4 -> {
                    // Visitors are silently ignored here; no toast is shown.
                    if (AppConfig.instance.user.isVisitor()) return
                    ActivityUtils.newInstance(this@WorkFragment)
                        .isOpenInterceptor(true)
                        .navigation(RecommendSettledActivity::class.java)
                }
                5 -> {
                    ActivityUtils.newInstance(this@WorkFragment)
                        .putExtra("activitiesId", model.activeId.toString())
                        .navigation(ActivitiesDetailsActivity::class.java)
                }
            }
        }
    }

    /**
     * A null list keeps the current banners, while an empty list clears them.
     */
    override fun bannerListSuccess(bannerList: List<BannerModel>?) {
        if (bannerList != null) {
            mBannerList.clear()
            mBannerList.addAll(bannerList)
            bannerComponent?.notifyDataSetChanged()
        }
    }

    /**
     * Any positive count shows the dot; 0 or less hides it.
     */
    override fun unRedDotSuccess(asInt: Int) {
        if (asInt > 0) binding.newMsg.visible() else binding.newMsg.gone()
    }

    /**
     * Uses the same message-plus-notice sum as the mine tab's badge, so 0 + 0 hides the dot and 1
     * + 0 shows it.
     */
    private val refreshReadObserver: Observer<UnreadEntity?> = object : Observer<UnreadEntity?> {
        override fun onEvent(key: String?, value: UnreadEntity?) {
            if (value == null) return
            unRedDotSuccess(value.messageNumber + value.noticeNumber)
        }
    }

    /**
     * Autoplay runs only while the fragment is resumed; onPause stops it.
     */
    override fun onResume() {
        super.onResume()
        bannerComponent?.startAutoPlay()
    }

    override fun onPause() {
        super.onPause()
        bannerComponent?.stopAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer with the same key and the same instance registered in initialize.
        ObserverManager.getInstance().unregisterObserver("refresh_un_read", refreshReadObserver)
    }
}
