/*
 * Shows a pull-to-refresh list of stores for the user's current project, under a header with a
 * search box and a "city-project" label. The project comes from the saved user info if it has one;
 * otherwise the presenter fetches a default, and getDefaultProjectSuccess sets the data source's
 * project_id and refreshes. Tapping the label starts a two-step pick: the city screen returns a
 * city that is held in pendingCity, then the project screen returns a project, and only then are
 * the city, label and list updated. A "change_city" event re-reads the city and asks for the
 * default project again, and tapping a store opens its products.
 */
package com.garbenor.myoffice.ui.buy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.BuyModelAdapter
import com.garbenor.myoffice.contract.DefaultProjectContract
import com.garbenor.myoffice.dataSource.BuyModelSource
import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.entity.buy.BuyModel
import com.garbenor.myoffice.presenter.DefaultProjectPresenter
import com.garbenor.myoffice.ui.search.SearchActivity
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.CenterAlignImageSpan
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

import java.io.Serializable

class BuyFragment : BaseRecyclerFragment<BuyModel, List<BuyModel>>(),
    DefaultProjectContract.View {

    /**
     * Prefix of the label and the city passed to search; set from user info or committed after a
     * project is picked.
     */
    private var city: String? = null
    /**
     * Holds the city from the first pick step until the project step returns, so a cancelled
     * project pick leaves the shown city unchanged.
     */
    private var pendingCity: String? = null
    private val buyModelSource by lazy { BuyModelSource() }
    private val mPresenter by lazy { DefaultProjectPresenter<DefaultProjectContract.View>(this) }

    /**
     * Stays null until onInit inflates the header; the safe calls below do nothing while it is
     * null.
     */
    private var tvProject: TextView? = null

    private val changeCityObserver = object : Observer<String> {
        // Ignores the key and value, re-reads the city from user info and fetches the default
        // project, which ends in getDefaultProjectSuccess.
        override fun onEvent(key: String?, value: String?) {
            val userInfo = OfficeClient.instance.getUserInfo()
            city = userInfo.city
            mPresenter.getDefaultProject()
        }

    }

    override fun getRefreshMode(): MVCHelper.Mode {
        return MVCHelper.Mode.TOP
    }

    override fun getAdapter(): AbsRecyclerAdapter<BuyModel, List<BuyModel>> {
        return BuyModelAdapter(activity as Context)
    }

    override fun getDataSource(): IAsyncDataSource<List<BuyModel>> {
        return buyModelSource
    }

    override fun freshUI() {
        activity.setLightMode(resources.getColor(R.color.transparent), true, true)
    }

    override fun initPresenter(): BasePresenter<*> {
        return mPresenter
    }

    override fun onInit() {
        isVisibleToUser = true
        val rootView =
            LayoutInflater.from(activity as Context).inflate(R.layout.top_buy_layout, flTitle, true)
        // The leading "-" only reserves a character: the span over 0 to 1 (end exclusive) draws
        // the search icon in its place, before the hint text.
        val ssb = SpannableStringBuilder("-  搜索店铺")
        ssb.setSpan(
            CenterAlignImageSpan(activity as Context,
                BitmapFactory.decodeResource(resources, R.mipmap.ic_gray_search)), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val etSearch = rootView.findViewById<TextView>(R.id.et_search)
        etSearch.hint = ssb
        tvProject = rootView.findViewById(R.id.tv_project)
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        // Must be unregistered in onDestroy with the same key and instance, or the observer keeps
        // a reference to this fragment.
        ObserverManager.getInstance().registerObserver("change_city", changeCityObserver)
        etSearch.setOnClickListener {
            ActivityUtils
                .newInstance(this@BuyFragment)
                .putExtra("city", city)
                .navigation(SearchActivity::class.java)
        }
    }

    override fun initialize() {
        super.initialize()
        val userInfo = OfficeClient.instance.getUserInfo()
        tvProject?.setOnClickListener {
            ActivityUtils.newInstance(this)
                .navigation(
                    OfficeClient.instance.getConstCallback()?.getCitySwitchActivity(),
                    REQUEST_CODE_SELECT_CITY
                )
        }
        city = userInfo.city
        // With no saved project name the presenter fetches a default; otherwise the saved id and
        // name are used and the list loads at once.
        if (TextUtils.isEmpty(userInfo.project)) {
            mPresenter.getDefaultProject()
        } else {
            tvProject?.text = "${city}-${userInfo.project}"
            mProject = Project(userInfo.project_id, userInfo.project)
            buyModelSource.project_id = userInfo.project_id!!
            refresh()
        }
    }

    private var mProject: Project? = null

    override fun getDefaultProjectSuccess(project: Project) {
        mProject = project
        // For example, city "A" and pname "B" give the label "A-B".
        tvProject?.text = "${city}-${project.pname}"
        // The list is only loaded once project_id is set, so refresh() follows it.
        buyModelSource.project_id = project.id!!
        refresh()
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>, view: View, position: Int) {
        // The position indexes the adapter's data directly.
        val data = adapter.data[position]
        ActivityUtils.newInstance(this)
            .putExtra("storeId", data.id)
            .putExtra("storeType", data.type as Serializable?)
            .isOpenInterceptor(data.type?.toInt() == 2)
            .navigation(StoreProductActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver("change_city", changeCityObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for both steps, leaving the city and project as they were.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SELECT_CITY -> {
                // A city was chosen; go on to choosing a project in it
                pendingCity = data?.getStringExtra("city")
                ActivityUtils.newInstance(this)
                    .putExtra("city", pendingCity)
                    .navigation(
                        OfficeClient.instance.getConstCallback()?.getProjectActivity(),
                        REQUEST_CODE_SELECT_PROJECT
                    )
            }
            REQUEST_CODE_SELECT_PROJECT -> {
                mProject = data?.getParcelableExtra("project")
                // Falls back to the previous city when the first step supplied none.
                city = pendingCity ?: city
                tvProject?.text = "$city-${mProject?.pname}"
                buyModelSource.project_id = mProject?.id!!
                refresh()
            }
        }
    }

    companion object {
        /**
         * Tell the two steps of the pick apart in onActivityResult.
         */
        const val REQUEST_CODE_SELECT_CITY = 301
        const val REQUEST_CODE_SELECT_PROJECT = 302
    }

    /**
     * Returns false, so loading is left to the explicit refresh() calls made once a project id is
     * known.
     */
    override fun autoRefresh(): Boolean {
        return false
    }
}
