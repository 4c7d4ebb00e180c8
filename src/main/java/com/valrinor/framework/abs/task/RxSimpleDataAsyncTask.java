/*
 * Runs a Flowable of ready-made data and passes each emitted item straight to a ResponseSender.
 * The sender is also handed to loadDataAsyncTask, so the subclass can use it while building the
 * stream. A subscribe hook checks the network and sends a bad-network error when there is none.
 * Subscription happens on the io scheduler and results arrive on the main thread. The
 * RequestHandle cancels every recorded subscription.
 */
package com.valrinor.framework.abs.task;

import androidx.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.task.IAsyncTask;
import com.valrinor.framework.mvchelper.utils.NetworkUtils;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSimpleSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * 返回的数据不做分离，直接交给sender
 */
public abstract class RxSimpleDataAsyncTask<DATA> implements IAsyncTask<DATA> {
    /**
     * Shared running flag: true from construction and on subscribe, false after an item, a failure
     * or a missing network.
     */
    private boolean isRunning;
    private DoneActionRegister register;

    public RxSimpleDataAsyncTask() {
        isRunning = true;
        register = new DoneActionRegister();
    }

    @Override
    public RequestHandle execute(final ResponseSender<DATA> responseSender) throws Exception {
        // The same sender goes to the subclass and to load, so both can report to it.
        return load(responseSender, loadDataAsyncTask(responseSender));
    }

    private RequestHandle load(ResponseSender<DATA> sender, Flowable<DATA> observable) {
        final ResponseSender<DATA> finalSender = sender;
        RxResultSimpleSubscriber<DATA> subscriber = new RxResultSimpleSubscriber<DATA>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Registered for cancel; Long.MAX_VALUE removes any limit on how many items flow.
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
            public void onNext(DATA data) {
                // Each item is sent as it arrives; isRunning drops to false after the first one
                // and stays false for later items.
                finalSender.sendData(data);
                isRunning = false;
            }
        };
        //此处判断是否连网
        observable.doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                if (NetworkUtils.hasNetwork(ZhtApplication.getContext())) {
                    isRunning = true;
                } else {
                    // Without a network the upstream is cancelled and the sender gets the
                    // bad_network message as a RequestException.
                    subscription.cancel();
                    isRunning = false;
                    finalSender.sendError(new RequestException(ZhtApplication.getContext().getResources().getString(R.string.bad_network)));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                cancel();
            }

            @Override
            public void cancel() {
                // Loops over the register's list, which only grows, so it also cancels
                // subscriptions from earlier runs.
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

    protected abstract Flowable<DATA> loadDataAsyncTask(ResponseSender<DATA> finalSender);

    public static class DoneActionRegister {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void addSubscription(Subscription s) {
            subscriptions.add(s);
        }
    }
}
