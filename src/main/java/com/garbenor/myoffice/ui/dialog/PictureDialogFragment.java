/*
 * Bottom-sheet chooser that captures a photo with the camera or picks one from the gallery through
 * PhotoUtils, optionally runs a crop step, and reports one local file path through a listener. The
 * photo path and its Uri are kept in fields between requests: they are written when the camera
 * request starts or the gallery result arrives, and read again by the crop request. Results
 * therefore come back as take or pick first, then crop when isCrop is set. onActivityResult ends
 * by handing the original or the cropped path to the listener and dismissing.
 */
package com.garbenor.myoffice.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.databinding.DialogPictureSelectBinding;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.ui.AbsBottomDialogFragment;
import com.valrinor.framework.utils.file.FileUtils;
import com.valrinor.framework.utils.file.PhotoUtils;

import java.io.File;

public class PictureDialogFragment extends AbsBottomDialogFragment<BaseContract.BasePresenter> implements View.OnClickListener {

    private static final int PICK_PHOTO = 603;
    private static final int TAKE_PHOTO = 604;
    /**
     * Request code for the crop step, which follows TAKE_PHOTO or PICK_PHOTO only when isCrop is
     * true.
     */
    private static final int PHONE_CROP = 605;
    private String photoPath = null;
    private String cropImagePath = null;
    private Uri photoUri = null;
    private OnPicturePhotoPathListener photoPathListener = null;
    private boolean isCrop = false;
    /**
     * Default crop aspect; together with aspectY it also sets the computed output width.
     */
    private int aspectX = 1000;
    private int aspectY = 1001;
    private int width = 800;
    private int height = 800;


    public static PictureDialogFragment newInstance(Bundle bundle) {
        PictureDialogFragment pictureDialogFragment = new PictureDialogFragment();
        pictureDialogFragment.setArguments(bundle);
        return pictureDialogFragment;
    }


    @Override
    public void initialize() {
        ((DialogPictureSelectBinding) rootDataBinding).setOnClickEvent(this);
        if (getArguments() != null) {
            isCrop = getArguments().getBoolean("isCrop", false);
            aspectX = getArguments().getInt("aspectX", 1000);
            aspectY = getArguments().getInt("aspectY", 1001);

            height = getArguments().getInt("height", 960);
            // The width follows the aspect ratio at the given height: with the defaults 1000, 1001
            // and 960, 1000 / 1001 * 960 = 959.04, truncated to 959. Without arguments both width
            // and height stay 800.
            width = (int) ((double) aspectX / (double) aspectY * (double) height);
        }
        // The crop target file is created before any request, so the crop call and the PHONE_CROP
        // handler share this one path.
        if (isCrop) {
            // 创建修改照片的存储路径
            cropImagePath = FileUtils.createImgFile("crop_photo").getAbsolutePath();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_picture_select;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_take_pictures) {//拍照
            File photoFile = FileUtils.createImgFile("photo");
            photoPath = photoFile.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= 24) {
                String packageName = getActivity().getPackageName();
                photoUri = FileProvider.getUriForFile(getActivity(), packageName + ".provider", photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
//        拍照
            PhotoUtils.takePicture(null, this, photoUri, TAKE_PHOTO);
        } else if (v.getId() == R.id.tv_album) {//相册
            //        图库选择
            PhotoUtils.openPic(null, this, PICK_PHOTO);
        } else if (v.getId() == R.id.tv_cancel) {//取消
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the dialog stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICK_PHOTO:
//                图库选择
                photoPath = PhotoUtils.getPath(getActivity(), data.getData());
                // On API 24 and later this file Uri is replaced just below by a content Uri, so
                // the crop step gets one it can share.
                photoUri = Uri.fromFile(new File(photoPath));
                if (Build.VERSION.SDK_INT >= 24) {
                    String packageName = getActivity().getPackageName();
                    photoUri = FileProvider.getUriForFile(getActivity(), packageName + ".provider", new File(photoPath));
                }
                // falls through to the shared photo handling
            case TAKE_PHOTO:
//                    调用拍照
                if (!isCrop) {
                    if (null != photoPathListener) {
                        photoPathListener.picturePhotoPath(new MediaItem(photoPath, 0));
                        dismissAllowingStateLoss();
                    }
                } else {
                    // The crop writes into the file made in initialize, and PHONE_CROP then
                    // reports that path.
                    Uri imageUri = Uri.fromFile(new File(cropImagePath));
//                    裁剪照片
                    PhotoUtils.cropImageUri(null, this, photoUri, imageUri, aspectX, aspectY, width, height, PHONE_CROP, false);
                }
                break;
            case PHONE_CROP:
                // With no listener set, the cropped path is dropped and the dialog stays open.
                if (null != photoPathListener) {
                    photoPathListener.picturePhotoPath(new MediaItem(cropImagePath, 0));
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * The only way to receive the chosen path; held only in this field.
     */
    public void setPicturePhotoPathLinstener(OnPicturePhotoPathListener photoPathListener) {
        this.photoPathListener = photoPathListener;
    }

    public interface OnPicturePhotoPathListener {
        void picturePhotoPath(MediaItem item);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }
}
