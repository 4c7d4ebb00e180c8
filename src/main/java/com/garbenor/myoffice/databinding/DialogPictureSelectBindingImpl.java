/*
 * Binds the picture-choice layout and pushes the one shared click listener onto its three rows.
 * Every setter and invalidateAll sets bits in mDirtyFlags under the object's lock and calls
 * requestRebind. executeBindings later swaps the flags for zero and, when bit 0 or bit 1 is set,
 * hands the current listener to all three rows. Construction maps the tagged views, clears their
 * tags, marks the root and calls invalidateAll. Because of that, the first pass assigns the
 * listener even when it is still null.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.BR;
import com.garbenor.myoffice.R;

public class DialogPictureSelectBindingImpl extends DialogPictureSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The rows are found by their binding_N tags, so no view is looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogPictureSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus 3 views, one per slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root and slots 1 to 3 hold the tagged rows. The casts reorder them into the
     * superclass order: tvTakePictures is slot 1, tvAlbum slot 2 and tvCancel slot 3.
     */
    private DialogPictureSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tags after mapping leaves the views' tags free. setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.tvAlbum.setTag(null);
        this.tvCancel.setTag(null);
        this.tvTakePictures.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending onClickEvent bit is dropped. Bit 1 alone
                // still makes executeBindings reapply the current listener, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the onClickEvent id is accepted. A value that is not a View.OnClickListener throws
        // ClassCastException at the cast, and any other id returns false without touching state.
        if (BR.onClickEvent == variableId) {
            setOnClickEvent((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent) {
        // The field is written before the flag is set under the lock. A pass that reads the flags
        // under the same lock therefore also sees the new listener.
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that onClickEvent changed, then schedules the pass that
        // applies it to the rows.
        notifyPropertyChanged(BR.onClickEvent);
        super.requestRebind();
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
        synchronized(this) {
            // Copy and reset under the lock, so a setter that runs during the pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickEvent = mOnClickEvent;

        // 0x3 covers bit 0 (listener set) and bit 1 (invalidateAll). For example, after
        // construction and one setOnClickEvent the flags are 0x2 | 0x1 = 0x3, and a single pass
        // sets the listener on all three rows.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvAlbum.setOnClickListener(onClickEvent);
            this.tvCancel.setOnClickListener(onClickEvent);
            this.tvTakePictures.setOnClickListener(onClickEvent);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
