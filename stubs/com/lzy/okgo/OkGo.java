// Stand-in for the OkGo HTTP library (not served): the app only initialises it.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {
    private static Application context;

    public static void init(Application app) {
        context = app;
    }
}
