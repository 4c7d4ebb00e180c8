/*
 * Concrete binding for item_open_invoce_history. It resolves the root and four text views from a
 * static id-to-slot table in a single pass and passes them to the parent. It then keeps a one-bit
 * dirty state that the rebind cycle sets and clears. The layout carries no variables or observed
 * fields, so executeBindings changes no view.
 */
package com.garbenor.office.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ItemOpenInvoceHistoryBindingImpl extends ItemOpenInvoceHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 belong to the four ids, and slot 0 holds the root, which makes 5 entries in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_invoice_type, 1);
        sViewsWithIds.put(R.id.tv_open_invoice_time, 2);
        sViewsWithIds.put(R.id.tv_invoice_money, 3);
        sViewsWithIds.put(R.id.tv_invoice_state, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOpenInvoceHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the bindings array of size 5 and hands it to the private constructor. The array
        // must outlast the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOpenInvoceHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: tvInvoiceMoney is slot 3, tvInvoiceState slot
        // 4, tvInvoiceType slot 1 and tvOpenInvoiceTime slot 2.
        super(bindingComponent, root, 0
            , (com.garbenor.myoffice.PingTextView) bindings[3]
            , (com.garbenor.myoffice.PingTextView) bindings[4]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[1]
            , (com.garbenor.myoffice.PingTextView) bindings[2]
            );
        // Slot 0 is always the root ConstraintLayout. Its tag is cleared before setRootTag
        // attaches this binding to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written under the lock that executeBindings also holds. requestRebind runs
        // outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit remains, which lasts from construction until the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables and accepts any id, returning true each time.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the local field count is 0, so this never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out under the lock and discards them. No view is updated afterwards.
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
