package com.garbenor.office.user;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * This mirrors the permission declared in the manifest, so rename it there, not here.
     */
    public static final String JPUSH_MESSAGE = "com.garbenor.office.user.permission.JPUSH_MESSAGE";
  }
}
