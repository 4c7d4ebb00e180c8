/*
 * Pays for the renewal of a space order. The launching intent supplies the order id, the renewal
 * length and the base amount. Payment choices are shown as mutually exclusive checkboxes, and the
 * presenter is asked to renew the order with the chosen PayMethod and a comma-joined list of
 * coupon ids. An amount of zero or less renews at once by balance; otherwise the user's balances
 * are loaded first to enable options and pick a default. Coupons come back from a picker through
 * onActivityResult and lower the shown total, which renewOrderSuccess reads to decide whether
 * WeChat or Alipay payment is still needed.
 */
package com.garbenor.office.user.ui.mine.appoint.space

import android.app.Activity
import android.content.Intent
import android.view.View

import com.garbenor.myoffice.entity.ExtendInfo
import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.entity.pay.BuyOrder
import com.garbenor.myoffice.presenter.CheckHasCouponPresenter
import com.garbenor.myoffice.ui.buy.PaySuccessActivity
import com.garbenor.myoffice.ui.counpon.BulterCouponActivity
import com.garbenor.myoffice.ui.counpon.CouponActivity
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.myoffice.utils.isGone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.SpaceCreateOrderContract
import com.garbenor.office.user.contract.SpaceOrderRenewContract
import com.garbenor.office.user.databinding.ActivityPayOrderCouponBinding
import com.garbenor.office.user.presenter.SpaceOrderRenewPresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils

import java.io.Serializable
import java.math.BigDecimal

class RenewSpaceOrderActivity : BaseActivity<SpaceOrderRenewPresenter>(), SpaceOrderRenewContract.View,SpaceCreateOrderContract.View {
    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_order_coupon
    }

    override fun initPresenter(): SpaceOrderRenewPresenter {
        return SpaceOrderRenewPresenter(this)
    }
    private val binding by lazy {
        rootDataBinding as ActivityPayOrderCouponBinding
    }
    /**
     * Created with the field initialiser; checkCoupon(1) in initialize reports back through
     * checkCouponSuccess.
     */
    private var hasCouponPresenter =CheckHasCouponPresenter(this)
    /**
     * Nullable; every renewOrder call applies !! to it, so a missing "orderId" extra throws at
     * that point.
     */
    private val orderId by lazy {
        intent.getStringExtra("orderId")
    }
    /**
     * Defaults to 0 when the extra is absent.
     */
    private val renewTime by lazy {
        intent.getIntExtra("renewTime",0)
    }
    override fun initialize() {
        hasCouponPresenter.checkCoupon(1)
        binding.couponsLayout.visibility=View.VISIBLE
        // The cast is to a non-null type, so a missing or non-BigDecimal "payMoney" extra throws
        // here.
        payMoney=intent.getSerializableExtra("payMoney") as BigDecimal
        binding.tvMoney.text= Utils.getMoneyString(payMoney)
        // Set before any listener is attached, so this default clears no other box.
        binding.cbBalance.isChecked=true
        binding.couponsLayout.visibility = View.VISIBLE
        // Each listener clears the other four boxes only when its own box becomes checked.
        // Unchecking never re-checks another box, so all five can end up unchecked.
        binding.cbBalance.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbBalanceEnterprise.isChecked = false
                binding.cbWexin.isChecked = false
                binding.cbAlipay.isChecked = false
                binding.cbCabinet.isChecked = false
            }
        }
        binding.cbBalanceEnterprise.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbBalance.isChecked = false
                binding.cbWexin.isChecked = false
                binding.cbAlipay.isChecked = false
                binding.cbCabinet.isChecked = false
            }
        }
        binding.cbWexin.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbBalance.isChecked = false
                binding.cbBalanceEnterprise.isChecked = false
                binding.cbAlipay.isChecked = false
                binding.cbCabinet.isChecked = false
            }
        }
        binding.cbAlipay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbBalance.isChecked = false
                binding.cbBalanceEnterprise.isChecked = false
                binding.cbWexin.isChecked = false
                binding.cbCabinet.isChecked = false
            }
        }
        binding.cbCabinet.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cbBalance.isChecked = false
                binding.cbBalanceEnterprise.isChecked = false
                binding.cbWexin.isChecked = false
                binding.cbAlipay.isChecked = false
            }
        }
        // The visibility set here is what loadUserExtenInfoSuccess tests with isGone(); the
        // enterprise option stays hidden unless the user is a company person.
        binding.balanceLayout.visible()
        if (AppConfig.instance.user.isCompanyPerson()) {
            binding.balanceEnterpriseLayout.visible()
        }
        // compareTo ignores scale, so 0.00 takes this branch too. The renewal is then sent as
        // BALANCE with no coupons and no confirmation dialog.
        if (payMoney.compareTo(BigDecimal.valueOf(0)) <= 0) {
            presenter.renewOrder(orderId!!, renewTime!!, PayMethod.BALANCE,"")
        } else {
            presenter.loadUserExtenInfo()
        }
        // Request code 312 is matched in onActivityResult. The current selection is passed so the
        // picker receives it, and userType 1 picks CouponActivity.
        binding.couponsLayout.setOnClickListener {
            ActivityUtils.newInstance(this)
                    .putExtra("couponType",1)
                    .putExtra("isCompanyPerson", OfficeClient.instance.getUserInfo().isCompanyPerson)
                    .putExtra("selectCoupons",selectCoupons as Serializable?)
                    .navigation(if (OfficeClient.instance.getUserInfo().userType == 1) CouponActivity::class.java else BulterCouponActivity::class.java,312)
        }
    }

    /**
     * Only four options are dispatched, so with cbCabinet or nothing checked no renewOrder call is
     * made.
     */
    fun onPayClick(view: View) {
        val pouponIds=getPonIds(selectCoupons)
        if (binding.cbBalance.isChecked) {
            // Both balance methods wait for the confirmation dialog; WX and ZFB renew immediately.
            UIUtils.simpleDialog1(this, "订单支付成功后将从余额扣除相应麦子，您确定要支付吗？", { dialog, which ->
                presenter.renewOrder(orderId!!, renewTime!!, PayMethod.BALANCE,pouponIds)
            })

        } else if (binding.cbBalanceEnterprise.isChecked) {
            UIUtils.simpleDialog1(this, "订单支付成功后将从余额扣除相应麦子，您确定要支付吗？", { dialog, which ->
                presenter.renewOrder(orderId!!, renewTime!!, PayMethod.COMPANY_BALANCE,pouponIds)
            })

        } else if (binding.cbWexin.isChecked) {
            presenter.renewOrder(orderId!!, renewTime!!, PayMethod.WX,pouponIds)
        } else if (binding.cbAlipay.isChecked) {
            presenter.renewOrder(orderId!!, renewTime!!, PayMethod.ZFB,pouponIds)
        }
    }


    /**
     * Joins coupon ids with commas, for example ids A, B, C give "A,B,C". A null or empty list
     * gives "".
     */
    private fun getPonIds(selectCoupons: ArrayList<Coupon>?):String {
        var pouponIds=""
        if (selectCoupons != null && !selectCoupons!!.isEmpty()) {
            for (coupon in selectCoupons!!) {
                pouponIds += if (coupon == selectCoupons!!.get(0))
                    coupon.id
                else
                    "," + coupon.id
            }
        }
        return pouponIds
    }

    override fun renewOrderSuccess(buyOrder: BuyOrder, type: PayMethod) {
        when (type) {
            PayMethod.WX -> if (binding.tvMoney.text.toString().toDouble() <= 0) {
                paySuccess()
            } else {
                presenter.do_wxpay(buyOrder)
            }
            PayMethod.ZFB -> if (binding.tvMoney.text.toString().toDouble() <= 0) {
                paySuccess()
            } else {
                presenter.do_alipay(buyOrder.payUrl)
            }
            else -> {
                paySuccess()
            }
        }
    }

    /**
     * Only the hint changes, so chosen coupon text set in onActivityResult still shows over it.
     */
    override fun checkCouponSuccess(isEmpty: Boolean) {
        if(isEmpty)
            binding.tvCouponDesc.hint="暂无可选"
        else
            binding.tvCouponDesc.hint="可选"
    }


    override fun loadWebPageSuccess(type: Int, content: String?) {

    }

    override fun createSpaceOrderSuccess(order_id: String) {
    }

    /**
     * Request code 1115 is matched in onActivityResult as well. Setting RESULT_OK before finish
     * lets the caller of this screen see the renewal succeeded.
     */
    override fun paySuccess() {
        ActivityUtils.newInstance(this).putExtra("title", "提交订单").putExtra("subTitle", "续订成功").putExtra("leftText", "查看订单").putExtra("payOrderType", 2).putExtra("orderId", orderId).navigation(PaySuccessActivity::class.java, 1115)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun payFailure() {

    }

    private var mBalance: BigDecimal? = null
    private var mCompanyBalance: BigDecimal? = null
    /**
     * A null balance counts as zero. Each balance is compared with the original payMoney, not the
     * coupon-reduced total. For example, a balance of 50 against 80 disables that option and dims
     * it to alpha 0.5.
     */
    override fun loadUserExtenInfoSuccess(extendInfo: ExtendInfo) {
        mBalance = extendInfo.personal_balance
        mCompanyBalance = extendInfo.company_balance
        binding.tvBalance.text = Utils.getMoneyString(mBalance)
        binding.tvBalanceEnterprise.text = Utils.getMoneyString(mCompanyBalance)
        if ((mBalance ?: BigDecimal(0.0.toString())).compareTo(payMoney) < 0) {
            binding.cbBalance.isEnabled = false
            binding.balanceLayout.alpha = 0.5f
        }
        if ((mCompanyBalance ?: BigDecimal(0.0.toString())).compareTo(payMoney) < 0) {
            binding.cbBalanceEnterprise.isEnabled = false
            binding.balanceEnterpriseLayout.alpha = 0.5f
        }
        // The default is personal balance if enabled and shown, else enterprise balance, else
        // WeChat. Disabling does not uncheck cbBalance; checking another box here clears it
        // through that box's listener.
        if (!binding.cbBalance.isEnabled || binding.balanceLayout.isGone()) {
            if (!binding.cbBalanceEnterprise.isEnabled || binding.balanceEnterpriseLayout.isGone()) {
                binding.cbWexin.isChecked = true
            } else {
                binding.cbBalanceEnterprise.isChecked = true
            }
        } else {
            binding.cbBalance.isChecked = true
        }
    }

    override fun getContext(): Activity? {
        return this
    }

    /**
     * Holds 0 only until initialize replaces it with the intent extra; coupons never change it,
     * only the displayed total.
     */
    private var payMoney: BigDecimal = BigDecimal(0.0.toString())
    /**
     * Taken from the picker result, and reset to 0 when the returned list is empty or missing.
     */
    private var selectCouponType=0
    private var selectCoupons:ArrayList<Coupon>?=null
    private var isUseCoupon=false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Fires when PaySuccessActivity, opened from paySuccess, returns OK. The result is passed
        // on and this screen closes.
        if (requestCode == 1115 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // 312 is the coupon picker. An empty or missing list resets selectCouponType, the coupon
        // text and the shown total.
        if (requestCode == 312) {
            if (data != null) {
                // Replaced only when data is non-null, so a picker closed without data keeps the
                // previous selection.
                selectCoupons=data.getParcelableArrayListExtra("couponList")
                if(selectCoupons != null && !selectCoupons!!.isEmpty()) {
                    selectCouponType = data.getIntExtra("selectCouponType", 0)
                    binding.tvCouponDesc.text=String.format("-%s",getCouponMoney().toPlainString())
                    binding.tvMoney.text = Utils.getMoneyString(getPayMoney())
                    isUseCoupon=false
                }else{
                    selectCouponType=0
                    binding.tvCouponDesc.text=""
                    binding.tvMoney.text = Utils.getMoneyString(getPayMoney())
                }

            }
        }
    }


    /**
     * Sums every selected coupon's money, counting a null amount as 0. With no selection the sum
     * is 0.
     */
    private fun getCouponMoney():BigDecimal{
        var couponMoney:BigDecimal=BigDecimal(0.0.toString())
        selectCoupons?.let {
            for (coupon in selectCoupons!!) {
                couponMoney=couponMoney.add(coupon.money?:BigDecimal.valueOf(0))
            }
        }
        return couponMoney
    }

    /***
     * 获取支付金额=订单原始金额-优惠券金额
     */
    private fun getPayMoney():BigDecimal{
        // Clamped at zero. For example, payMoney 30 with coupons worth 20 and 15 gives -5, which
        // becomes 0.
        var couponMoney=payMoney.subtract(getCouponMoney())
        if(couponMoney.compareTo(BigDecimal.valueOf(0)) <=0){
            couponMoney=BigDecimal.valueOf(0)
        }
        return couponMoney
    }
}
