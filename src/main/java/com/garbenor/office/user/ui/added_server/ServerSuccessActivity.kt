/*
 * Confirms a submitted order and offers two ways out. One returns to the main activity on its
 * first tab and the other opens the order list at index 2. When the "type" extra is exactly "1",
 * the title and texts switch to exchange wording. The look-order button is shown in every case.
 */
package com.garbenor.office.user.ui.added_server

import android.app.Activity
import android.content.Intent
import cn.sinata.base.MyBaseActivity
import cn.sinata.utils.clickDelay
import cn.sinata.utils.visible
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.office.user.R
import com.garbenor.office.user.ui.mine.order.MineOrderActivity
import com.valrinor.framework.utils.ActivityUtils

class ServerSuccessActivity : MyBaseActivity() {

    /**
     * Read lazily from the starting intent, and it is null when the extra is absent.
     */
    val type by lazy {
        intent.getStringExtra("type")
    }

    override fun setContentView() {
        setContentView(R.layout.activity_server_success)
    }

    override fun initView() {
        setTitleText("提交订单")

        findViewById<PingTextView>(R.id.tv_look_order).visible()

    }

    override fun setOnclick() {

        findViewById<PingTextView>(R.id.tv_return_home).clickDelay {
            // The two flags are separate bits, so adding them gives the same value as combining
            // them bitwise. The target activity comes from the OfficeClient callback, with
            // tabPosition 0 selecting the first tab.
            ActivityUtils.newInstance(this).putExtra(
                "tabPosition",
                0
            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(OfficeClient.instance.getConstCallback()?.getMainActivity())
            // RESULT_OK reports success to the activity that started this screen for a result
            // before this one closes.
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<PingTextView>(R.id.tv_look_order).clickDelay {
            ActivityUtils.newInstance(this).isOpenInterceptor(true).putExtra(
                "index",
                2
            ).navigation(MineOrderActivity::class.java)
        }

        // Only the exact value "1" changes the texts. Null, an empty value or any other value
        // keeps the order wording.
        if (!type.isNullOrEmpty() && type == "1") {
            setTitleText("提交兑换")
            findViewById<PingTextView>(R.id.tv_success).setText("兑换成功")
            findViewById<PingTextView>(R.id.tv_success_tips).setText("待管家确认兑换及提供服务~")

            findViewById<PingTextView>(R.id.tv_look_order).visible()
            // This sets the same navigation as the earlier listener, and the new listener replaces
            // the earlier one on this view.
            findViewById<PingTextView>(R.id.tv_look_order).clickDelay {
                ActivityUtils.newInstance(this).isOpenInterceptor(true).putExtra(
                    "index",
                    2
                ).navigation(MineOrderActivity::class.java)
            }
        }
    }
}
