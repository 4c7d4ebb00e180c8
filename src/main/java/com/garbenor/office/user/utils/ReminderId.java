/*
 * Integer ids 0 to 3 that MainTab uses to identify its tabs.
 */
package com.garbenor.office.user.utils;

public interface ReminderId {
    int HOME = 0;
    int WORK = 1;
    int BUY = 2;
    int MINE = 3;
}
