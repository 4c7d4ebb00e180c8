/*
 * Shows one agreement page in a web view: initialize builds the helper and asks the presenter for
 * the page type stored by newInstance, and the presenter's success callback passes the returned
 * content to that helper.
 */
package com.garbenor.myoffice.view

import android.os.Bundle
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.WebContract
import com.garbenor.myoffice.databinding.FragmentRuleBinding
import com.garbenor.myoffice.presenter.WebPresenter
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.ui.utils.WebViewHelper

/**
 * 协议内容页(PrivateRuleFragment 的一页)：type 5 隐私协议，11 用户协议。
 */
class RuleFragment : AbsV4Fragment<WebPresenter<RuleFragment>>(), WebContract.View {

    override fun getLayoutResId(): Int = R.layout.fragment_rule

    override fun initPresenter(): WebPresenter<RuleFragment> = WebPresenter(this)

    private val binding: FragmentRuleBinding by lazy {
        rootDataBinding as FragmentRuleBinding
    }

    private var webViewHelper: WebViewHelper? = null

    override fun initialize() {
        webViewHelper = WebViewHelper(binding.webView, activity)
        // The fallback 5 applies only when arguments is null; arguments that lack the key give
        // getInt's default of 0.
        presenter.loadWebPage(arguments?.getInt(TYPE) ?: 5)
    }

    override fun loadWebPageSuccess(type: Int, info: String?) {
        // type is ignored; before initialize runs the helper is null and the content is dropped.
        webViewHelper?.loadData(info)
    }

    companion object {
        private const val TYPE = "type"

        fun newInstance(type: Int): RuleFragment {
            val fragment = RuleFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
