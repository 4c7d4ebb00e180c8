/*
 * Collects a workstation reservation for the station passed in the intent, then hands the
 * resulting order to the payment screen. Three dialogs set the start date, the month count and the
 * station count, and each choice refreshes the price lines through setMoneyText. On commit the
 * inputs are checked, the user confirms, and the presenter loads a protocol page that opens
 * StationProtocolActivity for a result. Only when that screen returns RESULT_OK does
 * onActivityResult send the reservation, and stationAppointmentSuccess opens PayOrderActivity with
 * the computed total. The form fields are shared state, written in onClickCommit and read later in
 * onActivityResult.
 */
package com.garbenor.office.user.ui.work.station

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.StationDetailsContract
import com.garbenor.office.user.entity.Station
import com.garbenor.office.user.presenter.StationDetailsPresenter
import com.garbenor.office.user.utils.AppConfig
import com.garbenor.office.user.view.MonthDayDialogFragment
import com.garbenor.office.user.view.StationCountFragment
import com.garbenor.office.user.view.StationDurationFragment
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_reserve_station.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

class ReserveStationActivity : BaseActivity<StationDetailsPresenter>(), StationDetailsContract.View {
    override fun getLayoutResId(): Int {
        return R.layout.activity_reserve_station
    }

    companion object {
        /**
         * Payment window in minutes; stationAppointmentSuccess turns it into 10 * 60 * 1000 =
         * 600000 ms past the current time.
         */
        const val OUT_TIME = 10

        /**
         * Marks the protocol screen's result so onActivityResult knows to submit the reservation.
         */
        const val REQUEST_CODE_PROTOCOL = 24122
    }

    /**
     * Parses the startTime built in onClickSelectTime. Parsing ignores how many pattern letters
     * there are, so a month or day without a leading zero still matches.
     */
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    /**
     * Read from the intent on first access, which happens in initialize.
     */
    private val station: Station by lazy { intent.getParcelableExtra("station") }

    private var startTime: String? = null

    /**
     * Zero means no duration has been chosen yet, and onClickCommit rejects it.
     */
    private var appointDuration: Int? = 0

    /**
     * Zero means no count has been chosen yet, and onClickCommit rejects it.
     */
    private var stationCount: Int? = 0

    /**
     * This field and the next four are filled in onClickCommit and sent later from
     * onActivityResult, after the protocol screen returns.
     */
    private var personName: String = ""

    private var idcard: String = ""

    private var personPhone: String = ""

    private var mailbox: String = ""

    private var remake: String = ""

    override fun initialize() {
        station?.let {
            tv_name.text = String.format("%s | %s", it.pname, it.getTypeStr())
            tv_activities_address.text = it.address
            tv_phone.text = it.landline
        }
    }

    override fun initPresenter(): StationDetailsPresenter {
        return StationDetailsPresenter(this)
    }

    fun onClickSelectTime(view: View) {
        val dialog = MonthDayDialogFragment()
        dialog.show(fragmentManager)
        // Each pick rebuilds startTime as year-month-day and refreshes the displayed totals.
        dialog.setSelectDateListener { year, month, date ->
            startTime = String.format("%s-%s-%s", year, month, date)

            tv_start_time.text = startTime

            setMoneyText()
        }
    }

    fun onClickSelectDuration(view: View) {
        val dialog = StationDurationFragment()
        dialog.show(fragmentManager)
        dialog.setAction { month ->
            appointDuration = month

            tv_duration_time.text = getString(R.string._month, month.toString())

            setMoneyText()
        }
    }

    fun onClickSelectCount(view: View) {
        val dialog = StationCountFragment()
        // Passes the station's workstation value and type to the count dialog under these keys.
        dialog.arguments = bundleOf(
            "workstation" to station.workstation,
            "stationType" to station.type
        )
        dialog.show(fragmentManager)
        dialog.setAction { count ->
            stationCount = count

            tv_station_count.text = getString(R.string._number, count.toString())

            setMoneyText()
        }
    }

    /**
     * The checks run in order, and the first one that fails shows a toast and stops. Email and
     * remark are not checked. Confirming only requests the protocol page; the booking itself waits
     * for the protocol result.
     */
    fun onClickCommit(view: View) {
        if (startTime.isNullOrEmpty()) {
            ToastUtils.show("请选择生效时间")
            return
        }

        if (appointDuration == 0) {
            ToastUtils.show("请选择合约时长")
            return
        }

        if (stationCount == 0) {
            ToastUtils.show("请选择工位数")
            return
        }

        personName = tv_person_name.text.toString().trim()
        if(personName.isEmpty()){
            ToastUtils.show("请输入真实姓名")
            return
        }

        idcard = tv_idcard.text.toString().trim()
        if (idcard.isEmpty()) {
            ToastUtils.show("请输入身份证号")
            return
        }
        if (!Utils.validateIdCard(idcard)) {
            ToastUtils.show("请输入合法的身份证号")
            return
        }

        personPhone = tv_person_phone.text.toString().trim()
        if (personPhone.isEmpty()) {
            ToastUtils.show("请输入手机号码")
            return
        }
        if (!Utils.isMobilePhone(personPhone)) {
            ToastUtils.show("请输入合法的手机号码")
            return
        }

        mailbox = tv_mailbox.text.toString().trim()

        remake = tv_remake.text.toString().trim()

        TipsDialog.Builder(this).setTitle("提示")
            .setMessage("请确认您的信息，如您需要季度付款，或您为公司客户，请移步至柜面线下签约~")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                presenter.loadWebPage(7)
            }.create()
            .show(fragmentManager)
    }

    override fun loadWebPageSuccess(type: Int, content: String?) {
        // Starts the protocol screen for a result with REQUEST_CODE_PROTOCOL, so accepting it
        // leads to the submission in onActivityResult.
        ActivityUtils.newInstance(this).putExtra("urlOrContent", content)
            .putExtra("title", "工位预约协议")
            .putExtra("type", 1)
            .navigation(StationProtocolActivity::class.java, REQUEST_CODE_PROTOCOL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as backing out, leaves the reservation unsent.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_PROTOCOL -> {
                // Gives midnight of the chosen date in the device's default time zone, converted
                // from milliseconds to whole seconds by dividing by 1000.
                val time = dataFormat.parse(startTime).time / 1000
                val duration = appointDuration.toString()
                val count = stationCount.toString()

                presenter.stationAppointment(
                    station.id!!,
                    time.toString(),
                    duration,
                    count,
                    personName,
                    idcard,
                    personPhone,
                    mailbox,
                    remake
                )
            }
        }
    }

    override fun stationAppointmentSuccess(orderId: String) {
        // The payment deadline is now plus ten minutes, and finish keeps Back from returning to
        // this form.
        ActivityUtils.newInstance(this).putExtra("orderId", orderId)
            .putExtra("payOrderType", 4)
            .putExtra("payMoney", getPayMoney())
            .putExtra("maxTime", System.currentTimeMillis() + OUT_TIME * 60 * 1000)
            .putExtra("isCompanyPay", AppConfig.instance.user.isCompanyPerson())
            .navigation(PayOrderActivity::class.java)
        finish()
    }

    private fun getPriceMoney(): BigDecimal {
        // Monthly rent for one station, or 0.0 when the station has none.
        return station.rent ?: BigDecimal("0.0")
    }

    private fun getDepositPriceMoney(): BigDecimal {
        // The deposit is one month's rent for each station; for example, rent 500 × 2 stations =
        // 1000.
        return (station.rent ?: BigDecimal("0.0"))
            .multiply(stationCount?.toBigDecimal() ?: BigDecimal("0.0"))
    }

    private fun getPayMoney(): BigDecimal {
        // Deposit plus rent; for example, 1000 + 500 × 2 × 3 months = 4000.
        return getDepositPriceMoney().add(getMoney())
    }

    private fun getMoney(): BigDecimal {
        // Rent × station count × months, with a missing factor counted as 0.0.
        return (station.rent ?: BigDecimal("0.0"))
            .multiply(stationCount?.toBigDecimal() ?: BigDecimal("0.0"))
            .multiply(appointDuration?.toBigDecimal() ?: BigDecimal("0.0"))
    }

    private fun setMoneyText() {
        // Runs after every selection, so a value not yet chosen shows as 0 in the total and in the
        // breakdown.
        tv_total_money.text = Utils.getMoneyString(getPayMoney())

        tv_price_money.text = String.format(
            "%s/工位/月 x %d工位 x %d个月",
            getPriceMoney(),
            stationCount,
            appointDuration
        )

        tv_deposit_money.text = String.format("%s(押金)", getDepositPriceMoney())
    }
}
