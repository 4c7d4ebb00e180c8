/*
 * Receives entities already converted to a ResultEntity and routes them by their error code. Code
 * 0 passes the whole entity to onSuccess. Any other code is broadcast via ObserverManager under
 * OBSERVER_REQUEST_ERROR and then handed to onFailure with the entity's message. Stream errors
 * arrive in onError, are mapped to localized text and reported with FAILURE. Subclasses provide
 * onSubscribe and onSuccess.
 */
package com.valrinor.framework.requset.rxjava_retrofit;

import com.google.gson.JsonSyntaxException;
import com.valrinor.framework.R;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.utils.Logger;
import com.valrinor.framework.utils.observer.ObserverManager;

import io.reactivex.FlowableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 用于处理回调
 *  class concreteSubscriber extends RxResultSubscriber<String,ConcreteBean> {
 *  }
 */
public abstract class RxResultSubscriber<DATA,BASE_DATA extends ResultEntity< DATA >>  implements FlowableSubscriber<BASE_DATA > {

    public final  static int REQUEST_SUCCESS =0;
    public final static  int NEED_LOGIN=6666;
    public final  static int FAILURE =-1;
    public final  static int LOCAL_FAILURE =-1000;

    public final static String OBSERVER_REQUEST_ERROR = "OBSERVER_REQUEST_ERROR";

    @Override
    public void onNext(BASE_DATA entity) {
        // entity is not null-checked, so each emitted value must be a converted entity.
        if (entity.getError() == REQUEST_SUCCESS) {
            onSuccess(entity);
        } else {
            entity.getError();
            // Observers for OBSERVER_REQUEST_ERROR receive the non-zero code before this
            // subscriber's own onFailure runs, so both are notified in that order.
            ObserverManager.getInstance().notifyObserver(OBSERVER_REQUEST_ERROR,entity.getError());
            onFailure(entity.getError(), entity.getMessage());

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


    /**
     * Receives the whole entity, so subclasses read getData() themselves, unlike
     * RxBodyResultSubscriber which passes only the data.
     */
    protected abstract void onSuccess(BASE_DATA baseEntity);

    /**
     * Empty by default, so a subclass that does not override it silently drops server error codes
     * and stream errors.
     */
    protected void onFailure(int errorCode, String msg) {
    }



    /**
     * Gson syntax, timeout and connect errors map to localized strings, ConnectException sub-cases
     * are chosen by substrings of its message, and any other throwable returns its own message.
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
