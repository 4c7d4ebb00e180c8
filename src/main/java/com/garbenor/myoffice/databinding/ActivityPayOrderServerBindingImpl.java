/*
 * Creates the concrete binding for the server pay-order layout by mapping its views into a 41-slot
 * array and handing slots to ActivityPayOrderServerBinding's constructor. The id table covers
 * slots 1 to 40, and slot 0 is the root, here a RelativeLayout. Because no variable is kept and no
 * field is observed, invalidateAll, hasPendingBindings and executeBindings only set and clear a
 * dirty flag, and no view is written.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

public class ActivityPayOrderServerBindingImpl extends ActivityPayOrderServerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so only the id table steers mapBindings.
        sIncludes = null;
        // Each value is the array slot for that view id and must match the index the private
        // constructor casts, e.g. R.id.cb_alipay goes to 36 and cbAlipay is read from
        // bindings[36].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.tv_desc_1, 2);
        sViewsWithIds.put(R.id.tv_desc_2, 3);
        sViewsWithIds.put(R.id.tv_money_label, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.tv_hint_pay_type, 7);
        sViewsWithIds.put(R.id.coupon_layout, 8);
        sViewsWithIds.put(R.id.tv_coupon_desc, 9);
        sViewsWithIds.put(R.id.tv_pay_type_label, 10);
        sViewsWithIds.put(R.id.pay_type_layout, 11);
        sViewsWithIds.put(R.id.balance_layout, 12);
        sViewsWithIds.put(R.id.iv_balance, 13);
        sViewsWithIds.put(R.id.tv_balance_label, 14);
        sViewsWithIds.put(R.id.tv_balance_hint_t, 15);
        sViewsWithIds.put(R.id.tv_balance, 16);
        sViewsWithIds.put(R.id.cb_balance, 17);
        sViewsWithIds.put(R.id.balance_enterprise_layout, 18);
        sViewsWithIds.put(R.id.iv_balance_enterprise, 19);
        sViewsWithIds.put(R.id.tv_balance_enterprise_label, 20);
        sViewsWithIds.put(R.id.tv_balance_enterprise_t, 21);
        sViewsWithIds.put(R.id.tv_balance_enterprise, 22);
        sViewsWithIds.put(R.id.cb_balance_enterprise, 23);
        sViewsWithIds.put(R.id.cabinet_layout, 24);
        sViewsWithIds.put(R.id.iv_cabinet, 25);
        sViewsWithIds.put(R.id.tv_cabinet_label, 26);
        sViewsWithIds.put(R.id.cb_cabinet, 27);
        sViewsWithIds.put(R.id.view_line_cabinet, 28);
        sViewsWithIds.put(R.id.wexin_layout, 29);
        sViewsWithIds.put(R.id.iv_wexin, 30);
        sViewsWithIds.put(R.id.tv_wexin_label, 31);
        sViewsWithIds.put(R.id.cb_wexin, 32);
        sViewsWithIds.put(R.id.alipay_layout, 33);
        sViewsWithIds.put(R.id.iv_alipay, 34);
        sViewsWithIds.put(R.id.tv_alipay_label, 35);
        sViewsWithIds.put(R.id.cb_alipay, 36);
        sViewsWithIds.put(R.id.ll_info_server, 37);
        sViewsWithIds.put(R.id.iv_agree_screment, 38);
        sViewsWithIds.put(R.id.tv_het, 39);
        sViewsWithIds.put(R.id.btn_pay, 40);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 41 slots hold the root at 0 plus ids at 1 through 40; adding a view with slot 41 would need
     * this count raised to 42.
     */
    public ActivityPayOrderServerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the superclass parameter type in order, so a layout view of a different
     * class at that slot throws ClassCastException during construction.
     */
    private ActivityPayOrderServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is watched for changes, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.Button) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.garbenor.myoffice.PingTextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (com.garbenor.myoffice.PingTextView) bindings[22]
            , (com.garbenor.myoffice.PingTextView) bindings[20]
            , (com.garbenor.myoffice.PingTextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (com.garbenor.myoffice.PingTextView) bindings[14]
            , (com.garbenor.myoffice.PingTextView) bindings[26]
            , (com.garbenor.myoffice.PingTextView) bindings[9]
            , (com.garbenor.myoffice.PingTextView) bindings[2]
            , (com.garbenor.myoffice.PingTextView) bindings[3]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.garbenor.myoffice.PingTextView) bindings[4]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[10]
            , (com.garbenor.myoffice.PingTextView) bindings[31]
            , (android.view.View) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            );
        // The root is cast to RelativeLayout, not ConstraintLayout as in
        // ActivityPayOrderBindingImpl, so the layout's outermost view must be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag the root view held before the binding is stored on it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root, so binding the same view again can look it up.
        setRootTag(root);
        // Forces one pending rebind at creation, moving mDirtyFlags from its all-ones initial
        // value to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag writes from invalidateAll and reads in hasPendingBindings and
        // executeBindings from interleaving; 0x1L is the only bit ever set.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling, not an immediate call: executeBindings runs later through requestRebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still owed, e.g. 1 after invalidateAll, 0 once
            // executeBindings has cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the method returns true for every variableId and variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step clears the pending state for this pass;
        // no view is touched, because nothing is bound to an expression.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
