/*
 * Builds the binding for item_balance_record by mapping the inflated ConstraintLayout tree into a
 * five-slot array and handing the four text views to the parent in its parameter order. The layout
 * has no bound variables, so the only state is a dirty bit. invalidateAll sets that bit and
 * requests a rebind, and executeBindings clears it under the same lock that hasPendingBindings
 * reads it with.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public class ItemBalanceRecordBindingImpl extends ItemBalanceRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run tv_type 1, tv_time 2, tv_money 3, tv_pay_type 4, with 0 kept for the root.
        sViewsWithIds.put(R.id.tv_type, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_pay_type, 4);
    }
    /**
     * All bits set from the start means a pending rebind is reported even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;

    public ItemBalanceRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 5 covers the root at 0 plus slots 1 to 4; an id added to sViewsWithIds
        // without raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBalanceRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's order: tvMoney takes bindings[3], tvPayType [4], tvTime
        // [2] and tvType [1]. Swapping two indexes would give a field the wrong view.
        super(bindingComponent, root, 0
            , (PingTextView) bindings[3]
            , (PingTextView) bindings[4]
            , (PingTextView) bindings[2]
            , (PingBoldTextView) bindings[1]
            );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings matched on, then stores this binding on the root so a
        // later bind on that view finds this instance.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit is enough, since no expression needs finer tracking.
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
        // Takes and resets the flags atomically; nothing in the layout is bound, so no view
        // changes here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
