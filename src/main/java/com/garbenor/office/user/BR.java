/*
 * Integer ids for data-binding names, numbered from _all at zero.
 */
package com.garbenor.office.user;

public class BR {
  public static final int _all = 0;

  public static final int onClickEvent = 1;

  public static final int fragment = 2;
}
