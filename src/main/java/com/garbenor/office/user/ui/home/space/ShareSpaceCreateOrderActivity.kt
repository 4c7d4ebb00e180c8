/*
 * A booking confirmation screen for a shared space: it reads the booking details from intent
 * extras, shows the store's selected products, and computes the space cost, product cost, coupon
 * discount and amount due. These amounts are computed properties, so they are recalculated on
 * every read from the current coupon selection and product list. Committing asks the presenter for
 * page type 6, and loadWebPageSuccess opens SpaceProtocolActivity. When that screen returns
 * RESULT_OK, the order is created, and createSpaceOrderSuccess clears the store's products and
 * hands off to PayOrderActivity. Coupon selection goes through CouponActivity and comes back in
 * onActivityResult.
 */
package com.garbenor.office.user.ui.home.space

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.myoffice.entity.ProductInfo
import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.holder.ProductInfoHolder2
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.ui.counpon.CouponActivity
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.myoffice.utils.gone
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.SpaceCreateOrderContract
import com.garbenor.office.user.entity.home.ShareSpace
import com.garbenor.office.user.presenter.SpaceCreateOrderPresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_space_create_order.*
import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat

class ShareSpaceCreateOrderActivity : BaseActivity<SpaceCreateOrderPresenter>(), SpaceCreateOrderContract.View {
    /**
     * The non-null assertion means a missing "shareSpace" extra throws on first access, which
     * happens in initialize.
     */
    private val shareSpace by lazy { intent.getParcelableExtra<ShareSpace>("shareSpace")!! }
    /**
     * The start and end times are epoch milliseconds and default to 0 when the extra is missing.
     * They are divided by 1000 wherever seconds are needed.
     */
    private val startAppointTime by lazy { intent.getLongExtra("startAppointTime", 0) }
    private val endAppointTime by lazy { intent.getLongExtra("endAppointTime", 0) }
    private val userName by lazy { intent.getStringExtra("userName") }
    private val userPhone by lazy { intent.getStringExtra("userPhone") }
    private val storeId by lazy { intent.getStringExtra("storeId") }
    private val remake by lazy { intent.getStringExtra("remake") }

    /**
     * Filled only in initialize and only when storeId is not empty. Otherwise it stays empty, so
     * the product total is zero and the order string is empty.
     */
    private val productList = ArrayList<ProductInfo>()
    private val productAdapter by lazy {
        BaseRecyclerAdapter.Builder<ProductInfo>(this)
                .registerHolder(ProductInfoHolder2::class.java, R.layout.item_order_product_layout2)
                .build()
    }
    /**
     * Becomes true when the over-coupon dialog is dismissed with its negative button, so the next
     * commit skips the dialog. It is reset to false whenever a non-empty coupon set is picked.
     */
    private var isUseCoupon = false


    //选中的卡券
    private var selectCoupons: ArrayList<Coupon>? = null

    /**
     * Comes from the coupon screen's result, is 0 when no coupon is chosen, and is forwarded to
     * PayOrderActivity.
     */
    private var selectCouponType: Int = 0

    override fun initPresenter(): SpaceCreateOrderPresenter = SpaceCreateOrderPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_space_create_order

    override fun initialize() {
        if (!storeId.isNullOrEmpty()) {
            //加载茶歇
            rv_product.layoutManager = LinearLayoutManager(this)
            rv_product.setHasFixedSize(true)
            rv_product.isNestedScrollingEnabled = false
            rv_product.adapter = productAdapter

            // Each stored SKU for this store becomes one ProductInfo row, so both the list and the
            // totals reflect what is stored for the store.
            val models = StoreProductDTO.instance.getProductSkuList(storeId!!)
            productList.clear()
            models.forEach {
                productList.add(it.toProductInfo())
            }
            productAdapter.setData(productList)


        } else {
            tea_break_layout.gone()
        }

        tv_name.text = shareSpace.sname
        tv_address.text = shareSpace.address
        // TimeMethods is given seconds, not milliseconds.
        tv_time.text = String.format("预约时间：%s", TimeMethods.getStartEndTime(startAppointTime / 1000, endAppointTime / 1000))
        tv_appointment_name.text = userName
        tv_appointment_phone.text = userPhone

        tv_price.text = String.format("%s/小时", Utils.getMoneyString(shareSpace.price))

        // For example, 90 minutes gives a duration of 1.5, shown as "x1.5".
        tv_count.text = String.format("x%s", DecimalFormat("#0.0").format(appointmentDuration))

        tv_total.text = Utils.getMoneyString(shareSpaceMoney)

        tv_product_total.text = Utils.getMoneyString(productTotalMoney)

        tv_money.text = Utils.getMoneyString(payMoney)

        // The result comes back through checkCouponSuccess, which only changes the coupon field's
        // hint.
        presenter.checkCoupon(1)
    }

    /**
     * 计算参会空间的总金额
     *
     * @return
     */
    private val shareSpaceMoney: BigDecimal
        get() = shareSpace.price?.multiply(BigDecimal(appointmentDuration.toString()))
                ?: BigDecimal(0.0.toString())

    //需要支付的钱
    private val payMoney: BigDecimal
        get() {
            //支付总金额
            val waitPayMoney = shareSpaceMoney.add(productTotalMoney).subtract(couponMoney)
            // The amount is clamped at zero. For example, space 100 plus products 20 minus coupons
            // 150 gives -30, which is shown and paid as 0.
            return if (waitPayMoney <= BigDecimal.valueOf(0.toLong())) {
                BigDecimal.valueOf(0.toLong())
            } else waitPayMoney
        }


    /**
     * 检验优惠券
     *
     * @param isEmpty
     */
    override fun checkCouponSuccess(isEmpty: Boolean) {
        if (isEmpty) {
            tv_coupon.hint = "暂无可选"
        } else {
            tv_coupon.hint = "可选"
        }
    }

    /**
     * Fetches the usage rules page before any order is created. The order itself is only placed
     * after the protocol screen returns RESULT_OK.
     */
    fun onClickCommit(view: View) {
        //优惠券金额
        val couponMoney = couponMoney
        //订单总金额
        val totalMoney = shareSpaceMoney.add(productTotalMoney)
        //当前优惠券比订单需要支付的钱还高
        if (couponMoney > totalMoney && !isUseCoupon) {
            // Shown when the coupons exceed the order total, unless the user already dismissed
            // this dialog for the current selection.
            TipsDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("抵用券超过支付金额，超出部分不设找补，确定使用吗")
                    .setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> isUseCoupon = true }
                    .setPositiveButton("直接支付") { dialog: DialogInterface?, which: Int ->
                        presenter.loadWebPage(6)
                        // This return only leaves the button lambda, not onClickCommit.
                        return@setPositiveButton
                    }
                    .create()
                    .show(fragmentManager)
            // Without this return, the page would also load immediately, without waiting for the
            // user's choice in the dialog.
            return
        }

        presenter.loadWebPage(6)
    }

    /**
     * The current selection is passed in; it may be null when no coupon has been picked yet.
     */
    fun onClickCoupon(view: View) {
        ActivityUtils.newInstance(this)
                .putExtra("couponType", 1)
                .putExtra("isCompanyPerson", AppConfig.instance.user.isCompanyPerson())
                .putExtra("selectCoupons", selectCoupons as Serializable?)
                .navigation(CouponActivity::class.java, REQUEST_CODE_COUPON)
    }


    /**
     * The type is ignored; the returned content is shown on the protocol screen, whose result is
     * handled under REQUEST_CODE_PROTOCOL.
     */
    override fun loadWebPageSuccess(type: Int, content: String?) {
        ActivityUtils.newInstance(this)
                .putExtra("urlOrContent", content)
                .putExtra("title", "共享空间使用规则")
                .putExtra("type", 1)
                .navigation(SpaceProtocolActivity::class.java, REQUEST_CODE_PROTOCOL)
    }

    /**
     * 下单成功
     *
     * @param order_id
     */
    override fun createSpaceOrderSuccess(order_id: String) {
        // The store's stored products are cleared only after the order succeeds, so a failed order
        // keeps them.
        storeId?.let {
            StoreProductDTO.instance.clear(it)
        }
        // payMoney is read again here, so it reflects the coupons selected at this moment. The
        // payment deadline is ten minutes, 600000 ms, from now.
        ActivityUtils.newInstance(this)
                .putExtra("orderId", order_id)
                .putExtra("payOrderType", 2)
                .putExtra("payMoney", payMoney as Serializable)
                .putExtra("maxTime", System.currentTimeMillis() + 10 * 60 * 1000)
                .putExtra("isCompanyPay", AppConfig.instance.user.isCompanyPerson())
                .putExtra("selectCouponType", selectCouponType)
                .navigation(PayOrderActivity::class.java)
        // Finishing removes this screen from the back stack, so returning from payment does not
        // reopen a placed order.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any cancelled result is ignored. For the protocol screen, this means the order is
        // created only when that screen returns RESULT_OK.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_COUPON) {
            if (data != null) {
                // The returned list may be null or empty; both cases are treated as having no
                // coupon.
                selectCoupons = data.getParcelableArrayListExtra("couponList")
                //没有选择卡券
                if (selectCoupons.isNullOrEmpty()) {
                    selectCouponType = 0
                    tv_coupon.text = ""
                    selectCouponType = 0
                    tv_money.text = Utils.getMoneyString(payMoney)
                } else {
                    selectCouponType = data.getIntExtra("selectCouponType", 0)
                    // For example, coupons worth 10 and 5 display as "-15".
                    tv_coupon.text = String.format("-%s", couponMoney.toPlainString())
                    tv_money.text = Utils.getMoneyString(payMoney)
                    isUseCoupon = false
                }
            }
        } else if (requestCode == REQUEST_CODE_PROTOCOL) {
            //下单
            presenter.createSpaceOrder(shareSpace.id
                    ?: throw NullPointerException(), (startAppointTime / 1000).toString(),
                    (endAppointTime / 1000).toString(), userName!!, userPhone!!, remake, storeId,
                    productOrderInfo, couponIds)
        }
    }

    /**
     * 所选优惠券的总金额
     *
     * @return
     */
    private val couponMoney: BigDecimal
        get() {
            // A coupon with a null money value counts as zero.
            var money = BigDecimal(0.0.toString())
            selectCoupons?.forEach {
                money = money.add(it.money ?: BigDecimal.valueOf(0))
            }
            return money
        }

    /**
     * 优惠券id
     *
     * @return
     */
    private val couponIds: String
        get() {
            // Produces a comma-separated list of coupon ids, such as "a,b", with the trailing
            // comma removed. It is empty when no coupons are selected.
            val ids = StringBuilder()
            selectCoupons?.forEach {
                ids.append(it.id).append(",")
            }
            if (ids.isNotEmpty()) {
                ids.delete(ids.length - 1, ids.length)
            }

            return ids.toString()
        }

    private val productTotalMoney: BigDecimal
        get() {
            // A null quantity counts as 0, but a product with a null price throws a
            // NullPointerException.
            var money = BigDecimal(0.0.toString())
            productList.forEach {
                val totalMoney = it.price?.multiply(BigDecimal.valueOf(it.number?.toLong()
                        ?: 0))
                money = money.add(totalMoney ?: throw NullPointerException())
            }
            return money
        }

    /**
     * The millisecond difference is divided by 3600000. For example, 9:00 to 11:30 is 9000000 ms,
     * which gives 2.5 hours.
     */
    private val appointmentDuration: Double
        get() = ((endAppointTime - startAppointTime).toDouble() / (60 * 60 * 1000))


    /**
     * 获取商品id，订购类型
     * specification_id	是	订购的产品的规格id，0：无规格
     * goods_id	是	商品id
     * buy_type	是	1、无规格订购2、多规格订购
     * goods_num	是	商品数量
     *
     * @return
     */
    private val productOrderInfo: String
        get() {
            // Each product is written as buy_type,goods_id,specification_id,number, with entries
            // joined by ";". For example, specification "0", goods 7 and quantity 2 give
            // "1,7,0,2".
            val productInfo = StringBuilder()
            productList.forEach {
                productInfo.append(if (it.specification_id.equals("0")) 1 else 2).append(",").append(it.goods_id).append(",")
                        .append(it.specification_id)
                        .append(",")
                        .append(it.number)
                        .append(";")
            }
            if (productInfo.isNotEmpty()) {
                productInfo.delete(productInfo.length - 1, productInfo.length)
            }
            return productInfo.toString()
        }

    companion object {

        /**
         * Tells the two activity results apart in onActivityResult.
         */
        const val REQUEST_CODE_COUPON = 12121
        const val REQUEST_CODE_PROTOCOL = 12122
        const val OUT_TIME = 10
    }
}
