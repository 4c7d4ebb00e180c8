/*
 * Builds the order-confirmation screen for one store's cart. It copies the cart's SKUs from
 * StoreProductDTO into productList, shows them with the store total, and lets the user choose
 * delivery or pickup and pick coupons before submitting. The presenter loads the address and
 * coupon availability, then calls back into loadOrderAddressSuccess, checkCouponSuccess and
 * createOrderSuccess. Address edits and coupon choices come back through onActivityResult, and
 * each coupon change recomputes the pay amount as total minus coupon sum, floored at zero. On
 * success the store's cart is cleared and the pay screen opens with a deadline OUT_TIME minutes
 * ahead.
 */
package com.garbenor.myoffice.ui.buy

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.CreateOrderContract
import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.myoffice.entity.ProductInfo
import com.garbenor.myoffice.entity.buy.OrderAddress
import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.holder.ProductInfoHolder
import com.garbenor.myoffice.presenter.CreateOrderPresenter
import com.garbenor.myoffice.ui.counpon.BulterCouponActivity
import com.garbenor.myoffice.ui.counpon.CouponActivity
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_create_order.*
import java.io.Serializable
import java.math.BigDecimal

class CreateOrderActivity : BaseActivity<CreateOrderPresenter>(), CreateOrderContract.View {

    companion object {
        /**
         * 10分钟
         */
        const val OUT_TIME = 10
        /**
         * Request codes that onActivityResult uses to tell the delivery-address result apart from
         * the coupon result.
         */
        const val REQUEST_CODE_DELIVERY = 311
        const val REQUEST_CODE_COUPON = 312
    }

    /**
     * The value "1" hides the delivery option in initialize.
     */
    private val is_send by lazy { intent.getStringExtra("is_send") }
    private val storeId by lazy { intent.getStringExtra("storeId") }
    private val storeName by lazy { intent.getStringExtra("storeName") }
    /**
     * Defaults to 1 when the extra is absent. It picks coupon type 4 for 1 and 3 otherwise, and
     * getPayOrderType maps it for the pay screen.
     */
    private val orderType: Int by lazy { intent.getIntExtra("storeType", 1) }
    private val productList = arrayListOf<ProductInfo>()
    private var productTotalMoney: BigDecimal = BigDecimal(0.0.toString())

    /**
     * Stays null until loadOrderAddressSuccess runs. While it is null, tapping the address does
     * nothing, and the address edits in onActivityResult are dropped.
     */
    private var mAddress: OrderAddress? = null

    /**
     * 1 means delivery and 2 means pickup; createOrder sends it as type. It only becomes 1 when
     * the delivery button is shown and checked.
     */
    private var deliveryType = 2

    private val productAdapter: BaseRecyclerAdapter<ProductInfo> by lazy {
        BaseRecyclerAdapter.Builder<ProductInfo>(this)
            .registerHolder(ProductInfoHolder::class.java, R.layout.item_order_product_layout)
            .build()
    }

    /**
     * Replaced wholesale by the coupon screen's result. Null or empty makes getCouponMoney zero
     * and getCouponIds an empty string.
     */
    private var selectCoupons: ArrayList<Coupon>? = null
    private var selectCouponType: Int = 0

    override fun initPresenter(): CreateOrderPresenter {
        return CreateOrderPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_order;

    }

    override fun initialize() {

        // The list is cleared first so that running this again does not duplicate items. Each SKU
        // is converted to a ProductInfo and appended.
        StoreProductDTO.instance.getProductSkuList(storeId).apply {
            productList.clear()
            map {
                productList.add(it.toProductInfo())

            }
        }

        rv_product.apply {
            layoutManager = LinearLayoutManager(this@CreateOrderActivity)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            productAdapter.apply {
                setData(productList)
            }
            adapter = productAdapter
        }
        productTotalMoney = StoreProductDTO.instance.getTotalMoney(storeId)
        tv_product_total.text = Utils.getMoneyString(productTotalMoney)

        // Delivery is offered only to userType 1 users who are not visitors and whose is_send is
        // not "1". Otherwise the button is hidden and deliveryType stays at 2.
        if (OfficeClient.instance.getUserInfo().userType == 1) {
            if (!OfficeClient.instance.getUserInfo().isVisitor &&
                is_send != "1"
            ) {
                rb_delivery.visible()
                rb_delivery.isChecked = true
                deliveryType = 1
                tv_address_label.text = "配送地址"
                tv_address.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_location, 0,
                    R.mipmap.ic_right_arrow, 0
                )
                // The address request is only issued further down, so mAddress is usually still
                // null here. The text stays empty until loadOrderAddressSuccess fills it.
                tv_address.text = mAddress?.worker_address
                deliveryType = 1
                tv_address.isEnabled = true
            } else {
                rb_delivery.gone()
            }
        } else {
            rb_delivery.gone()
        }
        // Uses toPlainString, while the coupon result path formats with Utils.getMoneyString.
        setPayMoneyText()
        presenter.apply {
            loadOrderAddress(storeId)

            // Uses the same orderType-to-coupon-type mapping as the coupon screen launch below.
            checkCoupon(if (orderType == 1) 4 else 3)
        }
        // Checked selects the worker's editable delivery address with an arrow; unchecked selects
        // the read-only store pickup address. The listener also switches deliveryType to match.
        rb_delivery.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tv_address_label.text = "配送地址"
                tv_address.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_location, 0,
                    R.mipmap.ic_right_arrow, 0
                )
                tv_address.text = mAddress?.worker_address
                deliveryType = 1
                tv_address.isEnabled = true
            } else {
                tv_address_label.text = "取货地址"
                tv_address.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_location, 0,
                    0, 0
                )
                tv_address.text = mAddress?.store_address
                deliveryType = 2
                tv_address.isEnabled = false
            }
        }
        // Passes the current worker details so the delivery screen can edit them. The result
        // returns under REQUEST_CODE_DELIVERY.
        tv_address.setOnClickListener {
            mAddress?.apply {
                ActivityUtils.newInstance(this@CreateOrderActivity)
                    .putExtra("name", worker_name)
                    .putExtra("address", worker_address)
                    .putExtra("phone", worker_phone)
                    .navigation(DeliveryAddressActivity::class.java, REQUEST_CODE_DELIVERY)

            }
        }

        // Passes the current selection along with the coupon screen request. userType 1 opens
        // CouponActivity and every other user type opens BulterCouponActivity.
        coupon_layout.setOnClickListener {
            ActivityUtils.newInstance(this)
                .putExtra("couponType", if (orderType == 1) 4 else 3)
                .putExtra("isCompanyPerson", OfficeClient.instance.getUserInfo().isCompanyPerson)
                .putExtra("selectCoupons", selectCoupons as Serializable?)
                .navigation(
                    if (OfficeClient.instance.getUserInfo().userType == 1)
                        CouponActivity::class.java
                    else BulterCouponActivity::class.java,
                    REQUEST_CODE_COUPON
                )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the address and coupons unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_DELIVERY) {
            // The edits are written into mAddress, so createOrder later sends the new name and
            // phone.
            mAddress?.apply {
                worker_name = data?.getStringExtra("name")
                worker_address = data?.getStringExtra("address")
                worker_phone = data?.getStringExtra("phone")
            }
            tv_address.text = mAddress?.worker_address
        } else if (requestCode == REQUEST_CODE_COUPON) {
            data?.apply {
                // Null data skips this whole block. Otherwise the returned list replaces any
                // earlier selection.
                selectCoupons = getParcelableArrayListExtra("couponList")
                if (!selectCoupons.isNullOrEmpty()) {
                    selectCouponType = getIntExtra("selectCouponType", 0)
                    // For example, coupons of 5 and 3.50 show "-8.50".
                    tv_coupon_desc.text = String.format("-%s", getCouponMoney().toPlainString())
                    tv_money.text = Utils.getMoneyString(getPayMoney())


                } else {
                    tv_coupon_desc.text = ""
                    selectCouponType = 0
                    tv_money.text = Utils.getMoneyString(getPayMoney())
                }
            }
        }
    }

    override fun loadOrderAddressSuccess(address: OrderAddress) {
        mAddress = address
        tv_store_name.text = storeName
        // Picks the address that matches the current radio state, because the user may have
        // toggled it before the response arrived.
        if (rb_delivery.isChecked) {
            tv_address.text = address.worker_address
        } else {
            tv_address.text = address.store_address
        }
    }

    override fun createOrderSuccess(orderId: String) {
        StoreProductDTO.instance.clear(storeId)
        // maxTime is now plus 1000 × 60 × 10 = 600000 ms.
        ActivityUtils.newInstance(this)
            .putExtra("orderId", orderId)
            .putExtra("payOrderType", getPayOrderType())
            .putExtra("payMoney", getPayMoney() as Serializable)
            .putExtra("maxTime", System.currentTimeMillis() + 1000 * 60 * OUT_TIME)
            .putExtra("isCompanyPay", OfficeClient.instance.getUserInfo().isCompanyPerson)
            .putExtra("selectCouponType", selectCouponType)
            .navigation(PayOrderActivity::class.java)
        finish()
    }

    override fun checkCouponSuccess(isEmpty: Boolean) {
        if (isEmpty) {
            tv_coupon_desc.hint = "暂无可选"
        } else tv_coupon_desc.hint = "可选"
    }


    /**
     * orderType 3 maps to 2; 1, 2 and any other value map to 1.
     */
    private fun getPayOrderType(): Int {
        return when (orderType) {
            1 -> {
                1
            }
            2 -> {
                1
            }
            3 -> {
                2
            }
            else -> {
                1
            }
        }
    }

    private fun getCouponMoney(): BigDecimal {
        var money = BigDecimal(0.0.toString())
        selectCoupons?.forEach {
            // A coupon with a null amount counts as zero.
            money += it.money ?: BigDecimal(0)
        }
        return money
    }


    /**
     * Coupon ids 7 and 9 give "7,9". The trailing comma is removed, and no coupons gives an empty
     * string.
     */
    private fun getCouponIds(): String {
        val sb = StringBuilder()
        selectCoupons?.forEach {
            sb.append("${it.id}")
            sb.append(",")
        }
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    /**
     * For example, a total of 20.00 with 25 in coupons gives -5.00. That is not above zero, so the
     * result is 0, as it is for an exact zero.
     */
    private fun getPayMoney(): BigDecimal {

        return (productTotalMoney - getCouponMoney()).takeIf {
            it > BigDecimal(0)
        } ?: BigDecimal(0)
    }


    private fun setPayMoneyText() {
        tv_money.text = getPayMoney().toPlainString()
    }

    fun onCommitClick(view: View) {
        // If the coupons exceed the total, a dialog asks for confirmation, since the surplus is
        // not refunded. Otherwise the order is submitted straight away.
        if ((getCouponMoney() > productTotalMoney)) {

            val payDialog = TipsDialog
                .Builder(this)
                .setTitle("提示")
                .setMessage("抵用券超过支付金额，超出部分不设找补，确定使用吗")
                .setNegativeButton("取消", null)
                .setPositiveButton("直接支付") { _, _ ->
                    createOrder()
                }
                .create()
            payDialog.show(fragmentManager)
        } else {
            createOrder()
        }
    }

    private fun createOrder() {
        // Sends the address text exactly as shown. An empty text, for example before the address
        // has loaded, stops the submission without any message.
        val address = tv_address.text.toString()
        if (address.isEmpty()) return
        val productInfo = getProductOrderInfo()
        // An empty cart produces an empty string here, so the user gets an error toast instead of
        // an order.
        if (productInfo.isEmpty()) {
            ToastUtils.show("商品信息有误")
            return
        }
        presenter.apply {
            createOrder(
                store_id = storeId,
                type = deliveryType,
                order_type = orderType,
                user_type = OfficeClient.instance.getUserInfo().userType,
                address = address,
                goodsString = productInfo,
                nickname =mAddress?.worker_name,
                phone = mAddress?.worker_phone,
                coupon = getCouponIds()
            )
        }

    }

    /**
     * Encodes each item as "type,goods_id,specification_id,number" joined by ";", with type 1 when
     * specification_id is "0" and 2 otherwise. For example, goods 12 with spec 0 and quantity 2,
     * plus goods 15 with spec 8 and quantity 1, gives "1,12,0,2;2,15,8,1".
     */
    private fun getProductOrderInfo(): String {

        val sb = StringBuilder()
        productList.forEach {
            val productType = if (it.specification_id == "0") 1 else 2
            sb.append("$productType,${it.goods_id},${it.specification_id},${it.number};")
        }
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }


}
