package com.norvino.tv;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.norvino.tv";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String NORVINO_API_KEY = "YOUR_API_KEY";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.0.1";
}
