package com.valrinor.framework.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.valrinor.framework.imagepicker.bean.MediaFolder;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.imagepicker.loader.ImageLoader;
import com.valrinor.framework.imagepicker.view.CropImageView;
import com.valrinor.framework.utils.file.PhotoUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 图片选择器的全局设置和状态 (单例)。
 * <p>
 * Settings (mode, limit, crop, output size, crop style, media type) are global: a caller sets them
 * before starting ImageGridActivity, and they stay for later picker uses. The state (folders and
 * the current selection) is shared by ImageGridActivity and ImagePreviewActivity; the grid starts
 * every pick with an empty selection.
 * <p>
 * Results: the picker finishes with result code {@link #RESULT_CODE_ITEMS} and the picked items
 * as a Parcelable list under {@link #EXTRA_RESULT_ITEMS}.
 */
public class ImagePicker {

    /**
     * 拍照的请求码 (ImageGridActivity to the camera)
     */
    public static final int REQUEST_CODE_TAKE = 1001;
    /**
     * 预览的请求码 (ImageGridActivity to ImagePreviewActivity)
     */
    public static final int REQUEST_CODE_PREVIEW = 1003;
    /**
     * 返回选中的媒体
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    /**
     * 预览界面返回,未完成选择
     */
    public static final int RESULT_CODE_BACK = 1005;

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /**
     * true: the preview shows the given items only (opened from outside the picker).
     */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    /**
     * true: ImageGridActivity opens the camera at once.
     */
    public static final String EXTRA_TAKE = "TAKE";

    /**
     * Authority suffix of ImagePickerProvider: packageName + this.
     */
    public static final String PROVIDER_AUTHORITY_SUFFIX = ".imagepicker.provider";

    /**
     * 只要图片
     */
    public static final int MEDIA_TYPE_IMAGE = 0;
    /**
     * 只要视频
     */
    public static final int MEDIA_TYPE_VIDEO = 1;
    /**
     * 图片和视频
     */
    public static final int MEDIA_TYPE_ALL = 2;

    private static volatile ImagePicker instance;

    private ImageLoader imageLoader;
    /**
     * 多选模式
     */
    private boolean multiMode = true;
    /**
     * 最多可以选几张
     */
    private int selectLimit = 9;
    /**
     * 单选时是否裁剪
     */
    private boolean crop = true;
    /**
     * 列表第一格是否为拍照
     */
    private boolean showCamera = true;
    /**
     * 裁剪输出的宽高 px
     */
    private int outPutX = 800;
    private int outPutY = 800;
    /**
     * 圆形裁剪时也保存为矩形(外接正方形)
     */
    private boolean saveRectangle = true;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /**
     * 0 images only, 1 videos only, anything else both
     */
    private int mediaType = MEDIA_TYPE_IMAGE;

    private File takeImageFile;
    private File cropCacheFolder;

    /**
     * Written by the data sources (ImageDataSource sets it on its background thread).
     */
    private volatile List<MediaFolder> imageFolders = new ArrayList<>();
    private int currentImageFolderPosition = 0;
    private final ArrayList<MediaItem> selectedImages = new ArrayList<>();
    private final List<OnImageSelectedListener> imageSelectedListeners = new CopyOnWriteArrayList<>();

    /**
     * Told about every change of the selection.
     */
    public interface OnImageSelectedListener {
        void onImageSelected(int position, MediaItem item, boolean isAdd);
    }

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    // ------------------------------------------------------------------ settings

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ZImageLoader();
        }
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * A limit below 1 is kept as 1, so the picker can always return one item.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = Math.max(1, selectLimit);
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style == null ? CropImageView.Style.RECTANGLE : style;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    // ------------------------------------------------------------------ folders

    public List<MediaFolder> getImageFolders() {
        return imageFolders;
    }

    public void setImageFolders(List<MediaFolder> imageFolders) {
        this.imageFolders = imageFolders == null ? new ArrayList<MediaFolder>() : imageFolders;
    }

    public int getCurrentImageFolderPosition() {
        return currentImageFolderPosition;
    }

    public void setCurrentImageFolderPosition(int currentImageFolderPosition) {
        this.currentImageFolderPosition = currentImageFolderPosition;
    }

    /**
     * @return the items of the current folder, or an empty list before the folders are loaded
     */
    public ArrayList<MediaItem> getCurrentImageFolderItems() {
        List<MediaFolder> folders = imageFolders;
        if (folders == null || currentImageFolderPosition < 0 || currentImageFolderPosition >= folders.size()) {
            return new ArrayList<>();
        }
        ArrayList<MediaItem> images = folders.get(currentImageFolderPosition).images;
        return images == null ? new ArrayList<MediaItem>() : images;
    }

    // ------------------------------------------------------------------ selection

    public ArrayList<MediaItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public boolean isSelect(MediaItem item) {
        return selectedImages.contains(item);
    }

    /**
     * @return true while another item may still be selected
     */
    public boolean canSelectMore() {
        return selectedImages.size() < selectLimit;
    }

    /**
     * Adds or removes one item and tells the listeners. Adding past the limit or adding an item
     * already selected does nothing, and neither does removing one that is not selected.
     *
     * @return true when the selection changed
     */
    public boolean addSelectedImageItem(int position, MediaItem item, boolean isAdd) {
        if (item == null) return false;
        if (isAdd) {
            if (selectedImages.contains(item) || !canSelectMore()) return false;
            selectedImages.add(item);
        } else {
            if (!selectedImages.remove(item)) return false;
        }
        for (OnImageSelectedListener listener : imageSelectedListeners) {
            listener.onImageSelected(position, item, isAdd);
        }
        return true;
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        if (listener != null && !imageSelectedListeners.contains(listener)) {
            imageSelectedListeners.add(listener);
        }
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        imageSelectedListeners.remove(listener);
    }

    /**
     * Forgets the state of the last pick (selection, folders, current folder). Settings stay.
     */
    public void clear() {
        selectedImages.clear();
        imageSelectedListeners.clear();
        imageFolders = new ArrayList<>();
        currentImageFolderPosition = 0;
    }

    // ------------------------------------------------------------------ files

    /**
     * @return the photo file of the last {@link #takePicture(Activity, int)}
     */
    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * 裁剪后图片的保存目录: the app's external pictures dir (…/Pictures/cropTemp), or the
     * internal files dir when external storage is not mounted.
     */
    public File getCropCacheFolder(Context context) {
        if (cropCacheFolder == null) {
            cropCacheFolder = new File(getPictureDir(context), "cropTemp");
        }
        return cropCacheFolder;
    }

    public void setCropCacheFolder(File cropCacheFolder) {
        this.cropCacheFolder = cropCacheFolder;
    }

    /**
     * 拍照: makes a new jpg in the app's pictures dir and starts the camera with it as the output.
     * From API 24 the camera gets a content URI of ImagePickerProvider (authority
     * packageName + {@link #PROVIDER_AUTHORITY_SUFFIX}); when that provider is not declared, the
     * app's general FileProvider (packageName + ".provider") is tried. The result comes back to
     * the activity with the given request code; the photo is then {@link #getTakeImageFile()}.
     *
     * @return false (and no file) when no URI could be made for the photo
     */
    public boolean takePicture(Activity activity, int requestCode) {
        takeImageFile = createImageFile(activity, "IMG_", ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = getProviderUri(activity, takeImageFile, activity.getPackageName() + PROVIDER_AUTHORITY_SUFFIX);
            if (uri == null) {
                uri = getProviderUri(activity, takeImageFile, activity.getPackageName() + ".provider");
            }
        } else {
            uri = Uri.fromFile(takeImageFile);
        }
        if (uri == null) {
            takeImageFile.delete();
            takeImageFile = null;
            return false;
        }
        PhotoUtils.takePicture(activity, null, uri, requestCode);
        return true;
    }

    private static Uri getProviderUri(Context context, File file, String authority) {
        try {
            return FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            // No provider with this authority, or the file lies outside its paths.
            return null;
        }
    }

    /**
     * Creates an empty file named prefix + time + suffix in the app's pictures dir.
     */
    public static File createImageFile(Context context, String prefix, String suffix) {
        File dir = getPictureDir(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date());
        File file = new File(dir, prefix + time + suffix);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private static File getPictureDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return dir;
    }
}
