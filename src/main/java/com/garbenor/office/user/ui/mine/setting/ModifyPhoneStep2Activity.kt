/*
 * Runs the second step of changing the account's phone number by relabelling a shared layout for
 * the new number, requesting a verification code for it and then checking that code through
 * VerifyVerifyCodePresenter. onGetVerCode must run before onBtnNext, because it stores the number
 * in sendPhone and onBtnNext only submits when the field still matches that number. The presenter
 * reports back through the contract callbacks, which enable or disable the code button and show
 * toasts. On success, a dialog logs the user out and rebuilds the task with the main and login
 * screens.
 */
package com.garbenor.office.user.ui.mine.setting

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.contract.VerfiyVerfiyCodeContract
import com.garbenor.myoffice.presenter.VerifyVerifyCodePresenter
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.office.user.R
import com.garbenor.office.user.ui.MainActivity
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.view.VerCodeTextView
import java.util.Random

class ModifyPhoneStep2Activity : BaseActivity<VerifyVerifyCodePresenter<*>>(), VerfiyVerfiyCodeContract.View {

    /**
     * Number the last code was requested for. It stays empty until onGetVerCode accepts a number,
     * so onBtnNext rejects every attempt until a code has been requested.
     */
    private var sendPhone = ""
    override fun getLayoutResId(): Int {
        return R.layout.activity_modify_phone
    }

    override fun initPresenter(): VerifyVerifyCodePresenter<*> {
        return VerifyVerifyCodePresenter<VerfiyVerfiyCodeContract.View>(this)
    }

    /**
     * Overrides the label, button text and hint of the shared layout so it reads as the new-number
     * step.
     */
    override fun initialize() {
        findViewById<PingTextView>(R.id.tv_label).text = "验证新手机号"
        findViewById<Button>(R.id.btn_next).text = "确认修改"
        findViewById<PingEditView>(R.id.et_phone).hint = "新手机号"
    }


    /**
     * The dialog cannot be cancelled, so leaving it means pressing the positive button, which logs
     * out through AppConfig before any navigation happens.
     */
    override fun verifySuccess() {
        TipsDialog.Builder(this)
                .setTitle("手机号修改成功")
                .setCancelable(false)
                .setMessage("为了您的账号安全，请重新登陆")
                .setPositiveButton(getString(R.string.definite)) { _, _ ->
                    AppConfig.instance.loginOut()
                    // CLEAR_TASK together with NEW_TASK wipes the current task so MainActivity
                    // becomes its root. startActivities then puts the login screen on top, so
                    // pressing back from login lands on the main screen, not this settings page.
                    val mainIntent = Intent(this, MainActivity::class.java).apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // The login screen is resolved by an implicit action string, and the
                    // "login_out" value is passed under the "action" extra.
                    val loginIntent = Intent("office.intent.action.user.LoginActivity").apply {
                        putExtra("action", "login_out")
                    }
                    startActivities(arrayOf(mainIntent, loginIntent))
                    // Clears shown push notifications and deletes the push alias, using a random
                    // int as the call's sequence number.
                    JPushInterface.clearAllNotifications(this)
                    JPushInterface.deleteAlias(this, Random().nextInt())
                }
                .create()
                .show(supportFragmentManager)

    }

    override fun verifyFailure(e: Exception) {

    }

    /**
     * Shows a toast and calls btnVerCodeNoFos on the code button once the send is confirmed.
     */
    override fun vercodeSendSuccess(jsonObject: JsonObject) {
        ToastUtils.show("发送成功")
        findViewById<VerCodeTextView>(R.id.get_ver_code).btnVerCodeNoFos()
    }

    override fun vercodeSendFailure(exception: Exception) {
        // Re-enables the button that onGetVerCode disabled, so the user can request a code again.
        findViewById<VerCodeTextView>(R.id.get_ver_code).isEnabled = true
    }

    /**
     * 获取验证码
     * @param view
     */
    fun onGetVerCode(view: View) {
        val phoneNum = findViewById<PingEditView>(R.id.et_phone).text.toString().trim()
        if (!Utils.isMobilePhone(phoneNum)) {
            ToastUtils.show("请输入正确的电话号码")
            return
        }
        // Stored before the request is sent, so onBtnNext can compare the field against the number
        // the code went to.
        sendPhone = phoneNum
        presenter.senVerCode(phoneNum, 7)
        // Disabled until a send callback arrives, which blocks duplicate requests.
        findViewById<VerCodeTextView>(R.id.get_ver_code).isEnabled = false

    }

    override fun onDestroy() {
        // Calls destroy on the code view while it can still be found in the activity.
        findViewById<VerCodeTextView>(R.id.get_ver_code).destroy()
        super.onDestroy()
    }

    fun onBtnNext(view: View) {
        val phoneNum: String = findViewById<PingEditView>(R.id.et_phone).text.toString().trim()
        if (!Utils.isMobilePhone(phoneNum)) {
            ToastUtils.show("请输入正确的电话号码")
            return
        }
        val verCode = findViewById<PingEditView>(R.id.et_verify_code).text.toString().trim()
        if (Check.isEmpty(verCode)) {
            ToastUtils.show("请输入验证码")
            return
        }
        // Example: a code is sent to number A and the field is then edited to B; B fails this
        // check and nothing is submitted.
        if (sendPhone != phoneNum) {
            ToastUtils.show("请输入发送验证码的电话号码")
            return
        }
        // Passes sendPhone, which equals the trimmed field at this point.
        presenter.verifyVerifyCode(sendPhone, verCode, 7)
    }


}
