/*
 * Robolectric tests of the main screen: one moves between the pager's pages with the tab rows and
 * exits with two back presses, the other follows an update check from the storage prompt to the
 * install intent. Both run logIn() before launching MainActivity.
 */
package com.velrafen.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.velrafen.shop.AppTest;
import com.velrafen.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndBackTwiceExits() {
        logIn();
        // TO_PAGE goes in as the string "2" and must open the pager on index 2; the order tab then
        // moves it to 1 and the validate tab to 0, each after the main looper is idled.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("TO_PAGE", "2"));
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_main);
        assertEquals(2, pages.getCurrentItem());
        main.findViewById(R.id.ll_table_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        int focus = main.getResources().getColor(R.color.btn_focus);
        assertEquals(focus, ((TextView) main.findViewById(R.id.tv_table_order)).getCurrentTextColor());
        // The label of the tab just left is checked too, so a switch must reset it to
        // table_unfouce as well as colour the new one.
        assertEquals(main.getResources().getColor(R.color.table_unfouce), ((TextView) main.findViewById(R.id.tv_table_me)).getCurrentTextColor());
        main.findViewById(R.id.ll_table_validate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getCurrentItem());
        assertEquals(focus, ((TextView) main.findViewById(R.id.tv_table_validate)).getCurrentTextColor());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press returns true and only shows the toast, leaving the activity running; a
        // second press sent straight after finishes it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckAsksForStorageThenOffersTheNewVersion() {
        logIn();
        server.publishRelease(2, "1.1", "修复已知问题");
        // With checkUpdate at -1 the launch itself must request storage; the release published
        // just above, version code 2, is what the dialog must then describe.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("checkUpdate", -1));
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限未开启,无法下载更新应用!", ShadowToast.getTextOfLatestToast());
        // The shadow application is granted the permission before the grant result is delivered,
        // so a later permission check by the app also sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The download runs off the main thread, so started intents are polled until a VIEW one
        // appears; the one-slot array lets the lambda hand it out.
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }
}
