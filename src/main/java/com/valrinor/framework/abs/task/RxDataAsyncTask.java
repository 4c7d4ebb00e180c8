/*
 * Runs a Flowable of ResultEntity responses from loadDataAsyncTask and sends only their data part
 * to a ResponseSender. Before the request, the subscribe hook checks the network and reports a
 * bad-network error if there is none. RxResultSubscriber routes results to onSuccess, or to
 * onFailure with a status and message. Work runs on the io scheduler and callbacks on the main
 * thread. The returned RequestHandle cancels recorded subscriptions and reads the shared isRunning
 * flag.
 */
package com.valrinor.framework.abs.task;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.task.IAsyncTask;
import com.valrinor.framework.mvchelper.utils.NetworkUtils;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * 返回的{@link ResultEntity}在此处分离出数据部分
 */
public abstract class RxDataAsyncTask<DATA, RESULT_DATA extends ResultEntity<DATA>> implements IAsyncTask<DATA> {
    /**
     * Written by the subscriber and the subscribe hook, read by the handle; true from construction
     * until success, failure or no network.
     */
    private boolean isRunning;
    private DoneActionRegister register;

    public RxDataAsyncTask() {
        isRunning = true;
        register = new DoneActionRegister();
    }

    @Override
    public RequestHandle execute(final ResponseSender<DATA> responseSender) {
        return load(responseSender, loadDataAsyncTask());
    }

    private RequestHandle load(ResponseSender<DATA> sender, Flowable<RESULT_DATA> observable) {
        final ResponseSender<DATA> finalSender = sender;
        RxResultSubscriber<DATA, RESULT_DATA> subscriber = new RxResultSubscriber<DATA, RESULT_DATA>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Saved so the handle can cancel it; the request asks for unbounded items.
                register.addSubscription(s);
                s.request(Long.MAX_VALUE);
                isRunning = true;
            }

            @Override
            protected void onFailure(int status, String msg) {
                isRunning = false;
                finalSender.sendError(new RequestException(msg).setCode(status));
            }

            @Override
            protected void onSuccess(RESULT_DATA body) {
                // Unwraps the entity with getData, so the sender receives DATA rather than the
                // wrapper; a null data field is passed on as it is.
                finalSender.sendData(body.getData());
                isRunning = false;
            }
        };
        //此处判断是否连网
        observable.doOnSubscribe(subscription -> {
            if (NetworkUtils.hasNetwork(ZhtApplication.getContext())) {
                isRunning = true;
            } else {
                subscription.cancel();
                isRunning = false;
                // The message text comes from the bad_network string resource of the application
                // context.
                finalSender.sendError(new RequestException(ZhtApplication.getContext().getResources().getString(R.string.bad_network)));
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Ties cancellation to the owner's destroy event when the handle is registered as
                // a lifecycle observer.
                cancel();
            }

            @Override
            public void cancel() {
                for (Subscription s : register.subscriptions) {
                    s.cancel();
                }

            }

            @Override
            public boolean isRunning() {
                return isRunning;
            }
        };
    }

    protected abstract Flowable<RESULT_DATA> loadDataAsyncTask();

    public static class DoneActionRegister {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void addSubscription(Subscription s) {
            subscriptions.add(s);
        }
    }
}
