/*
 * Locates the views of activity_station_details and passes them to the abstract binding's
 * constructor. It also keeps the rebind bookkeeping required by ViewDataBinding. mapBindings fills
 * an array indexed by the slot numbers in sViewsWithIds. The private constructor casts each slot
 * to its view type, then tags the root and requests a first pass. Only one dirty flag exists, and
 * no variable or observable field feeds it. As a result, executeBindings does nothing but clear
 * the flag.
 */
package com.garbenor.office.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.R;

public class ActivityStationDetailsBindingImpl extends ActivityStationDetailsBinding  {

    /**
     * No <include> layouts are present, so no included-binding table is needed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root. For
        // example, R.id.btn_appointment maps to 18, so bindings[18] is cast to Button and passed
        // as btnAppointment.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 1);
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.mCtbarLayout, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_activities_address, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.tv_time_label, 8);
        sViewsWithIds.put(R.id.tv_business_hours_label, 9);
        sViewsWithIds.put(R.id.tv_business_hours, 10);
        sViewsWithIds.put(R.id.tv_installation_label, 11);
        sViewsWithIds.put(R.id.installation_layout1, 12);
        sViewsWithIds.put(R.id.installation_layout2, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.webView, 15);
        sViewsWithIds.put(R.id.tv_details_label, 16);
        sViewsWithIds.put(R.id.web_details, 17);
        sViewsWithIds.put(R.id.btn_appointment, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at index 0 plus the 18 ids mapped above, numbered 1 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityStationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because this binding observes nothing.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (com.garbenor.myoffice.PingTextView) bindings[6]
            , (com.garbenor.myoffice.PingTextView) bindings[10]
            , (com.garbenor.myoffice.PingTextView) bindings[9]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[16]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[11]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[5]
            , (com.garbenor.myoffice.PingTextView) bindings[7]
            , (com.garbenor.myoffice.PingBoldTextView) bindings[8]
            , (android.webkit.WebView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped to slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it is set solely here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that writers use, so a flag set on another thread is seen.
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
        // No observable fields are registered, so no change is ever handled and the method returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A flag set after this
            // point therefore marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
