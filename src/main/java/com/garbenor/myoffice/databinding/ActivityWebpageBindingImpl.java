/*
 * Concrete binding for the webpage layout. One mapBindings pass puts the LinearLayout root in slot
 * 0 and the progress bar, web view and bottom container in slots 1 to 3. The constructor then
 * casts them and passes them in the parent's alphabetical parameter order. With no binding
 * expressions, the dirty-flag methods only record and clear one flag, and setVariable and
 * onFieldChange have nothing to bind.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.R;

public class ActivityWebpageBindingImpl extends ActivityWebpageBinding {

    /**
     * Null as the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are not the constructor's parameter order: progressBar is slot 1,
        // wv_webview is slot 2 and fl_bottom is slot 3, yet flBottom is the first argument, read
        // from bindings[3].
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.wv_webview, 2);
        sViewsWithIds.put(R.id.fl_bottom, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Four slots hold the root plus three ids. Adding an id at a higher slot requires raising this
     * count.
     */
    public ActivityWebpageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus 3 views, one per slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebpageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a WebView id pointing at another
        // widget type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ProgressBar) bindings[1]
            , (WebView) bindings[2]
            );
        // The layout's root element must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every assignment, so the rebind it requests runs against a fully built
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
        // Taking and clearing the flags in one locked step keeps a concurrent invalidateAll from
        // being lost, even though nothing is redrawn from them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones at first, then 0x1 after the constructor's invalidateAll. It is zero only after
     * executeBindings has run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
