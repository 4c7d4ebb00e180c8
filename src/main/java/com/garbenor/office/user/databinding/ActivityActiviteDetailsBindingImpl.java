/*
 * Concrete binding for activity_activite_details with no variables or expressions, so its work is
 * mapping views. sViewsWithIds gives each view id a slot in an 18-entry array, and mapBindings
 * fills that array from the inflated tree. The private constructor then casts each slot to the
 * field type the parent expects, with slot 0 holding the root LinearLayout. Dirty flags are set by
 * invalidateAll and cleared by executeBindings, but no view is ever updated from data.
 */
package com.garbenor.office.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ActivityActiviteDetailsBindingImpl extends ActivityActiviteDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 map ids, some taken from other packages' R classes; e.g. R.id.btn_join
        // maps to 17, so bindings[17] becomes btnJoin as a Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 1);
        sViewsWithIds.put(com.garbenor.zxing.R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.mCtbarLayout, 3);
        sViewsWithIds.put(com.garbenor.zxing.R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.tv_activities_time, 7);
        sViewsWithIds.put(R.id.tv_activities_address, 8);
        sViewsWithIds.put(com.garbenor.zxing.R.id.toolbar, 9);
        sViewsWithIds.put(com.umeng.sdk.R.id.webView, 10);
        sViewsWithIds.put(R.id.tv_details_label, 11);
        sViewsWithIds.put(R.id.web_details, 12);
        sViewsWithIds.put(R.id.tv_protocol_label, 13);
        sViewsWithIds.put(R.id.web_protocol, 14);
        sViewsWithIds.put(R.id.crescent_layout, 15);
        sViewsWithIds.put(R.id.tv_enroll_count, 16);
        sViewsWithIds.put(R.id.btn_join, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityActiviteDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at 0 plus 17 ids; sIncludes is null because the layout
        // has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityActiviteDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the parent's constructor parameters, not in slot order;
        // a cast fails if a view's type in the layout differs.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.garbenor.office.user.view.CrescentMoonFrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.garbenor.myoffice.PingTextView) bindings[8]
            , (com.garbenor.myoffice.PingTextView) bindings[7]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[11]
            , (com.garbenor.myoffice.PingTextView) bindings[16]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[5]
            , (com.garbenor.myoffice.DinTextView) bindings[6]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[13]
            , (android.webkit.WebView) bindings[12]
            , (android.webkit.WebView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag; setRootTag then tags root with this binding, and
        // invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit, 0x1, marks pending work; requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, unknown ones included, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only reads and clears the flags under the lock; with no expressions nothing else runs,
        // and hasPendingBindings then returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
