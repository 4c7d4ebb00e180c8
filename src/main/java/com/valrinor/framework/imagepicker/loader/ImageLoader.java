package com.valrinor.framework.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * How the image picker shows pictures. ZImageLoader is the Glide-backed implementation that
 * ImagePicker uses unless another one is set.
 */
public interface ImageLoader {

    /**
     * 显示本地图片(列表缩略图)
     *
     * @param path   local file path
     * @param width  wanted width in px
     * @param height wanted height in px
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * 预览大图, local path or http url
     */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * 显示网络图片
     */
    void displayImageUrl(Activity activity, String url, ImageView imageView, int width, int height);

    /**
     * 清除内存缓存
     */
    void clearMemoryCache();
}
