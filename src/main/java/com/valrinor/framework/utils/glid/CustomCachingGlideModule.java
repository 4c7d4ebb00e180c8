/*
 * Glide's annotation processor reads this AppGlideModule to configure the app's Glide instance.
 * applyOptions puts a 100 MB (100*1024*1024 bytes) disk LRU cache under the directory from
 * DataCache.getAppDiskCacheRoot. It also sizes the memory cache and bitmap pool at 1.2 times what
 * MemorySizeCalculator computes for the device. registerComponents only calls the superclass and
 * adds no components.
 */
package com.valrinor.framework.utils.glid;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.valrinor.framework.utils.DataCache;

@GlideModule                                              //标记module
public class CustomCachingGlideModule extends AppGlideModule {

       
        @Override
        public void applyOptions(Context context, final GlideBuilder builder) {
            //Glide 存储到磁盘路径
            builder.setDiskCache(new DiskLruCacheFactory(DataCache.getAppDiskCacheRoot(context),  100* 1024 * 1024));
            //设置内存储存和Bitmap存储池,使用LRU模式,大小为默认值的1.2倍
            MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
            int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
            int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
            // The int cast drops the fraction: a 10,000,000-byte default becomes 12,000,000.
            builder.setMemoryCache(new LruResourceCache((int) (defaultMemoryCacheSize * 1.2)));
            builder.setBitmapPool(new LruBitmapPool((int) (defaultBitmapPoolSize * 1.2)));

    }

        @Override
        public void registerComponents(Context context, Glide glide, Registry registry) {
            super.registerComponents(context, glide, registry);
        }

}
