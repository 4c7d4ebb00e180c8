// Stand-in for UltimateBar (com.github.zackratos.ultimatebar), which no registry here serves.
// Only what the app calls: UltimateBar.with(activity).statusDrawable2(..).applyNavigation(..)
// .navigationDark(..).create().immersionBar(). Kotlin, so Java reaches it as UltimateBar.Companion.
package com.github.zackratos.ultimatebar

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * Immersive system bars: the content is laid out under the status bar (and the navigation bar,
 * with applyNavigation), and the bars take the given drawable: a colour drawable becomes the bar
 * colour; any other drawable is drawn in a status-bar-high view at the top of the window, over a
 * transparent bar.
 */
class UltimateBar private constructor(
    private val activity: Activity,
    private val statusDrawable: Drawable?,
    private val applyNavigation: Boolean,
    private val navigationDark: Boolean
) {

    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        private const val STATUS_VIEW_TAG = "ultimate_bar_status_view"
    }

    class Builder internal constructor(private val activity: Activity) {
        private var statusDrawable: Drawable? = null
        private var applyNavigation = false
        private var navigationDark = false

        fun statusDrawable2(drawable: Drawable?): Builder = apply { statusDrawable = drawable }

        /** Whether the navigation bar is made immersive too. */
        fun applyNavigation(apply: Boolean): Builder = apply { applyNavigation = apply }

        /** Dark icons on the navigation bar (for a light bar). */
        fun navigationDark(dark: Boolean): Builder = apply { navigationDark = dark }

        fun create(): UltimateBar = UltimateBar(activity, statusDrawable, applyNavigation, navigationDark)
    }

    @Suppress("DEPRECATION")
    fun immersionBar() {
        val window = activity.window
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val decor = window.decorView
        var flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (applyNavigation) flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        flags = if (navigationDark) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        decor.systemUiVisibility = flags

        val drawable = statusDrawable
        val barColor = if (drawable is ColorDrawable) drawable.color else Color.TRANSPARENT
        window.statusBarColor = barColor
        if (applyNavigation) window.navigationBarColor = barColor

        val root = decor as? ViewGroup ?: return
        var statusView = root.findViewWithTag<View>(STATUS_VIEW_TAG)
        if (drawable == null || drawable is ColorDrawable) {
            if (statusView != null) root.removeView(statusView)
            return
        }
        if (statusView == null) {
            statusView = View(activity)
            statusView.tag = STATUS_VIEW_TAG
            root.addView(statusView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(), Gravity.TOP))
        }
        statusView.background = drawable
    }

    private fun statusBarHeight(): Int {
        val res = activity.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else (24 * res.displayMetrics.density).toInt()
    }
}
