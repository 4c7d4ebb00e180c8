/*
 * Lazily loads three font files from the app's assets and caches each Typeface in a static field.
 * A file is read only on the first request. Later calls return the same object and use the Context
 * only while its field is still null.
 */
package com.garbenor.myoffice.utils.font;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    private static Typeface helvetica;
    private static Typeface helveticaBold;
    private static Typeface dinMedium;

    public static  Typeface getPingFangTypeface(Context context) {

        if(helvetica == null){
            helvetica = Typeface.createFromAsset(context.getAssets(),"PingFang.otf");
        }
        return helvetica;
    }

    public static  Typeface getPingFangBoldTypeface(Context context) {

        if(helveticaBold == null){
            helveticaBold = Typeface.createFromAsset(context.getAssets(),"PingFang_bold.otf");
        }
        return helveticaBold;
    }
    public static  Typeface getDinTypeface(Context context) {

        if(dinMedium == null){
            dinMedium = Typeface.createFromAsset(context.getAssets(),"DIN-Medium.otf");
        }
        return dinMedium;
    }
}
