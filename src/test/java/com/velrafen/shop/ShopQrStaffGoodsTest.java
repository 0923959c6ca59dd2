/*
 * Covers the shop QR code, the staff-number list with its QR codes and adding form, and the shop's
 * goods list with each good's detail and web page, including refreshes the backend refuses or
 * answers empty and a stopped backend. Screens are opened by router URIs, and qrText decodes the
 * bitmap a screen shows with ZXing so its content is compared with backend values. pull feeds a
 * downward drag to a pull-to-refresh view; several tests queue a canned reply with
 * server.answerNext before pulling, so that refresh receives it.
 */
package com.velrafen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;
import cn.campusapp.router.Router;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velrafen.shop.activity.AddStaffNumActivity;
import com.velrafen.shop.activity.GoodDetailActivity;
import com.velrafen.shop.activity.ImageTextDetialActivity;
import com.velrafen.shop.activity.MeErWeiMaActivity;
import com.velrafen.shop.activity.ShopSelfYouhuiActivity;
import com.velrafen.shop.activity.StaffCodeInforActivity;
import com.velrafen.shop.activity.StaffErWeiMaActivity;
import com.velrafen.shop.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopQrStaffGoodsTest extends AppTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Reads the QR code the screen shows. */
    private static String qrText(Activity qr) throws Exception {
        // Expects the image view to hold a BitmapDrawable; any other drawable fails the cast.
        Bitmap bm = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        // getPixels copies the ARGB ints row by row with stride w, the layout RGBLuminanceSource
        // reads.
        bm.getPixels(px, 0, w, 0, 0, w, h);
        // HybridBinarizer turns luminance into black and white; decode throws when no code is
        // found, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    /** A finger pulling the view's content down. */
    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y: down at 5, moves to 105 and 505, then up at 505, a 500
        // px pull.
        float[][] moves = {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 105}, {MotionEvent.ACTION_MOVE, 505}, {MotionEvent.ACTION_UP, 505}};
        for (float[] m : moves) {
            // All events share time t, so the gesture carries only distance, no timing.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) m[0], 5, m[1], 0));
        }
    }

    @Test
    public void shopQrCodeHoldsTheShopId() throws Exception {
        logIn();
        Router.open("activity://erweima");
        MeErWeiMaActivity qr = next(MeErWeiMaActivity.class);
        assertEquals(BackendServer.SHOP_NAME, text(qr.findViewById(R.id.tv_erweima_name)));
        // The code holds the shop id as decimal text.
        assertEquals(String.valueOf(BackendServer.SHOP_ID), qrText(qr));
    }

    @Test
    public void staffNumbersShowTheirQrAndAnAddedOneAppearsOnRefresh() throws Exception {
        logIn();
        Router.open("activity://staffCodeInfor");
        StaffCodeInforActivity staff = next(StaffCodeInforActivity.class);
        ListView list = (ListView) staff.findViewById(R.id.staffCode_Listview);
        // Both conditions are needed: the list is shown once loading ends and the adapter is set
        // when rows arrive.
        waitFor(() -> list.isShown() && list.getAdapter() != null);
        shadowOf(list).populateItems();
        // Row 1 holds staff number 002.
        assertEquals("002", text(list.getChildAt(1).findViewById(R.id.tv_staffNum)));
        shadowOf(list).performItemClick(1);
        assertEquals("002", qrText(next(StaffErWeiMaActivity.class)));

        staff.findViewById(R.id.btn_addStaffNum).performClick();
        AddStaffNumActivity add = next(AddStaffNumActivity.class);
        ((EditText) add.findViewById(R.id.et_inputStaffNum)).setText("007");
        add.findViewById(R.id.btn_addNum).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The confirmation question is the staff_num string formatted with the typed number.
        assertEquals(add.getString(R.string.staff_num, "007"), text(confirm.getContentView().findViewById(R.id.tv_tishiquestion)));
        confirm.getContentView().findViewById(R.id.tv_confirmAdd).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The list screen stays under the add screen, and pulling it asks for the list again.
        pull(staff.findViewById(R.id.xrv_xrefreshView_staffCode));
        // Three rows once the new number is added.
        waitFor(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).populateItems();
        assertEquals("007", text(list.getChildAt(2).findViewById(R.id.tv_staffNum)));
    }

    @Test
    public void goodsListOpensEachGoodsDetailAndItsPage() {
        logIn();
        Router.open("activity://shopselfyouhui");
        ShopSelfYouhuiActivity shop = next(ShopSelfYouhuiActivity.class);
        ListView list = (ListView) shop.findViewById(R.id.lv_shopSelfYouhui);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // The header shows the discount figure from the backend's reply.
        assertEquals("8.5", text(shop.findViewById(R.id.tv_youhuiorderNum)));

        shadowOf(list).performItemClick(0);
        GoodDetailActivity fish = next(GoodDetailActivity.class);
        waitFor(() -> text(fish.findViewById(R.id.tv_gooddetail_goodname)).equals("双人烤鱼套餐"));
        // The price shows as a double's text, e.g. 98.0.
        assertEquals("98.0", text(fish.findViewById(R.id.tv_gooddetail_goodmoney)));
        assertEquals("已售：326", text(fish.findViewById(R.id.tv_gooddetail_sale_num)));
        ViewGroup meals = (ViewGroup) fish.findViewById(R.id.ll_gooddetail_meal_parent);
        // Child 0 of the meal block is a title row; child 2 holds the name, quantity and price of
        // one dish.
        assertEquals("双人套餐", text(((ViewGroup) meals.getChildAt(0)).getChildAt(0)));
        assertEquals("1份", text(((ViewGroup) meals.getChildAt(2)).getChildAt(1)));
        assertEquals("￥112", text(((ViewGroup) meals.getChildAt(2)).getChildAt(2)));
        fish.findViewById(R.id.ll_lookContentMore).performClick();
        ImageTextDetialActivity page = next(ImageTextDetialActivity.class);
        // The web page's URL is built on the test server's address.
        assertEquals("http://127.0.0.1:" + server.port() + "/goods/detail/301.html",
                shadowOf((WebView) page.findViewById(R.id.wv_imageText)).getLastLoadedUrl());
        // The back key finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        fish.finish();
        // The list's store stays open while a good's screen opens its own.
        SharedPreferenceUtil.getInstance(null).saveString("discount", "");
        pull(shop.findViewById(R.id.xrv_shopSelfOrder_list));
        // A non-empty value saved again after the pull shows the list refresh stored its discount.
        waitFor(() -> !"".equals(SharedPreferenceUtil.getInstance(null).getString("discount")));

        // Row 1 still opens its own good after the refresh.
        shadowOf(list).performItemClick(1);
        GoodDetailActivity hotpot = next(GoodDetailActivity.class);
        waitFor(() -> text(hotpot.findViewById(R.id.tv_gooddetail_goodname)).equals("四人火锅套餐"));
        assertEquals("188.0", text(hotpot.findViewById(R.id.tv_gooddetail_goodmoney)));
    }

    @Test
    public void staffRefreshRefusedOrEmptyKeepsTheRowsTappable() throws Exception {
        logIn();
        Router.open("activity://staffCodeInfor");
        StaffCodeInforActivity staff = next(StaffCodeInforActivity.class);
        ListView list = (ListView) staff.findViewById(R.id.staffCode_Listview);
        waitFor(() -> list.isShown() && list.getAdapter() != null);
        // The next list request gets status 300 with this message, which the screen shows as a
        // toast.
        server.answerNext("/shopApi/v2/shopQrcode/getQrcodeList.do", 300, "服务繁忙", null);
        pull(staff.findViewById(R.id.xrv_xrefreshView_staffCode));
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Then a success status with no data, shown as the no-staff toast.
        server.answerNext("/shopApi/v2/shopQrcode/getQrcodeList.do", 200, "", null);
        pull(staff.findViewById(R.id.xrv_xrefreshView_staffCode));
        waitFor(() -> "暂无员工信息".equals(ShadowToast.getTextOfLatestToast()));
        // Rows loaded before the two refreshes still open their QR codes.
        shadowOf(list).performItemClick(1);
        assertEquals("002", qrText(next(StaffErWeiMaActivity.class)));
    }

    @Test
    public void goodsRefreshWithoutAListKeepsTheRowsTappable() {
        logIn();
        Router.open("activity://shopselfyouhui");
        ShopSelfYouhuiActivity shop = next(ShopSelfYouhuiActivity.class);
        ListView list = (ListView) shop.findViewById(R.id.lv_shopSelfYouhui);
        waitFor(() -> list.getAdapter() != null);
        // An empty map as data is a success that carries no goods list.
        server.answerNext("/api/v2/shopstore/get.do", 200, "", new HashMap<>());
        pull(shop.findViewById(R.id.xrv_shopSelfOrder_list));
        // The no-goods text shows while the earlier rows stay in the list.
        waitFor(() -> text(shop.findViewById(R.id.tv_content)).equals(shop.getString(R.string.noYouHuiOrder)));
        shadowOf(list).performItemClick(1);
        GoodDetailActivity hotpot = next(GoodDetailActivity.class);
        waitFor(() -> text(hotpot.findViewById(R.id.tv_gooddetail_goodname)).equals("四人火锅套餐"));
    }

    @Test
    public void goodsWhoseRequestFailsShowsNoOtherGoods() {
        logIn();
        Router.open("activity://shopselfyouhui");
        ShopSelfYouhuiActivity shop = next(ShopSelfYouhuiActivity.class);
        ListView list = (ListView) shop.findViewById(R.id.lv_shopSelfYouhui);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(0);
        GoodDetailActivity fish = next(GoodDetailActivity.class);
        waitFor(() -> text(fish.findViewById(R.id.tv_gooddetail_goodname)).equals("双人烤鱼套餐"));
        fish.finish();
        // Stopping the backend makes the next detail request fail.
        server.stop();
        shadowOf(list).performItemClick(1);
        GoodDetailActivity hotpot = next(GoodDetailActivity.class);
        waitFor(() -> shop.getString(R.string.internet_error).equals(ShadowToast.getTextOfLatestToast()));
        // The good's name stays empty, so nothing from the good opened earlier carries over.
        assertEquals("", text(hotpot.findViewById(R.id.tv_gooddetail_goodname)));
    }

    @Test
    public void addStaffNumRefusesAnUnderscoreFirstAndATakenNumber() {
        logIn();
        Router.open("activity://addStaffNum");
        AddStaffNumActivity add = next(AddStaffNumActivity.class);
        EditText number = (EditText) add.findViewById(R.id.et_inputStaffNum);
        // An underscore typed first is rejected at once: a toast, the text cleared and the add
        // button disabled.
        number.setText("_");
        assertEquals("员工号首字母不能为下划线", ShadowToast.getTextOfLatestToast());
        assertEquals("", number.getText().toString());
        assertFalse(add.findViewById(R.id.btn_addNum).isEnabled());
        // 001 already exists at the backend, so the add is refused after the confirm.
        number.setText("001");
        add.findViewById(R.id.btn_addNum).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirmAdd).performClick();
        waitFor(() -> "员工号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void staffCodesOffOfferTheHotline() {
        logIn();
        // Switched off before the screen opens, so its first load sees it.
        server.setStaffQrEnabled(false);
        Router.open("activity://staffCodeInfor");
        StaffCodeInforActivity staff = next(StaffCodeInforActivity.class);
        ArrayList<View> action = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends on every poll, so only the first match is used.
            staff.getWindow().getDecorView().findViewsWithText(action, "联系客服开通", View.FIND_VIEWS_WITH_TEXT);
            return !action.isEmpty() && action.get(0).isShown();
        });
        assertFalse(staff.findViewById(R.id.staffCode_Listview).isShown());
        action.get(0).performClick();
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(call.isShowing());
        call.getContentView().findViewById(R.id.call_now).performClick();
        // Without the phone permission the call is refused with a toast.
        assertEquals("电话权限未开启!", ShadowToast.getTextOfLatestToast());
        shadowOf(staff).grantPermissions(Manifest.permission.CALL_PHONE);
        // The popup captured earlier is used again after the second tap.
        action.get(0).performClick();
        call.getContentView().findViewById(R.id.call_now).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dial intent carries the hotline number as a tel: URI.
        assertEquals("tel:400-000-0000", dial.getDataString());
        // The popup closes once the call starts.
        assertFalse(call.isShowing());
    }
}
