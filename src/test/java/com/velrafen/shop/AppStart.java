/*
 * Runs the app from server choice to login screen against a BackendServer it starts itself,
 * reusing AppTest's static helpers. print() walks each screen's view tree and writes one line per
 * visible TextView, so the output shows what a user would read.
 */
package com.velrafen.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.velrafen.shop.activity.LoginActivity;
import com.velrafen.shop.activity.SplashActivity;
import com.velrafen.shop.activity.SwitchServers.SelectServerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (stubs/run.sh), not a test: starts the replacement server, chooses it in
 * SelectServerActivity as a user would, starts the app and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Port 0 lets the server take a free port, which is printed and then entered as the server
        // address.
        BackendServer server = BackendServer.start(0);
        System.out.println("== server on 127.0.0.1:" + server.port());
        SelectServerActivity select = AppTest.launch(SelectServerActivity.class, null);
        AppTest.addAndSelectServer(select, "本机", "127.0.0.1:" + server.port());
        print(select);
        // The startTest button starts the app, which passes through the splash screen to
        // LoginActivity.
        select.findViewById(R.id.startTest).performClick();
        AppTest.next(SplashActivity.class);
        print(AppTest.next(LoginActivity.class));
        server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown() skips views hidden directly or through any ancestor; view groups are walked
        // recursively, and other views are ignored.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field with a hint prints the hint in brackets; otherwise the text is
            // printed, which may be empty.
            System.out.println("   " + (text.length() > 0 || text.getHint() == null ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
