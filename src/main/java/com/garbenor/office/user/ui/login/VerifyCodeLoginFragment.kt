/*
 * Runs a phone-number login form that checks the number and verification code, then passes the
 * pair to a callback supplied by the host through setAction. The WebPresenter returned by
 * initPresenter loads the agreement page, which opens in WebViewActivity. A lazily created
 * SendVerifyCodePresenter requests codes and reports back through vercodeSendSuccess or
 * vercodeSendFailure. The send button stays disabled from the moment a request is made and is
 * re-enabled only on failure.
 */
package com.garbenor.office.user.ui.login

import android.view.View
import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.SendCodeContract
import com.garbenor.myoffice.contract.WebContract
import com.garbenor.myoffice.presenter.SendVerifyCodePresenter
import com.garbenor.myoffice.presenter.WebPresenter
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.FragmentVerfyCodeLoginBinding
import com.garbenor.office.user.utils.StringUtils
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.utils.Action2
import com.valrinor.framework.utils.Preferences
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils

class VerifyCodeLoginFragment: AbsV4Fragment<WebPresenter<*>>(), WebContract.View, SendCodeContract.View {

    private val binding by lazy {
        rootDataBinding as FragmentVerfyCodeLoginBinding
    }

    private var sendPhone = ""

    /**
     * Stays null until setAction is called, so a login tap that passes every check does nothing
     * before then.
     */
    private var action2: Action2<String, String>? = null

    private val sendVerifyCodePresenter by lazy {
        SendVerifyCodePresenter<SendCodeContract.View>(this)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_verfy_code_login

    override fun initPresenter(): WebPresenter<*> {
        return WebPresenter(this)
    }

    override fun initialize() {
        // Hands this fragment to the layout's binding variable.
        binding.fragment = this
        StringUtils.protocol(activity, "已阅读并同意《用户协议》", binding.checkProtocol) {
            presenter.loadWebPage(11)
        }
        // Pre-fills the last stored account and falls back to an empty field when the preference
        // yields null.
        binding.etPhone.setText(Preferences.getString("last_login_account", "")  ?: "")
    }

    fun onClickSenVerCode(view: View) {
        val phone = binding.etPhone.text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.show("请输入您的手机号")
            return
        }
        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }

        sendPhone = phone
        sendVerifyCodePresenter.senVerCode(phone, 3)
        // Disabled as soon as the request goes out, so repeated taps cannot send twice while it is
        // pending; vercodeSendFailure turns it back on.
        binding.getVerCode.isEnabled = false

    }

    fun onClickLogin(view: View) {
        val phone = binding.etPhone.text.toString().trim()
        // Checks run in order and the first failing one shows a toast and returns, so an empty
        // code with the box unchecked reports only the missing code.
        if (phone.isEmpty()) {
            ToastUtils.show("请输入您的手机号")
            return
        }
        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        val verCode = binding.etVerifyCode.text.toString().trim()
        if (verCode.isEmpty()) {
            ToastUtils.show("请输入验证码")
            return
        }
        if (!binding.checkProtocol.isChecked) {
            ToastUtils.show("请先同意用户协议")
            return
        }

        action2?.onEvent(phone, verCode)
    }

    override fun vercodeSendSuccess(data: JsonObject) {
        binding.getVerCode.btnVerCodeNoFos()
    }

    override fun vercodeSendFailure(t: Exception) {
        binding.getVerCode.isEnabled = true
    }

    override fun loadWebPageSuccess(type: Int, result: String?) {
        WebViewActivity.startActivity(activity, result, "用户协议", 1)
    }

    fun setAction(action: (phone: String, code: String) -> Unit) {
        // Wraps the Kotlin lambda in an Action2; the `!!` throws if either value arrives as null.
        this.action2 = Action2<String, String> { phone, code -> action(phone!!, code!!) }
    }

    override fun onDestroy() {
        // Releases the send button's resources before the base class finishes destroying the
        // fragment.
        binding.getVerCode.destroy()
        super.onDestroy()
    }

}
