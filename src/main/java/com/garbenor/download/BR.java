/*
 * Fixed integer ids: zero for _all, one for onClickEvent, two for fragment.
 */
package com.garbenor.download;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 2;

  public static final int onClickEvent = 1;
}
