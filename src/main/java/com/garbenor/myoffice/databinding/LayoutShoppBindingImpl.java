/*
 * Concrete binding for the shopping layout. Three view ids map to slots 1 to 3 of a four-entry
 * array, and slot 0 is the root, which the constructor stores as shopLayout. The layout has no
 * variables or observed fields, so the dirty-flag methods only record that a rebind was requested,
 * and executeBindings clears it without updating views.
 */
package com.garbenor.myoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

public class LayoutShoppBindingImpl extends LayoutShoppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_clear maps to 2, so bindings[2] becomes tvClear. rv_shop_car maps to 3, so
        // bindings[3] becomes rvShopCar.
        sViewsWithIds.put(R.id.shop_content_layout, 1);
        sViewsWithIds.put(R.id.tv_clear, 2);
        sViewsWithIds.put(R.id.rv_shop_car, 3);
    }

    public LayoutShoppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four entries: index 0 is root itself, and indices 1 to 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutShoppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valrinor.framework.view.MaxHeightRecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.garbenor.myoffice.PingTextView) bindings[2]
            );
        // shopLayout is the root view, so this clears the root's tag before setRootTag records
        // this binding on it.
        this.shopLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so a rebind is pending from the start.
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
        // Accepts any id without storing a value.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock ends the pending state. Nothing else is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
