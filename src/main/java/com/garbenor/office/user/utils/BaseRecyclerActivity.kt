/*
 * Shows a network-fed, paged list with pull-to-refresh and load-more, leaving the layout manager,
 * adapter, request path, parameter map and response parsing to subclasses. onCreate wires the
 * adapter and the refresh and load-more listeners, then runs a first refresh. A refresh resets
 * page to 1 and replaces the adapter data, while a load-more increments page and appends to it.
 * Both requests send size 10 with the current pageNum, and a page of fewer than ten items marks
 * the list as having no more data. The empty-state layout and the refresh indicators are updated
 * only after a non-empty response or a failure.
 */
package com.garbenor.office.user.utils

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.MyBaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.garbenor.office.user.R
import com.garbenor.office.user.utils.netUtls.callNet
import com.xuexiang.xui.utils.DensityUtils

abstract class BaseRecyclerActivity<item> : MyBaseActivity() {
    /**
     * When true, a refresh marks the list as having no more data even if it returned a full page
     * of ten items.
     */
    protected var alwaysShowNoMoreData = false //是否总是显示没有更多了

    protected var nothingMessage = ""

    val recycler_view: RecyclerView by lazy { findViewById(com.garbenor.zxing.R.id.recycler_view) }
    val smart_refresh_layout: SmartRefreshLayout by lazy { findViewById(R.id.smart_refresh_layout) }
    val tv_nothing: TextView? by lazy { findViewById(R.id.tv_nothing) }
    val ll_top_view: LinearLayout by lazy { findViewById(R.id.ll_top_view) }
    val ll_nothing: LinearLayout? by lazy { findViewById(R.id.ll_nothing) }
    val rl_main_top: RelativeLayout by lazy { findViewById(R.id.rl_main_top) }

    protected var isShowNothingLayout = true //是否默认显示  没有数据


    open fun addTopView(view: View) {
        ll_top_view.addView(view, 0)
    }

    /**
     * Pins the view to the bottom of rl_main_top and pads the list's bottom by the view's height
     * plus 30dp; the height is read inside post because it is still zero before layout.
     */
    fun addMainBottomViewSimple(view: View) {
        rl_main_top.addView(view)
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        view.post {
            recycler_view.setPadding(0, 0, 0, view.height + DensityUtils.dp2px(30f))
        }
    }

    override fun setContentView() {

        setContentView(R.layout.activity_base_recycler_user)
    }

    /**
     * The adapter must be assigned before its click listener is set, because adapters is
     * dereferenced with !!; the first page is requested last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nothingMessage = "暂无相关数据"
        recycler_view.layoutManager = getlayoutManager()
        adapters = getAdapter()
        recycler_view.adapter = adapters
        smart_refresh_layout!!.setOnRefreshListener { refreshThis() }
        smart_refresh_layout!!.setOnLoadMoreListener { loadMore() }

        adapters!!.setOnItemClickListener { view, position ->
            setOnItemClickListener(view, position)
        }
        refreshThis()
    }

    private fun refreshThis() {
        callRefresh()
    }


    abstract fun setOnItemClickListener(view: View, position: Int)

    abstract fun getlayoutManager(): RecyclerView.LayoutManager?
    var adapters: BaseRvAdapter<item>? = null
    abstract fun getAdapter(): BaseRvAdapter<item>?
    var page = 1


    /**
     * pathUrl and mapObject must both return non-null, or the !! calls throw before any request is
     * sent.
     */
    open fun callRefresh() {
        this.page = 1
        val map = mapObject()?.apply {
            put("size", 10)
            put("pageNum", page)
        }
        callNet(this, pathUrl()!!, map!!, {
            if (it != null && it.isNotEmpty()) {
                val datas = getDatas(it)
                adapters!!.data.clear()
                adapters!!.data.addAll(datas)
                requestUpOver()
                tv_nothing?.text = nothingMessage
                ll_nothing?.visibility = if (adapters!!.data.size == 0) VISIBLE else GONE
                if (getlayoutManager() != null) {
                    getlayoutManager()!!.findViewByPosition(0)?.apply {
                        if (visibility == VISIBLE) {
                            // Moves the empty-state layout down by the height of the view at
                            // position 0 so that it sits below that item; the cast requires
                            // ll_nothing's parent to be a FrameLayout.
                            val layoutParams = ll_nothing?.layoutParams as FrameLayout.LayoutParams
                            layoutParams.topMargin = measuredHeight
                            ll_nothing?.layoutParams = layoutParams
                        }
                    }
                }

                // For example, a response parsed into 7 items gives 7 < 10, so load-more is closed
                // with the no-more-data state.
                if (datas.size < 10 || alwaysShowNoMoreData) {
                    smart_refresh_layout?.finishLoadMoreWithNoMoreData()
                }

                adapters!!.notifyDataSetChanged()
                noShowNothing()
            }
        }, {
            noShowNothing()
            dismissDialog()
        })
    }

    /**
     * Hides the empty-state layout only when isShowNothingLayout is false, then stops both the
     * refresh and the load-more indicators.
     */
    open fun noShowNothing() {
        if (!isShowNothingLayout) {
            ll_nothing?.visibility = GONE
        }
        smart_refresh_layout?.finishRefresh()
        smart_refresh_layout?.finishLoadMore()
    }

    /**
     * Hook run after a refresh has replaced the adapter data, before the empty state is shown or
     * hidden.
     */
    open fun requestUpOver() {
    }

    abstract fun pathUrl(): String?


    abstract fun mapObject(): HashMap<String, Any>?


    protected abstract fun getDatas(its: String): List<item>

    protected fun loadMore() {
        // With no path there is nothing to fetch, so page stays unchanged and only the indicator
        // is stopped.
        if (pathUrl() == null) {
            ll_nothing?.visibility = if (isShowNothingLayout) VISIBLE else GONE
            smart_refresh_layout!!.finishLoadMore()
            return
        }

        // Page is raised before the request, and the failure callback lowers it again, so a failed
        // page 3 leaves page at 2 for the next attempt.
        page++
        callLoadMore()
    }

    fun callLoadMore() {
        val map = mapObject()?.apply {
            put("size", 10)
            put("pageNum", page)
        }
        callNet(this, pathUrl()!!, map!!, {
            if (it != null && it.isNotEmpty()) {
                val datas = getDatas(it)
                loadOver()
                adapters!!.data.addAll(datas)
                ll_nothing!!.visibility = if (adapters!!.data.size != 0) GONE else VISIBLE

                if (datas.size < 10) {
                    smart_refresh_layout!!.finishLoadMoreWithNoMoreData()
                }

                adapters!!.notifyDataSetChanged()
                noShowNothing()
            } else {
                dismissDialog()
            }
        }, {
            page--
            dismissDialog()
            noShowNothing()
        })
    }

    /**
     * Hook run after a load-more response is parsed, before its items are appended.
     */
    open fun loadOver() {

    }
}
