/*
 * Runs each of the three login tasks with a LoginCallBack, which hands any non-null User to the
 * view's loginSuccess. The WeChat path extends that callback and changes only failure handling,
 * diverting the WX_NOT_BOUND code into registration.
 */
package com.garbenor.office.user.presenter

import com.garbenor.office.user.contract.LoginContract
import com.garbenor.office.user.entity.User
import com.garbenor.office.user.task.LoginTask
import com.garbenor.office.user.task.VerifyCodeLoginTask
import com.garbenor.office.user.task.WXLoginTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * 登录：密码登录、验证码登录、微信登录。三种方式成功后都交给 loginSuccess。
 */
class LoginPresenter(view: LoginContract.View) : BasePresenter<LoginContract.View>(view),
    LoginContract.Presenter {

    companion object {
        /**
         * 微信登录返回的错误码：该微信尚未绑定手机号，需先去注册/绑定。
         */
        const val WX_NOT_BOUND = 1001
    }

    override fun passwordLogin(phone: String, password: String) {
        // Each call gets a fresh callback instance.
        taskHelper.execute(LoginTask(phone, password), LoginCallBack())
    }

    override fun verifyCodeLogin(phone: String, code: String) {
        taskHelper.execute(VerifyCodeLoginTask(phone, code), LoginCallBack())
    }

    override fun weixinLogin(openid: String, nickname: String?, photo: String?, type: Int, phone: String?, code: String?) {
        // An anonymous subclass keeps LoginCallBack's success handling and overrides only the
        // failure path.
        taskHelper.execute(WXLoginTask(openid, nickname, photo, type, phone, code), object : LoginCallBack() {
            override fun onPostExecuteFailure(task: Any?, e: Exception?) {
                // An unbound WeChat account is not an error for the user: registration continues
                // with the same openid, nickname and photo, so no toast is shown.
                if (e is RequestException && e.code == WX_NOT_BOUND) {
                    // Null nickname or photo becomes an empty string, since loginRegister takes
                    // non-null values.
                    view.loginRegister(openid, nickname ?: "", photo ?: "")
                } else {
                    // Other failures, including a RequestException with any other code, get the
                    // default handling.
                    super.onPostExecuteFailure(task, e)
                }
            }
        })
    }

    /**
     * Inner so it can reach the presenter's view; open so weixinLogin can extend it.
     */
    private open inner class LoginCallBack : NetWorkCallBack<User>(view) {
        override fun onPostExecuteSuccess(task: Any?, data: User?) {
            if (data != null)
                view.loginSuccess(data)
        }
    }
}
