/*
 * Builds the binding for item_city_layout by mapping the LinearLayout root and its one text view
 * into a two-slot array when constructed. The layout declares no variables, so the rebind state is
 * a single dirty bit. invalidateAll sets that bit and requests a rebind, hasPendingBindings reads
 * it, and executeBindings clears it under the same lock without changing any view.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public class ItemCityLayoutBindingImpl extends ItemCityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds tv_city; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.tv_city, 1);
    }
    /**
     * Starts with all bits set, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout layoutRoot;

    public ItemCityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and tv_city; adding an id to sViewsWithIds needs this count raised to
        // match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PingTextView) bindings[1]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the tag mapBindings matched on, then records this binding on the root so a later
        // bind on the same view finds it.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Comes last so that the first rebind request follows full field setup.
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
        // Copies and zeroes the flags atomically; with nothing bound, no view is updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
