/*
 * Holds the parameters of one payment request and, when run, posts them to the getPayInfo
 * endpoint. The response Flowable is returned for RxDataAsyncTask to unwrap into a BuyOrder.
 * PayPresenter builds one per request and picks the four- or five-argument constructor depending
 * on whether a coupon applies.
 */
package com.garbenor.myoffice.task;

import com.garbenor.myoffice.entity.enums.PayMethod;
import com.garbenor.myoffice.entity.pay.BuyOrder;
import com.garbenor.myoffice.http.RetrofitHelper;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.abs.task.RxDataAsyncTask;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PayInfoAsyncTask extends RxDataAsyncTask<BuyOrder, ResultEntity<BuyOrder>> {
    private PayMethod payType;
    private String orderId;
    private int payOrderType;
    private int userType;
    /**
     * Null when the task is built with the four-argument constructor.
     */
    private String conponId;

    public PayInfoAsyncTask(PayMethod payType, String orderId, int payOrderType, int userType) {
        this.payType = payType;
        this.orderId = orderId;
        this.payOrderType = payOrderType;
        this.userType = userType;
    }

    public PayInfoAsyncTask(PayMethod payType, String orderId, int payOrderType, int userType, String conponId) {
        this.payType = payType;
        this.orderId = orderId;
        this.payOrderType = payOrderType;
        this.userType = userType;
        this.conponId = conponId;
    }

    @Override
    protected Flowable<ResultEntity<BuyOrder>> loadDataAsyncTask() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        paramMap.put("type", payOrderType);
        // payType must be non-null, because its getType() value is what is sent as pay_type.
        paramMap.put("pay_type", payType.getType());
        paramMap.put("user_type", userType);
        // The coupon key is sent only for a non-empty id, so null and empty both mean no coupon.
        if (conponId != null && !conponId.isEmpty())
            paramMap.put("coupon", conponId);
        return RetrofitHelper.api().getPayInfo(paramMap);
    }
}
