/*
 * Shows a wallet screen with balance, score, coupon count and a three-column grid of recharge
 * options, in one of two modes picked by the "isCompanyWallet" extra. In personal mode the
 * presenter loads wallet info, and its success callback fills the figures and then loads the
 * recharge list; in company mode the figures come from intent extras and the list loads at once.
 * Recharge sends the selected option to a payment screen for a result, and a successful result
 * updates the figures. Observers registered with ObserverManager in onCreate update company
 * figures and the unread coupon badge, and onDestroy unregisters them.
 */
package com.garbenor.office.user.ui.mine.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.garbenor.myoffice.entity.Recharge
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.holder.RechargeHolder
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.ui.wallet.BalanceRecordActivity
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.MineWalletContract
import com.garbenor.office.user.entity.mine.MineCompany
import com.garbenor.office.user.entity.mine.WalletInfo
import com.garbenor.office.user.presenter.MineWalletPresenter
import com.garbenor.office.user.ui.mine.wallet.counpon.MineCouponActivity
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.ui.AbsActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager
import kotlinx.android.synthetic.main.activity_mine_wallet.*
import java.io.Serializable
import java.math.BigDecimal

class MineWalletActivity : AbsActivity<MineWalletPresenter>(), MineWalletContract.View {
    private val isCompanyWallet: Boolean by lazy {
        intent.getBooleanExtra("isCompanyWallet", false)
    }
    /**
     * The caller must put a BigDecimal under "score"; a missing extra makes this cast throw on
     * first read, which happens in onCreate in company mode only.
     */
    private val score: BigDecimal by lazy {
        intent.getSerializableExtra("score") as BigDecimal
    }
    private val couponCount: Int by lazy {
        intent.getIntExtra("couponCount", 0)
    }

    /**
     * 公司普通余额
     */
    private val balance: BigDecimal by lazy {
        intent.getSerializableExtra("balance") as BigDecimal
    }

    override fun initPresenter(): MineWalletPresenter = MineWalletPresenter(this)

    /**
     * Selection is kept on each Recharge's isSelect flag inside this adapter's data, which
     * selectRecharge scans.
     */
    private val mAdapter: BaseRecyclerAdapter<Recharge> by lazy {
        BaseRecyclerAdapter.Builder<Recharge>(this).registerHolder(RechargeHolder::class.java, R.layout.item_recharge_layout).build()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightMode(resources.getColor(R.color.transparent), false, true)
        setContentView(R.layout.activity_mine_wallet)
        tag_layout.setHasFixedSize(true)
        tag_layout.layoutManager = GridLayoutManager(this, 3)
        tag_layout.adapter = mAdapter
        // Personal mode waits for loadWalletInfoSuccess before it asks for the recharge list;
        // company mode shows the intent values and loads the list immediately.
        if (!isCompanyWallet) {
            presenter.loadWalletInfo()
        } else {
            presenter.loadRechargeList()
            tv_balance.text = Utils.getMoneyString(balance)
            tv_score.text = Utils.getMoneyString(score)
            tv_coupon.text = couponCount.toString()
            // Only company mode listens for company refreshes, so later company balance updates
            // replace the values taken from the intent.
            ObserverManager.getInstance().registerObserver("refresh_company_success", observer)
        }
        ObserverManager.getInstance().registerObserver("refresh_un_read", refreshReadObserver)
        // The unread listener is registered first, so if a "refresh_un_read" event is sent in
        // response to this notice it is not missed.
        ObserverManager.getInstance().notifyObserver("un_read", null)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun loadRechargeListSuccess(rechargeList: List<Recharge>) {
        mAdapter.setData(rechargeList)

    }

    override fun loadWalletInfoSuccess(walletInfo: WalletInfo) {
        // Each successful wallet-info load, including the reload after a recharge, also reloads
        // the recharge list.
        presenter.loadRechargeList()
        tv_balance.text = Utils.getMoneyString(walletInfo.personal_balance)
        tv_score.text = Utils.getMoneyString(walletInfo.score)
        tv_coupon.text = walletInfo.coupon_count.toString()
    }

    fun onCoupon(view: View) {
        ActivityUtils.newInstance(this).putExtra("isCompanyWallet", isCompanyWallet).navigation(MineCouponActivity::class.java)
    }

    fun onRecord(view: View) {
        ActivityUtils.newInstance(this).putExtra("isCompanyWallet", isCompanyWallet)
                .navigation(BalanceRecordActivity::class.java)
    }

    fun onScore(view: View) {
        if (isCompanyWallet) {
            // In personal mode the score tap does nothing.
            ActivityUtils.newInstance(this).navigation(ScoreExchangeActivity::class.java)
        }
    }

    fun onRecharge(view: View) {
        val selectRecharge = this.selectRecharge
        if (selectRecharge == null) {
            ToastUtils.show("请选择充值金额")
            return
        }
        ActivityUtils.newInstance(this)
                .putExtra("orderId", selectRecharge.id)
                .putExtra("payOrderType", if (isCompanyWallet) 7 else 6)
                .putExtra("payMoney", selectRecharge.money as Serializable)
                .navigation(PayOrderActivity::class.java, REQUEST_CODE_RECHARGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the figures stay unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_RECHARGE) {
            if (isCompanyWallet) {
                selectRecharge?.let {
                    // The sum starts from the intent balance, not the text on screen, and a null
                    // coupon_money counts as zero: balance 100.00, coupon_money null, money 50
                    // gives 150.00; with coupon_money 10 it gives 160.00.
                    tv_balance.text = balance.add(it.coupon_money ?: BigDecimal("0.0")).add(it.money).toPlainString()
                }
                ObserverManager.getInstance().notifyObserver("refresh_company_info", null)
            } else {
                presenter.loadWalletInfo()
            }
        }
    }

    /**
     * Recomputed on each read: the first item with isSelect set, or null when the data is null,
     * empty or has nothing selected.
     */
    private val selectRecharge: Recharge?
        get() {
            mAdapter.data?.forEach {
                if (it.isSelect) {
                    return it
                }
            }
            return null
        }

    /**
     * A null event leaves the badge as it is; a couponNumber of 1 or more shows it, and 0 or less
     * hides it.
     */
    private val refreshReadObserver = object : Observer<UnreadEntity> {
        override fun onEvent(key: String?, unreadEntity: UnreadEntity?) {
            if (unreadEntity == null) return
            if (unreadEntity.couponNumber > 0) {
                tv_unread_coupon_count.visible()
            } else {
                tv_unread_coupon_count.gone()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver("refresh_company_success", observer)
        ObserverManager.getInstance().unregisterObserver("refresh_un_read", refreshReadObserver)
    }

    private val observer: Observer<MineCompany> = object : Observer<MineCompany> {
        override fun onEvent(s: String?, company: MineCompany?) {
            tv_balance.text = Utils.getMoneyString(company?.company_balance)
            tv_coupon.text = company?.coupon_count.toString()
            tv_score.text = Utils.getMoneyString(company?.score)
        }
    }

    override fun getUnReadCountSuccess(unreadEntity: UnreadEntity) {
    }

    companion object {
        /**
         * The request code onActivityResult checks to recognise the payment screen's result.
         */
        const val REQUEST_CODE_RECHARGE = 431
    }


}
