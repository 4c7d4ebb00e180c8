/*
 * Null-tolerant visibility helpers for View: each does nothing on a null receiver, and the setters
 * write visibility only when it changes.
 */
package com.garbenor.myoffice.utils

import android.view.View

/**
 * 类描述：控制View的显示隐藏
 */
//显示
fun View?.visible() {
    if (this != null && visibility != View.VISIBLE) visibility = View.VISIBLE
}

//隐藏与显示切换
fun View?.visibleToggle() {
    // The toggle treats INVISIBLE as not visible, so an invisible view becomes VISIBLE rather than
    // GONE.
    if (this != null)
        if (this.visibility == View.VISIBLE) this.visibility = View.GONE else this.visibility =
            View.VISIBLE
}

//隐藏
fun View?.gone() {
    if (this != null && visibility != View.GONE) visibility = View.GONE
}

//隐藏，View矫正
fun View?.invisible() {
    if (this != null && visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

fun View?.isGone(): Boolean = this != null && visibility == View.GONE
fun View?.isVisible(): Boolean = this != null && visibility == View.VISIBLE
