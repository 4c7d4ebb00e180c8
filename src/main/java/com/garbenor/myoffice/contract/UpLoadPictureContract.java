/*
 * The presenter takes MediaItems to upload. The view gets back a list of path strings on success,
 * or the Exception on failure.
 */
package com.garbenor.myoffice.contract;

import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.imagepicker.bean.MediaItem;

import java.util.List;

public interface UpLoadPictureContract {
    interface View extends BaseContract.BaseView {
        void uploadPicSuccess(List<String> filePath);
        void uploadPicFailure(Exception  e);
    }
    interface Presenter{
        void upload(List<MediaItem> filePath);
    }
}
