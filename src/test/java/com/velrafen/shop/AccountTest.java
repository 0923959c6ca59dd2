/*
 * Robolectric tests of the account screens, run against the backend held in the inherited server
 * field. Each test opens a screen by its Router URL, types and clicks as a user would, and waits
 * for the toasts that follow server replies. It then checks the outcome in stored preferences and
 * again by asking the backend through LoginServices.
 */
package com.velrafen.shop;

import static com.velrafen.shop.LoginTest.click;
import static com.velrafen.shop.LoginTest.started;
import static com.velrafen.shop.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import cn.campusapp.router.Router;

import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.activity.AccountManageActivity;
import com.velrafen.shop.activity.BindNewMobile;
import com.velrafen.shop.activity.ChangePasswordActivity;
import com.velrafen.shop.activity.LoginActivity;
import com.velrafen.shop.activity.PickOrTakeImageActivity;
import com.velrafen.shop.activity.RetakeActivity;
import com.velrafen.shop.activity.UserInforActivity;
import com.velrafen.shop.activity.UserNameBookActivity;
import com.velrafen.shop.entity.BussinessInfo;
import com.velrafen.shop.utils.GetBussinessInfoUtil;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class AccountTest extends AppTest {

    /**
     * Reads a view's text; the id must belong to a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Gets LoginServices from HttpMethod's instance for the test application; the helpers below
     * block on its observables.
     */
    private static LoginServices services() {
        return HttpMethod.getInstance(RuntimeEnvironment.getApplication()).getServices(LoginServices.class);
    }

    /**
     * Returns the server's status code for a login with the fixed test username: 200 on success
     * and 300 for a wrong password, as the tests assert.
     */
    private static int login(String password) {
        return services().login(BackendServer.USERNAME, password).toBlocking().first().getStatusCode();
    }

    private static BussinessInfo user() {
        return services().getUserInfo().toBlocking().first().getData();
    }

    /**
     * Waits until the latest toast has exactly this text; needed where the toast follows a server
     * reply, which arrives after the click returns.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void retakePasswordWithSmsCode() {
        Router.open("activity://retake_password/");
        RetakeActivity retake = next(RetakeActivity.class);
        View send = retake.findViewById(R.id.btn_register_send_code);
        assertFalse(send.isEnabled());
        type(retake, R.id.et_register_phone, BackendServer.MOBILE);
        assertTrue(send.isEnabled());
        click(retake, R.id.btn_register_send_code);
        assertFalse(send.isEnabled());
        toast("发送成功");
        assertTrue(text(retake, R.id.btn_register_send_code).endsWith("秒)重发"));
        // A wrong code is rejected by the server first; the real one is then read from the backend
        // rather than hard-coded.
        type(retake, R.id.et_register_sms_code, "000000");
        assertFalse(send.isEnabled());
        type(retake, R.id.et_register_password, "newpass1");
        click(retake, R.id.btn_register_login);
        toast("验证码错误或已失效");
        type(retake, R.id.et_register_sms_code, server.lastSmsCode(BackendServer.MOBILE));
        click(retake, R.id.btn_register_login);
        toast("提交成功");
        // Success returns to LoginActivity, and the backend then answers 300 to the old password
        // and 200 to the new one.
        started(LoginActivity.class);
        assertEquals(300, login(BackendServer.PASSWORD));
        assertEquals(200, login("newpass1"));
    }

    @Test
    public void changePasswordFromAccountManage() {
        logIn();
        Router.open("activity://accountmanage");
        AccountManageActivity account = next(AccountManageActivity.class);
        // The account row shows the mobile masked, keeping its first three and last four digits.
        assertEquals("138****8000", text(account, R.id.textView));
        click(account, R.id.me_account_manager_pwd);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        View button = change.findViewById(R.id.btn_changePassword);
        type(change, R.id.et_oldPassword, "000000");
        type(change, R.id.et_newPassword, "abc123");
        // The button stays disabled until all three fields are filled.
        assertFalse(button.isEnabled());
        type(change, R.id.et_affirmPassword, "abc124");
        click(change, R.id.btn_changePassword);
        // Mismatched new passwords are caught on the device, so the toast is already shown and no
        // wait is used. A wrong old password needs the server, hence toast() below.
        assertEquals("确认新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_affirmPassword, "abc123");
        click(change, R.id.btn_changePassword);
        toast("原密码错误");
        type(change, R.id.et_oldPassword, BackendServer.PASSWORD);
        click(change, R.id.btn_changePassword);
        // After a change the user is logged out: LoginActivity gets the username as an extra, the
        // stored userName is cleared to "", and the backend accepts the new password.
        Intent login = started(LoginActivity.class);
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(BackendServer.USERNAME, login.getStringExtra("spUserName"));
        assertEquals("", SharedPreferenceUtil.getInstance(null).getString("userName"));
        assertEquals(200, login("abc123"));
    }

    @Test
    public void bindNewMobile() {
        logIn();
        Router.open("activity://bindnewmobile");
        BindNewMobile bind = next(BindNewMobile.class);
        // A ten-digit number leaves send disabled; the eleven-digit one enables it, and sending
        // disables it again for the countdown.
        type(bind, R.id.et_bind_phone_input_mobile, "1390013900");
        assertFalse(bind.findViewById(R.id.btn_bind_phone_send_code).isEnabled());
        type(bind, R.id.et_bind_phone_input_mobile, "13900139000");
        click(bind, R.id.btn_bind_phone_send_code);
        toast("发送成功");
        type(bind, R.id.et_bind_phone_input_code, server.lastSmsCode("13900139000"));
        assertFalse(bind.findViewById(R.id.btn_bind_phone_send_code).isEnabled());
        click(bind, R.id.btn_bind_phone_test);
        toast("换绑新手机号成功");
        // On success the screen closes, and the new number is the same in preferences, in the
        // backend's user data and from GetBussinessInfoUtil.
        assertTrue(bind.isFinishing());
        assertEquals("13900139000", SharedPreferenceUtil.getInstance(null).getString("mobile"));
        assertEquals("13900139000", user().getMobile());
        assertEquals("13900139000", GetBussinessInfoUtil.getBussinessInfo(bind).getMobile());
    }

    @Test
    public void userNameRowOpensTheLoginNameRules() {
        // The user-name row opens the login-name rules page, whose back button finishes it.
        logIn();
        Router.open("activity://userinfor");
        click(next(UserInforActivity.class), R.id.rl_userNameMore);
        UserNameBookActivity book = next(UserNameBookActivity.class);
        assertEquals("登录名编写规则", text(book, R.id.tv_wait_assess_title_name));
        click(book, R.id.ll_back);
        assertTrue(book.isFinishing());
    }

    @Test
    public void avatarIsTakenOrPickedThenUploadedAndSaved() throws Exception {
        logIn();
        Router.open("activity://userinfor");
        // The info screen is opened and left once through its back button before the visit that is
        // checked.
        click(next(UserInforActivity.class), R.id.ll_back);
        Router.open("activity://userinfor");
        UserInforActivity info = next(UserInforActivity.class);
        assertEquals(BackendServer.USERNAME, text(info, R.id.tv_userName));
        assertEquals("138****8000", text(info, R.id.tv_phoneNum));
        // Granted so that the camera choice can start its capture intent, as asserted below.
        shadowOf(info).grantPermissions(Manifest.permission.CAMERA);
        // One 8×8 PNG serves both as the bitmap the camera returns and, saved in the cache dir, as
        // the file picked from the gallery.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String head = null;
        // 拍照, then 从相册选择
        for (int item = 0; item < 2; item++) {
            click(info, R.id.ll_userHead);
            Intent pickIntent = started(PickOrTakeImageActivity.class);
            assertEquals(1, pickIntent.getIntExtra("picNum", 0));
            // The test launches the picker itself from the intent the info screen started, then
            // clicks an item in its list dialog.
            PickOrTakeImageActivity pick = launch(PickOrTakeImageActivity.class, pickIntent);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
            Intent asked = shadowOf(pick).getNextStartedActivity();
            // Item 0 must ask for an image capture and item 1 for ACTION_GET_CONTENT; the camera
            // answer carries the bitmap under "data", the gallery answer a file Uri.
            assertEquals(item == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, asked.getAction());
            Intent answer = item == 0 ? new Intent().putExtra("data", photo) : new Intent().setData(Uri.fromFile(png));
            shadowOf(pick).receiveResult(asked, Activity.RESULT_OK, answer);
            assertTrue(pick.isFinishing());
            // The picker finishes with 1000 after a photo and RESULT_OK after a pick, and that
            // result is handed back to the info screen.
            assertEquals(item == 0 ? 1000 : Activity.RESULT_OK, shadowOf(pick).getResultCode());
            // Clears the first round's toast, which would otherwise satisfy the second round's
            // wait for the same text at once.
            ShadowToast.reset();
            shadowOf(info).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
            ViewGroup frame = (ViewGroup) info.findViewById(R.id.flPersonSetView);
            // The frame's last child is the loading view: visible while the upload runs and gone
            // after the success toast.
            View loading = frame.getChildAt(frame.getChildCount() - 1);
            assertEquals(View.VISIBLE, loading.getVisibility());
            toast("头像设置成功");
            assertEquals(View.GONE, loading.getVisibility());
            // Each upload must store a new headUri, a local /upload/img<n>.png address, equal to
            // the head URL the backend reports.
            assertNotEquals(head, SharedPreferenceUtil.getInstance(null).getString("headUri"));
            head = SharedPreferenceUtil.getInstance(null).getString("headUri");
            assertTrue(head.matches("http://127.0.0.1:\\d+/upload/img\\d+\\.png"));
            assertEquals(head, user().getHeadUrl());
        }
    }
}
