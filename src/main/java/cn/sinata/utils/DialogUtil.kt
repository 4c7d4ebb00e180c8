/*
 * Builds dialogs and popups from layout resources, plus confirm/cancel dialogs on one shared
 * layout. Each getDialog inflates a layout into a new Dialog, shows it, then stretches the content
 * to the device width. The getDelAndSureDialog overloads use the two-argument getDialog, find
 * views through getView's decor view, and attach listeners that dismiss before running the
 * caller's callback.
 */
package cn.sinata.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.sinata.utils.EasePopup.EasyPopup
import cn.sinata.xldutils.R
import cn.sinata.xldutils.utils.DensityUtil

object DialogUtil {
    /**
     * Uses the dialogFullScreen style; a null context throws at the !! before anything is built.
     */
    fun getDialog(mContext: Context?, layoutId: Int): Dialog {
        val dialog = Dialog(mContext!!, R.style.dialogFullScreen)
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(mContext).inflate(layoutId, null)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        // Inflating with a null root drops the layout's own root params, so the width goes on the
        // FrameLayout params that the content frame attached.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = DensityUtil.getDeviceWidth(mContext)
        return dialog
    }

    fun getDialog(mContext: Context?, layoutId: Int, themeId: Int): Dialog {
        val dialog = Dialog(mContext!!, themeId)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(mContext).inflate(layoutId, null)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = DensityUtil.getDeviceWidth(mContext)
        return dialog
    }
    /**
     * The decor view holds the whole window hierarchy, so findViewById on it reaches views from
     * the inflated layout.
     */
    fun getView(rechargeDialog: Dialog): View {
        return rechargeDialog.window!!.decorView
    }

    fun getPopupwindow(mContext: Context?, layoutId: Int): EasyPopup {
        val view = View.inflate(mContext, layoutId, null)
        val popup = EasyPopup.create(mContext)
                .setContentView(view)
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(.4f)
                .setDimColor(Color.BLACK)
                .apply()
        return popup
    }

    /**
     * The close icon only dismisses. The cancel and confirm texts dismiss first and then invoke
     * their callback. The dialog is already showing when the content text is filled in.
     */
    fun getDelAndSureDialog(context: Context, content: String, clickClose: () -> Unit, clickSure: () -> Unit): Dialog {
        val dialog = getDialog(context, R.layout.dialog_sure_and_del)
        val view = getView(dialog)
        view.findViewById<ImageView>(R.id.view_hint_close_base).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_close_base).setOnClickListener {
            dialog.dismiss()
            clickClose()
        }
        view.findViewById<TextView>(R.id.tv_sure_base).setOnClickListener {
            dialog.dismiss()
            clickSure()
        }
        view.findViewById<TextView>(R.id.tv_view_two_base).apply {
            text = content
        }
        return dialog
    }

    /**
     * Same wiring as the other overload, but also relabels the cancel and confirm buttons with the
     * given strings.
     */
    fun getDelAndSureDialog(context: Context, sure: String, cancel: String,
                            content: String, clickClose: () -> Unit, clickSure: () -> Unit): Dialog {
        val dialog = getDialog(context, R.layout.dialog_sure_and_del)
        val view = getView(dialog)
        view.findViewById<TextView>(R.id.tv_close_base).apply {
            text = cancel
        }
        view.findViewById<TextView>(R.id.tv_sure_base).apply {
            text = sure
        }
        view.findViewById<ImageView>(R.id.view_hint_close_base).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_close_base).setOnClickListener {
            dialog.dismiss()
            clickClose()
        }
        view.findViewById<TextView>(R.id.tv_sure_base).setOnClickListener {
            dialog.dismiss()
            clickSure()
        }
        view.findViewById<TextView>(R.id.tv_view_two_base).apply {
            text = content
        }
        return dialog
    }
}
