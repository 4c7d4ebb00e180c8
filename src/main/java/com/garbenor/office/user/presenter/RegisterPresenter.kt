/*
 * Binds a WeChat account to a phone by running WXLoginTask with phone and code, passing a non-null
 * User to registerSucces. SendCodeContract.Presenter calls are forwarded by Kotlin delegation to a
 * SendVerifyCodePresenter made at construction on this same view.
 */
package com.garbenor.office.user.presenter

import com.garbenor.myoffice.contract.SendCodeContract
import com.garbenor.myoffice.presenter.SendVerifyCodePresenter
import com.garbenor.myoffice.presenter.WebPresenter
import com.garbenor.office.user.contract.RegisterContract
import com.garbenor.office.user.entity.User
import com.garbenor.office.user.task.WXLoginTask
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * 微信账号绑定手机号（注册）。用户协议走 WebPresenter，验证码交给 SendVerifyCodePresenter。
 */
class RegisterPresenter(view: RegisterContract.View) : WebPresenter<RegisterContract.View>(view),
    RegisterContract.Presenter,
    SendCodeContract.Presenter by SendVerifyCodePresenter(view) {

    override fun weixinLogin(openid: String, nickname: String, photo: String, type: Int, phone: String, code: String) {
        // Failures, including the not-bound code, get the callback's default handling here.
        taskHelper.execute(WXLoginTask(openid, nickname, photo, type, phone, code), object : NetWorkCallBack<User>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: User?) {
                if (data != null)
                    view.registerSucces(data)
            }
        })
    }
}
