/*
 * Defines the four main tabs, each binding a ReminderId value to a title string, an icon drawable
 * and the Fragment class shown for it. Callers read these through getters, and fromReminderId maps
 * an id back to its tab by scanning declaration order.
 */
package com.garbenor.office.user.utils;

import androidx.fragment.app.Fragment;

import com.garbenor.myoffice.ui.buy.BuyFragment;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.home.HomeFragment;
import com.garbenor.office.user.ui.mine.MineFragment;
import com.garbenor.office.user.ui.work.WorkFragment;

public enum MainTab {
    HOME(ReminderId.HOME, R.string.home_page, R.drawable.tab_icon_home, HomeFragment.class),
    WORK(ReminderId.WORK, R.string.work, R.drawable.tab_icon_work, WorkFragment.class),
    SHOPPING(ReminderId.BUY, R.string.store_home_buy, R.drawable.tab_icon_buy, BuyFragment.class),
    MINE(ReminderId.MINE, R.string.home_mine, R.drawable.tab_icon_mine, MineFragment.class);

    private int reminderId;
    private int resName;
    private int resIcon;
    /**
     * Declared as Class<?>, but the constructor accepts only Fragment subclasses, so every stored
     * value is a Fragment class.
     */
    private Class<?> clz;

    MainTab(int reminderId, int resName, int resIcon, Class<? extends Fragment> clz) {
        this.reminderId = reminderId;
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getReminderId() {
        return reminderId;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }

    public static MainTab fromReminderId(int reminderId) {
        for (MainTab t : values()) {
            if (t.getReminderId() == reminderId)
                return t;
        }
        // Any id without a tab, such as 4 or -1, yields null, so callers must check.
        return null;
    }
}
