/*
 * Fixed integer ids, set in a static block: zero, two for fragment, one for onClickEvent.
 */
package com.garbenor.myoffice;

public class BR {
  public static final int _all = 0;

  public static final int fragment;

  public static final int onClickEvent;

  static {
    fragment = 2;
    onClickEvent = 1;
  }
}
