package com.garbenor.office.user.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.garbenor.myoffice.dataSource.ActivitiesSource
import com.garbenor.myoffice.entity.Activities
import com.garbenor.myoffice.entity.BannerModel
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.myoffice.ui.buy.StoreProductActivity
import com.garbenor.myoffice.ui.function.FunctionTypeActivity
import com.garbenor.myoffice.ui.message.MessageActivity
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.ActivitiesAdapter
import com.garbenor.office.user.contract.HomeContract
import com.garbenor.office.user.databinding.FragmentHomeBinding
import com.garbenor.office.user.presenter.HomePresenter
import com.garbenor.office.user.ui.MainActivity
import com.garbenor.office.user.ui.added_server.AddServerActivity
import com.garbenor.office.user.ui.city.CitySwitchActivity
import com.garbenor.office.user.ui.home.activities.ActivitiesDetailsActivity
import com.garbenor.office.user.ui.home.project.ProjectListActivity
import com.garbenor.office.user.ui.home.recommend.RecommendSettledActivity
import com.garbenor.office.user.ui.home.space.ShareSpaceActivity
import com.garbenor.office.user.ui.open.MineQrCodeActivity
import com.garbenor.office.user.ui.work.station.StationListActivity
import com.garbenor.office.user.utils.AppConfig
import com.garbenor.office.user.utils.MainTab
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.BannerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager
import com.valrinor.framework.view.indicator.BannerComponent
import com.valrinor.framework.view.indicator.FixedIndicatorView

class HomeFragment : BaseRecyclerFragment<Activities, List<Activities>>(), HomeContract.View {

    private var bannerComponent: BannerComponent? = null
    private var headView: View? = null
    private val mBannerList: MutableList<BannerModel> = mutableListOf()
    private val mPresenter: HomePresenter by lazy {
        HomePresenter(this)
    }
    private val binding by lazy { rootDataBinding as FragmentHomeBinding }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_home
    }

    override fun getAdapter(): AbsRecyclerAdapter<Activities, List<Activities>> {
        return ActivitiesAdapter(activity!!)
    }

    override fun getDataSource(): IAsyncDataSource<List<Activities>> {
        return ActivitiesSource()
    }

    override fun freshUI() {
        activity.setLightMode(resources.getColor(R.color.transparent), false, true)
        binding.tvCity.text = AppConfig.instance.user.city
        ObserverManager.getInstance().notifyObserver("un_read",null)

    }


    override fun onInit() {
        isVisibleToUser = true
        binding.fragment = this
        headView = LayoutInflater.from(activity).inflate(R.layout.head_home_layout, recyclerView, false)
        val vp = headView?.findViewById<ViewPager>(R.id.view_pager)
        val indicator = headView?.findViewById<FixedIndicatorView>(R.id.view_indicator)
        headView?.findViewById<ConstraintLayout>(R.id.brand_project_layout)?.setOnClickListener {
            ActivityUtils.newInstance(this@HomeFragment).navigation(ProjectListActivity::class.java)
        }
        headView?.findViewById<ConstraintLayout>(R.id.shared_space_layout)?.setOnClickListener {
            ActivityUtils.newInstance(this@HomeFragment).navigation(ShareSpaceActivity::class.java)
        }
        headView?.findViewById<ConstraintLayout>(R.id.functional_layout)?.setOnClickListener {
            ActivityUtils.newInstance(this@HomeFragment).navigation(FunctionTypeActivity::class.java)
        }
        headView?.findViewById<ConstraintLayout>(R.id.service_layout)?.setOnClickListener {
            ActivityUtils.newInstance(this@HomeFragment).navigation(AddServerActivity::class.java)
        }
        headView?.findViewById<ConstraintLayout>(R.id.recommend_layout)?.setOnClickListener {
            if (AppConfig.instance.user.isVisitor()) {
                ToastUtils.show("入驻用户才能使用该功能")
                return@setOnClickListener
            }
            ActivityUtils.newInstance(this@HomeFragment)
                .isOpenInterceptor(true)
                .navigation(RecommendSettledActivity::class.java)
        }
        headView?.findViewById<ConstraintLayout>(R.id.cafe_layout)?.setOnClickListener {
            (activity as MainActivity).setCurrentTabByTag(MainTab.SHOPPING.reminderId)
        }
        headView?.findViewById<ConstraintLayout>(R.id.work_station_layout)?.setOnClickListener {
            ActivityUtils.newInstance(this@HomeFragment).navigation(StationListActivity::class.java)
        }
        headView?.findViewById<ConstraintLayout>(R.id.qrcode_layout)?.setOnClickListener {
            ActivityUtils.newInstance(this@HomeFragment)
                .isOpenInterceptor(true)

                .navigation(MineQrCodeActivity::class.java)
        }
        val tvActivitiesTitle = headView?.findViewById<TextView>(R.id.tv_activities_title)

        bannerComponent = BannerComponent(indicator, vp, false)
        bannerComponent!!.setAdapter(bannerAdapter)

        binding.tvCity.setOnClickListener {
            ActivityUtils.newInstance(this)
                .navigation(CitySwitchActivity::class.java,REQUEST_CODE_CITY_SWITCH)
        }
        ObserverManager.getInstance().registerObserver("change_city", changeCityObserver)
        ObserverManager.getInstance().registerObserver("refresh_un_read", refreshReadObserver)
        ObserverManager.getInstance().notifyObserver("un_read",null)
    }

    override fun onStartRefresh(adapter: IDataAdapter<List<Activities>>?) {
        loadBanner()
    }

    override fun attachAdapterBefor(adapter: AbsRecyclerAdapter<Activities, List<Activities>>?) {
        adapter?.addHeaderView(headView)
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>, view: View, position: Int) {
        val list: List<Activities> = adapter.data as List<Activities>
        val activities = list[position]
        ActivityUtils.newInstance(this)
            .putExtra("activitiesId",activities.id)
            .navigation(ActivitiesDetailsActivity::class.java)
    }

    fun messageClick(view:View){
        ActivityUtils.newInstance(this)
            .navigation(MessageActivity::class.java)

    }

    private val bannerAdapter = object : BannerAdapter<BannerModel>(mBannerList) {
        override fun setViewData(iv: ImageView, bannerAd: BannerModel?) {
            GlideUtils.loadImage(activity as Context?, bannerAd?.banner, iv)
        }

        override fun itemOnClick(view: View, position: Int) {
            val model = mBannerList[position]
            when (model.type) {
                2 -> {
                    ActivityUtils.newInstance(this@HomeFragment)
                        .putExtra("urlOrContent", model.content)
                        .putExtra("title", model.title)
                        .putExtra("type", 0)
                        .navigation(WebViewActivity::class.java)
                }
                3 -> {
                    ActivityUtils.newInstance(this@HomeFragment)
                        .putExtra("urlOrContent", model.content)
                        .putExtra("title", model.title)
                        .putExtra("type", 1)
                        .navigation(WebViewActivity::class.java)
                }
                4 -> {
                    if (AppConfig.instance.user.isVisitor()) return
                    ActivityUtils.newInstance(this@HomeFragment)
                        .isOpenInterceptor(true)
                        .navigation(RecommendSettledActivity::class.java)
                }
                5 -> {
                    ActivityUtils.newInstance(this@HomeFragment)
                        .putExtra("activitiesId", model.activeId.toString())
                        .navigation(ActivitiesDetailsActivity::class.java)
                }
            }
        }
    }

    override fun bannerListSuccess(bannerList: List<BannerModel>?) {
        if (bannerList != null) {
            mBannerList.clear()
            mBannerList.addAll(bannerList)
            bannerComponent?.notifyDataSetChanged()
        }
    }

    private fun loadBanner() {
        mPresenter.getBannerList(1)
    }

    override fun getStoreIdSuccess(storeId: String, orderType: Int) {
        ActivityUtils.newInstance(this)
            .putExtra("storeId", storeId)
            .putExtra("storeType", orderType)
            .navigation(StoreProductActivity::class.java)

    }

    override fun getStoreNull(orderType: Int) {
        if (orderType==1){
            ToastUtils.show("暂无My Coffee店铺")
        }else{
            ToastUtils.show("暂无My Pen店铺")
        }
    }

    override fun unRedDotSuccess(unreadCount: Int) {
        if (unreadCount>0){
            binding.newMsg.visible()
        }else{
            binding.newMsg.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        if (null != bannerComponent) {
            bannerComponent!!.startAutoPlay()
        }
    }

    override fun onPause() {
        super.onPause()
        if (null != bannerComponent) {
            bannerComponent!!.stopAutoPlay()
        }
    }

    private val changeCityObserver:Observer<String> = object : Observer<String> {
        override fun onEvent(key: String?, value: String?) {
            refresh()
            binding.tvCity.text = AppConfig.instance.user.city
        }

    }
    private val refreshReadObserver:Observer<UnreadEntity?> = object : Observer<UnreadEntity?> {
        override fun onEvent(key: String?, value: UnreadEntity?) {
            if (value == null ) return
            val number = value.messageNumber + value.noticeNumber
            if (number>0){
                binding.newMsg.visible()
                binding.newMsg.text = number.toString()
            }else{
                binding.newMsg.gone()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_CITY_SWITCH){
            val cityName = data?.getStringExtra("city")
            AppConfig.instance.user.city=cityName
            AppConfig.instance.user.saveOrUpdateAsync()
            binding?.tvCity?.text = cityName

            ObserverManager.getInstance().notifyObserver("refresh_user_info",null)
            ObserverManager.getInstance().notifyObserver("change_city",null)
            refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver("change_city",changeCityObserver)
        ObserverManager.getInstance().unregisterObserver("refresh_un_read",refreshReadObserver)
    }


    companion object {
                const val REQUEST_CODE_CITY_SWITCH = 11
    }
}
