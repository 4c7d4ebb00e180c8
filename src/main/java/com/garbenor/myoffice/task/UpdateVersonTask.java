/*
 * Asks the versonUpdate endpoint for the latest app version, choosing the type parameter from the
 * current user's type held by the OfficeClient singleton.
 */
package com.garbenor.myoffice.task;

import com.garbenor.myoffice.entity.ApkVersion;
import com.garbenor.myoffice.http.RetrofitHelper;
import com.garbenor.myoffice.utils.OfficeClient;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.abs.task.RxDataAsyncTask;

import io.reactivex.Flowable;

import java.util.HashMap;

public class UpdateVersonTask extends RxDataAsyncTask<ApkVersion,ResultEntity<ApkVersion>> {
    @Override
    protected Flowable<ResultEntity<ApkVersion>> loadDataAsyncTask() {
        HashMap<String, Object> paramMap = new HashMap<>();
        // User type 2 sends type 3 and every other user type sends type 2, so for example user
        // type 1 sends type 2.
        if (OfficeClient.Companion.getInstance().getUserInfo().getUserType() == 2){
            paramMap.put("type", 3);
        }else {
            paramMap.put("type", 2);
        }

        return RetrofitHelper.api().versonUpdate(paramMap);
    }
}
