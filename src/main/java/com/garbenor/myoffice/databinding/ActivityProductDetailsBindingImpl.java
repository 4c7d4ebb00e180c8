/*
 * Concrete binding for the product details layout. It looks up seventeen views by id under the
 * root in one pass, casts each one to its declared type and hands them to the abstract parent's
 * constructor. The layout has no binding expressions, so the dirty-flag cycle runs but changes
 * nothing on screen: invalidateAll sets a single flag and schedules a rebind, and executeBindings
 * only clears it. There are no variables or observed fields for setVariable and onFieldChange to
 * act on.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;
import com.valrinor.framework.view.MaxHeightRecyclerView;

public class ActivityProductDetailsBindingImpl extends ActivityProductDetailsBinding {

    /**
     * Null because the layout pulls in no included layouts that carry their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 17 with no gaps, and slot 0 stays free for the root. For example,
        // tv_price goes to slot 4, and the private constructor passes bindings[4] as the tvPrice
        // argument.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_old_price, 5);
        sViewsWithIds.put(R.id.iv_sub, 6);
        sViewsWithIds.put(R.id.et_count, 7);
        sViewsWithIds.put(R.id.iv_add, 8);
        sViewsWithIds.put(R.id.webView, 9);
        sViewsWithIds.put(R.id.shop_layout, 10);
        sViewsWithIds.put(R.id.shop_content_layout, 11);
        sViewsWithIds.put(R.id.tv_clear, 12);
        sViewsWithIds.put(R.id.rv_shop_car, 13);
        sViewsWithIds.put(R.id.iv_shop_car, 14);
        sViewsWithIds.put(R.id.tv_car_count, 15);
        sViewsWithIds.put(R.id.tv_money, 16);
        sViewsWithIds.put(R.id.tv_to_buy, 17);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * The size passed to mapBindings must stay one above the largest slot in sViewsWithIds. An id
     * added at slot 18 without raising it would not fit the array.
     */
    public ActivityProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus 17 views, one per slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts happen here, so if a view's type in the layout differs from its field type, a
        // ClassCastException is thrown while the binding is built. An id missing from the layout
        // leaves its slot null.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[14]
            , (ImageView) bindings[6]
            , (MaxHeightRecyclerView) bindings[13]
            , (LinearLayout) bindings[11]
            , (FrameLayout) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (WebView) bindings[9]
            );
        // Slot 0 is the root itself, cast to FrameLayout, so the layout's root element has to stay
        // a FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a complete
        // binding.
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
        boolean variableSet = true;
            // No variable is kept, and any id returns true.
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
        // Flags are copied and zeroed under the same lock that invalidateAll uses, so a concurrent
        // invalidation is not lost. The copy then goes unused because no expression needs
        // re-evaluating.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced by 0x1 in the constructor's invalidateAll. Either way,
     * hasPendingBindings reports true until executeBindings first runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
