/*
 * Custom FrameLayout that inflates layout_shopp into itself and slides its shopContentLayout in
 * from, or out past, its own bottom edge. shopLayout(false) makes shopLayout visible and slides
 * the content up from one full height below. shopLayout(true) slides the content down by its
 * height and hides shopLayout when the 250 ms animation ends. The isProgress flag is set when an
 * animation starts and cleared when it ends, so calls made meanwhile return without effect.
 */
package com.garbenor.myoffice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.LayoutShoppBinding
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible

class ShoppLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var inflater: LayoutInflater? = null
    private var binding: LayoutShoppBinding? = null
    private var isProgress: Boolean = false

    init {
        inflater = LayoutInflater.from(context)
        initView()
    }

    private fun initView() {
        // Attaches the inflated layout as a child of this view, so binding is set once
        // construction finishes.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.layout_shopp, this, true)
    }

    private fun shopLayout(hint: Boolean) {
        if (isProgress) return
        if (!hint) {
            binding?.shopLayout.visible()
        }
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            if (hint) 0f else 1f,
            Animation.RELATIVE_TO_SELF,
            if (hint) 1f else 0f
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}
            override fun onAnimationStart(p0: Animation?) {
                isProgress = true
            }

            override fun onAnimationEnd(p0: Animation?) {
                if (hint) {
                    binding?.shopLayout.gone()
                }
                isProgress = false
            }
        })
        animation.duration = 250
        // Holds the final translation after the run; without it, the content would jump back to
        // its start position.
        animation.fillAfter = true
        binding?.shopContentLayout?.startAnimation(animation)
    }

}
