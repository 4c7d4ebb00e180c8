/*
 * Adds a disagree/agree bar below the web page shown by WebViewActivity. Agree stays disabled
 * during a countdown of MAX_TIME ticks, each INTERVAL_TIME milliseconds apart, driven by the
 * activity posting itself to handler as a Runnable. Disagree just finishes, while agree sets
 * RESULT_OK before finishing, so only agreement gives the caller that result.
 */
package com.garbenor.office.user.ui.work.station

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView

import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.office.user.R

class StationProtocolActivity : WebViewActivity(), Runnable {

    companion object {
        const val MAX_TIME = 5L
        const val INTERVAL_TIME = 1000L
    }

    private var currentTime = MAX_TIME
    private var bottomLeft: TextView? = null
    private var bottomRight: TextView? = null

    override fun onInit() {
        flBottom.setBackgroundColor(resources.getColor(R.color.white))
        val bottomView = LayoutInflater.from(this).inflate(R.layout.view_bottom_layout, flBottom, true)
        bottomLeft = bottomView.findViewById(R.id.tv_bottom_left)
        bottomRight = bottomView.findViewById(R.id.tv_bottom_right)
        bottomLeft?.text = "不同意"
        bottomRight?.text = String.format("同意 %ss", currentTime)
        bottomRight?.isEnabled = false
        // The first tick runs one interval after the bar is built, so the label "同意 5s" shows for
        // a full second.
        handler.postDelayed(this, INTERVAL_TIME)
        bottomLeft?.setOnClickListener { finish() }
        bottomRight?.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Counts 5 down to 0 and shows each value, then enables agree on the next tick. Starting from
     * onInit's "5s", the button turns on after six ticks, about six seconds.
     */
    override fun run() {
        if (currentTime > 0) {
            currentTime--
            bottomRight?.text = String.format("同意 %ss", currentTime)
            handler.postDelayed(this, INTERVAL_TIME)
        } else {
            bottomRight?.isEnabled = true
            bottomRight?.text = "同意"
        }
    }

}
