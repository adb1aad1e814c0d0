package com.talnora.zmzx.java;

/**
 * Auto-generated file. Do not modify.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.mover.twzmzx";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
