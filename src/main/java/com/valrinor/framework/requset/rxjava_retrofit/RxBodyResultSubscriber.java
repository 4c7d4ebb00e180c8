/*
 * Consumes raw response bodies, reads the top-level "code" and "msg" JSON fields, and on code 0
 * parses the whole body with Gson into the second type argument declared by the concrete subclass,
 * handing its data to onSuccess. Any other code is first broadcast through ObserverManager under
 * OBSERVER_REQUEST_ERROR and then passed to onFailure with the server message. Read errors,
 * malformed JSON and stream errors all end in onFailure with FAILURE. Subclasses supply
 * onSubscribe and onSuccess, and must extend this class directly with concrete type arguments.
 */
package com.valrinor.framework.requset.rxjava_retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrinor.framework.R;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.utils.Logger;
import com.valrinor.framework.utils.observer.ObserverManager;

import io.reactivex.FlowableSubscriber;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理回调
 *  class concreteSubscriber extends RxBodyResultSubscriber<String,ConcreteBean> {
 *  }
 */
public abstract class RxBodyResultSubscriber<DATA,RESULT_DATA extends ResultEntity< DATA >>  implements FlowableSubscriber<ResponseBody> {

    public final  static int REQUEST_SUCCESS =0;
    public final  static int REQUEST_FREEZE =-2;
    public final static  int NEED_LOGIN=6666;
    protected final  static int FAILURE =-1;
    protected final  static int LOCAL_FAILURE =-1000;

    public final static String OBSERVER_REQUEST_ERROR = "OBSERVER_REQUEST_ERROR";

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // string() reads the entire body into memory; it can only be read once.
            String s = responseBody.string();
            // The cast only works when the direct superclass is parameterized, as in class X
            // extends RxBodyResultSubscriber<String, Bean>; index 1 selects RESULT_DATA, Bean in
            // that example.
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            Type typeArgument =  type.getActualTypeArguments()[1];
            JSONObject jsonObject = new JSONObject(s);
            // optInt returns 0 when "code" is absent or not a number, so such a body is treated as
            // REQUEST_SUCCESS.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == REQUEST_SUCCESS) {

                RESULT_DATA table = new Gson().fromJson(s, typeArgument);
                onSuccess(table.getData());
            } else {
                // Observers registered for OBSERVER_REQUEST_ERROR get the server code before this
                // subscriber's own onFailure runs.
                ObserverManager.getInstance().notifyObserver(OBSERVER_REQUEST_ERROR,code);
                onFailure(code, msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onFailure(FAILURE, e.getMessage());
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
            // JSON parse failures from either org.json or Gson report the same localized message
            // rather than the exception text.
            onFailure(FAILURE, ZhtLibrary.getContext().getString(R.string.json_syntax_exception));
        }

    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        Logger.e("RxResultSubscriber",t.getMessage());
        onFailure(FAILURE, getErrorMessage(t));
    }

    @Override
    public void onComplete() {

    }




    protected void onFailure(int errorCode, String msg) {
    }

    protected abstract void onSuccess(DATA data);


    /**
     * Maps a throwable to user text: Gson syntax errors, socket timeouts and connect failures get
     * localized strings. A ConnectException whose message contains "failed to connect to" gets
     * failed_connect, and one with neither known phrase gets network_exception. Any other
     * throwable returns its own message, which may be null.
     */
    private static String getErrorMessage(Throwable t) {


        String message = "";

        if (t instanceof JsonSyntaxException) {
            message = ZhtLibrary.getContext().getString(R.string.json_syntax_exception);
        } else if (t instanceof SocketTimeoutException) {
            message = ZhtLibrary.getContext().getString(R.string.socket_timeout_exception);
        } else if (t instanceof ConnectException) {
            if (t.getMessage().contains("Network is unreachable")) {
                message = ZhtLibrary.getContext().getString(R.string.un_network);
            } else if (t.getMessage().contains("failed to connect to")) {
                message = ZhtLibrary.getContext().getString(R.string.failed_connect);
            } else {
                message = ZhtLibrary.getContext().getString(R.string.network_exception);
            }
        } else {
            message = t.getMessage();
        }
        return message;
    }

}
