package com.obvitor.tokensdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvitor.tokensdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dynniqproduction";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.5.0";
  public static final String CREDENTIALS_URL = "https://portal.service.example/";
  public static final String OBVITOR_API_KEY = "YOUR_API_KEY";
}
