package com.pelbelor.xxxx.aphone;

public final class BuildConfig   {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelbelor.asyynew.aphone";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL ="anshao";
  public static final int VERSION_CODE = 1010;
  public static final String VERSION_NAME = "1.0.1";
  public static final boolean FLAG_ENABLED = true;

  public static final String FLAVOR = "all";
  public static final String VERSION_CODE_TEXT = "1010";
}
