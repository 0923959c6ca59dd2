/*
 * Tests of the account page, the pager page that TO_PAGE "2" opens: its header values, unread
 * badge and links, the hotline call behind the phone permission, and profile replies that come
 * after the page has been detached. openMe clears the intents the launch started, so
 * getNextStartedActivity afterwards returns only those started by clicks, and click idles the main
 * looper after each press so its effects are applied before the asserts.
 */
package com.velrafen.shop.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.velrafen.shop.AppTest;
import com.velrafen.shop.R;
import com.velrafen.shop.activity.AboutMeActivity;
import com.velrafen.shop.activity.AccountManageActivity;
import com.velrafen.shop.activity.EvamanageActivity;
import com.velrafen.shop.activity.FinManageActivity;
import com.velrafen.shop.activity.MainActivity;
import com.velrafen.shop.activity.MeErWeiMaActivity;
import com.velrafen.shop.activity.MsgManageActivity;
import com.velrafen.shop.activity.ShopSelfYouhuiActivity;
import com.velrafen.shop.activity.StaffCodeInforActivity;
import com.velrafen.shop.activity.UserInforActivity;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MeFragmentTest extends AppTest {

    private static MainActivity openMe() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("TO_PAGE", "2"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headerBadgeAndEntries() {
        logIn();
        SnappyDBUtil flags = new SnappyDBUtil(RuntimeEnvironment.getApplication(), BackendServer.USERNAME);
        // A readTuangouMsgFlag of 1 stored under the user's name must make the tv_msgNum badge
        // visible; the store is closed before the launch opens the page.
        flags.putInteger("readTuangouMsgFlag", 1);
        flags.closeDb();
        MainActivity main = openMe();
        assertEquals(BackendServer.USERNAME, ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(BackendServer.SHOP_NAME, ((TextView) main.findViewById(R.id.me_user_login)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msgNum).getVisibility());
        ImageView head = (ImageView) main.findViewById(R.id.iv_person_head);
        // The avatar arrives through Glide from the server's head image, so the test waits for a
        // GlideDrawable rather than asserting at once.
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);
        // Pairs of a clickable view id and the activity its click must start; a click that starts
        // nothing makes getNextStartedActivity return null and the assert throws.
        Object[][] entries = {{R.id.ll_Msgmanagement, MsgManageActivity.class}, {R.id.ll_Evamanagement, EvamanageActivity.class},
                {R.id.ll_Finmanagement, FinManageActivity.class}, {R.id.rl_Accountmanagement, AccountManageActivity.class},
                {R.id.me_account_rl_youhui, ShopSelfYouhuiActivity.class}, {R.id.me_account_rl_twocode, MeErWeiMaActivity.class},
                {R.id.me_staff_rl_twocode, StaffCodeInforActivity.class}, {R.id.rl_aboutme, AboutMeActivity.class},
                {R.id.iv_person_head, UserInforActivity.class}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void hotlineAsksForThePhoneThenCalls() {
        logIn();
        MainActivity main = openMe();
        click(main.findViewById(R.id.me_commercial_phone));
        // The hotline first opens a popup window, and call_now in its content view is what
        // requests CALL_PHONE.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.call_now));
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call;
        // Other activities may be started before the call, so intents are taken until the
        // ACTION_CALL one; if none comes, call turns null and getAction throws.
        do {
            call = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_CALL.equals(call.getAction()));
        assertEquals("tel:400-555-0100", call.getDataString());
    }

    /** Nothing cached: the page asks for the profile and shop name, and its view goes before they arrive. */
    @Test
    public void profileArrivingAfterThePageIsGoneIsDropped() throws Exception {
        logIn();
        SharedPreferenceUtil.getInstance(null).saveString("headUri", "");
        SharedPreferenceUtil.getInstance(null).saveString("shopName", "");
        // The server answers under its lock, so holding it keeps the replies back until the view is gone.
        synchronized (server) {
            MainActivity main = openMe();
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof MeFragment) {
                    // commitNow applies the detach before the synchronized block ends, so the view
                    // is already gone when the server may start answering.
                    main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
                }
            }
        }
        // The sleep gives the server's threads time to answer once the lock is free; idling then
        // runs whatever the app posted to the main thread with those answers.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // A late reply would have failed on the gone views and shown that error.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
