/*
 * Concrete binding for item_score_exchange. It maps six child ids to slots, resolves them together
 * with the root in one pass, and passes them to the parent in parameter order. It then marks
 * itself dirty. One of the ids comes from org.litepal's R class, not the app's own. With no
 * variables or observed fields, the rebind cycle only clears a flag.
 */
package com.garbenor.office.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ItemScoreExchangeBindingImpl extends ItemScoreExchangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Entries are not listed in slot order, but each id still gets a fixed slot from 1 to 6,
        // with 0 left for the root. Seven slots are needed in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coupon_type, 3);
        sViewsWithIds.put(R.id.tv_use_type, 5);
        sViewsWithIds.put(R.id.tv_score, 6);
        sViewsWithIds.put(R.id.tv_total_money, 4);
        sViewsWithIds.put(R.id.line, 1);
        // Slot 2 is matched by the line1 id taken from org.litepal.R.
        sViewsWithIds.put(org.litepal.R.id.line1, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemScoreExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is one more than the highest slot, 6, used by tv_score.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemScoreExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garbenor.myoffice.PingBoldTextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.garbenor.myoffice.PingTextView) bindings[6]
            , (com.garbenor.myoffice.DinTextView) bindings[4]
            , (com.garbenor.myoffice.PingTextView) bindings[5]
            );
        // The root ConstraintLayout sits in slot 0. Clearing its tag comes before setRootTag
        // attaches this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so that a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that executeBindings uses. requestRebind runs after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held, and any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Atomically takes and clears the flags. No view updates follow.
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
