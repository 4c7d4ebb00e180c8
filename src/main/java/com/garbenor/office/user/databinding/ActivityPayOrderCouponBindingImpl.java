/*
 * Fills the ActivityPayOrderCouponBinding fields from an inflated layout whose root is a
 * ConstraintLayout, and keeps no bound variables. sViewsWithIds maps 33 view ids to slots 1 to 33.
 * mapBindings walks the tree under root and fills a 34-slot array, and the private constructor
 * casts each slot in the superclass parameter order. After that, only mDirtyFlags changes:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.garbenor.office.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ActivityPayOrderCouponBindingImpl extends ActivityPayOrderCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value is the slot that view lands in. This pairing
        // connects an id to a field: R.id.alipay_layout goes to slot 29, and slot 29 is the first
        // view argument, alipayLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        // These two keys are raw integers rather than R.id constants. They still select slots 2
        // and 3, which the constructor passes as tvDesc1 and tvDesc2.
        sViewsWithIds.put(2131297343, 2);
        sViewsWithIds.put(2131297344, 3);
        sViewsWithIds.put(R.id.tv_money_label, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.coupons_layout, 7);
        sViewsWithIds.put(R.id.tv_coupon_desc, 8);
        sViewsWithIds.put(R.id.tv_pay_type_label, 9);
        sViewsWithIds.put(R.id.pay_type_layout, 10);
        sViewsWithIds.put(R.id.balance_layout, 11);
        sViewsWithIds.put(R.id.iv_balance, 12);
        sViewsWithIds.put(R.id.tv_balance_label, 13);
        sViewsWithIds.put(R.id.tv_balance, 14);
        sViewsWithIds.put(R.id.cb_balance, 15);
        sViewsWithIds.put(R.id.balance_enterprise_layout, 16);
        sViewsWithIds.put(R.id.iv_balance_enterprise, 17);
        sViewsWithIds.put(R.id.tv_balance_enterprise_label, 18);
        sViewsWithIds.put(R.id.tv_balance_enterprise, 19);
        sViewsWithIds.put(R.id.cb_balance_enterprise, 20);
        sViewsWithIds.put(R.id.cabinet_layout, 21);
        sViewsWithIds.put(R.id.iv_cabinet, 22);
        sViewsWithIds.put(R.id.tv_cabinet_label, 23);
        sViewsWithIds.put(R.id.cb_cabinet, 24);
        sViewsWithIds.put(R.id.wexin_layout, 25);
        sViewsWithIds.put(R.id.iv_wexin, 26);
        sViewsWithIds.put(R.id.tv_wexin_label, 27);
        sViewsWithIds.put(R.id.cb_wexin, 28);
        sViewsWithIds.put(R.id.alipay_layout, 29);
        sViewsWithIds.put(R.id.iv_alipay, 30);
        sViewsWithIds.put(R.id.tv_alipay_label, 31);
        sViewsWithIds.put(R.id.cb_alipay, 32);
        sViewsWithIds.put(R.id.btn_pay, 33);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPayOrderCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one more than the largest slot, 33, so every mapped view has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityPayOrderCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass field order, not slot order: btnPay is fourth but comes
        // from slot 33. Adding a view means updating the id map, the array size and this list
        // together.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.Button) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.garbenor.myoffice.PingTextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (com.garbenor.myoffice.PingTextView) bindings[19]
            , (com.garbenor.myoffice.PingTextView) bindings[18]
            , (com.garbenor.myoffice.PingTextView) bindings[13]
            , (com.garbenor.myoffice.PingTextView) bindings[23]
            , (com.garbenor.myoffice.PingTextView) bindings[8]
            , (com.garbenor.myoffice.PingTextView) bindings[2]
            , (com.garbenor.myoffice.PingTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.garbenor.myoffice.PingTextView) bindings[4]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[9]
            , (com.garbenor.myoffice.PingTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            );
        // Slot 0 is not a key in the map, so it holds the root. Its tag is cleared, and setRootTag
        // ties the root back to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the instance lock so it cannot interleave with the read-and-clear in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has cleared the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any id, and it returns true regardless of variableId.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Takes and zeroes the flags; with no variables, no view is updated afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
