/*
 * Binds the second order product item layout, which has no cover image and no variables. The
 * ConstraintLayout root takes slot 0, and name, spec, count and price take slots 1 to 4. Those
 * four views go to the superclass with count first. The object lock guards mDirtyFlags:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings
 * resets it.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public class ItemOrderProductLayout2BindingImpl extends ItemOrderProductLayout2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Unlike the layout with a cover, the name text starts at slot 1 here.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids take slots 1 to 4 in layout order.
        sViewsWithIds.put(R.id.iv_product_name, 1);
        sViewsWithIds.put(R.id.iv_spec_name, 2);
        sViewsWithIds.put(R.id.iv_product_count, 3);
        sViewsWithIds.put(R.id.tv_product_price, 4);
    }
    /**
     * The initial -1L has every bit set, so a pending bind is reported right after construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;

    /**
     * Example: price sits in slot 4, the highest, so the length is 5.
     */
    public ItemOrderProductLayout2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root plus 4 view(s) with ids: the array must stay above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Example: slot 3, the count text, leads, then slots 1 and 2, then the price DinTextView in
     * slot 4.
     */
    private ItemOrderProductLayout2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (PingTextView) bindings[3]
            , (PingTextView) bindings[1]
            , (PingTextView) bindings[2]
            , (DinTextView) bindings[4]
            );
        // After the root's tag is cleared, setRootTag makes the binding retrievable from the root
        // view.
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, after the flag is already visible to other threads.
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
        // Returns true for every variableId.
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored.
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
        // Swaps the flags for zero atomically under the lock; the copy is not needed afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
