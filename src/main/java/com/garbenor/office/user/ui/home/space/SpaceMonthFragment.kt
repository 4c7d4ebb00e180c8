/*
 * Builds a day-by-day tab strip for one month, given as "year/month" in the "type" argument, with
 * one SpaceDayListFragment page per day. initTabList must run before the TabAdapter and
 * addCustomTab, because both read the tabNames and fragmentList it fills. The two lists stay
 * aligned by index, so tab i and page i describe the same day. Two listeners keep the TabLayout
 * and ViewPager selections in sync in both directions.
 */
package com.garbenor.office.user.ui.home.space

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.FragmentSpaceMonthBinding
import com.valrinor.framework.abs.adapter.TabAdapter
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.utils.DateUtils
import androidx.viewpager.widget.ViewPager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SpaceMonthFragment : AbsV4Fragment<BaseContract.BasePresenter>()
{

    private var inflater: LayoutInflater? = null
    private var fragmentList: MutableList<AbsV4Fragment<*>> = mutableListOf()
    private var tabNames: MutableList<Tag> = mutableListOf()

    /**
     * Formats each tab's id as yyyy-MM-dd, and that string becomes the day argument of the tab's
     * page.
     */
    private val tabDataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    private val binding:FragmentSpaceMonthBinding by lazy { rootDataBinding as FragmentSpaceMonthBinding }

    /**
     * Expected as "year/month", e.g. "Y/4" for month 4 of year Y. A null value leaves the strip
     * with no tabs and no pages.
     */
    private val typeMonth: String? by lazy { arguments?.getString("type") }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_space_month
    }

    override fun initPresenter(): BaseContract.BasePresenter?  = null

    override fun initialize() {
        inflater = LayoutInflater.from(activity)
        initTabList()
        val adapter = TabAdapter(childFragmentManager, fragmentList, tabNames)
        binding.viewPager.adapter = adapter
        addCustomTab()

        //tab点击viewpager切换
        binding.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tapping a tab, or tapping the current tab again, moves the pager to the same
                // index, which depends on tabs and pages sharing one order.
                binding.viewPager?.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
                binding.viewPager?.currentItem = tab.position
            }
        })

        //viewpager滑动 tab选中状态改变
        binding.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Swiping selects the matching tab and scrolls the strip so that tab is visible.
                binding.tabs?.getTabAt(position)!!.select()
                binding.tabs?.setScrollPosition(position, 0f, true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 初始化tab
     */
    private fun initTabList(){
        var splitList: List<String>?= null
        if(typeMonth != null) splitList = typeMonth?.split("/")
        val calendar = Calendar.getInstance(Locale.CHINA)
        val nowMonth = calendar.get(Calendar.MONTH)+1
        val nowDay = calendar.get(Calendar.DAY_OF_MONTH)
        var year = 0
        var dataMonth = 0
        var monthList: List<Int>

        // The first two '/'-separated parts are parsed as integers, so a value not in that form
        // throws an exception here.
        if(null != splitList) {
            year = splitList[0].toInt()
            dataMonth = splitList[1].toInt()
            val monthDay = DateUtils.calculateDaysInMonth(year,dataMonth)//数据所在月份天数

            // Tabs cover the whole month when the data month comes after the current one,
            // including December to January across a year end; otherwise they run from today's day
            // number to month end. For example, on day 10 of month 3, data month 4 with 30 days
            // gives tabs 1..30, and data month 3 with 31 days gives tabs 10..31.
            if(nowMonth<dataMonth || nowMonth==12 && dataMonth==1){ //数据月份在当前月份后，则tab为整月
                monthList = (1..monthDay).toList()
                monthList.forEach {
                    val tabCalender = Calendar.getInstance(Locale.CHINA)
                    // Calendar months are zero-based, hence dataMonth-1. The tab shows "<day>日"
                    // while its id carries the full date.
                    tabCalender.set(year, dataMonth-1, it)
                    tabNames.add(TabTag("${it}日",tabDataFormat.format(tabCalender.timeInMillis)))
                }
            }else{ //否则从今天到月底
                monthList = (nowDay..monthDay).toList()
                monthList.forEach {
                    val tabCalender = Calendar.getInstance(Locale.CHINA)
                    tabCalender.set(year, dataMonth-1, it)
                    tabNames.add(TabTag("${it}日",tabDataFormat.format(tabCalender.timeInMillis)))
                }
            }
        }

        tabNames.forEach {
            val fragment = SpaceDayListFragment()
            // Each page gets its tab's full date as "type", which SpaceDayListFragment requires.
            fragment.arguments = bundleOf("type" to it.id)
            fragmentList.add(fragment)
        }
    }

    private fun addCustomTab(){
        for(tab in tabNames){
            binding.tabs.addTab(binding.tabs.newTab().setCustomView(getTabItemView(tab)).setTag(tab.id))
        }
    }

    private fun getTabItemView(tag: Tag): View {
        // Inflated without a parent view and used as the tab's custom view. initialize must have
        // set inflater before this runs.
        val tabItem = inflater?.inflate(R.layout.item_top_tab_layout,null)
        val tabText = tabItem?.findViewById<TextView>(R.id.tv_tab_name)
        tabText?.text = tag.name
        return tabItem!!
    }

}
