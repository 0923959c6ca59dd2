/*
 * Gives the app's cache directory, where CrashHandler appends crash.log.
 */
package com.velrafen.shop.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    public static File getCACHEDIR(Context context) {
        return context.getCacheDir();
    }
}
