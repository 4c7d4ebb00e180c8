/*
 * Drives picking or taking a photo for an AbsActivity or AbsV4Fragment host, optionally crops it,
 * and reports the resulting file path to OnPicturePhotoPathListener. toAlbum or toTakePictures
 * asks the host for a permission, and the host then calls requestPermissionSuccess. That method
 * launches the gallery or camera through PhotoUtils and creates the files. The host forwards
 * results to onActivityResult, which either reports the photo path at once or starts a crop and
 * reports the crop path when it returns. photoPath, photoUri and cropImagePath carry state between
 * these calls, so they must reach the same instance in that order.
 */
package com.valrinor.framework.utils.file;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.valrinor.framework.ui.AbsActivity;
import com.valrinor.framework.ui.AbsV4Fragment;

import java.io.File;

public class LocationPictureProvider {

    /**
     * 判断权限对应的标记
     */
    public static final int PERMISSION_PICK_PHOTO = 601;//相册
    public static final int PERMISSION_CAMERA = 602;//拍照

    /**
     * 打开对应的事件标记
     */
    public static final int PICK_PHOTO = 603; //打开相册
    /**
     * PICK_PHOTO, TAKE_PHOTO and PHONE_CROP are the request codes that onActivityResult dispatches
     * on.
     */
    public static final int TAKE_PHOTO = 604; //拍照
    public static final int PHONE_CROP = 605; //裁剪

    /**
     * 至为一个类型,代表有要返回获取手机里的图片地址,不裁剪图片
     */
    public static final int PHONE_PIC_REQUEST = 606;

    /**
     * 至为一个类型,代表有要返回获取手机里的图片地址,裁剪图片
     */
    public static final int PHONE_CROP_REQUEST = 607;

    /**
     * fragment
     */
    private AbsV4Fragment fragment;

    /**
     * Exactly one of activity and fragment is set, depending on the constructor. Launch calls pass
     * both to PhotoUtils.
     */
    private AbsActivity activity;

    /**
     *设置本类类型,是获取手机图片,还是裁剪图片
     */
    private int requestCode;
    /**
     * 手机图片的本地地址
     */
    private String photoPath;

    /**
     * Uri of the image handed to the crop step: a FileProvider content Uri on API 24 and up, and a
     * file Uri below that.
     */
    private Uri photoUri;

    /**
     * Target file for the crop result, created empty when the gallery or camera is launched.
     */
    private String cropImagePath;



    /**
     * A requestCode of PHONE_PIC_REQUEST skips cropping; any other value crops.
     */
    public LocationPictureProvider(AbsV4Fragment fragment,int requestCode,OnPicturePhotoPathListener photoPathListener) {

        if(fragment == null) throw new RuntimeException("fragment 不能为null");
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.photoPathListener = photoPathListener;
    }

    public LocationPictureProvider(AbsActivity activity, int requestCode, OnPicturePhotoPathListener photoPathListener) {
        if(activity == null) throw new RuntimeException("activity 不能为null");
        this.activity = activity;
        this.requestCode = requestCode;
        this.photoPathListener = photoPathListener;
    }
    private OnPicturePhotoPathListener photoPathListener;

    public interface OnPicturePhotoPathListener{
        //获取手机图片的地址

        void picturePhotoPath(String path);

    }
    /**
     * 打开相册,
     */
    public void toAlbum(){

        // Only the host that was set asks for the permission. The host must call
        // requestPermissionSuccess with the same code once it is granted.
        if(activity != null) activity.judgePermission(PERMISSION_PICK_PHOTO,Manifest.permission.READ_EXTERNAL_STORAGE);
        if(fragment != null) fragment.judgePermission(PERMISSION_PICK_PHOTO,Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    /**
     * 打开相机
     */
    public void toTakePictures(){

        if(activity != null) activity.judgePermission(PERMISSION_CAMERA,Manifest.permission.CAMERA);
        if(fragment != null) fragment.judgePermission(PERMISSION_CAMERA,Manifest.permission.CAMERA);

    }

    /**
     * 请求权限成功,打开需要的功能
     * @param state 请求的功能code
     */
    public void requestPermissionSuccess(int state) {

        if(state == PERMISSION_PICK_PHOTO){
            PhotoUtils.openPic(activity,fragment,PICK_PHOTO);
            // The crop target is created at launch time, before it is known whether the user picks
            // anything.
            cropImagePath = FileUtils.createImgFile("crop_photo").getAbsolutePath();
        }else if(state == PERMISSION_CAMERA){

            File phoneFile = FileUtils.createImgFile("photo");
            photoPath = phoneFile.getAbsolutePath();
            // From API 24 a file Uri cannot be passed to another app, so a FileProvider Uri under
            // the authority <package>.provider is used. The app must declare that authority.
            if (Build.VERSION.SDK_INT >= 24) {
                photoUri = FileProvider.getUriForFile(getContext(), getPackageName() + ".provider", phoneFile);
            } else {
                photoUri = Uri.fromFile(phoneFile);
            }
            PhotoUtils.takePicture(activity,fragment,photoUri,TAKE_PHOTO);
            cropImagePath = FileUtils.createImgFile("crop_photo").getAbsolutePath();
        }

    }

    /**
     * @param aspectX
     * aspectX aspect of output image
     * @param aspectY
     * aspectY aspect of output image
     * @param outputX
     * the width of the output image
     * @param outputY
     * the height of the output image
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, int aspectX , int aspectY ,
                                 int outputX , int outputY) {

        // -1 is Activity.RESULT_OK. Cancelled or failed results return without notifying the
        // listener.
        if(resultCode != -1) return ;

        switch (requestCode) {

            case PHONE_CROP:
                postPhoneCrop();
                break;
            case PICK_PHOTO:
                // data must be non-null here; its Uri is resolved to a filesystem path and a
                // shareable Uri.
                postPickPhoto(data.getData());
                // 选图后继续走拍照后的流程
            case TAKE_PHOTO:
                postTakePhoto(aspectX,aspectY,outputX,outputY);
                break;

            default:
                break;

        }

    }
    /**
     * 针对裁剪后的操作
     */
    private void postPhoneCrop() {
        // Reports the crop file's path. Its contents are whatever the crop app wrote into the file
        // created at launch.
        photoPathListener.picturePhotoPath(cropImagePath);

    }

    /**
     * 拍照或选图后的操作
     */
    private void postTakePhoto(int aspectX, int aspectY, int outputX, int outputY) {
        // Without cropping, the listener gets photoPath: the camera's output file, or the picked
        // image's resolved path.
        if (requestCode == PHONE_PIC_REQUEST) {// 不裁剪

            photoPathListener.picturePhotoPath(photoPath);

        } else {// 裁剪
            /** 创建裁剪需要的文件的路径 */
            Uri cropUri =Uri.fromFile(new File(cropImagePath));
            // 开始裁剪
            PhotoUtils.cropImageUri(activity, fragment,photoUri, cropUri, aspectX, aspectY, outputX,
                    outputY, PHONE_CROP,false);

        }
    }


    /**
     * 打开相册后的操作
     */
    private void postPickPhoto(Uri pathuri) {

        /** 拿到手机中图片的路径 */
        photoPath = PhotoUtils.getPath(getContext(), pathuri);
        // On API 24 and up this file Uri is replaced by a FileProvider Uri, the same way the
        // camera branch builds photoUri.
        photoUri = Uri.fromFile(new File(photoPath));
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(getContext(), getPackageName() + ".provider", new File(photoPath));
        }



    }

    /**
     * These helpers return null only when neither host is set, which the constructors rule out.
     */
    private Context getContext(){
        if(activity != null) return activity;
        if(fragment != null) return fragment.getContext();

        return null;

    }

    private String getPackageName(){
        if(activity != null) return activity.getPackageName();
        if(fragment != null) return fragment.getContext().getPackageName();

        return null;
    }
}
