/*
 * Loads a user's profile by target id and passes it to the view; the class is open and generic
 * over the view type, so subclasses can use it with views that extend UserInfoContract.View.
 */
package com.garbenor.office.user.presenter

import com.garbenor.office.user.contract.UserInfoContract
import com.garbenor.office.user.entity.User
import com.garbenor.office.user.task.UserInfoTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

open class UserPresenter<View : UserInfoContract.View>(view: View)
    : BasePresenter<View>(view), UserInfoContract.Presenter {

    override fun loadUserInfo(targetId: String?) {
        // targetId may be null and is passed unchanged to UserInfoTask; this callback is built
        // without the view, and a null user is ignored.
        taskHelper.execute(UserInfoTask(targetId), object : NetWorkCallBack<User?>() {
            override fun onPostExecuteSuccess(task: Any?, data: User?) {
                if (data != null)
                    getView().loadUserInfoSuccess(data)
            }
        })
    }
}
