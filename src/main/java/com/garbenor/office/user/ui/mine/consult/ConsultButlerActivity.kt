/*
 * Shows the logged-in user's assigned steward (photo, name, star rating or crown, signature,
 * phone) from the cached user in AppConfig, and offers three actions: calling the steward, booking
 * a face-to-face meeting, and leaving a message. Booking and messaging are sent through
 * ConsultButlerPresenter, which reports back through appointmentButlerSuccess and
 * messageToButlerSuccess; those only show a toast. The booking flow runs from a date picker, to
 * the selectTime field, to a confirmation dialog, to the presenter call, so selectTime holds the
 * most recently picked time.
 */
package com.garbenor.office.user.ui.mine.consult

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import com.garbenor.myoffice.PingBoldTextView
import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.Const
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.ConsultButlerContract
import com.garbenor.office.user.presenter.ConsultButlerPresenter
import com.garbenor.office.user.utils.AppConfig
import com.garbenor.office.user.view.MonthDayMinuteDialogFragment
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.view.RatingBar
import java.text.SimpleDateFormat
import java.util.Locale

class ConsultButlerActivity : BaseActivity<ConsultButlerPresenter>(), ConsultButlerContract.View {
    override fun initPresenter() = ConsultButlerPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_consult_butler

    override fun initialize() {
        val user = AppConfig.instance.user
        GlideUtils.loadRoundImage(this, user.steward_photo, findViewById(R.id.iv_portrait), 6)
        findViewById<PingBoldTextView>(R.id.tv_name).text = user.steward_name
        // steward_star must not be null, or the `!!` throws here. Any value above 5 hides the
        // stars and shows the crown instead: 6 gives a crown, while 5 or less fills that many
        // stars.
        if (user.steward_star!! > 5) {
            findViewById<RatingBar>(R.id.ratingBar).gone()
            findViewById<ImageView>(R.id.iv_crown).visible()
        } else {
            findViewById<RatingBar>(R.id.ratingBar).setStar(user.steward_star!!)
            findViewById<RatingBar>(R.id.ratingBar).visible()
            findViewById<ImageView>(R.id.iv_crown).gone()
        }
        findViewById<PingTextView>(R.id.tv_content).text = user.sign_name
        findViewById<PingBoldTextView>(R.id.tv_phone).text = user.steward_phone
        findViewById<PingEditView>(R.id.et_content).addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Shows typed length against a fixed 50, for example 12 characters gives
                    // "12/50". A null sequence would print "null/50".
                    findViewById<PingTextView>(R.id.tv_count).text = String.format("%s/50", s?.length)
                }
            }
        )
    }

    fun onCall(view: View) {
        // Dials only when CALL_PHONE is already granted. Otherwise it asks with request code 1,
        // and this class does not place the call after the grant.
        if (checkPermission(*Const.Permission.Value.CALL_PHONE)) {
            UIUtils.callPhone(this, AppConfig.instance.user.steward_phone)
        } else {
            judgePermission(1, *Const.Permission.Value.CALL_PHONE)
        }
    }

    /**
     * The first format fills the on-screen time field with a full date. The second gives the
     * shorter month-day text used in the confirmation message.
     */
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    private val dataFormat1 = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
    /**
     * Epoch milliseconds of the last picked time. It stays 0 until a date is chosen.
     */
    private var selectTime = 0L
    fun onInterview(view: View) {
        val fragment = MonthDayMinuteDialogFragment()
        fragment.show(fragmentManager)
        fragment.setSelectDateListener(object : MonthDayMinuteDialogFragment.OnSelectDateListener {
            override fun onSelectDate(time: Long) {
                // The time is stored before the dialog is built, so the confirm click sends this
                // pick.
                selectTime = time
                findViewById<PingTextView>(R.id.tv_interview_time)
                    .text = dataFormat.format(time)
                TipsDialog.Builder(this@ConsultButlerActivity)
                    .setMessage(String.format("确定预约%s\n与管家面谈吗？", dataFormat1.format(selectTime)))
                    .setNegativeButton("取消", null)
                    .setPositiveButton(
                        getString(R.string.definite),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                // steward_id must be non-null. The time is converted from
                                // milliseconds to whole seconds, for example 1700000000123 ms is
                                // sent as 1700000000.
                                presenter.appointmentButler(
                                    AppConfig.instance.user.steward_id!!,
                                    selectTime / 1000
                                )
                            }
                        }).create().show(fragmentManager)
            }
        })
    }

    override fun appointmentButlerSuccess() {
        ToastUtils.show("预约成功")
    }

    override fun messageToButlerSuccess() {
        ToastUtils.show("留言成功")
    }

    fun onCommit(view: View) {
        val content = findViewById<PingEditView>(R.id.et_content).text.toString().trim()
        if (Check.isEmpty(content)) {
            ToastUtils.show("请输入留言内容")
            return
        }
        // The field is cleared before the request is sent, so the text is not kept if the request
        // later fails.
        findViewById<PingEditView>(R.id.et_content).setText("")
        presenter.messageToButler(AppConfig.instance.user.steward_id!!, content)
    }

}
