package com.norbelix.HMLTcoolrunningman.qihu;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.Cybt.HMLTcoolrunningman.mi";
  public static final String BUILD_TYPE = "";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "1.0.2";
  // Fields from build type: 
  public static final boolean DEBUG = false;
}
