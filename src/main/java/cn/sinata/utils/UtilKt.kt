/*
 * Gathers Android helpers for WebView setup and loading, number formatting, dialing, version
 * lookup, debounced clicks, visibility, colors, compound drawables, text watching and partial text
 * styling. Most are extension functions that act on their receiver at once and keep no state. Only
 * clickDelay reads and writes the shared ViewClickDelay fields, so one debounce record serves
 * every view that uses it.
 */
package cn.sinata.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.sinata.base.InnerJsInterface
import java.text.DecimalFormat
import java.util.Formatter
import kotlin.DeprecationLevel
import org.jetbrains.anko.internals.AnkoInternals

/**
 * @param webView
 * @param url
 */
fun setWeb(webView: WebView, url: String) {
    // Where a setting is assigned twice, the later assignment wins. The viewport therefore ends up
    // not wide, and the cache mode stays LOAD_CACHE_ELSE_NETWORK, which serves cached content,
    // even if expired, before going to the network.
    val webSeting = webView.settings
    //设置Cache模式
    webSeting.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    //设置字符编码
    webSeting.defaultTextEncodingName = "utf-8"
    webSeting.useWideViewPort = true//设置一个宽的视口
    webSeting.loadWithOverviewMode = true//加载完全显示整个网页
    webSeting.builtInZoomControls = true//设置可以缩放
    webSeting.useWideViewPort = false//设置一般的视口
    //设置不支持缩放
    webSeting.setSupportZoom(false)
    webSeting.supportMultipleWindows()
    //设置Cache模式
    webSeting.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    webSeting.allowFileAccess = true// 配置权限
    webSeting.setNeedInitialFocus(true)
    // 设置为true表示支持使用js打开新的窗口
    webSeting.javaScriptCanOpenWindowsAutomatically = true
    webSeting.loadsImagesAutomatically = true // 支持自动加载图片
    webSeting.javaScriptEnabled = true// 设置JavaScript可用
    webSeting.domStorageEnabled = true//开启 DOM storage API 功能
    webView.isScrollContainer = true
    webView.isScrollbarFadingEnabled = true
    webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    // Page scripts can reach an InnerJsInterface instance under the name HTMLOUT. It is registered
    // before any load below so the first page can see it.
    webView.addJavascriptInterface(InnerJsInterface(), "HTMLOUT")
    // A string starting with "http" (this includes "https") loads as a URL. Anything else is
    // treated as an HTML body fragment: it is appended after a head that sets a device-width
    // viewport and caps images and the body at 100% width, then loaded with no base URL.
    if (url.startsWith("http")) webView.loadUrl(url) else webView.loadDataWithBaseURL(null,"<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>"+ url,"text/html","utf-8",null)
}

/**
 * 保留一位小数
 */
fun doubleOne(price: Double): String = String.format("%.1f", price)

/**
 * 保留两位小数
 */
fun doubleTwo(price: Double): String = DecimalFormat("#.##").format(price)

/**
 * 保留两位小数 不足补0
 */
fun doubleTwoAll(price: Double): String = DecimalFormat("0.00").format(price)

/**
 * 拨打电话
 *
 * @param phone 电话号码
 */
fun callPhone(context: Context, phone: String) {
    // A blank or whitespace-only number returns without starting anything. The trimmed form is
    // used only for this check; the untrimmed phone goes into the tel: URI.
    if (phone.trim { it <= ' ' }.isEmpty()) return
    // ACTION_DIAL opens the dialer prefilled with the number rather than placing the call.
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
    // NEW_TASK lets a non-Activity context, such as the application context, start the dialer.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

/**
 * 获取版本号名称
 *
 * @return 当前应用的版本号名称
 */
fun Activity.getVersionName(): String {
    // Any failure in the package lookup is caught and yields "--" instead of throwing.
    return try {
        val manager = packageManager
        val info = manager.getPackageInfo(packageName, 0)
        info.versionName
    } catch (e: Exception) {
        e.printStackTrace()
        "--"
    }
}

/**view防抖动点击事件*/
fun View.clickDelay(clickAction: () -> Unit) {
    // A click on a view whose hash differs from the last accepted one runs at once. Repeat clicks
    // on the same view run only when more than SPACE_TIME ms have passed since the last accepted
    // click. With SPACE_TIME 1000, clicks on A at 0, 600 and 1200 ms run at 0 and 1200.
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            if (this@clickDelay.hashCode() != ViewClickDelay.hash) {
                ViewClickDelay.hash = this@clickDelay.hashCode()
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction.invoke()
            } else {
                val currentTime = System.currentTimeMillis()
                if (currentTime - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                    // Rejected clicks leave lastClickTime alone, so the window is measured from
                    // the last accepted click.
                    ViewClickDelay.lastClickTime = System.currentTimeMillis()
                    clickAction.invoke()
                }
            }
        }
    })
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun TextView.textColor(context: Context, resourse: Int) {
    setTextColor(ContextCompat.getColor(context, resourse))
}

/**
 * 获取editText的字符串值
 */
fun EditText.getContent(): String = text.toString().trim()
/**
 * Each setDrawable call replaces all four compound drawables, so only the named side keeps one.
 * Intrinsic bounds mean no setBounds call is needed.
 */
fun TextView.setDrawableLeft(drawableResourseId: Int) {
    val drawable: Drawable? = context.resources.getDrawable(drawableResourseId)
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun TextView.setDrawableBottom(drawableResourseId: Int) {
    val drawable: Drawable? = context.resources.getDrawable(drawableResourseId)
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
}

fun TextView.setDrawableRight(drawableResourseId: Int) {
    val drawable: Drawable? = context.resources.getDrawable(drawableResourseId)
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun TextView.setDrawableTop(drawableResourseId: Int) {
    val drawable: Drawable? = context.resources.getDrawable(drawableResourseId)
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

fun TextView.setDrawableNull(){
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}
fun TextView.setColor(context: Context, resourse: Int) {
    setTextColor(ContextCompat.getColor(context, resourse))
}

fun TextView.setColorAndSelect(select: Boolean, context: Context, resourse: Int) {
    this.isSelected = select
    setTextColor(ContextCompat.getColor(context, resourse))
}

fun EditText.getString(): String = text.toString().trim()
fun EditText.setTextChange(onClick: (text: String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Every change reports the EditText's current text, trimmed, rather than s. The before
            // and after hooks do nothing.
            onClick(text.toString().trim())
        }

    })
}

/**
 * 重写背景图片
 */
var View.backgroundDrawable: Drawable?
    get() {
        return background
    }
    set(value) {
        setBackgroundDrawable(value)
    }

/**
 * 重写背景颜色
 */
@Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
var View.backgroundColorResource: Int
    get() {
        // The getter only calls noGetter, and the ERROR deprecation level already rejects reads at
        // compile time.
        AnkoInternals.noGetter()
    }
    set(value) {
        // The value is a color resource id resolved through resources, not a raw ARGB color.
        setBackgroundColor(context.resources.getColor(value))
    }

/**控制台输出信息*/
fun Any?.sysErr(msg: Any?) {
    Log.e("OkTrip----trip", "--------" + msg)
}

//取小数点保留一位
fun getFormatOne(value: Double?): String {
    // Formatter uses the default locale, so the decimal separator may be a comma. A null value
    // formats as "null", and 3.14159 gives "3.1".
    val format = Formatter().format("%.1f", value);
    return format.toString();
}

//取小数点保留两位
fun getFormatTwo(value: Double?): String {
    // 3.14159 gives "3.14", and a null value gives "null".
    val format = Formatter().format("%.2f", value);
    return format.toString();
}

/**
 * 设置 TextView 字符的颜色
 * @param context
 * @param content 原字符串
 * @param color 颜色
 * @param start 开始位置
 * @param end   结束位置
 */
fun TextView.setColorBuild(context: Context,content: String, color: Int, start: Int, end: Int) {
    // start and end are char indexes into content, with end exclusive, and out-of-range values
    // make setSpan throw. For "Total 12" with start 6 and end 8, only "12" is colored. color is a
    // resource id.
    val builder = SpannableStringBuilder(content)
    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
    val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, color))
    builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}
fun TextView.setColorBold(content: String, start: Int, end: Int) {
    val builder = SpannableStringBuilder(content)

    // The same index rules apply as in setColorBuild. EXCLUSIVE_EXCLUSIVE keeps text later
    // inserted at either edge unbolded.
    builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}
