package com.garbenor.office.user.utils.glide

import android.content.Context
import android.widget.ImageView
import com.valrinor.framework.utils.glid.GlideUtils

/**
 * 图片加载（增值服务页面用）。
 */
object GlideUtil {

    /**
     * Loads url into imageView, center-cropped with corners rounded by radius dp. Does nothing
     * without a context or a view (e.g. a findViewById that found nothing).
     */
    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView?, radius: Int) {
        if (context == null || imageView == null) return
        GlideUtils.loadRoundImage(context, url, imageView, radius)
    }
}
