/*
 * Concrete binding for item_open_invoce_server. Its constructor resolves the root and nine child
 * views from a static id-to-slot map, casts each to its declared type and hands them to the parent
 * in parameter order. After that it marks itself dirty. Because no variables are bound, the dirty
 * cycle only sets and clears one bit and writes nothing to the views.
 */
package com.garbenor.office.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ItemOpenInvoceServerBindingImpl extends ItemOpenInvoceServerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine ids take slots 1 to 9, and slot 0 holds the root, so mapBindings must be asked for
        // 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_number, 1);
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.tv_hint_pub, 3);
        sViewsWithIds.put(R.id.tv_info, 4);
        sViewsWithIds.put(R.id.tv_hint_time, 5);
        sViewsWithIds.put(R.id.tv_create_time_s, 6);
        sViewsWithIds.put(R.id.tv_total_money_s, 7);
        sViewsWithIds.put(R.id.tv_monwy_hint, 8);
        sViewsWithIds.put(R.id.tv_select_s, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOpenInvoceServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one more than the highest slot, 9. A smaller number would leave no place
        // for tv_select_s.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemOpenInvoceServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: llNumber 1, tvCreateTimeS 6, tvHintPub 3,
        // tvHintTime 5, tvInfo 4, tvMonwyHint 8, tvNum 2, tvSelectS 9 and tvTotalMoneyS 7. Each
        // cast must match the view type found at that slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.garbenor.myoffice.PingTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.garbenor.myoffice.PingTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.garbenor.myoffice.PingTextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.garbenor.myoffice.PingTextView) bindings[9]
            , (com.garbenor.myoffice.PingTextView) bindings[7]
            );
        // The root occupies slot 0. Its plain tag is cleared before setRootTag stores this binding
        // on it, which lets bind find the binding again.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that executeBindings holds while reading and
        // clearing it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a pending rebind. That holds from construction until
        // executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable and returns true whatever id or value is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since the count is 0, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags as one locked step. No view writes follow.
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
