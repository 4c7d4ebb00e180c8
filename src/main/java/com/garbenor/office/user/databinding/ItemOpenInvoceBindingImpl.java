/*
 * Concrete binding for item_open_invoce. Its constructor finds the root ConstraintLayout and three
 * text views through a fixed id-to-slot table, hands the text views to the parent class and marks
 * itself dirty. No data is bound, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear one dirty bit, and no view is ever written.
 */
package com.garbenor.office.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ItemOpenInvoceBindingImpl extends ItemOpenInvoceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array. Slot 0 is kept for the root, so
        // three ids plus the root need an array of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_create_time, 1);
        sViewsWithIds.put(R.id.tv_total_money, 2);
        sViewsWithIds.put(R.id.tv_select, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOpenInvoceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 must exceed the highest slot in sViewsWithIds, which is 3. Otherwise the
        // array could not hold that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOpenInvoceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: tvCreateTime comes from
        // slot 1, tvSelect from slot 3 and tvTotalMoney from slot 2.
        super(bindingComponent, root, 0
            , (com.garbenor.myoffice.PingTextView) bindings[1]
            , (com.garbenor.myoffice.PingTextView) bindings[3]
            , (com.garbenor.myoffice.PingTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag that matched the root during mapping. setRootTag then records this
        // binding on the root so that bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so that the first scheduled rebind has something to clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock that executeBindings uses to read and reset the flags. The
        // rebind is requested only after the lock is released.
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
        // Stores nothing and returns true for any variable id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field whose change could be
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags in one locked step. Nothing follows, so a rebind only
            // makes hasPendingBindings return false.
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
