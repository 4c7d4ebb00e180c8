/*
 * Connects the views of the "mine" screen layout to a MineFragment so that each clickable row
 * calls one fragment method. The static table gives each view id a slot in a 48-entry array, which
 * mapBindings fills. The constructor passes those slots to the superclass fields, clears their
 * tags and calls invalidateAll. setFragment, or setVariable with id 2, stores the fragment, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty bits under
 * the lock, points the cached listeners at the current fragment and installs them on 17 views;
 * with a null fragment every listener stays null and all 17 click handlers are cleared.
 */
package com.garbenor.office.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garbenor.office.user.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have an id but no binding expression to their slot in
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 18 to 47 are filled by id lookup through this table. Slots 0 to 17 are the root
        // and the 17 click targets, which mapBindings finds through their layout tags; the
        // constructor later clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_top, 18);
        sViewsWithIds.put(org.litepal.R.id.line1, 19);
        sViewsWithIds.put(R.id.iv_avatar, 20);
        sViewsWithIds.put(R.id.tv_name, 21);
        sViewsWithIds.put(R.id.tv_id, 22);
        sViewsWithIds.put(R.id.tv_address, 23);
        sViewsWithIds.put(R.id.tv_vip, 24);
        sViewsWithIds.put(R.id.tv_look, 25);
        sViewsWithIds.put(R.id.iv_copy, 26);
        sViewsWithIds.put(R.id.address_layout, 27);
        sViewsWithIds.put(R.id.tv_service, 28);
        sViewsWithIds.put(R.id.phone_tx, 29);
        sViewsWithIds.put(R.id.user_layout, 30);
        sViewsWithIds.put(R.id.iv_me_setting_tip, 31);
        sViewsWithIds.put(R.id.iv_me_setting, 32);
        sViewsWithIds.put(R.id.iv_me_code, 33);
        sViewsWithIds.put(R.id.tv_me_message, 34);
        sViewsWithIds.put(R.id.rating_bar, 35);
        sViewsWithIds.put(org.litepal.R.id.line3, 36);
        sViewsWithIds.put(R.id.tv_order_unread_count, 37);
        sViewsWithIds.put(R.id.tv_unread_appoint_count, 38);
        sViewsWithIds.put(R.id.tv_unread_activity_count, 39);
        sViewsWithIds.put(R.id.tv_unread_wallet_count, 40);
        sViewsWithIds.put(R.id.tv_unread_count, 41);
        sViewsWithIds.put(R.id.visitor_layout, 42);
        sViewsWithIds.put(R.id.tv_order_unread_count1, 43);
        sViewsWithIds.put(R.id.tv_unread_appoint_count1, 44);
        sViewsWithIds.put(R.id.tv_unread_count1, 45);
        sViewsWithIds.put(R.id.iv_me_bg, 46);
        sViewsWithIds.put(R.id.tv_service_phone, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl mFragmentOnMineCompanyAndroidViewViewOnClickListener;
    /**
     * Each listener field caches one instance, created on the first rebind with a non-null
     * fragment and reused on later rebinds; only the fragment it points at changes.
     */
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl1 mFragmentOnClickVipAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl2 mFragmentOnMineWalletAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl3 mFragmentOnMineAppotintAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl4 mFragmentOnCallAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl5 mFragmentOnMineOrderAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl6 mFragmentOnMineAvtivityAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl7 mFragmentOnMineSettingAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl8 mFragmentOnMineQrAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl9 mFragmentOnMineButlerAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl10 mFragmentOnMineSettledAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl11 mFragmentOnMineMessageAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl12 mFragmentOnInfoClickAndroidViewViewOnClickListener;
    private com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl13 mFragmentOnMineRecommendAndroidViewViewOnClickListener;

    /**
     * 48 is the array size mapBindings allocates, one more than the highest slot index (47) used
     * below.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 means no observable fields are tracked, which is why
     * onFieldChange always returns false. Each argument is cast from a fixed slot and must stay in
     * the superclass constructor's parameter order; if a view in the layout changes type, the
     * matching cast throws ClassCastException here.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (com.valrinor.framework.view.RatingBar) bindings[35]
            , (com.garbenor.myoffice.PingTextView) bindings[29]
            , (com.garbenor.myoffice.PingTextView) bindings[34]
            , (com.garbenor.myoffice.PingTextView) bindings[28]
            , (com.garbenor.myoffice.PingTextView) bindings[22]
            , (com.garbenor.myoffice.PingTextView) bindings[21]
            , (com.garbenor.myoffice.PingTextView) bindings[37]
            , (com.garbenor.myoffice.PingTextView) bindings[43]
            , (com.garbenor.myoffice.PingTextView) bindings[23]
            , (com.garbenor.myoffice.PingTextView) bindings[47]
            , (com.garbenor.myoffice.PingTextView) bindings[18]
            , (com.garbenor.myoffice.PingTextView) bindings[39]
            , (com.garbenor.myoffice.PingTextView) bindings[38]
            , (com.garbenor.myoffice.PingTextView) bindings[44]
            , (com.garbenor.myoffice.PingTextView) bindings[41]
            , (com.garbenor.myoffice.PingTextView) bindings[45]
            , (com.garbenor.myoffice.PingTextView) bindings[40]
            , (com.garbenor.myoffice.PingTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Clearing the tags that mapBindings used to locate these views frees each view's tag for
        // other uses.
        this.infoLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mineActivity.setTag(null);
        this.mineAppoint.setTag(null);
        this.mineButler.setTag(null);
        this.mineCompany.setTag(null);
        this.mineMessage.setTag(null);
        this.mineOrder.setTag(null);
        this.mineQrcode.setTag(null);
        this.mineRecommend.setTag(null);
        this.mineSetting.setTag(null);
        this.mineWallet.setTag(null);
        this.phoneLayout.setTag(null);
        this.vipLayout.setTag(null);
        this.visitorAppoint.setTag(null);
        this.visitorMessage.setTag(null);
        this.visitorOrder.setTag(null);
        this.visitorSettled.setTag(null);
        // Registers this binding on the root view, so a later lookup or bind on the same root
        // finds this instance instead of making a new one.
        setRootTag(root);
        // Forces a first pass of executeBindings so that listeners are installed. They are null if
        // no fragment has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write holds the lock so that a concurrent executeBindings cannot take and clear a
        // half-updated flag set.
        synchronized(this) {
                // Overwrites rather than ORs, which drops a pending 0x1. Nothing is lost, because
                // executeBindings tests both bits with the same 0x3 mask and does the same work
                // for either.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setFragment or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id except 2, and leaves the binding unchanged in that case. A null
     * variable passes the cast and clears the fragment; an object of another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.garbenor.office.user.ui.mine.MineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garbenor.office.user.ui.mine.MineFragment Fragment) {
        // Stored before the dirty bit is set, so the rebind this call requests reads the new
        // fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // ORs bit 0x1 in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks registered on this binding that id 2 changed. This is the same
        // id that setVariable accepts.
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now, so several setFragment calls before
        // the next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered and nothing can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setFragment that arrives
        // during this pass sets a fresh bit and triggers another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every listener in this pass points at the same fragment,
        // even if setFragment runs meanwhile.
        com.garbenor.office.user.ui.mine.MineFragment fragment = mFragment;
        // All locals start null. When the fragment is null they stay null, and the
        // setOnClickListener calls below remove any earlier handlers.
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl fragmentOnMineCompanyAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl1 fragmentOnClickVipAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl2 fragmentOnMineWalletAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl3 fragmentOnMineAppotintAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl4 fragmentOnCallAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl5 fragmentOnMineOrderAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl6 fragmentOnMineAvtivityAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl7 fragmentOnMineSettingAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl8 fragmentOnMineQrAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl9 fragmentOnMineButlerAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl10 fragmentOnMineSettledAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl11 fragmentOnMineMessageAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl12 fragmentOnInfoClickAndroidViewViewOnClickListener = null;
        com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl13 fragmentOnMineRecommendAndroidViewViewOnClickListener = null;

        // 0x3 covers both flags. For example, after only setFragment the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the block runs; after invalidateAll they are 0x2, and 0x2 & 0x3 = 2, which
        // also runs it.
        if ((dirtyFlags & 0x3L) != 0) {
                if (fragment != null) {
                    // listeners are created once and rebound to the current fragment
                    fragmentOnMineCompanyAndroidViewViewOnClickListener = (((mFragmentOnMineCompanyAndroidViewViewOnClickListener == null) ? (mFragmentOnMineCompanyAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl()) : mFragmentOnMineCompanyAndroidViewViewOnClickListener).setValue(fragment));
                    // Here setValue always returns the listener itself, because the enclosing
                    // check guarantees a non-null fragment.
                    fragmentOnClickVipAndroidViewViewOnClickListener = (((mFragmentOnClickVipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickVipAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl1()) : mFragmentOnClickVipAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineWalletAndroidViewViewOnClickListener = (((mFragmentOnMineWalletAndroidViewViewOnClickListener == null) ? (mFragmentOnMineWalletAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl2()) : mFragmentOnMineWalletAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineAppotintAndroidViewViewOnClickListener = (((mFragmentOnMineAppotintAndroidViewViewOnClickListener == null) ? (mFragmentOnMineAppotintAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl3()) : mFragmentOnMineAppotintAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnCallAndroidViewViewOnClickListener = (((mFragmentOnCallAndroidViewViewOnClickListener == null) ? (mFragmentOnCallAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl4()) : mFragmentOnCallAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineOrderAndroidViewViewOnClickListener = (((mFragmentOnMineOrderAndroidViewViewOnClickListener == null) ? (mFragmentOnMineOrderAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl5()) : mFragmentOnMineOrderAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineAvtivityAndroidViewViewOnClickListener = (((mFragmentOnMineAvtivityAndroidViewViewOnClickListener == null) ? (mFragmentOnMineAvtivityAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl6()) : mFragmentOnMineAvtivityAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineSettingAndroidViewViewOnClickListener = (((mFragmentOnMineSettingAndroidViewViewOnClickListener == null) ? (mFragmentOnMineSettingAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl7()) : mFragmentOnMineSettingAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineQrAndroidViewViewOnClickListener = (((mFragmentOnMineQrAndroidViewViewOnClickListener == null) ? (mFragmentOnMineQrAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl8()) : mFragmentOnMineQrAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineButlerAndroidViewViewOnClickListener = (((mFragmentOnMineButlerAndroidViewViewOnClickListener == null) ? (mFragmentOnMineButlerAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl9()) : mFragmentOnMineButlerAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineSettledAndroidViewViewOnClickListener = (((mFragmentOnMineSettledAndroidViewViewOnClickListener == null) ? (mFragmentOnMineSettledAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl10()) : mFragmentOnMineSettledAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineMessageAndroidViewViewOnClickListener = (((mFragmentOnMineMessageAndroidViewViewOnClickListener == null) ? (mFragmentOnMineMessageAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl11()) : mFragmentOnMineMessageAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnInfoClickAndroidViewViewOnClickListener = (((mFragmentOnInfoClickAndroidViewViewOnClickListener == null) ? (mFragmentOnInfoClickAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl12()) : mFragmentOnInfoClickAndroidViewViewOnClickListener).setValue(fragment));
                    fragmentOnMineRecommendAndroidViewViewOnClickListener = (((mFragmentOnMineRecommendAndroidViewViewOnClickListener == null) ? (mFragmentOnMineRecommendAndroidViewViewOnClickListener = new com.garbenor.office.user.databinding.FragmentMineBindingImpl.OnClickListenerImpl13()) : mFragmentOnMineRecommendAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // Repeats the same mask so that views are updated even when the fragment is null and the
        // block above assigned nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // The mine and visitor rows are wired in one pass whichever of them is shown, so both
            // sets stay tied to the same fragment.
            this.infoLayout.setOnClickListener(fragmentOnInfoClickAndroidViewViewOnClickListener);
            this.mineActivity.setOnClickListener(fragmentOnMineAvtivityAndroidViewViewOnClickListener);
            this.mineAppoint.setOnClickListener(fragmentOnMineAppotintAndroidViewViewOnClickListener);
            this.mineButler.setOnClickListener(fragmentOnMineButlerAndroidViewViewOnClickListener);
            this.mineCompany.setOnClickListener(fragmentOnMineCompanyAndroidViewViewOnClickListener);
            this.mineMessage.setOnClickListener(fragmentOnMineMessageAndroidViewViewOnClickListener);
            this.mineOrder.setOnClickListener(fragmentOnMineOrderAndroidViewViewOnClickListener);
            this.mineQrcode.setOnClickListener(fragmentOnMineQrAndroidViewViewOnClickListener);
            this.mineRecommend.setOnClickListener(fragmentOnMineRecommendAndroidViewViewOnClickListener);
            this.mineSetting.setOnClickListener(fragmentOnMineSettingAndroidViewViewOnClickListener);
            this.mineWallet.setOnClickListener(fragmentOnMineWalletAndroidViewViewOnClickListener);
            this.phoneLayout.setOnClickListener(fragmentOnCallAndroidViewViewOnClickListener);
            this.vipLayout.setOnClickListener(fragmentOnClickVipAndroidViewViewOnClickListener);
            // visitorAppoint, visitorMessage and visitorOrder reuse the same listener objects as
            // mineAppoint, mineMessage and mineOrder, so each pair calls the same fragment method.
            this.visitorAppoint.setOnClickListener(fragmentOnMineAppotintAndroidViewViewOnClickListener);
            this.visitorMessage.setOnClickListener(fragmentOnMineMessageAndroidViewViewOnClickListener);
            this.visitorOrder.setOnClickListener(fragmentOnMineOrderAndroidViewViewOnClickListener);
            // visitorSettled is the only view bound to onMineSettled.
            this.visitorSettled.setOnClickListener(fragmentOnMineSettledAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        /**
         * Returning null for a null fragment lets the caller's assignment produce a null listener
         * in one expression.
         */
        public OnClickListenerImpl13 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is installed, because executeBindings
            // installs it only after a setValue call with a non-null fragment.
            value.onMineRecommend(view); 
        }
    }
    /**
     * Installed on infoLayout only.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl12 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onInfoClick(view); 
        }
    }
    /**
     * Shared by mineMessage and visitorMessage.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl11 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineMessage(view); 
        }
    }
    /**
     * Installed on visitorSettled only.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl10 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineSettled(view); 
        }
    }
    /**
     * Installed on mineButler only.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl9 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineButler(view); 
        }
    }
    /**
     * Installed on mineQrcode only.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl8 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineQr(view); 
        }
    }
    /**
     * Installed on mineSetting only.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl7 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineSetting(view); 
        }
    }
    /**
     * Installed on mineActivity only.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl6 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineAvtivity(view); 
        }
    }
    /**
     * Shared by mineOrder and visitorOrder.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl5 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineOrder(view); 
        }
    }
    /**
     * Installed on phoneLayout only.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl4 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onCall(view); 
        }
    }
    /**
     * Shared by mineAppoint and visitorAppoint.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl3 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineAppotint(view); 
        }
    }
    /**
     * Installed on mineWallet only.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl2 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onMineWallet(view); 
        }
    }
    /**
     * Installed on vipLayout only.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl1 setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickVip(view); 
        }
    }
    /**
     * Installed on mineCompany only.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garbenor.office.user.ui.mine.MineFragment value;
        public OnClickListenerImpl setValue(com.garbenor.office.user.ui.mine.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Like every listener here, it forwards the clicked view unchanged, so the fragment
            // method can tell which row was tapped.
            value.onMineCompany(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
