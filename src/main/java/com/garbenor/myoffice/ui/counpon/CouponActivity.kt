/*
 * Lets the user pick coupons in tabs. There is always a personal tab with id "1", and a company
 * tab with id "2" only when the isCompanyPerson extra is true. Each tab is a CouponFragment that
 * gets the tab id, coupon type and selected coupons as arguments, with this activity as its
 * callback. When a fragment reports a choice through onEvent, the activity returns the coupons and
 * selection type and finishes. The tab strip shows only when there is more than one tab.
 */
package com.garbenor.myoffice.ui.counpon

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.jetbrains.anko.bundleOf
import com.google.android.material.tabs.TabLayout
import com.garbenor.myoffice.R
import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.ui.BaseTabActivity
import com.valrinor.framework.utils.Action2

class CouponActivity : BaseTabActivity<BaseContract.BasePresenter>(), Action2<Int, ArrayList<Coupon>> {
    /**
     * Defaults to 5 when the extra is missing, the same default BulterCouponActivity uses.
     */
    private val couponType by lazy { intent?.getIntExtra("couponType", 5) }
    private val isCompanyPerson by lazy { intent?.getBooleanExtra("isCompanyPerson", false) ?: false }
    private val selectCoupons by lazy { intent?.getParcelableArrayListExtra<Coupon?>("selectCoupons") }
    private var inflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_tab_base1
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun initialize() {
        isCustomTab = true
        // getTabItemView inflates each tab view with this inflater, so it must be set here first.
        inflater = LayoutInflater.from(this)
    }

    /**
     * Called by whichever CouponFragment the user confirms in, and the fragment's selection type
     * is passed through unchanged.
     */
    override fun onEvent(selectCouponType: Int?, coupons: ArrayList<Coupon>?) {
        setResult(
            RESULT_OK,
            Intent().putExtra("couponList", coupons)
                .putExtra("selectCouponType", selectCouponType)
        )
        finish()
    }

    override fun getTabItemView(tag: Tag?): View {
        val itemView = inflater?.inflate(R.layout.item_top_tab_layout, null)
        val name = itemView?.findViewById<TextView>(R.id.tv_tab_name)
        name?.text = tag?.name
        return itemView!!
    }

    override fun addCustomTab() {
        super.addCustomTab()
        // A user without a company tab sees only the personal list, with no tab strip.
        if (tabNames.size > 1)
            tabLayout.visible()
        else tabLayout.gone()
    }

    override fun getFragmentList(): MutableList<AbsV4Fragment<BaseContract.BasePresenter>> {
        val list = ArrayList<AbsV4Fragment<BaseContract.BasePresenter>>()
        tabNames.forEach {
            list.add(CouponFragment().apply {
                // Each fragment shares the same coupon type and prior selection and differs only
                // by its tab id.
                arguments = bundleOf("type" to it.id, "couponType" to couponType,"selectCoupons" to selectCoupons)
                setAction(this@CouponActivity)
            })

        }
        return list
    }

    override fun getTabNames(): MutableList<Tag> {
        val list = ArrayList<Tag>()
        list.add(TabTag("个人", "1"))
        if (isCompanyPerson)
            list.add(TabTag("公司", "2"))
        return list
    }

    override fun selectTab(tab: TabLayout.Tab?, isSelect: Boolean) {
        // Bolds the name of the selected tab and un-bolds it when another tab is selected.
        tab?.customView?.findViewById<TextView>(R.id.tv_tab_name)?.paint?.isFakeBoldText = isSelect
    }

}
