/*
 * Shows a non-cancelable dialog with a two-page ViewPager of RuleFragment pages, keeping the
 * rbPrivateRule and rbUserRule buttons in step with the current page in both directions. Tapping
 * agree or disagree closes the dialog and then reports true or false to the callback given to
 * setAction. The window is sized to 80 percent of the screen width.
 */
package com.garbenor.myoffice.view

import android.os.Bundle
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.FragmentPrivateRuleBinding
import com.valrinor.framework.abs.adapter.TabAdapter
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.ui.AbsDialogFragment
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.utils.DensityUtil

class PrivateRuleFragment : AbsDialogFragment<BaseContract.BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.fragment_private_rule

    override fun initPresenter(): BaseContract.BasePresenter? = null

    private val binding: FragmentPrivateRuleBinding by lazy {
        rootDataBinding as FragmentPrivateRuleBinding
    }

    private var mAction: Action1<Boolean>? = null

    /**
     * Wraps the lambda in an Action1. The non-null assertion holds because this class only emits
     * true or false. If setAction is never called, the buttons still close the dialog but report
     * nothing.
     */
    fun setAction(action: (Boolean) -> Unit) {
        mAction = object : Action1<Boolean> {
            override fun onEvent(aBoolean: Boolean?) {
                action.invoke(aBoolean!!)
            }
        }
    }

    override fun initialize() {
        isCancelable = false
        // Index 0 is newInstance(5) and index 1 is newInstance(11); both listeners below depend on
        // this order.
        val adapter = TabAdapter(
            fragmentManager,
            arrayListOf(
                RuleFragment.newInstance(5),
                RuleFragment.newInstance(11)
            ),
            arrayListOf(
                TabTag("隐私协议", "1"),
                TabTag("用户协议", "1")
            )
        )

        binding.viewPager.adapter = adapter
        // Checked selects page 0 and unchecked selects page 1, so the pager is only ever driven to
        // these two positions.
        binding.rbPrivateRule.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.viewPager.setCurrentItem(0, true)
            } else {
                binding.viewPager.setCurrentItem(1, true)
            }
        }

        // Swiping syncs the buttons back: position 0 checks rbPrivateRule, and every other
        // position checks rbUserRule.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    binding.rbPrivateRule.isChecked = true
                } else {
                    binding.rbUserRule.isChecked = true
                }
            }
        })

        binding.tvAgree.setOnClickListener {
            dismissAllowingStateLoss()
            mAction?.onEvent(true)
        }
        binding.tvNotAgree.setOnClickListener {
            dismissAllowingStateLoss()
            mAction?.onEvent(false)
        }
    }

    override fun onActivityCreated(p0: Bundle?) {
        super.onActivityCreated(p0)
        // For example, a screen width of 1080 gives a dialog 864 wide; the height follows the
        // content.
        val width = DensityUtil.getScreenWidth(activity)
        dialog?.window!!.setLayout((width * 0.80).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }


}
