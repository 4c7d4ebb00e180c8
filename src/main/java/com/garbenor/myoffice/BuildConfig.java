package com.garbenor.myoffice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.garbenor.myoffice";
  public static final String LIBRARY_PACKAGE_NAME = "com.garbenor.myoffice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "2.9";
  // Fields from build type: release
  public static final String HOST = "http://127.0.0.1:18080/";
  public static final String BaseUrl = "http://127.0.0.1:18080/";
  // Aliyun OSS (pictures); points at the backend stand-in.
  public static final String OSS_ENDPOINT = "http://127.0.0.1:18080/";
  // The door QR service (was a fixed address in http.Api); points at the backend stand-in.
  public static final String QR_URL = "http://127.0.0.1:18080/api/erwm";
}
