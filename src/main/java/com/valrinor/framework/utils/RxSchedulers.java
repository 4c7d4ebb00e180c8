package com.valrinor.framework.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 线程切换：work upstream on a background scheduler, deliver results on the main thread.
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Flowable: subscribe on the io scheduler, observe on the main thread.
     */
    public static <T> FlowableTransformer<T, T> applyFlowableAsync() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same as {@link #applyFlowableAsync()} (kept under the spelling its callers use).
     */
    public static <T> FlowableTransformer<T, T> applyFlowableAsysnc() {
        return applyFlowableAsync();
    }

    /**
     * Observable: subscribe on the io scheduler, observe on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applyObservableAsync() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Observable for CPU-bound work: subscribe on the computation scheduler, observe on the main
     * thread.
     */
    public static <T> ObservableTransformer<T, T> applyObservableCompute() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
