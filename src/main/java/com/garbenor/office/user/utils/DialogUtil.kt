/*
 * Builds the app's dialogs, popups and date pickers from layout resources. The getDialog overloads
 * create a title-less, cancelable dialog, show it, and widen its content view to the device width.
 * getView then exposes the window's decor view, so the two confirm-dialog builders can look up
 * child views by id. Their button listeners dismiss the dialog before running the caller's
 * callback. getPopupwindow wraps a layout in a dimmed EasyPopup, and the two time methods
 * configure and show a TimePickerBuilder picker bounded by a caller-supplied range.
 */
package com.garbenor.office.user.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

import cn.sinata.utils.EasePopup.EasyPopup
import cn.sinata.xldutils.utils.DensityUtil

import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.citypickerview.picker.widget.builder.TimePickerBuilder
import com.garbenor.myoffice.utils.citypickerview.picker.widget.listener.OnTimeSelectListener
import com.garbenor.office.user.R

import java.util.Calendar

object DialogUtil {
    /**
     * Creates and immediately shows a dialog with the given theme; mContext must be non-null or
     * the !! throws NullPointerException.
     */
    fun getDialog(
        mContext: Context?,
        layout: Int,
        @StyleRes style: Int
    ): Dialog {
        val rechargeDialog = Dialog(
            mContext!!,
            style
        )
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        rechargeDialog.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        val view =
            LayoutInflater.from(mContext).inflate(layout, null)
        rechargeDialog.setContentView(view)
        rechargeDialog.setCanceledOnTouchOutside(true)
        rechargeDialog.setCancelable(true)
        rechargeDialog.show()
        // The cast works only after setContentView has attached the view: inflating with a null
        // parent leaves layoutParams null until the content container supplies its FrameLayout
        // params.
        val params =
            view.layoutParams as FrameLayout.LayoutParams
        // Widens the content to the device width reported by DensityUtil, so the dialog spans the
        // screen horizontally.
        params.width = DensityUtil.getDeviceWidth(mContext)
        return rechargeDialog
    }

    /**
     * Runs the same steps as the themed overload but always uses the dialogFullScreen style.
     */
    fun getDialog(
        mContext: Context?,
        layout: Int
    ): Dialog {
        val rechargeDialog = Dialog(
            mContext!!,
            R.style.dialogFullScreen
        )
        rechargeDialog.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        val view =
            LayoutInflater.from(mContext).inflate(layout, null)
        rechargeDialog.setContentView(view)
        rechargeDialog.setCanceledOnTouchOutside(true)
        rechargeDialog.setCancelable(true)
        rechargeDialog.show()
        val params =
            view.layoutParams as FrameLayout.LayoutParams
        params.width = DensityUtil.getDeviceWidth(mContext)
        return rechargeDialog
    }

    /**
     * Returns the decor view so findViewById can reach views inflated by getDialog; the !! throws
     * if the dialog has no window.
     */
    fun getView(rechargeDialog: Dialog): View {
        return rechargeDialog.window!!.decorView
    }

    /**
     * Inflates the layout without a parent and returns a popup that closes on outside touches and
     * dims the background with black at 0.4 while open.
     */
    fun getPopupwindow(mContext: Context, layout: Int): EasyPopup {
        val view = View.inflate(mContext, layout, null)
        return EasyPopup.create(mContext)
            .setContentView(view)
            .setOutsideTouchable(true)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.4f)
            .setDimColor(Color.BLACK)
            .apply()
    }


    /**
     * Confirm dialog with a caller-supplied title: each text button dismisses the dialog first and
     * then runs its own callback.
     */
    fun getDelAndSureDialog(
        title: String,
        context: Context,
        content: String,
        clickClose: () -> Unit, clickSure: () -> Unit
    ): Dialog {
        val delAndSureDialog = DialogUtil.getDialog(
            context,
            R.layout.dialog_sure_and_del
        )
        val view = DialogUtil.getView(delAndSureDialog)
        val tv_title = view.findViewById<TextView>(R.id.tv_hint_base)
        tv_title.text = title
        // The close icon is hidden here, so this variant closes only through the two buttons,
        // back, or an outside touch.
        view.findViewById<View>(R.id.view_hint_close_base).gone()
        view.findViewById<ImageView>(R.id.view_hint_close_base)
            .setOnClickListener {
                delAndSureDialog.dismiss()
            }

        view.findViewById<TextView>(R.id.tv_close_base)
            .setOnClickListener {
                delAndSureDialog.dismiss()
                clickClose()
            }

        view.findViewById<TextView>(R.id.tv_sure_base)
            .setOnClickListener {
                delAndSureDialog.dismiss()
                clickSure()
            }

        // The body text goes into tv_view_two_base; the button labels keep whatever the layout
        // defines.
        val tv_content =
            view.findViewById<TextView>(R.id.tv_view_two_base)
        tv_content.text = content
        return delAndSureDialog
    }


    /**
     * Variant without a title that relabels the two buttons instead; the close icon keeps the
     * layout's visibility and only dismisses, without calling clickClose.
     */
    fun getDelAndSureDialog(
        context: Context, sure: String, cancel: String,
        content: String,
        clickClose: () -> Unit, clickSure: () -> Unit
    ): Dialog {
        val deleteAnimeDialog = DialogUtil.getDialog(
            context,
            R.layout.dialog_sure_and_del
        )
        val deleteAnimeView = DialogUtil.getView(deleteAnimeDialog)
        deleteAnimeView.findViewById<TextView>(
            R.id.tv_close_base
        ).text = cancel
        deleteAnimeView.findViewById<TextView>(
            R.id.tv_sure_base
        ).text = sure
        // Dismisses without a callback, unlike the cancel button below, which also runs
        // clickClose.
        deleteAnimeView.findViewById<ImageView>(R.id.view_hint_close_base).setOnClickListener {
            deleteAnimeDialog.dismiss()
        }

        deleteAnimeView.findViewById<TextView>(R.id.tv_close_base)
            .setOnClickListener {
                deleteAnimeDialog.dismiss()
                clickClose()
            }
        deleteAnimeView.findViewById<TextView>(R.id.tv_sure_base).setOnClickListener {
            deleteAnimeDialog.dismiss()
            clickSure()
        }
        deleteAnimeView.findViewById<TextView>(
            R.id.tv_view_two_base
        ).text = content
        return deleteAnimeDialog
    }

    /**
     * Shows a picker that starts at the current time and is limited to startTime through
     * endCalendar, tinted with main_color. Nothing is returned, so the chosen date reaches the
     * caller only through lisener.
     */
    fun showTimeDialog(
        context: Context,
        startTime: Calendar,
        endCalendar: Calendar,
        title: String,
        lisener: OnTimeSelectListener
    ) {
        //时间选择器
        val pvTime = TimePickerBuilder(
            context,
            lisener
        )
            .setTitleText(title)
            .setDate(Calendar.getInstance())
            .setRangDate(startTime, endCalendar)
            .setTitleColor(ContextCompat.getColor(context, R.color.main_color))
            .setCancelColor(ContextCompat.getColor(context, R.color.main_color))
            .setDividerColor(ContextCompat.getColor(context, R.color.main_color))
            .setSubmitColor(ContextCompat.getColor(context, R.color.main_color))
            .setBgColor(ContextCompat.getColor(context, R.color.white))
            .setTextColorCenter(ContextCompat.getColor(context, R.color.main_color))
            .setTextColorOut(ContextCompat.getColor(context, R.color.main_color))
            .setType(true, true, true, false, false, false).build()
        pvTime.show()
    }

    /**
     * Builds the same kind of picker, but the fourth setType flag is turned on, which is the only
     * column difference from showTimeDialog. The cancel label is blanked, the submit text and
     * divider use white, and the wheel text is black.
     */
    fun showTimeDialogDay(
        context: Context,
        startTime: Calendar,
        endCalendar: Calendar,
        title: String,
        lisener: OnTimeSelectListener
    ) {
        //时间选择器
        val text = if (title == "预约管家面谈") "确认预约" else "提交"
        // The submit label depends on an exact match of title against one literal; every other
        // title gets the other label.
        val pvTime = TimePickerBuilder(
            context,
            lisener
        )
            .setTitleText(title)
            .setDate(Calendar.getInstance())
            .setRangDate(startTime, endCalendar)
            .setCancelColor(ContextCompat.getColor(context, R.color.main_color))
            .setCancelText("")
            .setDividerColor(ContextCompat.getColor(context, R.color.white))
            .setSubmitColor(ContextCompat.getColor(context, R.color.white))
            .setSubmitText(text)
            .setBgColor(ContextCompat.getColor(context, R.color.white))
            .setTextColorCenter(ContextCompat.getColor(context, R.color.black))
            .setTextColorOut(ContextCompat.getColor(context, R.color.black))
            .setType(true, true, true, true, false, false).build()
        pvTime.show()
    }
}
