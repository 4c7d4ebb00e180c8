/*
 * Collects sign-up details for one activity passed in the intent, keeps the participant count only
 * in tv_number's text, and derives the total from it through the number and payMoney getters. The
 * add and subtract handlers change that count and refresh the total, and the commit handler
 * validates the form and hands the current values to ActivitiesPayActivity. Tapping the notice
 * text asks WebPresenter for a page, whose content arrives in loadWebPageSuccess and opens in
 * WebViewActivity.
 */
package com.garbenor.office.user.ui.home.activities

import android.annotation.SuppressLint
import android.view.View
import com.garbenor.myoffice.contract.WebContract
import com.garbenor.myoffice.presenter.WebPresenter
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.ActivitiesDetails
import com.garbenor.office.user.utils.StringUtils
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_activities_enroll.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 活动填写报名信息
 */
class ActivitiesEnrollActivity : BaseActivity<WebPresenter<*>>(), WebContract.View {

    //传过来的
    private val mActivitiesDetails by lazy {
        // Read once, on first access from initialize, and every later handler and getter reuses
        // that same instance.
        intent.getParcelableExtra<ActivitiesDetails>("activitiesDetails")
    }


    override fun getLayoutResId(): Int = R.layout.activity_activities_enroll

    override fun initPresenter(): WebPresenter<*> = WebPresenter(this)

    @SuppressLint("SetTextI18n")
    override fun initialize() {
        // The clickable notice text only starts the page load; the page itself is opened later
        // from loadWebPageSuccess.
        StringUtils.protocol(this, "确认以上信息真实有效且报名代表已同意《报名须知》", tv_protocol) {
            presenter.loadWebPage(10)
        }
        //名称
        tv_name.text = mActivitiesDetails.name
        //地址
        tv_activities_address.text = StringBuilder().append(mActivitiesDetails?.city).append(mActivitiesDetails?.address).toString()
        //时间
        val startTime = mActivitiesDetails.active_start_time ?: 0L
        // Missing start or end times fall back to 0L, so the formatter always receives two values.
        val endTime = mActivitiesDetails.active_end_time ?: 0L
        tv_activities_time.text = String.format("活动时间：%s", TimeMethods.getStartEndTime2(startTime, endTime))
        //价格
        tv_price.text = when (mActivitiesDetails.type) {
            // Type 1 is shown as free here and also makes payMoney zero, so these two checks go
            // together.
            1 -> "免费"
            else -> String.format("%s/人", Utils.getMoneyString(mActivitiesDetails.price))
        }
        //合计
        tv_money.text = Utils.getMoneyString(payMoney)

    }

    @SuppressLint("SetTextI18n")
    fun onClickAdd(view: View) {
        val number = number
        // The upper bound is the activity's number field, and a null field gives a bound of 0,
        // which refuses every add; with a bound of 5, a count of 4 becomes 5 and a count of 5
        // shows the toast.
        if (number >= (mActivitiesDetails.number ?: 0)) {
            ToastUtils.show("已超过最大报名人数")
            return
        }
        tv_number.text = (number + 1).toString()
        // The total is recomputed after the text changes because payMoney reads the count back
        // from tv_number.
        tv_money.text = Utils.getMoneyString(payMoney)
    }

    @SuppressLint("SetTextI18n")
    fun onClickSub(view: View) {
        val number = number
        // The count never drops below 1.
        if (number <= 1) return
        tv_number.text = (number - 1).toString()
        tv_money.text = Utils.getMoneyString(payMoney)
    }

    fun onClickCommit(view: View) {
        val nickName = et_name.text.toString().trim()
        val phone = et_phone.text.toString().trim()

        if (nickName.isEmpty()) {
            ToastUtils.show("请输入报名人姓名")
            return
        }
        if (phone.isEmpty()) {
            ToastUtils.show("请输入报名人电话")
            return
        }
        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的电话号码")
            return
        }
        if (!cb_protocol.isChecked) {
            ToastUtils.show("须同意报名须知")
            return
        }


        // payMoney and number are read now from tv_number, so the pay screen gets the count and
        // total currently shown.
        ActivityUtils.newInstance(this)
                .putExtra("payMoney", payMoney)
                .putExtra("activitiesId", mActivitiesDetails.id)
                .putExtra("nickName", nickName)
                .putExtra("phone", phone)
                .putExtra("number", number)
                .navigation(ActivitiesPayActivity::class.java)

    }


    override fun loadWebPageSuccess(type: Int, content: String) {
        AnkoInternals.internalStartActivity(this, WebViewActivity::class.java, arrayOf(
                "urlOrContent" to content,
                "title" to "报名须知",
                "type" to 1))
    }


    /**
     * Parses the displayed text on every access, so the text must stay a plain integer or toInt
     * throws.
     */
    private val number: Int
        get() = tv_number.text.toString().toInt()


    private val payMoney: BigDecimal
        get() = when (mActivitiesDetails.type) {
            1 -> {
                BigDecimal(0.0.toString())
            }
            else -> {
                (mActivitiesDetails.price ?: BigDecimal(0.0.toString())).multiply(BigDecimal.valueOf(number.toLong()))
            }
        }
}
