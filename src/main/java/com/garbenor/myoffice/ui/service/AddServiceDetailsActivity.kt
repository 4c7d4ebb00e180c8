package com.garbenor.myoffice.ui.service

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat

import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.AddServiceContract
import com.garbenor.myoffice.entity.service.AddService
import com.garbenor.myoffice.presenter.AddServicePresenter
import com.garbenor.myoffice.view.ServiceAppointmentFragment
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.GlideUtils

/**
 * 增值服务详情：显示 AddServiceActivity 传来的服务（Parcelable "addService"），
 * "立即预约" 打开 ServiceAppointmentFragment 选时间，提交预约后进入预约成功页。
 */
class AddServiceDetailsActivity : BaseActivity<AddServicePresenter>(), AddServiceContract.View {

    private val addService: AddService? by lazy { intent.getParcelableExtra<AddService>("addService") }

    override fun getLayoutResId(): Int = R.layout.activity_add_service_details

    override fun initPresenter(): AddServicePresenter = AddServicePresenter(this)

    override fun initialize() {
        title = addService?.name ?: "增值服务"
        GlideUtils.loadRoundImage(this, addService?.cover, findViewById<ImageView>(R.id.iv_cover), 4)
        findViewById<TextView>(R.id.tv_name).text = addService?.name
        findViewById<TextView>(R.id.tv_desc).text =
            HtmlCompat.fromHtml(addService?.desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        findViewById<TextView>(R.id.tv_appointment).setOnClickListener { showAppointment() }
    }

    private fun showAppointment() {
        val id = addService?.id
        if (id.isNullOrEmpty()) {
            ToastUtils.show("服务信息有误")
            return
        }
        ServiceAppointmentFragment().also { fragment ->
            fragment.setAction { time ->
                // The slot comes in epoch millis; the server keeps times in seconds.
                presenter.appointment(id, (time / 1000).toString())
            }
        }.show(supportFragmentManager, "appointment")
    }

    override fun appointmentSuccess(orderId: String) {
        ActivityUtils.newInstance(this)
            .putExtra("orderId", orderId)
            .navigation(AppointmentSuccessActivity::class.java, REQUEST_SUCCESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The success page always answers OK; the booking is done, so this page closes too.
        if (requestCode == REQUEST_SUCCESS && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val REQUEST_SUCCESS = 0x2a1
    }
}
