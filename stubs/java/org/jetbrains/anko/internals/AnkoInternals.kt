// Stand-in for Anko's internals (org.jetbrains.anko.internals), which no registry here serves.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {
    fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        if (params.isNotEmpty()) intent.putExtras(fillBundle(Bundle(), params))
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /**
     * Char, Short and array values (IntArray, arrays of String and so on) fall through to the else
     * branch and throw in this stub, unlike Anko, which puts them into the Bundle.
     */
    fun fillBundle(bundle: Bundle, params: Array<out Pair<String, Any?>>): Bundle {
        for ((key, value) in params) {
            when (value) {
                null -> bundle.putSerializable(key, null)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is String -> bundle.putString(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                is Bundle -> bundle.putBundle(key, value)
                else -> throw IllegalArgumentException("Extra '$key' has a type that a Bundle cannot hold: ${value.javaClass}")
            }
        }
        return bundle
    }
}
