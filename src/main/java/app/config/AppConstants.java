/*
 * Fixed build values read at compile time: a release build type with debugging off, version code 1
 * and version name 1.0.
 */
package app.config;

public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.clearn.sd.jm";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
