/*
 * Builds the binding for item_buy_store_product. One pass of mapBindings over the ConstraintLayout
 * tree fills a nine-slot array, and the eight views from it are handed to the parent in its
 * parameter order. The layout has no bound variables, so the only state is a single dirty bit.
 * invalidateAll sets it and requests a rebind, and hasPendingBindings reports it. executeBindings
 * clears it without changing any view.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.DinTextView;
import com.garbenor.myoffice.PingBoldTextView;
import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public class ItemBuyStoreProductBindingImpl extends ItemBuyStoreProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves only plain ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow iv_cover 1, tv_name 2, tv_desc 3, tv_price 4, tv_old_price 5, iv_sub 6,
        // et_count 7, iv_add 8; 0 is kept for the root.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_old_price, 5);
        sViewsWithIds.put(R.id.iv_sub, 6);
        sViewsWithIds.put(R.id.et_count, 7);
        sViewsWithIds.put(R.id.iv_add, 8);
    }
    /**
     * All bits set from the start, so a pending rebind is reported before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;

    public ItemBuyStoreProductBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Nine slots hold the root plus eight views; the count has to be one more than the highest
        // slot number listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemBuyStoreProductBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Reorders slots to the parent's alphabetical parameters: etCount [7], ivAdd [8], ivCover
        // [1], ivSub [6], tvDesc [3], tvName [2], tvOldPrice [5], tvPrice [4]. Swapping [4] and
        // [5] would still pass the casts but put the two prices in the wrong fields.
        super(bindingComponent, root, 0
            , (PingTextView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (PingTextView) bindings[3]
            , (PingBoldTextView) bindings[2]
            , (DinTextView) bindings[5]
            , (DinTextView) bindings[4]
            );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Removes the marker tag used to find the root, then records this binding on the root so a
        // later bind on that view returns this instance.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Runs last so that all fields are set before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because no expression in the layout needs its own flag.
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
        // Takes and clears the flags as one locked step, so hasPendingBindings turns false until
        // the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
