/*
 * Shows one add-on item's details next to a cart panel and turns the cart into an order. On start
 * it loads the item detail and the cart list in parallel, filling the header, the price, the web
 * description and the adapter. While the panel is hidden, the bottom button adds startQuantityNum
 * units of this item, reloads the cart and opens the panel. While the panel is shown, the same
 * button sends the cart contents to create an order and opens the confirmation screen. The button
 * label is switched together with the panel's visibility each time the panel opens or closes.
 */
package com.garbenor.office.user.ui.added_server

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sinata.base.BaseEvent
import cn.sinata.base.MyBaseActivity
import cn.sinata.utils.clickDelay
import cn.sinata.utils.doubleTwo
import cn.sinata.utils.doubleTwoAll
import cn.sinata.utils.gone
import cn.sinata.utils.setWeb
import cn.sinata.utils.visible

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.CardListeAdapter
import com.garbenor.office.user.entity.OrderCreateBean
import com.garbenor.office.user.entity.add_server.BuyDetailBean
import com.garbenor.office.user.entity.add_server.CardListBean
import com.garbenor.office.user.utils.glide.GlideUtil
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny

import kotlinx.android.synthetic.main.activity_add_buy.*

import org.jetbrains.anko.startActivity

class AddBuyActivity : MyBaseActivity() {
    val name by lazy {
        intent.getStringExtra("name")
    }
    val id by lazy {
        intent.getStringExtra("id")
    }
    val oneOrderType by lazy {
        intent.getStringExtra("oneOrderType")
    }

    val cardListAdapter by lazy {
        CardListeAdapter()
    }

    val cate_name by lazy {
        intent.getStringExtra("cate_name")
    }

    override fun setContentView() {
        setContentView(R.layout.activity_add_buy)
    }

    /**
     * The detail and cart requests start here in that order, but their callbacks can finish in
     * either order.
     */
    override fun initView() {
        setTitleText(name)
        toBuy.text = "加入购物车"
        calldetail()
        rv_shop_car!!.layoutManager = LinearLayoutManager(this)
        cardListAdapter.iid = id
        rv_shop_car!!.adapter = cardListAdapter
        callCard()
        // The server is called only when the adapter holds items.
        tv_clear.clickDelay {
            if (cardListAdapter.data.isEmpty()) {
                Toast.makeText(this, "购物车为空", Toast.LENGTH_SHORT).show()
            } else {
                // Local rows and totals are reset only in the success callback, so a failed
                // request leaves the list as shown.
                calldel {
                    cardListAdapter.data.clear()
                    cardListAdapter.notifyDataSetChanged()
                    tv_car_count.gone()
                    tv_money.text = "0.00"
                }
            }
        }
    }

    fun calldel(function: () -> Unit) {
        val params = getMapByAny()
        params["type"] = 1
        callNet(Api.cardSet, params) {
            function.invoke()
        }
    }

    /**
     * Replaces the adapter's data with the server list and recomputes the count and money from the
     * adapter.
     */
    fun callCard() {
        val params = getMapByAny()
        callNet(Api.cardList, params) {
            val result = gson.fromJson(it, CardListBean::class.java)
            cardListAdapter.data.clear()
            cardListAdapter.data.addAll(result.data)
            cardListAdapter.notifyDataSetChanged()
            tv_car_count.text = doubleTwo(cardListAdapter.getAllNUmber()).toString()
            // The count badge hides when the summed number is exactly 0.0, so an empty cart shows
            // no badge.
            tv_car_count.visibility = if (cardListAdapter.getAllNUmber() == 0.0) View.GONE else View.VISIBLE
            tv_money.text = doubleTwoAll(cardListAdapter.getAllMoney()).toString()


        }
    }


    /**
     * Stays 0 until calldetail's callback sets it, so an add tapped before then sends number 0.
     */
    var startQuantityNum: Int = 0//赋值个数
    private fun calldetail() {
        val params = getMapByAny()
        params["id"] = id

        callNet(false, Api.incrementDetail, params) {
            val result = gson.fromJson(it, BuyDetailBean::class.java)
            GlideUtil.load(this, result.data.cover, iv_img_top, 4)
            tv_name.text = result.data.name
            tv_price.text = "${doubleTwoAll(result.data.money)}${result.data.specs}"
            startQuantityNum = result.data.startQuantityNum
            // A money value of 0 or less hides the price line, while the name, image and
            // description still show.
            if (result.data.money <= 0) tv_price.gone()
            setWeb(webView, result.data.desc)
        }
    }


    /**
     * Event 11024 only recomputes the badge and total from the adapter's current data, without a
     * new cart request.
     */
    override fun onEventMainThread(event: BaseEvent?) {
        super.onEventMainThread(event)
        when (event!!.code) {
            11024 -> {
                tv_car_count.text = doubleTwo(cardListAdapter.getAllNUmber()).toString()
                tv_car_count.visibility =
                    if (cardListAdapter.getAllNUmber() == 0.0) View.GONE else View.VISIBLE
                tv_money.text = doubleTwoAll(cardListAdapter.getAllMoney()).toString()
            }
        }
    }


    override fun setOnclick() {
        toBuy.clickDelay {
            // A hidden panel means the add action runs; a visible panel means the order action
            // runs.
            if (shop_layout.visibility == View.GONE) {//加入购物车
                callAddBuy(id) {
                    callCard()
                    // This runs when the add request returns, so the panel is toggled from its
                    // visibility at that time, which may have changed since the tap.
                    shop_layout.apply {
                        if (visibility == View.GONE) {
                            visible()
                            toBuy.text = "生成方案"
                        } else {
                            gone()
                            toBuy.text = "加入购物车"
                        }
                    }
                }
            } else {//生成方案
                // getIds being empty stops the order before any request is sent.
                if (cardListAdapter.getIds().isEmpty()) {
                    Toast.makeText(this, "请加购产品", Toast.LENGTH_SHORT).show()
                    return@clickDelay
                }
                val params = getMapByAny()
                params["type"] = 1
                params["goodsString"] = cardListAdapter.getDataInfo()
                // cate_name is set from the name extra, and cateId from oneOrderType.
                params["cate_name"] = name
                params["cateId"] = oneOrderType

                callNet(Api.createOrder, params) {
                    val result = gson.fromJson(it, OrderCreateBean::class.java)
                    startActivity<EditSchemeSureActivity>("id" to result.data.orderId)
                    // The screen finishes after the next one is started, so back from the
                    // confirmation screen skips this screen.
                    finish()
                }
            }
        }
        iv_shop_car.clickDelay {
            shop_layout.apply {
                if (visibility == View.GONE) {
                    visible()
                    toBuy.text = "生成方案"
                } else {
                    gone()
                    toBuy.text = "加入购物车"
                }
            }
        }
        // A tap on the panel closes it and restores the add label.
        shop_layout.clickDelay {
            shop_layout.gone()
            toBuy.text = "加入购物车"
        }
    }

    /**
     * Back closes an open panel first, and only a second back leaves the screen.
     */
    override fun onBackPressed() {
        if (shop_layout.visibility == View.VISIBLE) {
            shop_layout.gone()
            toBuy.text = "加入购物车"
        } else
            super.onBackPressed()
    }

    /**
     * The quantity sent is startQuantityNum at call time.
     */
    fun callAddBuy(incrementId: String, function: () -> Unit) {
        val params = getMapByAny()
        params["incrementId"] = incrementId
        params["number"] = startQuantityNum
        callNet(Api.addCard, params) {
            function.invoke()
        }
    }

}
