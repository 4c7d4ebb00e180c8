/*
 * Turns a request Flowable into LiveData of results. getLiveData subscribes on the IO scheduler
 * and delivers on the main thread. It posts either the success entity or an error entity built
 * from the failure code and message. Each call subscribes anew, but every call shares and returns
 * the same LiveData.
 */
package com.valrinor.framework.viewModel.repository;

import androidx.lifecycle.MutableLiveData;

import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

/**
 * <p>
 *  网络仓储数据，负责网络请求数据获取
 */
public class NetWorkRepository<DATA> {


    private MutableLiveData<ResultEntity<DATA>> liveData = new MutableLiveData<>();


    private Flowable<ResultEntity<DATA>> flowable;
    public NetWorkRepository( Flowable<ResultEntity<DATA>> flowable) {
        this.flowable =  flowable;
    }

    /**
     * 获取网络LiveData对象，UI线程表观察
     */
    public MutableLiveData<ResultEntity<DATA>> getLiveData() {

        RxResultSubscriber rxResultSubscriber = new RxResultSubscriber<DATA, ResultEntity<DATA>>() {
            @Override
            public void onSuccess(ResultEntity<DATA> entity) {
                liveData.postValue(entity);
            }

            @Override
            public void onFailure(int statusCode, String respStr) {
                // Failures become a raw ResultEntity holding only the error code and message, so
                // observers read both outcomes from one LiveData.
                ResultEntity resultEntity = new ResultEntity();
                resultEntity.setError(statusCode);
                resultEntity.setMessage(respStr);
                liveData.postValue(resultEntity);
            }

            @Override
            public void onSubscribe(Subscription s) {
                // Asks for unbounded items, so emissions are never held back by demand.
                s.request(Long.MAX_VALUE);
            }
        };

        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxResultSubscriber);
        // Returned before any result arrives; values are posted later.
        return liveData;
    }
}
