/*
 * Builds the concrete pay-order binding by collecting the layout's views into one array and
 * passing each slot to ActivityPayOrderBinding's constructor. A static table gives view ids the
 * slots 1 to 31, slot 0 holds the root ConstraintLayout, and mapBindings is asked for 32 slots to
 * fit them all. No variable is stored and no field is observed, so the invalidateAll,
 * hasPendingBindings and executeBindings cycle only records and clears a pending rebind without
 * writing to any view.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

public class ActivityPayOrderBindingImpl extends ActivityPayOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings works from the id table alone.
        sIncludes = null;
        // Keys are view ids and values are array slots; each slot must agree with the index cast
        // in the private constructor, e.g. R.id.btn_pay is put at 31 and btnPay is read from
        // bindings[31].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.tv_desc_1, 2);
        sViewsWithIds.put(R.id.tv_desc_2, 3);
        sViewsWithIds.put(R.id.tv_money_label, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.tv_pay_type_label, 7);
        sViewsWithIds.put(R.id.pay_type_layout, 8);
        sViewsWithIds.put(R.id.balance_layout, 9);
        sViewsWithIds.put(R.id.iv_balance, 10);
        sViewsWithIds.put(R.id.tv_balance_label, 11);
        sViewsWithIds.put(R.id.tv_balance, 12);
        sViewsWithIds.put(R.id.cb_balance, 13);
        sViewsWithIds.put(R.id.balance_enterprise_layout, 14);
        sViewsWithIds.put(R.id.iv_balance_enterprise, 15);
        sViewsWithIds.put(R.id.tv_balance_enterprise_label, 16);
        sViewsWithIds.put(R.id.tv_balance_enterprise, 17);
        sViewsWithIds.put(R.id.cb_balance_enterprise, 18);
        sViewsWithIds.put(R.id.cabinet_layout, 19);
        sViewsWithIds.put(R.id.iv_cabinet, 20);
        sViewsWithIds.put(R.id.tv_cabinet_label, 21);
        sViewsWithIds.put(R.id.cb_cabinet, 22);
        sViewsWithIds.put(R.id.wexin_layout, 23);
        sViewsWithIds.put(R.id.iv_wexin, 24);
        sViewsWithIds.put(R.id.tv_wexin_label, 25);
        sViewsWithIds.put(R.id.cb_wexin, 26);
        sViewsWithIds.put(R.id.alipay_layout, 27);
        sViewsWithIds.put(R.id.iv_alipay, 28);
        sViewsWithIds.put(R.id.tv_alipay_label, 29);
        sViewsWithIds.put(R.id.cb_alipay, 30);
        sViewsWithIds.put(R.id.btn_pay, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The count of 32 covers slot 0 for the root plus the 31 slots in sViewsWithIds; raising the
     * table's highest slot without raising this count would overflow the array.
     */
    public ActivityPayOrderBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects, in that constructor's parameter order; a
     * view of another class at a slot throws ClassCastException here.
     */
    private ActivityPayOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields registers nothing observable, which is why onFieldChange below
        // never reports a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Button) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.garbenor.myoffice.PingTextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (com.garbenor.myoffice.PingTextView) bindings[17]
            , (com.garbenor.myoffice.PingTextView) bindings[16]
            , (com.garbenor.myoffice.PingTextView) bindings[11]
            , (com.garbenor.myoffice.PingTextView) bindings[21]
            , (com.garbenor.myoffice.PingTextView) bindings[2]
            , (com.garbenor.myoffice.PingTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.garbenor.myoffice.PingTextView) bindings[4]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[7]
            , (com.garbenor.myoffice.PingTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the root view carried before the binding is attached to it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty straight away, so one executeBindings pass gets scheduled after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which starts at all ones from its initializer and is set
        // here to 0x1L, the only bit this class uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, e.g. 1 right after invalidateAll and 0 after
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id; the method reports true whatever variableId or variable it
        // gets.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to compare, so a change notice never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock makes hasPendingBindings false once this
        // pass runs, e.g. 1 becomes 0; no view is updated, since no expression is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
