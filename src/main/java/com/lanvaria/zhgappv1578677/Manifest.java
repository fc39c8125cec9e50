package com.lanvaria.zhgappv1578677;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission names must match the ones declared in the app manifest.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lanvaria.zhgappv1578677.permission.JPUSH_MESSAGE";
    }
}
