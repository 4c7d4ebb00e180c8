/*
 * Shows one company's detail screen: refreshData asks the presenter for the user's company, and
 * mineCompanyInfoSuccess fills every view from the returned MineCompany and stores it in
 * mMineCompany. Click handlers that pass company data on to other screens read mMineCompany and
 * silently do nothing until the first result has arrived. A reload happens in onCreate, in
 * onRestart and whenever the "refresh_company_info" event fires; the observer is registered in
 * onCreate and removed in onDestroy. The invoice button calls presenter.openBill, and
 * openBillSuccess then updates the label.
 */
package com.garbenor.office.user.ui.mine.company

import android.os.Bundle
import android.view.View
import android.widget.Toast

import cn.sinata.utils.clickDelay
import cn.sinata.utils.textColor

import com.garbenor.myoffice.ui.file.FileListActivity
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.MineCompanyContract
import com.garbenor.office.user.entity.mine.MineCompany
import com.garbenor.office.user.presenter.MineCompanyPresenter
import com.garbenor.office.user.ui.mine.wallet.MineWalletActivity
import com.garbenor.office.user.ui.mine.wallet.ScoreExchangeActivity
import com.garbenor.office.user.ui.mine.wallet.counpon.MineCouponActivity
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.AbsActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.activity_mine_company.*

/**
 * 我的企业详情
 */
class MineCompanyActivity : AbsActivity<MineCompanyPresenter>(), MineCompanyContract.View {
    // Used for the expiry date, whose validity_payment value is multiplied by 1000 before
    // formatting, so it is treated as seconds.
    private val dataFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    // Stays null until the first successful load.
    private var mMineCompany: MineCompany? = null

    // Any event delivered to this observer triggers a reload; the action and bean are ignored.
    private val observer = object : Observer<Any> {
        override fun onEvent(action: String?, bean: Any?) {
            refreshData()
        }
    }

    override fun initPresenter(): MineCompanyPresenter {
        return MineCompanyPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightMode(resources.getColor(R.color.transparent), false, true)
        setContentView(R.layout.activity_mine_company)
        refreshData()
        ObserverManager.getInstance().registerObserver("refresh_company_info", observer)
    }

    private fun refreshData() {
        // Throws a NullPointerException if the current user has no company_id.
        presenter.mineCompanyInfo(AppConfig.instance.user.company_id!!)
    }

    // Reloads each time the activity returns from the stopped state, so the screen shows fresh
    // data.
    override fun onRestart() {
        super.onRestart()
        refreshData()
    }

    override fun mineCompanyInfoSuccess(mineCompany: MineCompany) {
        // Other observers receive the fetched company before this screen stores it and updates its
        // views.
        ObserverManager.getInstance().notifyObserver("refresh_company_success", mineCompany)
        mMineCompany = mineCompany
        tv_company_name.text = mineCompany.company
        tv_company_id.text = String.format("公司ID：%s", mineCompany.id)
        tv_company_count.text = mineCompany.member_count.toString()//公司人数
        tv_company_address.text = mineCompany.address
        //会员标识
        GlideUtils.loadRoundImage(this, mineCompany.vip_icon, iv_vip, 10)
        tv_vip.text = mineCompany.vip
        tv_industry_category.text = mineCompany.industry
        tv_product_category.text = mineCompany.getTypeStr()//产品类别
        tv_room_number.text = mineCompany.room_number//房间编号
        tv_lease_term.text = mineCompany.lease_term//租期
        tv_length_stay.text = String.format("%s天", mineCompany.nailed_time)//入住时长
        tv_butler_name.text = mineCompany.steward_name//管家名字
        GlideUtils.loadCircleImage(this, mineCompany.steward_photo, iv_butler_avatar)//管家头像
        // steward_star must not be null. Values above 5 are capped: 7 gives five stars plus the
        // crown, while 5 gives five stars and no crown.
        val start = mineCompany.steward_star!!
        if (start > 5) {
            ratingBar.setStar(5f)
            iv_crown.visible()
        } else {
            ratingBar.setStar(start.toFloat())
            iv_crown.gone()
        }
        tv_company_balance.text = Utils.getMoneyString(mineCompany.company_balance)//钱包余额
        tv_coupon_count.text = String.format("%d张", mineCompany.coupon_count)//优惠券
        tv_score.text = Utils.getMoneyString(mineCompany.score)//积分数量
        // contract is a comma-separated list, and the count is the number of pieces. For example,
        // "a.pdf,b.pdf" gives 2, and an empty or null value gives 0.
        tv_file_count.text = String.format("共%d件", if (Check.isEmpty(mineCompany.contract)) 0 else mineCompany.contract?.split(",")?.size)
        // A null validity_payment becomes 0, which formats as the epoch date.
        tv_out_time.text = String.format("%s到期", dataFormat.format((if (mineCompany.validity_payment == null) 0L else mineCompany.validity_payment!!) * 1000))//到期时间

        if (mineCompany.cost == null) {
            rl_manager.gone()
        }
        if (mineCompany.cost != null) {
            tv_time_money.text = "应交费时间：" + mineCompany.cost?.latestPaymentDate
            tv_all_period.text = "第" + mineCompany.cost?.numberOfStages + "期/第" + mineCompany.cost?.toatlStages + "期"
            tv_money.text = mineCompany.cost?.down_payments
            // Only paymentStatus 1 counts as unpaid. Any other value, including null, shows the
            // paid label and style.
            tv_get_money.text = if (mineCompany.cost?.paymentStatus == 1) "未交费" else "已交费"
            // invoiceStatus must not be null here.
            tv_maked.text = getMakeStatue(mineCompany.cost?.invoiceStatus!!)
            tv_use_time.text = "使用期限：" + mineCompany.cost?.startTime + "至" + mineCompany.cost?.expiration_date_time
            tv_get_money.textColor(this, if (mineCompany.cost?.paymentStatus == 1) R.color.main_color_gray else R.color.main_color)
            tv_get_money.setBackgroundResource(if (mineCompany.cost?.paymentStatus == 1) R.drawable.shape_qian_grays else R.drawable.shape_c4af_qian)
            tv_maked.textColor(this, if (mineCompany.cost?.invoiceStatus == 1) R.color.main_color_gray else R.color.main_color)
            tv_maked.setBackgroundResource(if (mineCompany?.cost?.invoiceStatus == 1) R.drawable.shape_qian_grays else R.drawable.shape_c4af_qian)
            // Unpaid costs only show a toast. Otherwise the bill is requested only when the label
            // reads 未开票, which is status 1. After openBillSuccess changes the label, later clicks
            // just show a toast.
            tv_maked.clickDelay {
                if (mineCompany.cost?.paymentStatus != null && mineCompany.cost?.paymentStatus == 1) {
                    Toast.makeText(this, "未交费", Toast.LENGTH_SHORT).show()
                } else {
                    if (tv_maked.text.toString() == "未开票") {
                        presenter.openBill(mineCompany.cost!!.id)
                    } else {
                        Toast.makeText(this, "已开票", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        tv_more.clickDelay {
            // The handler is set again on every successful load and passes the loaded company's id
            // to ComCostsActivity.
            ActivityUtils.newInstance(this).putExtra("company_id",mMineCompany!!.id).navigation(ComCostsActivity::class.java)
        }
    }

    // Only the label text changes here. Its colour and background stay as they were until the next
    // refresh renders them from the new data.
    override fun openBillSuccess() {
        tv_maked.text = "已开票"
        Toast.makeText(this, "开票成功", Toast.LENGTH_SHORT).show()

    }

    //公司成员
    fun onCompanyMember(view: View) {
        ActivityUtils.newInstance(this).navigation(CompanyMemberActivity::class.java)
    }

    //公司钱包
    fun onCompanyWallet(view: View) {
        // Returns without navigating if no company has been loaded yet.
        val mineCompany = this.mMineCompany ?: return
        // The wallet screen gets the company's score, coupon count and balance as Serializable
        // extras, and null values are allowed by the casts.
        ActivityUtils.newInstance(this).putExtra("isCompanyWallet", true)
                .putExtra("score", mineCompany.score as Serializable?)
                .putExtra("couponCount", mineCompany.coupon_count as Serializable?)
                .putExtra("balance", mineCompany.company_balance as Serializable?)
                .navigation(MineWalletActivity::class.java)
    }

    //积分兑换
    fun onScoreExchange(view: View) {
        ActivityUtils.newInstance(this).navigation(ScoreExchangeActivity::class.java)
    }

    //优惠券
    fun onCoupon(view: View) {
        // Only the company-wallet flag is passed; no company data is sent.
        ActivityUtils.newInstance(this).putExtra("isCompanyWallet", true).navigation(MineCouponActivity::class.java)
    }

    //合约资料
    fun onFile(view: View) {
        val mineCompany = mMineCompany ?: return
        if (Check.isEmpty(mineCompany.contract)) {
            ToastUtils.show("暂无合约资料")
        } else {
            // Each comma-separated entry becomes one item of the list handed to FileListActivity.
            val split = mineCompany.contract!!.split(",")
            ActivityUtils.newInstance(this).putExtra("dataList", ArrayList<String>(split) as Serializable).navigation(FileListActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops reloads from being triggered after the activity is destroyed.
        ObserverManager.getInstance().unregisterObserver("refresh_company_info", observer)
    }

    // Maps invoice status codes 1, 2 and 3 to their labels. Any other code gives an empty string,
    // so a click on tv_maked for a paid cost shows the 已开票 toast instead of requesting a bill.
    fun getMakeStatue(statue: Int): String {
        return when (statue) {
            1 -> "未开票"
            2 -> "已开票"
            3 -> "开票中"
            else -> ""
        }
    }
}
