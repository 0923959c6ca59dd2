/*
 * Thin wrappers over the Logger library; the tagged variants call Logger.init with the tag before
 * each message.
 */
package com.velrafen.shop.utils;

import com.orhanobut.logger.Logger;

public class LogUtils {
    public static void i(String message) {
            Logger.i(message);
    }

    public static void e( String message) {
        Logger.e(message);
    }

    public static void w(String message,Throwable throwable) {
        // The throwable is appended only as its toString text, unlike the tagged e method, which
        // passes the throwable itself to Logger.
        Logger.w(message+" : "+throwable);
    }

    public static void json(String json) {
        Logger.json(json);
    }

    public static void i( String tag, String message) {
        Logger.init(tag);
        Logger.i(message);
    }

    public static void e( String tag, String message,Throwable throwable) {
        Logger.init(tag);
        Logger.e(throwable,message);
    }

    public static void w( String tag, String message,Throwable throwable) {
        Logger.init(tag);
        Logger.w(message+" : "+throwable);
    }

    public static void json( String tag, String json) {
        Logger.init(tag);
        Logger.json(json);
    }

}
