package com.drareria.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  // Field from build type: release
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drareria.app";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "2.1";
}
