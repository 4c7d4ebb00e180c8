/*
 * Binds a layout whose root is a LinearLayout to thirteen child views, including two WebViews, and
 * keeps no bound variables. The static id map tells mapBindings which slot of a fourteen-entry
 * array each view goes into. The constructor casts those slots into the superclass and marks the
 * binding dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock.
 */
package com.garbenor.office.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ActivityMineActivitiesDetailsBindingImpl extends ActivityMineActivitiesDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots 1 to 13 in the bindings array; slot 0 is left for
        // the root. Keys written as raw integers are matched against view ids just like R.id
        // constants.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297237, 1);
        sViewsWithIds.put(2131297343, 2);
        sViewsWithIds.put(2131297344, 3);
        sViewsWithIds.put(2131297608, 4);
        sViewsWithIds.put(2131297255, 5);
        sViewsWithIds.put(2131297253, 6);
        sViewsWithIds.put(2131297472, 7);
        sViewsWithIds.put(R.id.tv_details_label, 8);
        sViewsWithIds.put(2131297704, 9);
        sViewsWithIds.put(R.id.tv_protocol_label, 10);
        sViewsWithIds.put(2131297705, 11);
        sViewsWithIds.put(2131296393, 12);
        sViewsWithIds.put(2131297291, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMineActivitiesDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is one more than the largest slot, 13, so every mapped view has a place in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMineActivitiesDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 12 comes first and
        // slot 1 second. Changing either list alone misassigns views or fails a cast. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.garbenor.myoffice.PingTextView) bindings[6]
            , (com.garbenor.myoffice.PingTextView) bindings[5]
            , (com.garbenor.myoffice.PingTextView) bindings[13]
            , (com.garbenor.myoffice.PingTextView) bindings[2]
            , (com.garbenor.myoffice.PingTextView) bindings[3]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[8]
            , (com.garbenor.myoffice.PingTextView) bindings[7]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[10]
            , (com.garbenor.myoffice.PingTextView) bindings[4]
            , (android.webkit.WebView) bindings[9]
            , (android.webkit.WebView) bindings[11]
            );
        // Slot 0 is not a key in sViewsWithIds, so it holds the root. Its tag is cleared, and
        // setRootTag then ties the root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the flag to 1 makes hasPendingBindings true until executeBindings runs, and
     * requestRebind schedules that run.
     */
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

    /**
     * Nothing is stored for any id, and it returns true whatever is passed.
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
        // Reads and zeroes the flags under the same lock as invalidateAll; with no variables,
        // nothing is written to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
