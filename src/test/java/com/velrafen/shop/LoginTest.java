/*
 * Tests the login side of the app against the local backend that AppTest starts and registers:
 * splash routing, the login form, logout, the avatar remembered per login name, and the
 * forgot-password popup. The helpers idle the main looper after each click or text change, so the
 * activity's posted work has run before the next assertion. started() only reads the next started
 * intent. AppTest.next() also launches that activity, which the logout test needs to keep going on
 * the new screen.
 */
package com.velrafen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import cn.campusapp.router.Router;

import com.velrafen.shop.activity.AboutMeActivity;
import com.velrafen.shop.activity.AccountManageActivity;
import com.velrafen.shop.activity.LoginActivity;
import com.velrafen.shop.activity.MainActivity;
import com.velrafen.shop.activity.SplashActivity;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Idling after the click runs work the click posted, and it lets the view accept another click
     * later in the same test.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's text watchers at once; idling then runs anything they posted
     * before the test checks the button state.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity and checks its class (if given), without launching it. */
    static Intent started(Class<?> type) {
        // A one-element array because the lambda cannot assign a local variable.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // started activities in order; waitFor keeps the looper running until one appears.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Passing null accepts any started activity.
        if (type != null) {
            assertEquals(type.getName(), started[0].getComponent().getClassName());
        }
        return started[0];
    }

    static int drawableRes(ImageView v) {
        // Robolectric returns -1 when the drawable was not inflated from a resource, for example a
        // bitmap loaded from a URL.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** A tap outside the popup, which closes it; the screen must be undimmed again. */
    static void tapOutside(Activity a, PopupWindow popup) {
        // ACTION_OUTSIDE sent to the popup's root view acts as a touch outside it.
        popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(popup.isShowing());
        // An alpha of 1 means the window dimming applied while the popup was open has been undone.
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void splashWithoutSessionOpensLoginThenLiveSessionOpensMain() {
        launch(SplashActivity.class, new Intent());
        started(LoginActivity.class);
        // With no session the splash shows this toast and routes to login; it also writes the
        // first-run flags checked below.
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        SnappyDBUtil store = new SnappyDBUtil(RuntimeEnvironment.getApplication(), "clear_chche");
        assertEquals(1, (int) store.getDbInteger("isFirst"));
        assertEquals(1, (int) store.getDbInteger("versioncode"));
        logIn();
        // Blanking the stored shop name makes the splash fetch it again; the last assertion shows
        // that it did.
        SharedPreferenceUtil.getInstance(null).saveString("shopName", "");
        launch(SplashActivity.class, new Intent());
        started(MainActivity.class);
        assertEquals("shop01已登录", ShadowToast.getTextOfLatestToast());
        assertEquals(BackendServer.SHOP_NAME, SharedPreferenceUtil.getInstance(null).getString("shopName"));
    }

    @Test
    public void logInStoresUserAndShopThenOpensMain() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_account, BackendServer.USERNAME);
        type(login, R.id.et_login_password, BackendServer.PASSWORD);
        click(login, R.id.btn_login_login);
        started(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(null);
        assertEquals(BackendServer.USERNAME, sp.getString("userName"));
        assertEquals(BackendServer.MOBILE, sp.getString("mobile"));
        assertEquals(String.valueOf(BackendServer.UID), sp.getString("uid"));
        assertEquals(String.valueOf(BackendServer.SHOP_ID), sp.getString("id"));
        assertEquals(BackendServer.SHOP_NAME, sp.getString("shopName"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldsKeepLoginOff() {
        // Opened as the splash opens it: the update check first asks for storage.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("checkUpdate", -1));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        View button = login.findViewById(R.id.btn_login_login);
        assertFalse(button.isEnabled());
        type(login, R.id.et_login_account, BackendServer.USERNAME);
        // With a 5-character password the button stays disabled; the 6-character password below
        // enables it.
        type(login, R.id.et_login_password, "12345");
        assertFalse(button.isEnabled());
        type(login, R.id.et_login_password, "654321");
        assertTrue(button.isEnabled());
        click(login, R.id.btn_login_login);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.ll_loginLoding).getVisibility());
        // Clearing the account also clears the password, which disables the button again.
        type(login, R.id.et_login_account, "");
        assertEquals("", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void failedLoginStepsShowTheButtonAgain() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_account, BackendServer.USERNAME);
        type(login, R.id.et_login_password, BackendServer.PASSWORD);
        View button = login.findViewById(R.id.btn_login_login);
        String user = "/shopApi/v2/user/getUser.do", shop = "/shopApi/v2/user/getShopStoreName.do";
        // Each row gives the endpoint to fail, the HTTP status, and the expected toast; null means
        // the failed login step shows no toast.
        String[][] failures = {{"/shopApi/v2/user/shopLogin.do", "300", null}, {user, "500", login.getString(R.string.internet_error)},
                {user, "300", "获取用户信息失败"}, {shop, "500", login.getString(R.string.internet_error)}, {shop, "300", "获取门店名失败"}};
        for (String[] failure : failures) {
            // The reset keeps a toast from an earlier round from matching this round's
            // expectation.
            ShadowToast.reset();
            // Only the next request to that path gets this answer, so each round fails at one
            // step, and the final click below logs in normally.
            server.answerNext(failure[0], Integer.parseInt(failure[1]), "", null);
            click(login, R.id.btn_login_login);
            waitFor(() -> button.getVisibility() == View.VISIBLE);
            assertEquals(failure[2], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, login.findViewById(R.id.ll_loginLoding).getVisibility());
        }
        click(login, R.id.btn_login_login);
        started(MainActivity.class);
    }

    @Test
    public void logoutHandsTheRememberedNameAndAvatarToLogin() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_account, BackendServer.USERNAME);
        type(login, R.id.et_login_password, BackendServer.PASSWORD);
        // This ticks remember-username, so that after logout the login screen is filled in with
        // the name.
        click(login, R.id.rl_remUsername);
        click(login, R.id.btn_login_login);
        started(MainActivity.class);
        Router.open("activity://accountmanage");
        AccountManageActivity account = next(AccountManageActivity.class);
        click(account, R.id.me_account_manager_btn_quit);
        // The first quit popup is closed by tapping outside it; the second one is confirmed.
        tapOutside(account, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        click(account, R.id.me_account_manager_btn_quit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_exitOk).performClick();
        login = next(LoginActivity.class);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Logout empties the stored user name, yet the new login screen still shows the remembered
        // name.
        assertEquals("", SharedPreferenceUtil.getInstance(null).getString("userName"));
        EditText name = (EditText) login.findViewById(R.id.et_login_account);
        assertEquals(BackendServer.USERNAME, name.getText().toString());
        ImageView head = (ImageView) login.findViewById(R.id.login_head);
        // The avatar has loaded once the drawable no longer comes from a resource.
        waitFor(() -> drawableRes(head) == -1);
        // Clearing the name also resets the avatar to the camera placeholder.
        click(login, R.id.iv_clear);
        assertEquals("", name.getText().toString());
        assertEquals(R.drawable.camera, drawableRes(head));
        // A login screen without the avatar finds it in the login-name history.
        login = launch(LoginActivity.class, new Intent());
        ImageView avatar = (ImageView) login.findViewById(R.id.login_head);
        // A name that is not in the login history keeps the placeholder; the known name below
        // brings back its avatar.
        type(login, R.id.et_login_account, "shop02");
        assertEquals(R.drawable.camera, drawableRes(avatar));
        type(login, R.id.et_login_account, BackendServer.USERNAME);
        assertNotEquals(R.drawable.camera, drawableRes(avatar));
        type(login, R.id.et_login_password, "abc");
        // The password clear button empties the field and then hides itself.
        click(login, R.id.iv_clear2);
        assertEquals("", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.iv_clear2).getVisibility());
        Router.open("activity://aboutme");
        assertEquals("商户助手1.0", ((TextView) next(AboutMeActivity.class).findViewById(R.id.tv_banbenNum)).getText().toString());
    }

    @Test
    public void meScreenRecordsTheAvatarLoginShowsForTheName() {
        logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_account, BackendServer.USERNAME);
        assertNotEquals(R.drawable.camera, drawableRes((ImageView) login.findViewById(R.id.login_head)));
        // A new avatar is recorded when the Me screen shows again.
        String head = "http://127.0.0.1:" + server.port() + "/upload/new.png";
        // Only the stored URL changes here; the Me screen records it in the login history when it
        // resumes.
        SharedPreferenceUtil.getInstance(null).saveString("headUri", head);
        // Pausing and resuming MainActivity runs its resume path again, which writes headUri under
        // the user name.
        main.pause().resume();
        assertEquals(head, new SnappyDBUtil(login, "LoginHistory").getDbString(BackendServer.USERNAME));
    }

    @Test
    public void forgetPasswordPopupCallsTheHotline() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_forget_password);
        // The test keeps this first PopupWindow and checks it after each reopening, so the
        // activity is expected to reuse one instance.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tapOutside(login, popup);
        click(login, R.id.tv_login_forget_password);
        popup.getContentView().findViewById(R.id.tv_forgetpasswordCancel).performClick();
        assertFalse(popup.isShowing());
        click(login, R.id.tv_login_forget_password);
        popup.getContentView().findViewById(R.id.call_now).performClick();
        assertFalse(popup.isShowing());
        // Without CALL_PHONE granted, confirming the call shows this toast and starts no call.
        assertEquals("请开启电话权限", ShadowToast.getTextOfLatestToast());
        shadowOf(login).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission result is delivered by hand with code 50, as if the user had granted it;
        // the activity then places the call.
        login.onRequestPermissionsResult(50, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
