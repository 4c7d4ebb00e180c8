/*
 * Builds a tabbed screen with one page per month of space bookings. getTabNames always yields the
 * current month and adds the next month only from day 25 onward. getFragmentList then creates one
 * SpaceMonthFragment per tag, in the same order, and hands it the tag id under "type". Custom tab
 * views are inflated with the inflater set in initialize, and selectTab bolds the chosen tab's
 * title. initialize also widens the tab padding through reflection.
 */
package com.garbenor.office.user.ui.home.space

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.garbenor.office.user.R
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.ui.BaseTabActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Description  共享空间主页
 */
class ShareSpaceActivity : BaseTabActivity<BaseContract.BasePresenter>() {
    /**
     * Day of month from which the next month's tab appears: on day 24 there is one tab, and on day
     * 25 or later there are two.
     */
    companion object {
        //每个月25日前无法查看下一个月的空间预约情况
        const val NEXT_MONTH_DAY = 25
    }
    private var inflater: LayoutInflater? = null
    /**
     * Produces titles of a four-digit year, a slash and a two-digit month, which serve as both tag
     * id and tag name.
     */
    private val titleDataFormat = SimpleDateFormat("yyyy/MM", Locale.CHINA)
    override fun getFragmentList(): MutableList<AbsV4Fragment<BaseContract.BasePresenter>> {
        val list = mutableListOf<AbsV4Fragment<BaseContract.BasePresenter>>()
        tabNames.forEach {
            val fragment = SpaceMonthFragment()
            // Each page learns which month it shows only from this "type" argument.
            fragment.arguments = bundleOf("type" to it?.id)
            list.add(fragment)
        }
        return list
    }

    override fun getTabItemView(tag: Tag?): View {
        val view = inflater?.inflate(R.layout.tab_space_month_layout, null)
        val title: TextView? = view?.findViewById(R.id.current_month)
        title?.text = tag?.name
        // If inflater has not yet been set by initialize, view is null here and the non-null
        // assertion throws.
        return view!!
    }
    override fun selectTab(tab: TabLayout.Tab?, isSelect: Boolean) {
        val view = tab?.customView
        val title: TextView? = view?.findViewById(R.id.current_month)
        // Bolding is done through the paint's fake-bold flag, and tabs that have no custom view
        // are skipped.
        title?.paint?.isFakeBoldText = isSelect
    }
    override fun getTabNames(): MutableList<Tag> {
        val list = mutableListOf<Tag>()
        val calendar = Calendar.getInstance(Locale.CHINA)
        val day = calendar.get(Calendar.DAY_OF_MONTH);
        val current = titleDataFormat.format(calendar.timeInMillis)
        list.add(TabTag(current, current))
        //每个月25日前无法查看下一个月的空间预约情况
        if (day >= NEXT_MONTH_DAY) {
            val nextCalendar = Calendar.getInstance(Locale.CHINA)
            // Calendar.add carries into the next year, so December yields January of the following
            // year.
            nextCalendar.add(Calendar.MONTH,1)
            val next = titleDataFormat.format(nextCalendar.timeInMillis)
            list.add(TabTag(next, next))
        }
        return list
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun initialize() {
        isCustomTab = true
        inflater = LayoutInflater.from(this)

        tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
        //通过反射设置TabLayout各item的左右内边距
        try {
            val mTabPaddingStart = TabLayout::class.java.getDeclaredField("tabPaddingStart")
            val mTabPaddingEnd = TabLayout::class.java.getDeclaredField("tabPaddingEnd")
            mTabPaddingStart.isAccessible = true
            mTabPaddingStart.set(tabLayout,resources.getDimension(R.dimen.dp_14).toInt())
            mTabPaddingEnd.isAccessible = true
            mTabPaddingEnd.set(tabLayout,resources.getDimension(R.dimen.dp_35).toInt())
            tabLayout?.minimumWidth = 0
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }


}
