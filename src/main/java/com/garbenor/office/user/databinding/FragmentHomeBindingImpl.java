/*
 * Finds the fragment_home views and routes clicks on an id-less FrameLayout to
 * HomeFragment.messageClick. setFragment stores the fragment, sets dirty bit 0x1 and schedules a
 * pass. invalidateAll sets 0x2, which means rebind everything. executeBindings runs the wiring
 * when either bit is set. It reuses one cached listener object, points it at the current fragment,
 * and installs it, or installs null when no fragment is set.
 */
package com.garbenor.office.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is absent because mboundView1 has no id; mapBindings places it by tag. The id
        // slots start at 2.
        sViewsWithIds.put(R.id.funnyRefreshView, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.fl_bottom, 4);
        sViewsWithIds.put(R.id.fl_title, 5);
        sViewsWithIds.put(R.id.tv_city, 6);
        sViewsWithIds.put(R.id.iv_message, 7);
        sViewsWithIds.put(R.id.new_msg, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    @Nullable
    private OnClickListenerImpl mFragmentMessageClickAndroidViewViewOnClickListener;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the FrameLayout at 1, and ids 2 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.garbenor.myoffice.PingTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This FrameLayout is the only view given a listener by executeBindings.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything flag. It is separate from the fragment's own bit
                // 0x1, and both fall inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // 2 is the id of the "fragment" variable
        if (2 == variableId) {
            setFragment((com.garbenor.office.user.ui.home.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garbenor.office.user.ui.home.HomeFragment Fragment) {
        // The field is written before the flag is set. The next executeBindings pass therefore
        // reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the fragment property's id, so observers of that property are told it changed.
        notifyPropertyChanged(2);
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
        // Copying and clearing the flags together under the lock keeps a concurrent setFragment
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garbenor.office.user.ui.home.HomeFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentMessageClickAndroidViewViewOnClickListener = null;
        // Any set bit triggers the wiring. For example, after setFragment(f), 0x1 & 0x3 is 1, so
        // the listener is built for f. After invalidateAll alone, 0x2 & 0x3 is 2, which has the
        // same effect.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment, the local stays null and the click listener is removed
                // below.
                if (fragment != null) {
                    // read fragment::messageClick
                    fragmentMessageClickAndroidViewViewOnClickListener = (((mFragmentMessageClickAndroidViewViewOnClickListener == null) ? (mFragmentMessageClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentMessageClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null clears any earlier listener, so clicks do nothing while no fragment is
            // set.
            this.mboundView1.setOnClickListener(fragmentMessageClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.home.HomeFragment value;
        public OnClickListenerImpl setValue(com.garbenor.office.user.ui.home.HomeFragment value) {
            this.value = value;
            // Returns null for a null value, so no listener is installed that would call a method
            // on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because setValue returns this listener only when value is
            // non-null.
            value.messageClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
