/*
 * Shows an agreement page in the inherited web view, with a bottom bar whose agree button stays
 * disabled during a countdown. Agreeing returns RESULT_OK to the caller; declining only finishes
 * the activity.
 */
package com.garbenor.office.user.ui.home.space

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.office.user.R

/**
 * 协议页：同意按钮倒计时结束后才可点击
 */
class SpaceProtocolActivity : WebViewActivity(),Runnable {

    private var bottomLeft: TextView? = null
    private var bottomRight: TextView? = null
    /**
     * Seconds left on the countdown. It starts at MAX_TIME and is shown in the agree label.
     */
    private var currentTime: Long = MAX_TIME



    override fun onInit() {
        flBottom.setBackgroundColor(resources.getColor(R.color.white))
        val view = LayoutInflater.from(this).inflate(R.layout.view_bottom_layout, flBottom as ViewGroup, true)
        bottomLeft = view.findViewById(R.id.tv_bottom_left)
        bottomRight = view.findViewById(R.id.tv_bottom_right)

        bottomLeft?.setText("不同意")
        bottomRight?.setText("同意 " + currentTime + "s")
        bottomRight?.setEnabled(false)
        // Starts the countdown. Each run tick reposts itself until the count reaches zero.
        handler.postDelayed(this, INTERVAL_TIME)

        bottomLeft?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        bottomRight?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun run() {
        // With MAX_TIME at 5, the ticks at 1 to 5 seconds show 4s down to 0s. The sixth tick,
        // about 6 seconds after onInit, enables the button and stops reposting.
        if (currentTime > 0) {
            currentTime--
            bottomRight?.setText("同意 " + currentTime + "s")
            handler.postDelayed(this, INTERVAL_TIME)
        } else {
            bottomRight?.setEnabled(true)
            bottomRight?.setText("同意")
        }
    }

    companion object {
        const val INTERVAL_TIME = 1000L
        const val MAX_TIME = 5L
    }
}
