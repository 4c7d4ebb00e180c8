/*
 * Base for subscribers that receive values already converted by Retrofit. It defines only error
 * and completion handling, leaving onSubscribe and onNext to subclasses. Each stream error is
 * printed, logged and turned into a localized message that is passed to onFailure.
 */
package com.valrinor.framework.requset.rxjava_retrofit;

import com.google.gson.JsonSyntaxException;
import com.valrinor.framework.R;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.utils.Logger;

import io.reactivex.FlowableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 用于处理回调
 *  class concreteSubscriber extends RxResultSimpleSubscriber<String> {
 *  }
 */
public abstract class RxResultSimpleSubscriber<DATA> implements FlowableSubscriber<DATA> {

    public final  static int REQUEST_SUCCESS =0;
    public final  static int NEED_LOGIN=6666;
    /**
     * Here FAILURE is 1, whereas the sibling subscribers use -1, so onFailure implementations
     * comparing against the constant must use this class's value.
     */
    protected final  static int FAILURE =1;
    protected final  static int LOCAL_FAILURE =-1000;



    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        Logger.e("RxResultSubscriber",t.getMessage());
        // Every onError ends in onFailure with FAILURE, so callers cannot tell transport errors
        // apart by code, only by message.
        onFailure(FAILURE, getErrorMessage(t));
    }

    @Override
    public void onComplete() {

    }


    protected void onFailure(int errorCode, String msg) {
    }



    /**
     * Same mapping as the other subscribers: Gson syntax, timeout and connect errors become
     * localized strings, ConnectException sub-cases are chosen by substrings of its message, and
     * other throwables return their own message.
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
