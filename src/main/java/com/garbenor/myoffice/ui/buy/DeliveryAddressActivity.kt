/*
 * Edits a delivery contact: the name, phone and address fields are prefilled from intent extras,
 * checked on commit and sent back to the caller as the result. Checks run in order (non-empty
 * name, phone accepted by Utils.isMobilePhone, non-empty address); the first one that fails shows
 * a toast and keeps the screen open. The screen has no presenter.
 */
package com.garbenor.myoffice.ui.buy

import android.app.Activity
import android.content.Intent
import android.view.View

import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.R
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils

class DeliveryAddressActivity : BaseActivity<BaseContract.BasePresenter>(){
    /**
     * Read lazily, on first use in initialize; a missing extra gives null.
     */
    private val name by lazy { intent.getStringExtra("name") }
    private val phone by lazy { intent.getStringExtra("phone") }
    private val address by lazy { intent.getStringExtra("address") }

    override fun getLayoutResId(): Int {
        return R.layout.activity_delivery_address
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun initialize() {
        findViewById<PingEditView>(R.id.tv_name).setText(name)
        findViewById<PingEditView>(R.id.tv_phone).setText(phone)
        findViewById<PingEditView>(R.id.tv_address).setText(address)
    }

    fun btnCommit(view: View){
        // Values are trimmed, so a name of only spaces counts as empty.
        val name = findViewById<PingEditView>(R.id.tv_name).text.toString().trim()
        val phone = findViewById<PingEditView>(R.id.tv_phone).text.toString().trim()
        val address = findViewById<PingEditView>(R.id.tv_address).text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.show("请输入姓名")
            return
        }
        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.show("请输入正确的电话号码")
            return
        }
        if (address.isEmpty()) {
            ToastUtils.show("请输入地址工位")
            return
        }
        // Uses the same extra keys as the input, so a caller can pass the result back in as the
        // next screen's input.
        setResult(Activity.RESULT_OK,Intent()
            .putExtra("name",name)
            .putExtra("address",address)
            .putExtra("phone",phone)
        )
        finish()
    }
}
