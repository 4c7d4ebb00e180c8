/*
 * Turns the first 《…》 segment of a protocol text into a colored, clickable link inside a TextView
 * and forwards taps on it to the caller's listener.
 */
package com.garbenor.office.user.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.garbenor.office.user.R

object StringUtils {
    fun protocol(
        context: Context,
        protocol: CharSequence,
        textView: TextView,
        listener: (View) -> Unit
    ) {
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringBuilder =
            SpannableStringBuilder(protocol)
        val foregroundColorSpan =
            ForegroundColorSpan(context.resources.getColor(R.color.color_c4af8d))
        // Both indices are first occurrences, so the text must contain 《 before 》; a missing
        // bracket gives -1, and setSpan rejects a negative or reversed range. For "Agree 《Terms》",
        // i is 6 and j is 12, so the span covers 6 until 13, brackets included.
        val i = protocol.indexOf("《")
        val j = protocol.indexOf("》")
        spannableStringBuilder.setSpan(
            foregroundColorSpan,
            i,
            j + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                // Left empty so the link keeps the plain look (no underline)
                override fun updateDrawState(ds: TextPaint) {
                }

                override fun onClick(widget: View) {
                    listener(widget)
                }
            },
            i,
            j + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableStringBuilder
    }
}
