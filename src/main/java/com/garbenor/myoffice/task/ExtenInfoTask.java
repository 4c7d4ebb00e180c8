/*
 * Requests the current user's money information by reading the user type from the OfficeClient
 * singleton and sending it as the type parameter to the getMoney endpoint. The response Flowable
 * is returned for RxDataAsyncTask to unwrap into ExtendInfo.
 */
package com.garbenor.myoffice.task;

import com.garbenor.myoffice.entity.ExtendInfo;
import com.garbenor.myoffice.http.RetrofitHelper;
import com.garbenor.myoffice.utils.OfficeClient;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.abs.task.RxDataAsyncTask;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ExtenInfoTask extends RxDataAsyncTask<ExtendInfo, ResultEntity<ExtendInfo>> {
    @Override
    protected Flowable<ResultEntity<ExtendInfo>> loadDataAsyncTask() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", OfficeClient.Companion.getInstance().getUserInfo().getUserType());

        return RetrofitHelper.api().getMoney(paramMap);
    }
}
