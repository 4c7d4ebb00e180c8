/*
 * Switches one visible fragment per container, remembering which fragment this instance last
 * showed so the next switch can retire it. Fragments are found again by a tag built from the
 * container id and a name, so repeat calls reuse the existing instance instead of adding another.
 * attachFragment retires the old fragment by detaching it, while showFragment only hides it.
 */
package com.valrinor.framework.ui.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment管理类
 *
 */

public class MFragmentManager {

    private FragmentManager mFragmentManager;
    /**
     * Set only by the two switch methods, so a fragment shown by any other path is not known here.
     */
    private Fragment        mCurrentFragment;

    public MFragmentManager(FragmentActivity activity) {
        this.mFragmentManager = activity.getSupportFragmentManager();
    }

    public MFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * add并显示fragment
     *
     * @param fragment
     */
    public void attachFragment(Fragment fragment, int ID, String name) {

        // Detach tears down the fragment's view but keeps it in the manager; attach rebuilds that
        // view.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        Fragment subFragment = mFragmentManager.findFragmentByTag(makeFragmentName(ID, name));
        if (subFragment == null) {
            mFragmentTransaction.add(ID, fragment, makeFragmentName(ID, name));
            subFragment = fragment;
        } else {
            // When a fragment with this tag already exists, it is reused and the fragment argument
            // is ignored.
            mFragmentTransaction.attach(subFragment);
        }
        // Asking again for the current fragment detaches nothing, so it is not removed from the
        // screen.
        if (subFragment != mCurrentFragment) {
            subFragment.setUserVisibleHint(true);
            if (mCurrentFragment != null) {
                mFragmentTransaction.detach(mCurrentFragment);
                mCurrentFragment.setUserVisibleHint(false);
            }
        }
        // Does not throw after the activity's state is saved, but the change can then be lost on
        // restore.
        mFragmentTransaction.commitAllowingStateLoss();
        mCurrentFragment = subFragment;
    }

    /**
     * add并显示fragment
     *
     * @param fragment
     */
    public void showFragment(Fragment fragment, int ID, String name) {

        // Unlike attachFragment, hide and show keep every fragment's view alive between switches.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment subFragment = mFragmentManager.findFragmentByTag(makeFragmentName(ID, name));
        if (subFragment == null) {
            mFragmentTransaction.add(ID, fragment, makeFragmentName(ID, name));
            subFragment = fragment;
        } else {
            mFragmentTransaction.show(subFragment);
        }
        if (subFragment != mCurrentFragment) {
            subFragment.setUserVisibleHint(true);
            if (mCurrentFragment != null) {
                mFragmentTransaction.hide(mCurrentFragment);
                mCurrentFragment.setUserVisibleHint(false);
            }
        }
        mFragmentTransaction.commitAllowingStateLoss();
        mCurrentFragment = subFragment;

    }

    private static String makeFragmentName(int viewId, String name) {
        // Container 42 with name "home" gives "android:switcher:42:home"; the same name in another
        // container is a separate fragment.
        return "android:switcher:" + viewId + ":" + name;
    }

}
