/*
 * Presents a bottom-sheet chooser that opens the shared image-grid picker, for the camera or for
 * the album, and hands the picked media back through a listener. initialize copies the crop, size,
 * shape and selection-count arguments onto the ImagePicker singleton, so those settings stay in
 * effect for any later use of that singleton. onClick starts the picker for a result, and
 * onActivityResult passes the returned list to the listener and closes the dialog.
 */
package com.garbenor.myoffice.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.databinding.DialogPictureSelectBinding;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.imagepicker.ImagePicker;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.imagepicker.ui.ImageGridActivity;
import com.valrinor.framework.imagepicker.view.CropImageView;
import com.valrinor.framework.ui.AbsBottomDialogFragment;
import com.valrinor.framework.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureDialog1Fragment extends AbsBottomDialogFragment<BaseContract.BasePresenter> implements View.OnClickListener {

    /**
     * Both request codes lead to the same handling in onActivityResult.
     */
    private static final int PICK_PHOTO = 603;
    private static final int TAKE_PHOTO = 604;
    private OnPicturePhotoPathListener photoPathListener = null;
    private boolean isCrop = false;
    private int width = 800;
    private int height = 800;
    private int cropType;
    private int selectLimit;

    public static PictureDialog1Fragment newInstance(Bundle bundle) {
        PictureDialog1Fragment pictureDialogFragment = new PictureDialog1Fragment();
        pictureDialogFragment.setArguments(bundle);
        return pictureDialogFragment;
    }


    @Override
    public void initialize() {
        ((DialogPictureSelectBinding) rootDataBinding).setOnClickEvent(this);
        // Without arguments the singleton keeps whatever it was set to before, and the fields keep
        // their 800x800 defaults.
        if (getArguments() != null) {
            isCrop = getArguments().getBoolean("isCrop", false);
            width = getArguments().getInt("width", 800);
            height = getArguments().getInt("height", 800);
            cropType = getArguments().getInt("cropType", 1);
            selectLimit = getArguments().getInt("selectLimit", 1);
            ImagePicker.getInstance().setCrop(isCrop);//是否裁剪
            // A limit of 1 or less, such as the default 1, selects single mode and the limit
            // itself is not passed on.
            if (selectLimit > 1) {
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setSelectLimit(selectLimit);//最多可以选几张
            } else {
                ImagePicker.getInstance().setMultiMode(false);//是否以多选模式来显示该图片选择器
            }
            ImagePicker.getInstance().setOutPutX(width);
            ImagePicker.getInstance().setOutPutY(height);
            // Only cropType 2 gives a rectangle; the default 1 and every other value give a
            // circle.
            ImagePicker.getInstance().setStyle(cropType == 2 ? CropImageView.Style.RECTANGLE : CropImageView.Style.CIRCLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_picture_select;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_take_pictures) {//拍照
            // Opens the same grid activity as the album button, but with a "TAKE" extra set to
            // true and its own request code.
            ActivityUtils.newInstance(this)
                    .putExtra("TAKE", true)
                    .navigation(ImageGridActivity.class, TAKE_PHOTO);
        } else if (v.getId() == R.id.tv_album) {//相册
            ActivityUtils.newInstance(this)
                    .navigation(ImageGridActivity.class, PICK_PHOTO);
        } else if (v.getId() == R.id.tv_cancel) {//取消
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker returned the selected items
        if (resultCode == 1004) {
            if (requestCode == PICK_PHOTO || requestCode == TAKE_PHOTO) {
                // The listener gets the list as read from the result extra, with no filtering.
                ArrayList<MediaItem> images = data.getParcelableArrayListExtra("extra_result_items");
                // With no listener set the result is dropped and the dialog stays open.
                if (null != photoPathListener) {
                    photoPathListener.picturePhotoPath(images);
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Must be set before a result arrives; the listener is held only in this field.
     */
    public void setPicturePhotoPathListener(OnPicturePhotoPathListener photoPathListener) {
        this.photoPathListener = photoPathListener;
    }

    public interface OnPicturePhotoPathListener {
        void picturePhotoPath(List<MediaItem> items);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }
}
