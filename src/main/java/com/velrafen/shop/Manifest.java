package com.velrafen.shop;

public final class Manifest {

    /**
     * 自定义权限
     */
    public static final class permission {
        /**
         * Split only for line length; the joined value must equal the permission name declared in
         * the Android manifest exactly.
         */
        public static final String JPUSH_MESSAGE = "com.velrafen.bussiness.permission" +
                ".JPUSH_MESSAGE";

    }
}
