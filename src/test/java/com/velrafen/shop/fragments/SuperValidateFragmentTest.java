/*
 * Tests of the coupon check page against the server's seeded coupons: a code typed on the popup
 * keypad or scanned as a QR code, the quantity popup, refused codes, an ended session and leaving
 * mid-check. The helpers read Robolectric's latest popup window and dialog, click and then idle
 * the main looper, and open the keypad with a touch on the number field. check asks the server
 * directly through the app's own service, so a test can confirm what a validation changed there.
 */
package com.velrafen.shop.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velrafen.shop.AppTest;
import com.velrafen.shop.HttpServices.ValidateServices;
import com.velrafen.shop.R;
import com.velrafen.shop.activity.CaptureActivity;
import com.velrafen.shop.activity.MainActivity;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ValidateResultInfor;
import com.velrafen.shop.utils.HttpMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class SuperValidateFragmentTest extends AppTest {
    /**
     * Indexed by digit value, since type looks up KEYS[c - '0']; the order must stay zero to nine.
     */
    private static final int[] KEYS = {R.id.keypad_btn_zero, R.id.keypad_btn_one, R.id.keypad_btn_two,
            R.id.keypad_btn_three, R.id.keypad_btn_fore, R.id.keypad_btn_five, R.id.keypad_btn_six,
            R.id.keypad_btn_seven, R.id.keypad_btn_eight, R.id.keypad_btn_nine};

    private static View popup() {
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return latest == null ? null : latest.getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the number field, which opens the keypad. */
    private static View openKeypad(View page) {
        View field = page.findViewById(R.id.et_couponsNum);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and point; the test expects this touch, not a
        // click, to open the keypad popup.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return popup();
    }

    private static void type(View keypad, String digits) {
        for (char c : digits.toCharArray()) {
            // Only digits work: any other character indexes outside KEYS and throws.
            keypad.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The server's answer to a check of the code, asked through the app's own service. */
    private static ResultData<ValidateResultInfor> check(String code) {
        return HttpMethod.getInstance(RuntimeEnvironment.getApplication()).getServices(ValidateServices.class)
                .superValidate(code).toBlocking().first();
    }

    @Test
    public void typedCouponIsCheckedAndUsed() {
        logIn();
        View page = launch(MainActivity.class, new Intent()).getWindow().getDecorView();
        View keypad = openKeypad(page);
        type(keypad, BackendServer.COUPON_MULTI);
        // No key is pressed after the last digit, so the page must start the check by itself; its
        // toast is the sign the answer came.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("劵号正确，请验证！", text(ShadowToast.getLatestToast().getView(), R.id.text));
        assertEquals("1000 0000 0000 002", text(page, R.id.et_couponsNum));
        keypad.findViewById(R.id.keypad_btn_validate).performClick();
        // The validate press replaces the keypad with the quantity popup, so the latest popup
        // differing from the keypad means the server has answered.
        waitFor(() -> popup() != keypad);
        View result = popup();
        assertEquals("50元代金券", text(result, R.id.tv_goodsname));
        assertEquals("45", text(result, R.id.tv_resultprice));
        ViewGroup count = (ViewGroup) result.findViewById(R.id.addSubView);
        // The middle child shows maxNum, the three unused units of COUPON_MULTI; child 0 is
        // pressed as the minus button, bringing it to 2.
        assertEquals("3", ((TextView) count.getChildAt(1)).getText());
        click(count.getChildAt(0));
        click(result.findViewById(R.id.tv_ok));
        waitFor(() -> "验证成功".equals(dialog().getTitleText()));
        assertEquals("已验证2份 50元代金券", dialog().getContentText());
        assertEquals("", text(page, R.id.et_couponsNum));
        // Three units less the two just used leaves maxNum "1" when the server is asked again.
        assertEquals("1", check(BackendServer.COUPON_MULTI).getData().getMaxNum());
    }

    @Test
    public void couponUsedAllAtOnceShowsTheTipAndKeepsItsCount() {
        logIn();
        View page = launch(MainActivity.class, new Intent()).getWindow().getDecorView();
        View keypad = openKeypad(page);
        type(keypad, BackendServer.COUPON_ALL_AT_ONCE);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        keypad.findViewById(R.id.keypad_btn_validate).performClick();
        waitFor(() -> popup() != keypad);
        View result = popup();
        // COUPON_ALL_AT_ONCE's two units must go together: the server's minNum equals its
        // remaining count, so the tip shows and the minus press below leaves the count at 2.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_tip).getVisibility());
        ViewGroup count = (ViewGroup) result.findViewById(R.id.addSubView);
        click(count.getChildAt(0));
        assertEquals("2", ((TextView) count.getChildAt(1)).getText());
        click(result.findViewById(R.id.tv_ok));
        waitFor(() -> "验证成功".equals(dialog().getTitleText()));
        assertEquals("已验证2份 四人火锅套餐", dialog().getContentText());
    }

    @Test
    public void shortWrongAndUsedCodesAreRefused() {
        logIn();
        View page = launch(MainActivity.class, new Intent()).getWindow().getDecorView();
        View keypad = openKeypad(page);
        type(keypad, "10000000000000");
        click(keypad.findViewById(R.id.keypad_btn_validate));
        assertEquals(keypad, popup());
        assertEquals(View.GONE, page.findViewById(R.id.tv_quanhaoerror).getVisibility());
        // The fifteenth digit makes 100000000000009, a code the server has not seeded, so it is
        // refused as unknown.
        type(keypad, "9");
        waitFor(() -> page.findViewById(R.id.tv_quanhaoerror).isShown());
        assertEquals("券号不存在", text(page, R.id.tv_quanhaoerror));
        click(keypad.findViewById(R.id.keypad_btn_delet));
        // Replacing the last digit with 4 gives COUPON_USED, whose one unit is already used;
        // validate stays refused.
        type(keypad, "4");
        waitFor(() -> "券号已使用".equals(text(page, R.id.tv_quanhaoerror)));
        click(keypad.findViewById(R.id.keypad_btn_validate));
        assertEquals(keypad, popup());
    }

    @Test
    public void scannedCouponIsCheckedAndUsed() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.cv_superValidate));
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture activity's private camera field is read by reflection to learn the preview
        // size and to feed it a frame.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame of 12 bits per pixel, as in the default NV21 preview format: width × height
        // luminance bytes, then half as many chroma bytes left at zero; a 640 × 480 preview gives
        // 460800 bytes. Only luminance is drawn, 0 where the matrix bit is set and 255 elsewhere,
        // row by row.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        BitMatrix qr = new QRCodeWriter().encode(BackendServer.COUPON_SINGLE, BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // One callback must decode the code and finish the capture with RESULT_OK, without any
        // looper idling.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The capture activity was built on its own, not started by main, so its result is handed
        // to main by hand with the original request intent.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        waitFor(() -> popup() != null);
        assertEquals("双人烤鱼套餐", text(popup(), R.id.tv_goodsname));
        click(popup().findViewById(R.id.tv_ok));
        waitFor(() -> "验证成功".equals(dialog().getTitleText()));
        assertEquals("券号已使用", check(BackendServer.COUPON_SINGLE).getMessage());
    }

    @Test
    public void quantityPopupClosedOutsideUndimsAndTheKeypadOpensOnThePage() {
        logIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        View page = main.getWindow().getDecorView();
        View keypad = openKeypad(page);
        type(keypad, BackendServer.COUPON_SINGLE);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        keypad.findViewById(R.id.keypad_btn_validate).performClick();
        waitFor(() -> popup() != keypad);
        // The quantity popup must dim the main window to exactly 0.7f and dismissing it must bring
        // back 1f; delta 0 allows no slack.
        assertEquals(0.7f, main.getWindow().getAttributes().alpha, 0);
        popup().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
        // On a device the toast's layout is in a window of its own while it shows.
        RuntimeEnvironment.getApplication().getSystemService(WindowManager.class).addView(
                ShadowToast.getLatestToast().getView(), new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View again = openKeypad(page);
        // The keypad reopened a second later must take the page's window token, not one from the
        // toast's window added above.
        assertEquals(page.getWindowToken(), ((WindowManager.LayoutParams) again.getRootView().getLayoutParams()).token);
    }

    @Test
    public void endedSessionIsShownInsteadOfTheCouponOrAWaitingDialog() {
        logIn();
        View page = launch(MainActivity.class, new Intent()).getWindow().getDecorView();
        View keypad = openKeypad(page);
        type(keypad, BackendServer.COUPON_SINGLE);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Ending the session after a successful check makes the validate request get the
        // not-logged-in answer; it must appear in the error field with the keypad still up.
        endSession();
        click(keypad.findViewById(R.id.keypad_btn_validate));
        waitFor(() -> page.findViewById(R.id.tv_quanhaoerror).isShown());
        assertEquals("未登录或登录已失效", text(page, R.id.tv_quanhaoerror));
        assertEquals(keypad, popup());
        logIn();
        keypad.findViewById(R.id.keypad_btn_validate).performClick();
        waitFor(() -> popup() != keypad);
        // Ended again once the quantity popup shows, so this time the use request is refused and
        // the failure dialog carries the message.
        endSession();
        click(popup().findViewById(R.id.tv_ok));
        waitFor(() -> "验证失败".equals(dialog().getTitleText()));
        assertEquals("未登录或登录已失效", dialog().getContentText());
    }

    @Test
    public void leavingDuringACheckDropsItsAnswer() throws Exception {
        logIn();
        // A controller lets the test pause, stop and destroy the activity itself while the check
        // of the unseeded 100000000000009 may still be out.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        type(openKeypad(main.get().getWindow().getDecorView()), "100000000000009");
        main.pause().stop().destroy();
        File crash = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash.log");
        long end = System.currentTimeMillis() + 2000;
        // waitFor is used here purely as a two-second wait, giving a late answer time to reach the
        // destroyed page.
        waitFor(() -> System.currentTimeMillis() > end);
        // Fails only when crash.log exists and names SuperValidateFragment; the test takes that
        // file in the cache dir as the app's crash record.
        assertFalse(crash.exists() && new String(Files.readAllBytes(crash.toPath())).contains("SuperValidateFragment"));
    }
}
