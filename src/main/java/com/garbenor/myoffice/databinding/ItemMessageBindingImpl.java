/*
 * Binds the message item layout: a ConstraintLayout root, a plain View marking unread, and the
 * title and time texts. They sit in slots 0 to 3 and go to the superclass in reverse slot order.
 * The layout has no variables, so mDirtyFlags alone tracks whether a rebind is pending. It is set
 * by invalidateAll and cleared by executeBindings under the object lock.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.PingTextView;
import com.garbenor.myoffice.R;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills from the view tree.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids take slots 1 to 3 in layout order.
        sViewsWithIds.put(R.id.view_unread, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;

    /**
     * Example: slots run up to 3 for tv_time, so the length is 4.
     */
    public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root plus 3 view(s) with ids: the array must stay above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Example: slot 3, the time text, comes first and slot 1, the unread View, comes last; only
     * slot 1 is cast to plain View.
     */
    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (PingTextView) bindings[3]
            , (PingTextView) bindings[2]
            , (View) bindings[1]
            );
        // Clearing the root's tag after mapping, then calling setRootTag, lets the binding be
        // looked up from the root view.
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so it cannot interleave with executeBindings clearing the
                // flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true for the initial -1L as well as for 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id reports success even though nothing is kept.
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored.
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
        // Both the read and the reset happen in one locked block, leaving hasPendingBindings false
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
