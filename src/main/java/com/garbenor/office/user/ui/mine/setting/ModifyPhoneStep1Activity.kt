/*
 * Step one of changing the phone number: proves the user controls the old number. onGetVerCode
 * checks the number's format and that it matches the account's mobile, records it in sendPhone,
 * requests a code with type 6 and disables the button. onBtnNext rechecks the phone, requires a
 * code and the same phone as sendPhone, then asks the presenter to verify with the same type.
 * verifySuccess moves on to ModifyPhoneStep2Activity with the old number.
 */
package com.garbenor.office.user.ui.mine.setting

import android.text.TextUtils
import android.view.View
import android.widget.Button

import com.google.gson.JsonObject
import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.contract.VerfiyVerfiyCodeContract
import com.garbenor.myoffice.presenter.VerifyVerifyCodePresenter
import com.garbenor.office.user.R
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.view.VerCodeTextView

class ModifyPhoneStep1Activity : BaseActivity<VerifyVerifyCodePresenter<ModifyPhoneStep1Activity>>(), VerfiyVerfiyCodeContract.View {

    /**
     * Number the last code was requested for; later passed on as "oldPhone".
     */
    private var sendPhone = ""
    override fun getLayoutResId(): Int {
        return R.layout.activity_modify_phone
    }

    override fun initPresenter(): VerifyVerifyCodePresenter<ModifyPhoneStep1Activity>? {
        return VerifyVerifyCodePresenter(this)
    }

    /**
     * Sets the label, button text and hint at runtime, so this screen reads as "verify old phone
     * number".
     */
    override fun initialize() {
        val tv_label = findViewById<PingTextView>(R.id.tv_label)
        tv_label.setText("验证旧手机号")

        val btn_next = findViewById<Button>(R.id.btn_next);
        btn_next.setText("下一步")


        val et_phone = findViewById<PingEditView>(R.id.et_phone);
        et_phone.setHint("旧手机号");
    }


    override fun verifyFailure(exception: Exception) {

    }

    /**
     * Passes sendPhone, which onBtnNext required to equal the phone that was just verified.
     */
    override fun verifySuccess() {
        ActivityUtils.newInstance(this)
                .putExtra("oldPhone", sendPhone)
                .navigation(ModifyPhoneStep2Activity::class.java)
    }

    override fun vercodeSendSuccess(jsonObject: JsonObject) {
        ToastUtils.show("发送成功")
        val get_ver_code = findViewById<VerCodeTextView>(R.id.get_ver_code)
        get_ver_code.btnVerCodeNoFos()
    }


    /**
     * Re-enables the button that onGetVerCode disabled.
     */
    override fun vercodeSendFailure(exception: Exception) {
        val get_ver_code = findViewById<VerCodeTextView>(R.id.get_ver_code)
        get_ver_code.isEnabled = true
    }


    fun onGetVerCode(view: View) {

        val et_phone = findViewById<PingEditView>(R.id.et_phone);
        val phone = et_phone.text?.trim().toString()


        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的电话号码")
            return
        }

        if(!TextUtils.equals(phone,AppConfig.instance.user.mobile)){
            ToastUtils.show("请输入您账号绑定的手机号")
            return
        }


        sendPhone = phone
        // The type value 6 here must match the one passed to verifyVerifyCode in onBtnNext.
        presenter.senVerCode(phone, 6)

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

        // The code was sent to sendPhone, so an edited phone field is rejected.
        if (sendPhone != phone) {
            ToastUtils.show("请输入发送验证码的电话号码")
            return
        }



        presenter.verifyVerifyCode(sendPhone, vercode, 6)
    }


}
