/*
 * Builds a two-tab coupon screen. getTabNames supplies the tabs, and getFragmentList creates one
 * MineCouponFragment per tab, passing the tab id as "type" along with the intent's company-wallet
 * flag. Tab headers are custom views built with the inflater saved in initialize, and selectTab
 * bolds the label of the selected tab.
 */
package com.garbenor.office.user.ui.mine.wallet.counpon

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.jetbrains.anko.bundleOf
import com.google.android.material.tabs.TabLayout
import com.garbenor.office.user.R
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.ui.BaseTabActivity
import java.util.ArrayList

class MineCouponActivity : BaseTabActivity<BaseContract.BasePresenter>() {

    /**
     * Read from the launching intent on first use, and false when the extra is missing; every tab
     * fragment gets this same value.
     */
    private val isCompanyWallet: Boolean by lazy {
        intent.getBooleanExtra("isCompanyWallet", false)
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null

    private var inflater: LayoutInflater? = null

    override fun initialize() {
        isCustomTab = true
        // getTabItemView uses this inflater with !!, so a header built before initialize runs
        // would throw.
        inflater = LayoutInflater.from(this)
    }

    override fun getTabItemView(tag: Tag?): View {

        return inflater?.inflate(R.layout.item_top_tab_layout, null)!!.also {
            it?.findViewById<TextView>(R.id.tv_tab_name)?.text = tag?.name
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_tab_base
    }

    override fun getTabNames(): List<Tag> {
        val list: ArrayList<Tag> = ArrayList()
        // The ids "1" and "2" become each fragment's "type" argument, which selects which coupons
        // it lists.
        list.add(TabTag(name = "可用", id = "1"))
        list.add(TabTag(name = "不可用", id = "2"))
        return list
    }

    override fun getFragmentList(): List<AbsV4Fragment<BaseContract.BasePresenter?>> {
        return ArrayList<AbsV4Fragment<BaseContract.BasePresenter?>>().apply {
            // Creates one fragment for each entry of tabNames, in the same order, so each tab
            // keeps its own type.
            tabNames.forEach {
                add(MineCouponFragment().apply {
                    arguments = bundleOf("type" to it.id, "isCompanyWallet" to isCompanyWallet)
                })
            }
        }
    }

    override fun selectTab(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tvTabName = if (tab == null) {
            null
        } else {
            tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
        }
        // If the tab is null or has no label view, nothing changes.
        tvTabName?.paint?.isFakeBoldText = isSelect
    }
}
