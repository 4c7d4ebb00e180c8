/*
 * Same shape as UpLoadPictureContract: MediaItems go out to upload, and the view gets path strings
 * back or the Exception.
 */
package com.garbenor.myoffice.contract;

import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.imagepicker.bean.MediaItem;

import java.util.List;

public interface pubPeaceContract {
    interface View extends BaseContract.BaseView {
        void uploadPicSuccess(List<String> filePath);
        void uploadPicFailure(Exception  e);
    }
    interface Presenter{
        void upload(List<MediaItem> filePath);
    }
}
