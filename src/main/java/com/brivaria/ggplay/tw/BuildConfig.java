package com.brivaria.ggplay.tw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivaria.ggplay.tw";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.9.5";
  public static final int VERSION_CODE = 95;
  public static final boolean LOG_DEBUG = false;
  public static final int NDK_DEBUG = 0;
}
