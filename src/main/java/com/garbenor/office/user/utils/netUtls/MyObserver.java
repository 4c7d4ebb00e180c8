/*
 * Receives the raw ResponseBody from HttpManager's requests and turns it into a success or error
 * callback for a screen. onNext reads the body once, takes its code through BaseBean, and passes
 * the whole JSON to success only when the code equals Api.SUCCESS. Other codes, read failures and
 * transport exceptions all end in onError(int, String, String), which by default shows a toast.
 * Each callback first closes the loading dialog of the activity or fragment given to the
 * constructor, which is held through weak references that don't keep the screen reachable.
 */
package com.garbenor.office.user.utils.netUtls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import cn.sinata.utils.LogUtils;
import cn.sinata.xldutils.activitys.BaseActivity;
import cn.sinata.xldutils.fragment.BaseFragment;
import cn.sinata.xldutils.net.utils.ResultException;
import cn.sinata.xldutils.utils.StringUtils;
import cn.sinata.xldutils.utils.Toast;
import cn.sinata.xldutils.utils.Utils;
import cn.sinata.xldutils.xldUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garbenor.office.user.ui.login.LoginActivity;
import com.garbenor.office.user.utils.Cache.CacheUtil;
import com.garbenor.office.user.utils.UserApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class MyObserver implements Observer<ResponseBody>, Disposable {

    public static final String NET_TIMEOUT = "链接超时，请稍后再试！";
    public static final String NET_ERROR = "未连接到服务器！";
    public static final String REQUEST_ERROR = "请求出错！";
    public static final String SERVER_ERROR = "服务器异常，请稍后重试！";
    public static final String PARSER_ERROR = "数据解析出错！";

    Context context;
    WeakReference<BaseActivity> activities;
    WeakReference<BaseFragment> fragments;

    /**
     * Adds itself to the activity's composite so the activity tracks it with its other
     * subscriptions; a null activity leaves context unset.
     */
    public MyObserver(BaseActivity activity) {
        this.activities = new WeakReference<>(activity);
        if (activity != null) {
            this.context = activity;
            activity.compositeSubscription.add(this);
        }
    }

    /**
     * A null or detached fragment leaves context unset and is not registered, though its dialog
     * can still be dismissed through the weak reference.
     */
    public MyObserver(BaseFragment fragment) {
        this.fragments = new WeakReference<>(fragment);
        if (fragment != null) {
            if (!fragment.isDetached()) {
                context = fragment.getContext();
                fragment.addDisposable(this);
            }
        }
    }

    /**
     * No screen is held, so dismissDialog does nothing for observers built this way.
     */
    public MyObserver(Context context) {
        this.context = context;
    }

    /**
     * Receives the full response text, not just its data part, on the main thread for calls made
     * through HttpManager.
     */
    public abstract void success(String json);

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // The dialog is closed before parsing so it goes away on every outcome, including an empty
        // body.
        dismissDialog();
        String responseString = null;

        try {
            // string() consumes the body, so the text is kept here and handed on rather than read
            // a second time.
            responseString = responseBody.string();
            LogUtils.e("responseString", "**" + responseString);
            if (StringUtils.isEmpty(responseString)) {
                onError(-1, PARSER_ERROR, responseString);
                return;
            }
            // Only code and msg are read here; subclasses parse their own fields from the string
            // passed to success.
            BaseBean baseBean = new Gson().fromJson(responseString, BaseBean.class);

            if (baseBean.getCode() == Api.SUCCESS) {
                success(responseString);
            } else {
                // Code 600 clears the cache and opens the login screen from the application
                // context, which needs FLAG_ACTIVITY_NEW_TASK because it has no task of its own.
                // onError still runs afterwards with the server's message.
                if (baseBean.getCode() == 600) {
                    CacheUtil.get().clear();
                    Intent intent = new Intent();
                    intent.setClass(UserApplication.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UserApplication.getContext().startActivity(intent);
                }
                onError(baseBean.getCode(), baseBean.getMsg(), responseString);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        } catch (JsonSyntaxException e) {
            // A body that is not the {code, msg} JSON is reported like any other parse failure.
            onError(e);
        }
    }


    /**
     * Subclasses return false to keep errors silent while still receiving onError.
     */
    protected boolean shouldShowErrorToast() {
        return true;
    }


    @Override
    public void onComplete() {

    }


    /**
     * Maps the failure to a user message. A SocketTimeoutException gives NET_TIMEOUT with code -1,
     * and an HttpException gives SERVER_ERROR. Only a ResultException supplies its own code and
     * message.
     */
    @Override
    public void onError(Throwable e) {
        dismissDialog();
        if (xldUtils.DEBUG) {
            e.printStackTrace();
        }

        Utils.systemErr(e);
        Log.e("responseString", "responseString get  " + e.toString());

        String errorString;
        int code = -1;
        if (e instanceof JsonSyntaxException || e instanceof NumberFormatException || e instanceof IllegalStateException) {
            errorString = PARSER_ERROR;
        } else if (e instanceof HttpException) {
            errorString = SERVER_ERROR;
        } else if (e instanceof ConnectException) {
            errorString = NET_ERROR;
        } else if (e instanceof SocketTimeoutException) {
            errorString = NET_TIMEOUT;
        } else if (e instanceof ResultException) {
            code = ((ResultException) e).getCode();
            errorString = e.getMessage();
        } else {
            errorString = REQUEST_ERROR;
        }
        // Exceptions thrown by a subclass's onError override are caught and printed here instead
        // of escaping the Rx error path.
        try {
            onError(code, errorString, "");
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * response is the raw body for errors the server reports, and an empty string for exceptions.
     */
    protected void onError(int code, String errorMsg, String response) {
        if (shouldShowErrorToast()) {
            showToast(errorMsg);
        }
    }

    protected void showToast(String content) {
        Toast.create(context).show(content);
    }

    private void dismissDialog() {
        if (activities != null) {
            BaseActivity activity = activities.get();
            if (activity != null) {
                activity.dismissDialog();
            }
        }
        if (fragments != null) {
            BaseFragment fragment = fragments.get();
            if (fragment != null) {
                fragment.dismissDialog();
            }
        }
    }


    @Override
    public void dispose() {

    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    public void success(Bitmap bitmap) {

    }
}
