/*
 * Concrete binding for activity_create_order. A static table gives each view id a slot number, and
 * mapBindings walks the root to fill a 13-slot array. The private constructor casts slots 1 to 12
 * into the parent's fields and keeps slot 0 as the root LinearLayout. The layout declares no
 * variables: setVariable returns true without storing anything, onFieldChange returns false, and
 * executeBindings updates no views. mDirtyFlags only records whether a rebind is pending.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

public class ActivityCreateOrderBindingImpl extends ActivityCreateOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array from mapBindings. Slot 0 belongs to the root, so ids start
        // at 1; for example, rb_delivery goes to slot 1 and becomes rbDelivery.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_delivery, 1);
        sViewsWithIds.put(R.id.rb_invite, 2);
        sViewsWithIds.put(R.id.tv_address_label, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.tv_store_name, 5);
        sViewsWithIds.put(R.id.rv_product, 6);
        sViewsWithIds.put(R.id.tv_product_total_label, 7);
        sViewsWithIds.put(R.id.tv_product_total, 8);
        sViewsWithIds.put(R.id.coupon_layout, 9);
        sViewsWithIds.put(R.id.tv_coupon_desc, 10);
        sViewsWithIds.put(R.id.tv_money, 11);
        sViewsWithIds.put(R.id.commit, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the twelve views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCreateOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; commit, for example,
        // comes first from slot 12.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.garbenor.myoffice.PingRadioButton) bindings[1]
            , (com.garbenor.myoffice.PingRadioButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.garbenor.myoffice.PingTextView) bindings[4]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[3]
            , (com.garbenor.myoffice.PingTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.garbenor.myoffice.DinTextView) bindings[8]
            , (com.garbenor.myoffice.PingTextView) bindings[7]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Marks flag 0 dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, as the flag mapping below lists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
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
        // With no observable fields, no data change can trigger a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock consumes the pending flag, so a later invalidateAll
        // sets it afresh.
        synchronized(this) {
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
