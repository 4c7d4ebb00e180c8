/*
 * Fetches the details of one store order. The order id given to the constructor is sent as
 * order_id to the storeOrderDetails endpoint, and the response Flowable is returned for
 * RxDataAsyncTask to unwrap into StoreOrderDetails.
 */
package com.garbenor.myoffice.task;

import com.garbenor.myoffice.entity.order.StoreOrderDetails;
import com.garbenor.myoffice.http.RetrofitHelper;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.abs.task.RxDataAsyncTask;

import io.reactivex.Flowable;

import java.util.HashMap;

public class StoreOrderDetailsTask extends RxDataAsyncTask<StoreOrderDetails, ResultEntity<StoreOrderDetails>> {
    private String orderId;

    public StoreOrderDetailsTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Flowable<ResultEntity<StoreOrderDetails>> loadDataAsyncTask() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id",orderId);
        return RetrofitHelper.api().storeOrderDetails(paramMap);
    }
}
