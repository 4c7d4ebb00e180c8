/*
 * Lets a user pay for an activity enrollment and hands the chosen payment method to the presenter.
 * The amount, order id and enrollment details come from intent extras. If the amount is zero or
 * less, initialize enrolls at once with the balance method. Otherwise it loads the user's
 * balances, which dim options that cannot cover the amount and pick a default option. The
 * presenter reports back through activitiesEnorllSuccess, which starts the WeChat or Alipay flow
 * or calls paySuccess for the other methods.
 */
package com.garbenor.office.user.ui.home.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import com.garbenor.myoffice.databinding.ActivityPayOrderBinding
import com.garbenor.myoffice.entity.ExtendInfo
import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.entity.pay.BuyOrder
import com.garbenor.myoffice.ui.buy.PaySuccessActivity
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.myoffice.utils.isGone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.ActivitiesEnrollContract
import com.garbenor.office.user.presenter.ActivitiesEnrollPresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils
import java.math.BigDecimal

class ActivitiesPayActivity : BaseActivity<ActivitiesEnrollPresenter>(),ActivitiesEnrollContract.View {

    override fun getContext(): Activity = this

    override fun getLayoutResId(): Int = R.layout.activity_pay_order

    private val binding: ActivityPayOrderBinding by lazy {
        rootDataBinding as ActivityPayOrderBinding
    }

    override fun initPresenter(): ActivitiesEnrollPresenter =  ActivitiesEnrollPresenter(this)

    /**
     * The extra must hold a BigDecimal: if it is missing, the non-null cast fails the first time
     * payMoney is read.
     */
    private val payMoney: BigDecimal by lazy { intent?.getSerializableExtra("payMoney") as BigDecimal }

    private val orderId: String? by lazy{intent?.getStringExtra("orderId")}
    private val activitiesId by lazy{intent.getStringExtra("activitiesId")}
    private val nickName by lazy{intent.getStringExtra("nickName")}
    private val phone by lazy{intent.getStringExtra("phone")}
    /**
     * Falls back to 0 when the extra is absent or the intent is null.
     */
    private val number: Int by lazy{intent?.getIntExtra("number", 0)?:0}


    override fun initialize() {
        binding.tvMoney.text = Utils.getMoneyString(payMoney)
        binding.cbBalance.isChecked = true
        // All five listeners keep at most one option checked: checking one option clears the other
        // four. Those cleared boxes fire their own listeners with isChecked false, which do
        // nothing, so the calls do not cascade. Unchecking an option never checks another one.
        binding.cbBalance.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.cbBalanceEnterprise.isChecked = false
                binding.cbWexin.isChecked = false
                binding.cbAlipay.isChecked = false
                binding.cbCabinet.isChecked = false
            }
        }
        binding.cbBalanceEnterprise.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.cbBalance.isChecked = false
                binding.cbWexin.isChecked = false
                binding.cbAlipay.isChecked = false
                binding.cbCabinet.isChecked = false
            }
        }
        binding.cbWexin.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.cbBalance.isChecked = false
                binding.cbBalanceEnterprise.isChecked = false
                binding.cbAlipay.isChecked = false
                binding.cbCabinet.isChecked = false
            }
        }
        binding.cbAlipay.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.cbBalance.isChecked = false
                binding.cbBalanceEnterprise.isChecked = false
                binding.cbWexin.isChecked = false
                binding.cbCabinet.isChecked = false
            }
        }
        binding.cbCabinet.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.cbBalance.isChecked = false
                binding.cbBalanceEnterprise.isChecked = false
                binding.cbWexin.isChecked = false
                binding.cbAlipay.isChecked = false
            }
        }
        binding.balanceLayout.visible()

        // The enterprise row is shown only for company users; otherwise it keeps the visibility
        // set in the layout. loadUserExtenInfoSuccess later reads that visibility through isGone.
        if (AppConfig.instance.user.isCompanyPerson()) {
            binding.balanceEnterpriseLayout.visible()
        }
        // BigDecimal comparison ignores scale, so an amount of 0.00 counts as zero here. The user
        // is then enrolled with BALANCE without a confirmation dialog, and balances are never
        // loaded.
        if (payMoney <= java.math.BigDecimal.valueOf(0)) {
            presenter.activitiesEnorll(activitiesId,nickName,phone,number, PayMethod.BALANCE,orderId,payMoney.toPlainString())
        } else presenter.loadUserExtenInfo()

    }

    /**
     * 付款
     */
    fun onPayClick(view: View) {
        // Only the first checked option among these four is acted on. The two balance options
        // first ask for confirmation in a dialog, while WeChat and Alipay enroll at once.
        if (binding.cbBalance.isChecked) {
            UIUtils.simpleDialog1(
                this,
                "订单支付成功后将从余额扣除相应麦子，您确定要支付吗？"
            ) { _, _ ->

                presenter.activitiesEnorll(activitiesId,nickName,phone,number, PayMethod.BALANCE,orderId,payMoney.toPlainString())
            }
        } else if (binding.cbBalanceEnterprise.isChecked) {
            UIUtils.simpleDialog1(
                this, "订单支付成功后将从余额扣除相应麦子，您确定要支付吗？"
            ) { _, _ ->
                presenter.activitiesEnorll(activitiesId,nickName,phone,number, PayMethod.COMPANY_BALANCE,orderId,payMoney.toPlainString())
            }
        } else if (binding.cbWexin.isChecked) {
            presenter.activitiesEnorll(activitiesId,nickName,phone,number, PayMethod.WX,orderId,payMoney.toPlainString())
        } else if (binding.cbAlipay.isChecked) {
            presenter.activitiesEnorll(activitiesId,nickName,phone,number, PayMethod.ZFB,orderId,payMoney.toPlainString())
        }

    }

    /**
     * Called once the enrollment order exists. WX and ZFB go on to their payment flows using the
     * returned order, and any other method counts as already paid.
     */
    override fun activitiesEnorllSuccess(buyOrder: BuyOrder, type: PayMethod) {
        when (type) {
            PayMethod.WX -> {
                presenter.do_wxpay(buyOrder)
            }
            PayMethod.ZFB -> {
                presenter.do_alipay(buyOrder.payUrl)
            }
            else -> {
                paySuccess()
            }
        }
    }

    /**
     * Opens the result screen with request code 1115 and the order id, then also finishes this
     * activity with RESULT_OK.
     */
    override fun paySuccess() {
        ActivityUtils.newInstance(this)
            .putExtra("title", "提交订单")
            .putExtra("subTitle", "报名成功")
            .putExtra("leftText", "查看订单")
            .putExtra("tips", "请按时前往参加活动哦~")
            .putExtra("payOrderType", 8)
            .putExtra("orderId", this.orderId)
            .navigation(PaySuccessActivity::class.java, 1115)

        setResult(Activity.RESULT_OK)
        finish()

    }

    override fun payFailure() {

    }


    /**
     * Both stay null until loadUserExtenInfoSuccess fills them in; they are only read there.
     */
    private var mBalance: BigDecimal? = null
    private var mCompanyBalance: BigDecimal? = null
    override fun loadUserExtenInfoSuccess(extendInfo: ExtendInfo) {
        mBalance = extendInfo.personal_balance
        mCompanyBalance = extendInfo.company_balance
        binding.tvBalance.text = Utils.getMoneyString(mBalance)
        binding.tvBalanceEnterprise.text = Utils.getMoneyString(mCompanyBalance)
        // A null balance is treated as zero. For example, a balance of 30 against payMoney 50
        // disables the checkbox and dims its row to half opacity.
        if ((mBalance ?: BigDecimal("0")) < payMoney) {
            binding.cbBalance.isEnabled = false
            binding.balanceLayout.alpha = 0.5f
        }
        if ((mCompanyBalance ?: BigDecimal("0")) < payMoney) {
            binding.cbBalanceEnterprise.isEnabled = false
            binding.balanceEnterpriseLayout.alpha = 0.5f
        }

        // Picks a default in this order: personal balance if it is enabled and visible, then
        // enterprise balance on the same terms, then WeChat. For example, a company user with
        // personal 30, company 100 and payMoney 50 gets enterprise checked. Checking it fires its
        // listener, which clears the personal box checked in initialize.
        if (!binding.cbBalance.isEnabled || binding.balanceLayout.isGone()) {
            if (!binding.cbBalanceEnterprise.isEnabled || binding.balanceEnterpriseLayout.isGone()) {
                binding.cbWexin.isChecked = true
            }else
                binding.cbBalanceEnterprise.isChecked=true
        }else binding.cbBalance.isChecked = true

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the result screen opened with request code 1115 comes back with RESULT_OK, that
        // result is passed on to this activity's caller.
        if (1115 == requestCode && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
