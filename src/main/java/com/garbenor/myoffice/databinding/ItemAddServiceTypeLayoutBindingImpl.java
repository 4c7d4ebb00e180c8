/*
 * Builds the binding for item_add_service_type_layout. At construction it walks the inflated tree
 * once, picks out the root LinearLayout plus the cover and type name views by id, and passes the
 * latter two up to the parent's public fields. The layout declares no variables or observed
 * fields, so the rebind cycle tracks a single dirty bit: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without changing any view.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public class ItemAddServiceTypeLayoutBindingImpl extends ItemAddServiceTypeLayoutBinding {

    /**
     * No included layouts, so mapBindings resolves only the plain ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so ids
        // start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_type_name, 2);
    }
    /**
     * Starts with every bit set, so the binding reads as pending even before invalidateAll narrows
     * it to the single bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout layoutRoot;

    public ItemAddServiceTypeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: 0 the root, 1 iv_cover, 2 tv_type_name. The count must stay one
        // more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAddServiceTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (PingTextView) bindings[2]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clearing the root's tag drops the marker mapBindings used to recognise it. setRootTag
        // then records this binding on the root, so a later bind on the same view can return this
        // instance. invalidateAll comes last so that the first rebind runs.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because executeBindings reads and resets the same flags.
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
        // Copies and zeroes the flags under the lock, so hasPendingBindings returns false until
        // the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
