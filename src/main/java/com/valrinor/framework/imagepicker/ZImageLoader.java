/*
 * Implements the picker's ImageLoader with Glide, loading local files by file Uri and remote paths
 * by string into ImageViews. Every display method first returns when the activity is null or
 * finishing, and all requests cache on disk with DiskCacheStrategy.ALL and skip Glide's transition
 * animation.
 */
package com.valrinor.framework.imagepicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valrinor.framework.R;
import com.valrinor.framework.imagepicker.loader.ImageLoader;

import java.io.File;

public class ZImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, final ImageView imageView, int width, int height) {
        if (activity == null || activity.isFinishing())
            return;
        // Decodes as a Bitmap, showing the default placeholder while loading and the failure image
        // if the load fails.
        Glide.with(activity)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        int width = resource.getWidth();
                        return false;
                    }
                })
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions()
                        .error(R.mipmap.default_img_failed)
                        .placeholder(R.mipmap.default_place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                )
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String mShowPath, ImageView ivPic, int screenWidth, int screenHeight) {
        if (activity == null || activity.isFinishing())
            return;
        // Any path starting with "http", https included, is loaded as a URL; anything else is
        // treated as a local file path.
        if (mShowPath.startsWith("http")) {
            Glide.with(activity)
                    .load(mShowPath)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .dontAnimate()
                    .into(ivPic);
        } else {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(mShowPath)))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .dontAnimate()
                    .into(ivPic);
        }
    }

    @Override
    public void displayImageUrl(Activity activity, String url, ImageView imageView, int width, int height) {
        if (activity == null || activity.isFinishing())
            return;
        // Loads the string as given, with no placeholder or error image, unlike displayImage.
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
