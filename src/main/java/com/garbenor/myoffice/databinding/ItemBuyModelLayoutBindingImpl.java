/*
 * Builds the binding for item_buy_model_layout by walking the inflated ConstraintLayout tree once
 * into a six-slot array. The image view, the three text views and the TagCloudLayout from that
 * array go to the parent's fields. No variables are declared, so the rebind cycle has one dirty
 * bit: invalidateAll sets it and asks for a rebind, and hasPendingBindings reads it.
 * executeBindings clears it under the same lock without touching any view.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;
import com.valrinor.framework.view.TagCloudLayout;

public class ItemBuyModelLayoutBindingImpl extends ItemBuyModelLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the ids listed below are resolved.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order is iv_cover 1, tv_store_name 2, tv_address 3, tv_distance 4, tagLayout 5;
        // slot 0 holds the root.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_store_name, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.tv_distance, 4);
        sViewsWithIds.put(R.id.tagLayout, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as pending from creation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;

    public ItemBuyModelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five views. This must be one more than the highest slot number or
        // mapping would overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBuyModelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the parent's alphabetical order: ivCover [1], tagLayout [5], tvAddress
        // [3], tvDistance [4], tvStoreName [2]. Mixing two TextView slots would compile and run
        // but bind the wrong view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TagCloudLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (PingTextView) bindings[2]
            );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then records this binding on the root
        // so a later bind on the same view can return this instance.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Last so that the view references are in place before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reads and resets the flags in one locked step, so a concurrent invalidateAll is either
        // seen here or leaves a fresh pending bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
