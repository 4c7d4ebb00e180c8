/*
 * Fills the ActivityShareSpaceDetailsBinding fields from an inflated layout whose root is a
 * LinearLayout, with no bound variables. Fifteen view ids map to slots 1 to 15, and mapBindings
 * fills a 16-slot array. The private constructor casts each slot in the superclass parameter
 * order. The dirty flag is the only state that changes: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.garbenor.office.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ActivityShareSpaceDetailsBindingImpl extends ActivityShareSpaceDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots. Raw integer keys, such as the one for slot 6,
        // match like R.id constants, and slot 6 is passed as tvPrice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 1);
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.mCtbarLayout, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(2131297491, 6);
        sViewsWithIds.put(R.id.tv_number, 7);
        sViewsWithIds.put(2131297278, 8);
        sViewsWithIds.put(R.id.deploy_layout, 9);
        sViewsWithIds.put(R.id.iv_deploy, 10);
        sViewsWithIds.put(2131297339, 11);
        sViewsWithIds.put(R.id.tv_degree_label, 12);
        sViewsWithIds.put(R.id.degree_layout, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.webView, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShareSpaceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the largest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityShareSpaceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots: appbarLayout is first but reads
        // slot 2, while coordinatorLayout reads slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.garbenor.office.user.view.DegreeProgressView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (com.garbenor.myoffice.PingTextView) bindings[8]
            , (com.garbenor.myoffice.PingTextView) bindings[12]
            , (com.garbenor.myoffice.PingTextView) bindings[11]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[5]
            , (com.garbenor.myoffice.PingTextView) bindings[7]
            , (com.garbenor.myoffice.DinTextView) bindings[6]
            , (com.valrinor.framework.view.NestedScrollWebView) bindings[15]
            );
        // Slot 0 has no id key, so it holds the root. Clearing its tag and calling setRootTag
        // links the root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write and the read-and-clear in executeBindings do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has zeroed the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags; with no variables, no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
