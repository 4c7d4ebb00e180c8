/*
 * Shows the password login form. It prefills the last account, then checks the phone, the password
 * and the agreement checkbox in that order, and passes the account and password to the callback
 * the host set through setAction. Tapping the agreement text asks WebPresenter for page type 11,
 * and loadWebPageSuccess opens the content in WebViewActivity.
 */
package com.garbenor.office.user.ui.login

import android.view.View

import com.garbenor.myoffice.contract.WebContract
import com.garbenor.myoffice.presenter.WebPresenter
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.FragmentPasswordLoginBinding
import com.garbenor.office.user.utils.StringUtils
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.utils.Action2
import com.valrinor.framework.utils.Preferences
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils

/**
 * 密码登录
 */
class PasswordLoginFragment : AbsV4Fragment<WebPresenter<*>>(), WebContract.View {

    override fun getLayoutResId() = R.layout.fragment_password_login

    override fun initPresenter(): WebPresenter<*> = WebPresenter(this)

    /**
     * Cast lazily, because rootDataBinding exists only once the base class has inflated the
     * layout.
     */
    private val binding by lazy { rootDataBinding as FragmentPasswordLoginBinding }

    /**
     * Stays null until setAction; without it, a valid submit does nothing.
     */
    private var action2: Action2<String, String>? = null

    override fun initialize() {
        binding.setFragment(this)

        StringUtils.protocol(activity, "已阅读并同意《用户协议》", binding.checkProtocol) {
            presenter.loadWebPage(11)
        }

        // Written by LoginActivity.loginSuccess; the default is empty on first use.
        val account = Preferences.getString("last_login_account", "")
        binding.etPhone.setText(account ?: "")
    }

    // 登录
    fun onClickLogin(view: View) {
        // The checks stop at the first failure with a toast; for example, an empty phone field
        // never reaches the password check.
        val account = binding.etPhone.text.toString().trim()
        if (account.isEmpty()) {
            ToastUtils.show("请输入您的手机号")
            return
        }
        if (!Utils.isMobilePhone(account)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        val password = binding.etPassword.text.toString().trim()
        if (password.isEmpty()) {
            ToastUtils.show("请输入登陆密码")
            return
        }
        if (!binding.checkProtocol.isChecked) {
            ToastUtils.show("请先同意用户协议")
            return
        }
        action2?.onEvent(account, password)
    }

    override fun loadWebPageSuccess(type: Int, content: String?) {
        WebViewActivity.startActivity(activity, content, "用户协议", 1)
    }

    fun setAction(action: (String, String) -> Unit) {
        // Adapts the Kotlin lambda to Action2; the non-null assertions hold because onClickLogin
        // always passes trimmed, non-empty strings.
        action2 = Action2 { o, o2 -> action(o!!, o2!!) }
    }

}
