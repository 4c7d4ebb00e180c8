package com.garbenor.office.user.utils.netUtls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import cn.sinata.xldutils.activitys.BaseActivity
import cn.sinata.xldutils.fragment.BaseFragment
import io.reactivex.disposables.Disposable

/*
 * 增值服务接口的调用方式（路径见 [Api]）：
 *
 *     val map = getMapByAny()
 *     map["id"] = id
 *     callNet(this, Api.incrementDetail, map) { json -> gson.fromJson(json, Bean::class.java) }
 *
 * The parameters are posted as a form through [HttpManager] (base [Api.BASE_URL], the user's id as
 * the header "uid"). The answer goes through [MyObserver]: code [Api.SUCCESS] hands the whole answer
 * text to `success`; any other code (600 also opens the login screen) or a network failure shows
 * the message as a toast and then calls `error`, when given, with that message. A screen's loading
 * dialog is shown while the request runs (pass `false` to skip it) and the request is dropped when
 * the screen or fragment is destroyed.
 */

/**
 * A new, empty parameter map for [callNet].
 *
 * Its type is the Java map type of [HttpManager.getMap] (`HashMap<String!, Any!>`), so callers may
 * put nullable values in it and may also return it as `HashMap<String, Any>` or
 * `HashMap<String, Any?>`. Entries whose value is null are left out of the request.
 */
fun getMapByAny() = java.util.HashMap(HttpManager.getInstance().map)

/**
 * Inflates a layout with no parent (for headers added in code).
 */
fun createView(@LayoutRes layoutRes: Int, context: Context): View =
        LayoutInflater.from(context).inflate(layoutRes, null, false)

/** `callNet(context, url, map) { json -> }`: with the loading dialog. */
fun callNet(context: Context, url: String, param: Map<String, Any?>, success: (String) -> Unit) {
    callNet(context, true, url, param, success, null)
}

/** `callNet(context, url, map, { json -> }, { msg -> })`: with the loading dialog. */
fun callNet(context: Context, url: String, param: Map<String, Any?>,
            success: (String) -> Unit, error: (String) -> Unit) {
    callNet(context, true, url, param, success, error)
}

/** `callNet(context, false, url, map) { json -> }`: showDialog false skips the loading dialog. */
fun callNet(context: Context, showDialog: Boolean, url: String, param: Map<String, Any?>,
            success: (String) -> Unit) {
    callNet(context, showDialog, url, param, success, null)
}

/** `context.callNet(url, map) { json -> }`: with the loading dialog. */
@JvmName("callNetFrom")
fun Context.callNet(url: String, param: Map<String, Any?>, success: (String) -> Unit) {
    callNet(this, true, url, param, success, null)
}

/** `context.callNet(false, url, map) { json -> }`. */
@JvmName("callNetFrom")
fun Context.callNet(showDialog: Boolean, url: String, param: Map<String, Any?>,
                    success: (String) -> Unit) {
    callNet(this, showDialog, url, param, success, null)
}

/**
 * `callNet(fragment, url, map, success = { json -> }, error = { msg -> })`: the host screen's loading
 * dialog is shown, and the request is dropped with the fragment.
 */
fun callNet(fragment: BaseFragment, url: String, param: Map<String, Any?>,
            success: (String) -> Unit, error: (String) -> Unit) {
    fragment.showDialog()
    HttpManager.getInstance().post(url, formOf(param), NetObserver(fragment, success, error))
}

/**
 * The form every other callNet comes to. When context is a library [BaseActivity], its loading
 * dialog is shown (if showDialog) and the request belongs to that screen.
 */
fun callNet(context: Context, showDialog: Boolean, url: String, param: Map<String, Any?>,
            success: (String) -> Unit, error: ((String) -> Unit)?) {
    val observer = if (context is BaseActivity) {
        if (showDialog) context.showDialog()
        NetObserver(context, success, error)
    } else {
        NetObserver(context, success, error)
    }
    HttpManager.getInstance().post(url, formOf(param), observer)
}

/** Retrofit refuses null form values, so null entries are not sent. */
private fun formOf(param: Map<String, Any?>): HashMap<String, Any> {
    val form = HashMap<String, Any>()
    for ((key, value) in param) {
        if (value != null) form[key] = value
    }
    return form
}

/**
 * Passes MyObserver's outcome to the caller's lambdas, and lets the owning screen or fragment
 * cancel the request (MyObserver registers itself with it as a Disposable).
 */
private class NetObserver : MyObserver {

    private val successCallback: (String) -> Unit
    private val errorCallback: ((String) -> Unit)?
    private val owner: BaseActivity?
    private var upstream: Disposable? = null

    constructor(activity: BaseActivity, success: (String) -> Unit, error: ((String) -> Unit)?) :
            super(activity) {
        successCallback = success
        errorCallback = error
        owner = activity
    }

    constructor(fragment: BaseFragment, success: (String) -> Unit, error: ((String) -> Unit)?) :
            super(fragment) {
        successCallback = success
        errorCallback = error
        owner = null
    }

    constructor(context: Context, success: (String) -> Unit, error: ((String) -> Unit)?) :
            super(context) {
        successCallback = success
        errorCallback = error
        owner = null
    }

    override fun onSubscribe(d: Disposable) {
        upstream = d
        // A screen already destroyed has disposed its requests before this one started.
        if (owner != null && owner.isDestroyed) d.dispose()
    }

    override fun success(json: String?) {
        successCallback(json ?: "")
    }

    override fun onError(code: Int, errorMsg: String?, response: String?) {
        super.onError(code, errorMsg, response)
        errorCallback?.invoke(errorMsg ?: "")
    }

    override fun dispose() {
        upstream?.dispose()
    }

    override fun isDisposed(): Boolean = upstream?.isDisposed ?: false
}
