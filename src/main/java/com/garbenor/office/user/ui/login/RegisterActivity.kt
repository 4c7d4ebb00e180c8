/*
 * Binds a phone number to an account whose openId, nickname and photo come in as intent extras.
 * Sending a code checks the phone, asks RegisterPresenter for a code and disables the button. A
 * success hands the button to btnVerCodeNoFos, and a failure enables it again. Submitting checks
 * the phone, the code and the protocol checkbox, then calls weixinLogin with the extras. On
 * success the user is stored, "login" observers are notified and the last-login preferences are
 * saved. The activity then returns RESULT_OK to its caller.
 */
package com.garbenor.office.user.ui.login

import android.app.Activity
import android.view.View
import com.google.gson.JsonObject
import com.garbenor.myoffice.PingCheckBox
import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.RegisterContract
import com.garbenor.office.user.entity.User
import com.garbenor.office.user.presenter.RegisterPresenter
import com.garbenor.office.user.utils.AppConfig
import com.garbenor.office.user.utils.StringUtils
import com.valrinor.framework.ui.BaseNoActionBarActivity
import com.valrinor.framework.utils.Preferences
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.observer.ObserverManager
import com.valrinor.framework.view.VerCodeTextView

/**
 * 注册
 */
class RegisterActivity : BaseNoActionBarActivity<RegisterPresenter>(), RegisterContract.View {
    override fun initPresenter(): RegisterPresenter = RegisterPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_register
    /**
     * These lazy extras are read on first use, in onClickLogin; a missing extra gives null, which
     * is passed on unchanged.
     */
    private val openId by lazy { intent.getStringExtra("openId") }
    private val nickname by lazy { intent.getStringExtra("nickname") }
    private val photo by lazy { intent.getStringExtra("photo") }

    override fun onInit() {
        setLightMode(resources.getColor(R.color.theme_bg_color), false, false)
        val check = findViewById<PingCheckBox>(R.id.check_protocol)
        // Tapping the protocol text requests page 11, and the answer arrives in
        // loadWebPageSuccess.
        StringUtils.protocol(this, "已阅读并同意《用户协议》", check) {
            presenter.loadWebPage(11)
        }
    }

    /**
     * Each check stops at the first failure with a toast. The phone is re-read and checked again
     * because the field may have changed after a code was sent.
     */
    fun onClickLogin(view: View) {
        val phone = findViewById<PingEditView>(R.id.et_phone).text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.show("请输入您的手机号")
            return
        }
        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        val verifyCode = findViewById<PingEditView>(R.id.et_verify_code).text.toString().trim()
        if (verifyCode.isEmpty()) {
            ToastUtils.show("请输入验证码")
            return
        }
        val check = findViewById<PingCheckBox>(R.id.check_protocol)
        if (!check.isChecked) {
            ToastUtils.show("请先同意用户协议")
            return
        }
        presenter.weixinLogin(openId, nickname, photo, 2, phone, verifyCode)
    }

    fun onClickSenVerCode(view: View) {
        val phone = findViewById<PingEditView>(R.id.et_phone).text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.show("请输入您的手机号")
            return
        }
        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        // Keeps the number the code was requested for.
        sendPhone = phone
        presenter.senVerCode(phone, 5)
        // Disabled at once so repeat taps cannot send another request before a result arrives;
        // vercodeSendFailure enables it again.
        findViewById<VerCodeTextView>(R.id.get_ver_code).apply {
            isEnabled = false

        }
    }

    private var sendPhone = ""

    /**
     * The user is cached before observers are notified, then the mobile and userId are stored as
     * the last login before RESULT_OK is set.
     */
    override fun registerSucces(user: User) {
        AppConfig.instance.saveOrUpdateUser(user)
        ObserverManager.getInstance().notifyObserver("login", user)
        Preferences.saveString("last_login_account", user.mobile)
        Preferences.saveString("last_login_user_id", user.userId)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun vercodeSendSuccess(jsonObject: JsonObject) {
        findViewById<VerCodeTextView>(R.id.get_ver_code).btnVerCodeNoFos()
    }

    override fun vercodeSendFailure(exception: Exception) {
        findViewById<VerCodeTextView>(R.id.get_ver_code).apply {
            isEnabled = true
        }
    }

    /**
     * type is not used; content is passed to WebViewActivity as the page.
     */
    override fun loadWebPageSuccess(type: Int, content: String) {
        WebViewActivity.startActivity(this@RegisterActivity, content, "用户协议", 1)
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy, while the view can still be looked up.
        val verCodeTextView = findViewById<VerCodeTextView>(R.id.get_ver_code)
        verCodeTextView.destroy()
        super.onDestroy()
    }
}
