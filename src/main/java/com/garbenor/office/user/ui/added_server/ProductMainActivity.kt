/*
 * Shows one category's products in a three-column grid, loaded from Api.incrementList with the
 * category id taken from the intent, under a header view that holds the title, a back button and a
 * cart badge. After each load an extra first cell is put at the front of the grid, and tapping it
 * or a product opens AddBuyMainActivity with different extras. callCard refreshes the shared
 * cardList from Api.cardList and updates the badge. It runs when the screen starts, on restart and
 * before the cart dialog opens. From that dialog the user can empty the cart through Api.cardSet
 * or create an order through Api.createOrder.
 */
package com.garbenor.office.user.ui.added_server

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sinata.base.BaseEvent
import cn.sinata.base.BaseRvAdapter
import cn.sinata.utils.clickDelay
import cn.sinata.utils.doubleTwo
import cn.sinata.utils.doubleTwoAll
import cn.sinata.utils.gone

import com.garbenor.myoffice.DinTextView
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.CardListeAdapter
import com.garbenor.office.user.adapter.ProductMainAdapter
import com.garbenor.office.user.entity.OrderCreateBean
import com.garbenor.office.user.entity.add_server.CardListBean
import com.garbenor.office.user.entity.add_server.CardListBeanData
import com.garbenor.office.user.entity.add_server.ProductMainBean
import com.garbenor.office.user.entity.add_server.ProductMainBeanData
import com.garbenor.office.user.utils.BaseRecyclerActivity
import com.garbenor.office.user.utils.DialogUtil
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.createView
import com.garbenor.office.user.utils.netUtls.getMapByAny

import com.valrinor.framework.view.MaxHeightRecyclerView

import org.jetbrains.anko.internals.AnkoInternals

class ProductMainActivity : BaseRecyclerActivity<ProductMainBeanData>() {
    val productMainAdapter by lazy {
        ProductMainAdapter()
    }
    val useType by lazy {
        intent.getIntExtra("userType", -1)
    }
    val name: String by lazy {
        intent.getStringExtra("name")
    }
    val id: String by lazy {
        intent.getStringExtra("id")
    }
    val oneOrderType: String by lazy {
        intent.getStringExtra("oneOrderType")
    }
    /**
     * Filled from the response's emptyContent in getDatas and passed as the "web" extra when the
     * first cell is tapped; it stays empty until the first load finishes.
     */
    var web: String = ""
    /**
     * Parses the whole response once, keeping emptyContent as a side effect and returning the
     * inner list as the grid rows.
     */
    override fun getDatas(t: String): List<ProductMainBeanData> {
        var bean = gson.fromJson(t, ProductMainBean::class.java)

        web = bean.data.emptyContent
        return bean.data.data
    }


    override fun requestUpOver() {
        super.requestUpOver()
        // Adds a row with id -1 at index 0 after every load, so real products start at index 1 and
        // position 0 in setOnItemClickListener always means this cell.
        productMainAdapter.data.add(0, ProductMainBeanData(-1, "", "", "", ""))
    }

    override fun pathUrl(): String {
        return Api.incrementList
    }

    override fun mapObject(): HashMap<String, Any> {
        var map = getMapByAny()
        map["category_id"] = id
        return map
    }

    override fun getAdapter(): BaseRvAdapter<ProductMainBeanData> {
        return productMainAdapter
    }

    override fun getlayoutManager(): RecyclerView.LayoutManager? {
        // Three columns, so the inserted first cell takes the top-left slot.
        return GridLayoutManager(this, 3)
    }

    override fun setOnItemClickListener(view: View, position: Int) {
        // The first cell sends the category id as both "id" and "oneOrderType", plus nulltype "1"
        // and web. A product cell sends its own id and type instead.
        if (position == 0) {
            //直接添加
            AnkoInternals.internalStartActivity(this, AddBuyMainActivity::class.java,
                    arrayOf("name" to name,
                            "id" to id,
                            "oneOrderType" to id,
                            "nulltype" to "1",
                            "web" to web))
        } else {
            //点到产品那个地方了
            AnkoInternals.internalStartActivity(this, AddBuyMainActivity::class.java, arrayOf("name" to name,
                    "id" to productMainAdapter.data[position].id.toString(),
                    "oneOrderType" to productMainAdapter.data[position].type))
        }
    }

    override fun setOnclick() {
    }

    override fun initView() {
        showTitle(false)
        addSearch()
        // Load-more is turned off, so the category's list is shown from a single request.
        smart_refresh_layout.setEnableLoadMore(false)
        rl_main_top.setBackgroundResource(R.mipmap.product_back_all)
        // Fetches the cart at startup only to set the badge, so the callback is empty.
        callCard { }
    }

    /**
     * Replaces cardList's contents with the server cart, sets the badge from the summed quantities
     * and only then passes the parsed list to function. For example, items with number 2 and 1.5
     * give 3.5, which is passed through doubleTwo and shown. A sum of 0.0 hides the badge.
     */
    private fun callCard(function: (List<CardListBeanData>) -> Unit) {
        val map = getMapByAny()

        callNet(this, Api.cardList, map) { s: String ->
            val bean = gson.fromJson(s, CardListBean::class.java)
            cardList.clear()
            cardList.addAll(bean.data)
            // topView is null until addSearch has run, and then the badge update is skipped.
            topView?.let {
                it.findViewById<TextView>(R.id.tv_red_num)?.let {
                    it.text = doubleTwo(getDataNumber(cardList)).toString()
                }
            }
            topView?.let {
                it.findViewById<TextView>(R.id.tv_red_num)?.let {
                    it.visibility = if (getDataNumber(cardList) == 0.0) View.GONE else View.VISIBLE
                }
            }

            function(bean.data)
        }
    }

    /**
     * Adds up each item's number field; an empty list gives 0.0.
     */
    private fun getDataNumber(cardList: List<CardListBeanData>): Double {
        var num = 0.0
        for (data in cardList) {
            num += data.number
        }
        return num
    }

    var topView: View? = null
    private fun addSearch() {
        val view = createView(R.layout.item_product_main_top, this)
        this.topView = view
        addTopView(view)
        val iv_right_title = view.findViewById<ImageView>(R.id.iv_right_title)
        // The right icon is shown only for names containing that text; resource 0 leaves it blank,
        // but the click listener is still attached.
        iv_right_title.setImageResource(if (name.contains("桶装水")) R.mipmap.shop_more else 0)
        view.findViewById<TextView>(R.id.tv_left_title_pm).clickDelay({
            onBackPressed()
        })
        view.findViewById<TextView>(R.id.tv_title_pm).text = name
        iv_right_title.clickDelay({
            addDialog()
        })
        // Tapping the badge opens the same cart dialog as the right icon.
        view.findViewById<TextView>(R.id.tv_red_num).clickDelay({
            addDialog()
        })

    }


    var dialog: Dialog? = null

    /**
     * Fetches the cart again when the screen returns to the foreground, so the badge matches the
     * server cart.
     */
    override fun onRestart() {
        super.onRestart()
        callCard { }
    }

    var viewDialog: View? = null
    /**
     * Builds a new dialog each time, and only after a fresh cart has arrived, so the list and
     * total shown come from that response.
     */
    private fun addDialog() {
        callCard {
            dialog = DialogUtil.getDialog(this, R.layout.item_product_main_bottom)
            viewDialog = DialogUtil.getView(dialog!!)
            viewDialog?.findViewById<ConstraintLayout>(R.id.shop_layout).visible()
            // Copies cardList into the adapter rather than sharing it, so later edits to the
            // adapter do not change cardList.
            cardListAdapter.data.clear()
            cardListAdapter.data.addAll(cardList)
            viewDialog?.findViewById<MaxHeightRecyclerView>(R.id.rv_shop_car)!!.layoutManager = LinearLayoutManager(this)
            viewDialog?.findViewById<MaxHeightRecyclerView>(R.id.rv_shop_car)!!.adapter = cardListAdapter
            viewDialog?.findViewById<DinTextView>(R.id.tv_money)!!.text = doubleTwoAll(cardListAdapter.getAllMoney()).toString()

            viewDialog?.findViewById<ConstraintLayout>(R.id.shop_layout)?.let {
                it.clickDelay({
                    dialog?.dismiss()
                })
            }
            viewDialog?.findViewById<PingTextView>(R.id.tv_clear)?.let {
                it.clickDelay({
                    // Clears the server cart first, and only in its callback clears the adapter,
                    // hides the badge and closes the dialog; cardList keeps the old items until
                    // the next callCard.
                    calldel {
                        cardListAdapter.data.clear()
                        cardListAdapter.notifyDataSetChanged()
                        topView?.let { iit -> iit.findViewById<TextView>(R.id.tv_red_num)?.gone() }
                        dialog?.dismiss()
                    }

                })
            }
            viewDialog?.findViewById<PingTextView>(R.id.toBuy)?.let {
                it.clickDelay({
                    // An empty id string means nothing is in the cart, so a toast is shown and no
                    // order request is sent.
                    if (cardListAdapter.getIds().length == 0) {
                        val toast = Toast.makeText(this, "请加购产品", Toast.LENGTH_SHORT)
                        toast.show()
                    } else {
                        val map = getMapByAny()
                        map["type"] = 1
                        map["goodsString"] = cardListAdapter.getDataInfo()
                        map["cate_name"] = name
                        map["cateId"] = id
                        callNet(this, Api.createOrder, map) { s: String ->
                            val bean = gson.fromJson(s, OrderCreateBean::class.java)
                            // Opens the confirmation screen with the new orderId, then closes the
                            // dialog.
                            AnkoInternals.internalStartActivity(this, EditSchemeSureActivity::class.java,
                                    arrayOf("id" to bean.data.orderId))
                            dialog?.dismiss()
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends type 1 to Api.cardSet and ignores the response body; function runs from callNet's
     * response callback.
     */
    fun calldel(function: () -> Unit) {
        val map = getMapByAny()
        map["type"] = 1

        callNet(this, Api.cardSet, map) { s: String ->
            function()
        }

    }

    /**
     * Written by callCard and copied into cardListAdapter by addDialog.
     */
    var cardList: MutableList<CardListBeanData> = mutableListOf()

    val cardListAdapter by lazy { CardListeAdapter() }


    override fun onEventMainThread(event: BaseEvent?) {
        super.onEventMainThread(event)
        // On event code 11024 the badge and dialog total are recomputed from cardListAdapter's
        // data rather than from cardList.
        if (event!!.code == 11024) {
            topView?.let {
                it.findViewById<TextView>(R.id.tv_red_num)?.let {
                    it.text = doubleTwo(getDataNumber(cardListAdapter.data)).toString()
                }
            }
            topView?.let {
                it.findViewById<TextView>(R.id.tv_red_num)?.let {
                    it.visibility = if (getDataNumber(cardListAdapter.data) == 0.0) View.GONE else View.VISIBLE
                }
            }
            viewDialog?.findViewById<DinTextView>(R.id.tv_money)!!.text = doubleTwoAll(cardListAdapter.getAllMoney()).toString()
        }
    }


}
