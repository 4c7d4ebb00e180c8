/*
 * Fetches the latest app version through UpdateVersonTask and passes the ApkVersion to the view's
 * getUpdateVersonSuccess. The isShowDialog flag decides whether the base callback's pre-execute
 * step runs, so a quiet background check can skip it while a check started by the user keeps it.
 */
package com.garbenor.myoffice.presenter;

import com.garbenor.myoffice.contract.UpdateVersonContract;
import com.garbenor.myoffice.entity.ApkVersion;
import com.garbenor.myoffice.task.UpdateVersonTask;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.requset.NetWorkCallBack;

public class UpdateVersonPresenter<VIEW extends UpdateVersonContract.View> extends BasePresenter<VIEW> implements UpdateVersonContract.Presenter {

    public UpdateVersonPresenter(VIEW view) {
        super(view);
    }

    @Override
    public void getUpdateVerson(boolean isShowDialog) {
        taskHelper.execute(new UpdateVersonTask(), new NetWorkCallBack<ApkVersion>(getView()) {
            @Override
            public void onPreExecute(Object request) {
                // With false the pre-execute step is skipped entirely, while failure handling
                // remains the base callback's.
                if (isShowDialog) {
                    super.onPreExecute(request);
                }
            }

            @Override
            protected void onPostExecuteSuccess(Object request, ApkVersion result) {
                getView().getUpdateVersonSuccess(result);
            }
        });
    }

}
