/*
 * Shows one value-added service item and lets the user buy it or book a housekeeper meeting. An
 * empty or missing nulltype extra loads the item's detail from the server and fills the header,
 * price and description. Any other value hides the header and buy button and shows only the web
 * extra. The buy button forwards the intent values to AddBuyActivity, and the booking button posts
 * a chosen time. Both close this screen afterwards.
 */
package com.garbenor.office.user.ui.added_server

import android.view.View

import cn.sinata.base.MyBaseActivity
import cn.sinata.utils.DateUtil
import cn.sinata.utils.clickDelay
import cn.sinata.utils.doubleTwoAll
import cn.sinata.utils.gone
import cn.sinata.utils.setWeb

import com.garbenor.myoffice.utils.citypickerview.picker.widget.listener.OnTimeSelectListener
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.BuyDetailBean
import com.garbenor.office.user.utils.DialogUtil
import com.garbenor.office.user.utils.glide.GlideUtil
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_add_buy_main.*

import org.jetbrains.anko.startActivity

/**
 * 购买主界面
 */
class AddBuyMainActivity : MyBaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_add_buy_main)
    }

    /**
     * Each extra is read from the intent on first access and is null when the caller did not
     * supply it.
     */
    val name by lazy {
        intent.getStringExtra("name")

    }
    val id  by lazy {
        intent.getStringExtra("id")
    }
    val oneOrderType by lazy {
        intent.getStringExtra("oneOrderType")
    }
    val nulltype by lazy {
        intent.getStringExtra("nulltype")
    }
    val web by lazy {
        intent.getStringExtra("web")
    }
    val cate_name by lazy {
        intent.getStringExtra("cate_name")
    }

    override fun initView() {
        setTitleText(name)
        if (nulltype.isNullOrEmpty()) {
            calldetail()
        } else {
            ll_top.gone()
            tv_add_buy.gone()
            setWeb(webView,web)
        }


    }

    private fun calldetail() {
        val map = getMapByAny()
        map["id"] = id
        callNet(this, false, Api.incrementDetail, map) {
            val bean = gson.fromJson(it, BuyDetailBean::class.java)

            with(iv_img_top) {
                GlideUtil.load(this@AddBuyMainActivity, bean.data.cover, this, 4)
            }
            tv_name.text = bean.data.name
            tv_price.text = doubleTwoAll(bean.data.money) + bean.data.specs
            // Items whose money is zero or less show no price line at all.
            if (bean.data.money<=0){
                tv_price.gone()
            }
            setWeb(webView,bean.data.desc)

            // Buying is offered only when useType and buyType are both 2; every other combination
            // hides the button.
            tv_add_buy.visibility = if (bean.data.useType==2 && bean.data.buyType == 2) View.VISIBLE else View.GONE

        }
    }



    override fun setOnclick() {
        tv_add_buy.clickDelay {
            startActivity<AddBuyActivity>("name" to name, "id" to id, "oneOrderType" to oneOrderType,"cate_name" to name)
            finish()

        }
        tv_init.clickDelay {
            // Latest selectable time is ten years from now
            val endCalender = Calendar.getInstance()
            // The 1000L keeps the product in Long, since 1000*60*60*24*365*10 is 315,360,000,000
            // ms, far beyond Int range; leap days are not counted.
            endCalender.timeInMillis = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 365 * 10
            DialogUtil.showTimeDialogDay(this, Calendar.getInstance(), endCalender, "预约管家面谈", OnTimeSelectListener { date, v ->
                val stampToDate =
                    DateUtil.dateToStamp("yyyy-MM-dd HH", DateUtil.getTime("yyyy-MM-dd HH", date.time))
                // The chosen date was formatted to the hour and parsed back, so a pick of 14:35
                // becomes 14:00; order_time is then sent in seconds, not milliseconds.
                val map = getMapByAny().apply {
                    this["type"] = oneOrderType
                    this["cate_name"] = name
                    this["order_time"] = stampToDate / 1000
                }
                // Only a successful order call opens the success screen and closes this one.
                callNet(this, Api.orderHousekeeper, map) {
                    startActivity<ServerSuccessActivity>()
                    finish()
                }
            })
        }
    }

}
