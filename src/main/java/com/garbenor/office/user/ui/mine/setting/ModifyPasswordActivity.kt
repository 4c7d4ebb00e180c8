/*
 * Resets the password by SMS code sent to the account's own phone. onGetVerCode checks the number,
 * records it in sendPhone, asks the presenter for a code and disables the code button. The send
 * callbacks either start the button's handling or re-enable it. onBtnNext checks every field
 * against sendPhone and the password rules, then submits. On success, a non-cancelable dialog
 * either returns RESULT_OK or logs out and restarts the app at the login screen.
 */
package com.garbenor.office.user.ui.mine.setting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.google.gson.JsonObject
import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.ModifyPasswordContract
import com.garbenor.office.user.presenter.ModifyPasswordPresenter
import com.garbenor.office.user.ui.MainActivity
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.view.VerCodeTextView

import java.util.Random

class ModifyPasswordActivity : BaseActivity<ModifyPasswordPresenter>(), ModifyPasswordContract.View {

    /**
     * Number the most recent code request was sent to; onBtnNext only submits when the phone field
     * still matches it.
     */
    private var sendPhone = ""
    override fun getLayoutResId(): Int {
        return R.layout.activity_modify_password
    }

    override fun initPresenter(): ModifyPasswordPresenter {
        return ModifyPasswordPresenter(this)
    }

    override fun initialize() {



    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone format, code
     * present, phone equals sendPhone, password present, password rule, confirmation present,
     * confirmation equal.
     */
    fun onBtnNext(view: View) {
        val et_phone = findViewById<PingEditView>(R.id.et_phone)
        val phone = et_phone.text?.trim().toString()

        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的电话号码")
            return
        }

        val et_verify_code = findViewById<PingEditView>(R.id.et_verify_code)
        val vercode = et_verify_code.text?.trim().toString()

        if (Check.isEmpty(vercode)) {
            ToastUtils.show("请输入验证码")
            return
        }

        // Rejects a phone field edited after requesting the code, since the code belongs to
        // sendPhone.
        if (sendPhone != phone) {
            ToastUtils.show("请输入发送验证码的电话号码")
            return
        }


        val et_password = findViewById<PingEditView>(R.id.et_password)
        val password = et_password.text?.trim().toString()

        val et_re_password = findViewById<PingEditView>(R.id.et_re_password)
        val re_password = et_re_password.text?.trim().toString()

        if (Check.isEmpty(password)) {
            ToastUtils.show("请输入密码")
            return
        }

        if (!Utils.isPasswrod(password)) {
            ToastUtils.show("请输入至少8位英文字母+数字")
            return
        }


        if (Check.isEmpty(re_password)) {
            ToastUtils.show("请再次输入密码")
            return
        }

        if(!TextUtils.equals(re_password,password)){
            ToastUtils.show("两次输入的密码不相同")
            return
        }

        // sendPhone equals the typed phone here, because of the check above.
        presenter.modfiyPassword(sendPhone, vercode, password)

    }


    /**
     * Validates the format first, then requires the number bound to the logged-in account, so a
     * code can only go to that phone.
     */
    fun onGetVerCode(view: View) {


        val et_phone = findViewById<PingEditView>(R.id.et_phone)
        val phone = et_phone.text?.trim().toString()
        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的电话号码")
            return
        }

        if(!TextUtils.equals(phone,AppConfig.instance.user.mobile)){
            ToastUtils.show("请输入您账号绑定的手机号")
            return
        }


        // sendPhone is set before the request, so it stays set even if sending fails. The button
        // stays disabled until a send callback arrives.
        sendPhone = phone
        presenter.senVerCode(phone, 4)

        val get_ver_code = findViewById<VerCodeTextView>(R.id.get_ver_code)
        get_ver_code.isEnabled = false
    }


    /**
     * Releases the code button through destroy() before the base teardown.
     */
    override fun onDestroy() {
        val get_ver_code = findViewById<VerCodeTextView>(R.id.get_ver_code)
        get_ver_code.destroy()
        super.onDestroy()
    }

    override fun vercodeSendSuccess(jsonObject: JsonObject) {
        ToastUtils.show("发送成功")
        val get_ver_code = findViewById<VerCodeTextView>(R.id.get_ver_code)
        get_ver_code.btnVerCodeNoFos()
    }


    /**
     * Re-enables the button disabled in onGetVerCode so the user can request again.
     */
    override fun vercodeSendFailure(exception: Exception) {
        val get_ver_code = findViewById<VerCodeTextView>(R.id.get_ver_code)
        get_ver_code.isEnabled = true
    }


    /**
     * Not cancelable, so the user must choose a button.
     */
    override fun modfiyPasswordSuccess() {

        TipsDialog.Builder(this)
                .setTitle("密码修改成功")
                .setCancelable(false)
                .setMessage("为了您的账号安全，请重新登陆")
                .setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
                    // Keeps the session, reports RESULT_OK to the caller and closes.
                    override fun onClick(di: DialogInterface?, i: Int) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }).setPositiveButton(getString(R.string.definite), object : DialogInterface.OnClickListener {
                    // Logs out, then starts two activities. The main intent clears the existing
                    // task, and the login intent, which carries the "login_out" action extra,
                    // opens on top of it because it is last in the array. Then JPush notifications
                    // are cleared and the alias deleted, with a random int passed as the request
                    // sequence.
                    override fun onClick(di: DialogInterface?, i: Int) {
                        AppConfig.instance.loginOut()
                        val mainIntent = Intent(this@ModifyPasswordActivity, MainActivity::class.java)
                        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        val loginIntent = Intent("office.intent.action.user.LoginActivity")
                        loginIntent.putExtra("action", "login_out")
                        startActivities(arrayOf<Intent>(mainIntent, loginIntent))

                        //极光推送中清除别名
                        JPushInterface.clearAllNotifications(this@ModifyPasswordActivity)
                        JPushInterface.deleteAlias(this@ModifyPasswordActivity, (Random().nextInt()))
                    }
                }).create().show(supportFragmentManager)


    }
}
