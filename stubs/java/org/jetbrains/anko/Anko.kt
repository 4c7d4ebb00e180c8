// Stand-in for the Anko library (org.jetbrains.anko), which no registry here serves.
// Only the members the app calls: startActivity, bundleOf, View.find and TextView.textColor.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

fun bundleOf(vararg params: Pair<String, Any?>): Bundle = AnkoInternals.fillBundle(Bundle(), params)

inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

var TextView.textColor: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = AnkoInternals.noGetter()
    set(value) = setTextColor(value)
