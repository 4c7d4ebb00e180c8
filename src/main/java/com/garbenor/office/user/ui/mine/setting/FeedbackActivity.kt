/*
 * Collects free-text feedback. A live counter shows the typed length against 500, onCommit sends
 * the trimmed text through FeedbackPresenter, and feedbackSuccess confirms with a toast and closes
 * the screen.
 */
package com.garbenor.office.user.ui.mine.setting

import android.view.View

import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.PingTextView
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.FeedbackContract
import com.garbenor.office.user.presenter.FeedbackPresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.ToastUtils

class FeedbackActivity : BaseActivity<FeedbackPresenter>(), FeedbackContract.View {

    override fun initPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_feedback
    }


    override fun initialize() {
        val et_content = findViewById<PingEditView>(R.id.et_content)
        // Runs on every edit. For example, 12 typed characters show "12/500". The count uses the
        // untrimmed length, while onCommit trims before sending.
        et_content.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val tv_count = findViewById<PingTextView>(R.id.tv_count)
                tv_count.text = String.format("%s/500", s?.length)
            }

        })
    }

    override fun uploadPicSuccess(images: MutableList<String>?) {
    }

    override fun uploadPicFailure(exception: Exception?) {
    }

    /**
     * Presenter callback after the feedback is accepted; shows a success toast and closes the
     * screen.
     */
    override fun feedbackSuccess() {
        ToastUtils.show("反馈提交成功")
        finish()
    }


    /**
     * Public with a View parameter so it can act as a layout click handler. Whitespace-only input
     * trims to empty and only shows a toast, so the presenter is never called with blank content.
     */
    fun onCommit(view: View) {
        val et_content = findViewById<PingEditView>(R.id.et_content)
        val content = et_content.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.show("请输入反馈内容")
            return
        }

        presenter.feedback(content)


    }


}
