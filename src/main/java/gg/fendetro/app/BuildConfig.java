package gg.fendetro.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "gg.fendetro.app";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1643628776;

  public static final String VERSION_NAME = "1.13.7";

  public static final boolean HLS_SUPPORT = false;
}
