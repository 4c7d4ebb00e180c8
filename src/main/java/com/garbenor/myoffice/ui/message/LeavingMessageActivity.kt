package com.garbenor.myoffice.ui.message

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garbenor.myoffice.R
import com.garbenor.myoffice.utils.UIUtils
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.BaseActivity
import java.text.SimpleDateFormat
import java.util.Locale

class LeavingMessageActivity : BaseActivity<BaseContract.BasePresenter>() {

    private val name by lazy { intent.getStringExtra("name") }
    private val createTime by lazy { intent.getLongExtra("createTime", 0) }
    private val content by lazy { intent.getStringExtra("content") }
    private val mobile by lazy { intent.getStringExtra("mobile") }

    private val dataFormat = SimpleDateFormat("yyyy:MM:dd HH:mm", Locale.CHINA)

    override fun getLayoutResId() = R.layout.activity_leaving_message

    override fun initialize() {
        findViewById<TextView>(R.id.tv_time).text = dataFormat.format(createTime * 1000)
        findViewById<TextView>(R.id.tv_name).text = String.format("留言用户：%s", name)
        findViewById<TextView>(R.id.tv_name).setOnClickListener {
            if (mobile != null) {
                if (checkReadPermission(
                        Manifest.permission.CALL_PHONE,
                        10111
                    )
                ) {
                    UIUtils.callPhone(this, mobile)
                }
            }
        }
        findViewById<TextView>(R.id.tv_content).text = content
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 10111) { //拨打电话权限回调
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show()
            } else {
                UIUtils.callPhone(this, mobile)
            }
        }
    }

    /**
     * 检查权限
     */
    fun checkReadPermission(string_permission: String, request_code: Int): Boolean {
        var flag = false
        if (ContextCompat.checkSelfPermission(
                this,
                string_permission
            ) != PackageManager.PERMISSION_GRANTED
        ) { //获取权限失败
            ActivityCompat.requestPermissions(this, arrayOf(string_permission), request_code)
        } else {
            flag = true
        }
        return flag
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

}
