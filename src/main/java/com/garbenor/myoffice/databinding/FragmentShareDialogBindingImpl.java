/*
 * Concrete binding for the share dialog layout that wires three clickable views to methods of a
 * ShareDialogFragment. setFragment, or setVariable with BR.fragment, stores the fragment and sets
 * dirty bit 0x1; invalidateAll sets bit 0x2; both request a rebind. executeBindings later takes
 * and clears the bits under the lock and, if either was set, rebuilds the listeners. Each of the
 * three listener classes is created at most once per binding and reused, and is repointed at the
 * current fragment on every rebind.
 */
package com.garbenor.myoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.BR;
import com.garbenor.myoffice.R;
import com.garbenor.myoffice.ui.dialog.ShareDialogFragment;

public class FragmentShareDialogBindingImpl extends FragmentShareDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views without click handling are listed by id, in slots 4 and 5. Slots 1 to
        // 3 hold the clickable views and slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_share_title, 4);
        sViewsWithIds.put(R.id.line, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private OnClickListenerImpl mFragmentShareWechatCommunityAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentShareWechatAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFragmentCancelAndroidViewViewOnClickListener;

    public FragmentShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the three clickable views and the two id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.ivShareWechat.setTag(null);
        this.ivShareWechatCommunity.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // Runs after the field initializer's all-ones value and replaces it with 0x2, so the first
        // executeBindings still passes the 0x3 mask even if no fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh, separate from bit 0x1, which setFragment
                // uses.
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
        // Only BR.fragment is accepted, and any other id leaves the binding unchanged and returns
        // false.
        if (BR.fragment == variableId) {
            setFragment((ShareDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ShareDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // ORs in bit 0x1 rather than assigning it, so a pending 0x2 from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read once into a local, so all three listeners point at the same
        // instance.
        ShareDialogFragment fragment = mFragment;
        View.OnClickListener fragmentShareWechatCommunityAndroidViewViewOnClickListener = null;

        View.OnClickListener fragmentShareWechatAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentCancelAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. For example, setFragment after a completed bind leaves the
        // flags at 0x1, and 0x1 & 0x3 is nonzero, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment the three locals stay null, and the setters below remove
                // any listeners set earlier.
                if (fragment != null) {
                    // read fragment::shareWechatCommunity
                    fragmentShareWechatCommunityAndroidViewViewOnClickListener = (((mFragmentShareWechatCommunityAndroidViewViewOnClickListener == null) ? (mFragmentShareWechatCommunityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentShareWechatCommunityAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::shareWechat
                    fragmentShareWechatAndroidViewViewOnClickListener = (((mFragmentShareWechatAndroidViewViewOnClickListener == null) ? (mFragmentShareWechatAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentShareWechatAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::cancel
                    fragmentCancelAndroidViewViewOnClickListener = (((mFragmentCancelAndroidViewViewOnClickListener == null) ? (mFragmentCancelAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mFragmentCancelAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // The listeners are assigned in a second check on the same mask, so the null case above
        // reaches the views too.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivShareWechat.setOnClickListener(fragmentShareWechatAndroidViewViewOnClickListener);
            this.ivShareWechatCommunity.setOnClickListener(fragmentShareWechatCommunityAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(fragmentCancelAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The fragment whose shareWechatCommunity method receives clicks, replaced on each rebind.
         */
        private ShareDialogFragment value;
        /**
         * Returning null for a null fragment lets executeBindings pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(ShareDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // value is non-null while this listener is attached, because executeBindings calls
            // setValue only with a non-null fragment and otherwise sets no listener.
            this.value.shareWechatCommunity(view);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl, forwarding clicks to shareWechat.
         */
        private ShareDialogFragment value;
        public OnClickListenerImpl1 setValue(ShareDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.shareWechat(view);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        /**
         * Same pattern, forwarding clicks to cancel.
         */
        private ShareDialogFragment value;
        public OnClickListenerImpl2 setValue(ShareDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.cancel(view);
        }
    }
}
