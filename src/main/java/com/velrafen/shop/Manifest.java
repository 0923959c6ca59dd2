/*
 * Holds the name of the custom permission used for push messages.
 */
package com.velrafen.shop;

public final class Manifest {

    /**
     * 自定义权限
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.velrafen.bussiness.permission.JPUSH_MESSAGE";

    }
}
