/*
 * Uploads picked images by running OSSUpLoadPictureAsyncTask and reporting back to the view. The
 * list of image URLs goes to uploadPicSuccess, and any error passes through the base failure
 * handling and then to uploadPicFailure.
 */
package com.garbenor.myoffice.presenter;

import com.garbenor.myoffice.contract.UpLoadPictureContract;
import com.garbenor.myoffice.task.OSSUpLoadPictureAsyncTask;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.requset.NetWorkCallBack;

import java.util.List;

public class UpLoadPicturePresenter<VIEW extends UpLoadPictureContract.View> extends BasePresenter<VIEW> implements UpLoadPictureContract.Presenter {

    public UpLoadPicturePresenter(VIEW view) {
        super(view);
    }

    @Override
    public void upload(List<MediaItem> selImageList) {
        // The URL list follows the order of selImageList, since the task appends one entry per
        // item in turn.
        taskHelper.execute(new OSSUpLoadPictureAsyncTask(selImageList), new NetWorkCallBack<List<String>>(getView()) {
            @Override
            protected void onPostExecuteSuccess(Object request, List<String> result) {
                getView().uploadPicSuccess(result);
            }

            @Override
            protected void onPostExecuteFailure(Object request, Exception exception) {
                // super runs first, so the shared error handling still happens before the view
                // receives the exception.
                super.onPostExecuteFailure(request, exception);
                getView().uploadPicFailure(exception);
            }
        });
    }
}
