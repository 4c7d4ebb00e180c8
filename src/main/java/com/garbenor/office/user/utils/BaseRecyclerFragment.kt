/*
 * Shows a paged list inside a pull-to-refresh container. onActivityCreated wires the adapter,
 * layout manager, header callbacks and the refresh and load-more listeners, then init starts the
 * first refresh when pathUrl gives a URL. A refresh resets page to 1 and replaces the adapter's
 * data. Load more raises page, appends the results, and lowers page again if the request fails.
 * Subclasses supply the URL, the request map and a parser from the response string to items, and
 * both request paths stop the spinners through noShowNothing.
 */
package com.garbenor.office.user.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.base.MyBaseFragment
import cn.sinata.utils.StatesBarUtil
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.garbenor.office.user.R
import com.garbenor.office.user.utils.netUtls.callNet

/**
 * Item is the row type; the adapter's own list is cleared and refilled or appended in place
 * through getData().
 */
abstract class BaseRecyclerFragment<Item>(
    //列表适配器
    var adapter: BaseRvAdapter<Item>,
) : MyBaseFragment() {
    /**
     * One-based page number sent as the "page" parameter; for example, load more moves it from 2
     * to 3, and an error moves it back to 2.
     */
    protected var page: Int = 1
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Full page length; any page shorter than this marks the list as finished, so with 10 a page
     * of 7 items stops further loading.
     */
    protected var pageSize: Int = 10
    protected var isShowNothingLayout: Boolean = true
    /**
     * When true, every successful refresh marks "no more data", even when the page is full.
     */
    protected var alwaysShowNoMoreData: Boolean = false
    /**
     * When nonzero, the adapter shows this header, and after a refresh the empty layout is moved
     * down below it.
     */
    open val headLayoutId: Int = 0
    //顶部布局资源id
    protected val topViewResId: Int = 0
    //底部布局资源id
    open val bottomViewResId: Int = 0
    protected var nothingMessage: String = ""


    /**
     * Listeners and the adapter are set before init runs, because init may call autoRefresh, which
     * fires the refresh listener and fills the adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        nothingMessage = "暂无相关数据"

        if (topViewResId != 0)
            onBindTopView(
                LayoutInflater.from(
                    activity
                ).inflate(
                    topViewResId, fl_top, true
                )
            )

        if (bottomViewResId != 0)
            onBindBottomView(
                LayoutInflater.from(
                    activity
                ).inflate(
                    bottomViewResId, fl_bottom, true
                )
            )


        // Subclasses change the page length by overriding setPageSize; 10 is the default they
        // receive.
        pageSize = setPageSize(10)

        adapter.context = mContext
        layoutManager = getLayoutManager()
        recycler_view?.layoutManager = layoutManager

        addItemDecoration(recycler_view)

        recycler_view?.adapter = adapter

        adapter.setOnItemClickListener { view, pos -> onItemClick(view, pos) }

        adapter.setHeadView(headLayoutId)
        adapter.setOnHeaderViewCreator { view -> this.onInitHeaderView(view) }
        adapter.setOnHeadViewBinder { holder: BaseViewHolder, view -> onBindHeadView(holder, view) }


        smart_refresh_layout!!.setOnRefreshListener { refresh() }
        smart_refresh_layout!!.setOnLoadMoreListener { loadMore() }
        super.onActivityCreated(savedInstanceState)

        init()
    }

    /**
     * 设置全面屏模式
     *
     * @param isLight 是否为亮色模式
     */
    fun setFullScreenMode(isLight: Boolean) {
        if (isLight) {
            StatesBarUtil.fullScreenLightMode(activity)
        } else {
            StatesBarUtil.fullScreenDarkMode(activity)
        }
    }

    open fun addTopView(view: View?) {
        fl_h_top.addView(view)
    }

    fun setNothingMessages(str: String) {
        nothingMessage = str
    }

    protected fun onBackClick(view: View?) {
        if (activity != null) {
            activity?.onBackPressed()
        }
    }


    fun setShowNothingLayouts(isShowNothingLayout: Boolean) {
        this.isShowNothingLayout = isShowNothingLayout
    }

    open fun init() {
        // Without a URL no request is made; autoRefresh fires the refresh listener set in
        // onActivityCreated, which reaches refresh().
        if (pathUrl() != null)
            smart_refresh_layout?.autoRefresh()
        onInit()
    }

    open fun autoRefresh() {
        page = 1
        smart_refresh_layout?.autoRefresh()
    }


    //布局管理
    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    protected fun onBindHeadView(holder: BaseViewHolder?, view: View?) {
    }

    open fun onInitHeaderView(view: View?) {

    }

    open fun onInit() {

    }

    open fun loadOver() {

    }

    fun addItemDecoration(recyclerView: RecyclerView?) {
        //RecyclerView的分割线
    }

    abstract fun onItemClick(view: View, position: Int)

    //设置每页显示的数量
    open fun setPageSize(pageSize: Int): Int {
        return pageSize
    }

    /**
     * Turns both pull gestures on or off together.
     */
    open fun setPull(b: Boolean) {
        smart_refresh_layout?.setEnableLoadMore(b)
        smart_refresh_layout?.setEnableRefresh(b)
    }

    //刷新
    open fun refresh() {
        // With no URL, the empty layout is shown when allowed and the spinner is stopped, leaving
        // the list unchanged.
        if (pathUrl() == null) {
            ll_nothing?.visibility = if (isShowNothingLayout) View.VISIBLE else View.GONE
            smart_refresh_layout?.finishRefresh()
            return
        }
        page = 1
        callRefresh()
    }

    fun callRefresh() {
        var httpMethod = mapObject()
        if (httpMethod != null) {
            // Writes the page into the map from mapObject, so the subclass's parameters and the
            // page travel in one request.
            httpMethod["page"] = page
        }
        val url = pathUrl()!!
        callNet(
            this, url, httpMethod!!, success = {
                if (it.isNullOrEmpty()) return@callNet

                val list = getDatas(it)
                adapter.getData().clear()
                adapter.getData().addAll(list)
                tv_nothing?.text = nothingMessage
                ll_nothing?.visibility = if (adapter.getData().isEmpty()) View.VISIBLE else View.GONE

                val layoutManager = layoutManager

                if (headLayoutId != 0 && layoutManager != null) {
                    // When a header is set, position 0 is the header row, so its measured height
                    // is the offset the empty layout needs.
                    val view = layoutManager.findViewByPosition(0)
                    //拿到ItemView的高度，然后空布局的View的上边距设置一下
                    if (view != null && view.visibility == View.VISIBLE) {
                        val layoutParams = ll_nothing?.layoutParams as FrameLayout.LayoutParams
                        // For example, a header measured at 120 px gives the empty layout a 120 px
                        // top margin, so the message appears below the header instead of behind
                        // it.
                        layoutParams.topMargin = view.measuredHeight
                        ll_nothing?.layoutParams = layoutParams
                    }

                }
                if (list.size < pageSize || alwaysShowNoMoreData) {
                    // Marks the end of the list, so the load-more gesture reports that nothing is
                    // left.
                    smart_refresh_layout?.finishLoadMoreWithNoMoreData()
                }
                adapter.notifyDataSetChanged()

                noShowNothing()

            },
            error = {
                noShowNothing()
                dismissDialog()
            })
    }

    //加载更多
    fun callLoadMore() {
        // Uses the page already raised by loadMore, so the request fetches the next page.
        val hashMap = mapObject()
        if (hashMap != null) hashMap["page"] = page
        callNet(
            this,
            pathUrl()!!,
            hashMap!!,
            success = {
                if (it.isNullOrEmpty()) {
                    // Hides any dialog for an empty response; the list and page are left
                    // unchanged.
                    dismissDialog()
                    return@callNet
                }
                val newList = getDatas(it)
                loadOver()
                adapter.getData().addAll(newList)
                ll_nothing!!.visibility = if (adapter.getData()
                        .isEmpty()
                ) View.VISIBLE else View.GONE

                if (newList.size < pageSize) {
                    // A short page means the server has nothing after it; for example, 4 items
                    // with pageSize 10.
                    smart_refresh_layout!!.finishLoadMoreWithNoMoreData()
                }
                adapter.notifyDataSetChanged()

                noShowNothing()
            },
            error = {
                page--
                dismissDialog()
                noShowNothing()
            })
    }

    /**
     * Runs after each completed request. It stops both spinners and hides the empty layout when
     * that layout is disabled, overriding the visibility set just before.
     */
    open fun noShowNothing() {
        if (!isShowNothingLayout) {
            ll_nothing?.visibility = View.GONE
        }
        smart_refresh_layout?.finishRefresh()
        smart_refresh_layout?.finishLoadMore()
    }

    fun setAlwayShowNoMoreData(alwaysShowNoMoreData: Boolean) {
        this.alwaysShowNoMoreData = alwaysShowNoMoreData
    }

    //加载更多
    protected fun loadMore() {
        // Same no-URL handling as refresh; page is not raised, so a later URL still starts from
        // the current page.
        if (pathUrl() == null) {
            ll_nothing?.visibility = if (isShowNothingLayout) View.VISIBLE else View.GONE
            smart_refresh_layout!!.finishLoadMore()
            return
        }
        // Raised before the request; the error callback of callLoadMore lowers it again.
        page++
        callLoadMore()
    }

    /**
     * Turns one raw response string into one page of items; refresh and load more use its size to
     * decide whether the list has ended.
     */
    protected abstract fun getDatas(t: String): List<Item>
    protected abstract fun pathUrl(): String?
    protected abstract fun mapObject(): HashMap<String, Any>?
    protected abstract fun mapString(): HashMap<String, String>?

    override fun layoutId(): Int {
        return R.layout.fragment_base_recycler
    }

    /**
     * Looks a view up in this fragment's layout (the lazy views below use it).
     */
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    open fun onBindBottomView(view: View?) {
        //底部view，需自己实现
    }

    open fun onBindTopView(view: View?) {
        //顶部view，需自己实现
    }

    /**
     * Created on first use and shared by subclasses for parsing responses.
     */
    val gson: Gson by lazy {
        Gson()
    }
    /**
     * Each view below is looked up through requireView on first access and then kept for this
     * fragment instance, so it must not be read before the fragment's view exists.
     */
    val fl_top: FrameLayout by lazy {
        findViewById(
            R.id.fl_top
        )
    }
    val fl_bottom: FrameLayout by lazy {
        findViewById(
            R.id.fl_bottom
        )
    }
    /**
     * Resolved by an id from the com.garbenor.zxing R class, unlike the other views.
     */
    val recycler_view: RecyclerView? by lazy {
        findViewById(
            com.garbenor.zxing.R.id.recycler_view
        )
    }
    val smart_refresh_layout: SmartRefreshLayout? by lazy {
        findViewById(
            R.id.smart_refresh_layout
        )
    }
    val fl_h_top: FrameLayout by lazy {
        findViewById(
            R.id.fl_h_top
        )
    }
    val ll_nothing: LinearLayout? by lazy {
        findViewById(
            R.id.ll_nothing
        )
    }
    val tv_nothing: TextView? by lazy {
        findViewById(R.id.tv_nothing)
    }

    companion object
}
