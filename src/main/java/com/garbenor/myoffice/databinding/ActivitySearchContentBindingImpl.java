/*
 * Concrete binding for the search content layout. It maps two ids to array slots, reads the root
 * and both containers from one mapBindings pass and passes the containers to the parent
 * constructor. Because the layout has no expressions, invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear one dirty flag.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

public class ActivitySearchContentBindingImpl extends ActivitySearchContentBinding {

    /**
     * No included layouts with their own bindings, hence null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 goes to the history container and slot 2 to the results container. The private
        // constructor reads them back as bindings[1] and bindings[2], in that order.
        sViewsWithIds.put(R.id.fl_search_record, 1);
        sViewsWithIds.put(R.id.fl_search_result, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * The count has to be one more than the highest slot in sViewsWithIds, or a mapped view would
     * fall outside the array.
     */
    public ActivitySearchContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus 2 views, one per slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySearchContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty switch in onFieldChange: nothing observable is
        // watched.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            );
        // The root element of the layout must be a FrameLayout, or this cast fails at
        // construction.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the scheduled rebind works on a finished
        // object.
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
            // No variable is kept, and any id returns true.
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
        // Reading and zeroing inside the lock keeps an invalidateAll on another thread from
        // slipping between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1, and
     * executeBindings brings it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
