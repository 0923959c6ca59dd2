/*
 * Drives the order screens under Robolectric against the test backend, checking today's figures,
 * the paged lists, date-range picking, detail screens, push-triggered refresh and teardown while
 * replies are pending. Most tests start with openOrders, which logs in, builds the main activity,
 * switches to the orders tab and waits until all four tab lists have rows and the order count
 * reads 20. The helpers list, row, tap and texts then find a tab's RecyclerView, scroll to a row,
 * touch it and read what it shows. The fields screen, main and orders are set by openOrders and
 * read by every helper that searches the orders fragment, so it must run first in any test that
 * uses them.
 */
package com.velrafen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrafen.shop.HttpServices.OrderInfoService;
import com.velrafen.shop.HttpServices.ValidateServices;
import com.velrafen.shop.activity.FinManageActivity;
import com.velrafen.shop.activity.MainActivity;
import com.velrafen.shop.activity.PosOrdereDetailsActivity;
import com.velrafen.shop.activity.PrepayOrderDerailActivity;
import com.velrafen.shop.activity.TuanOrderDerailActivity;
import com.velrafen.shop.activity.YouHuiOrdereDetailsAvtivity;
import com.velrafen.shop.entity.OrderInfo;
import com.velrafen.shop.entity.OrderRows;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.fragments.OrderFragment;
import com.velrafen.shop.utils.HttpMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;

public class OrderTest extends AppTest {
    /**
     * Kept as the controller rather than only the activity so a test can drive the lifecycle
     * itself, as the teardown test does with pause, stop and destroy.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    /**
     * Found by position in the main activity's fragment manager; list searches its child fragments
     * for a tab's list.
     */
    private OrderFragment orders;

    /** Logged in, on the main screen's orders tab, once the four lists and today's figures are in. */
    private void openOrders() {
        logIn();
        screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = screen.get();
        click(main.findViewById(R.id.ll_table_order));
        // Index 1 depends on the order in which the main activity adds its fragments; any other
        // order makes this cast fail.
        orders = (OrderFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The product of the four child counts is positive only when every list has at least one
        // laid-out row, e.g. 5*5*5*0 is 0 while one list is still empty; the count text must also
        // read 20 before a test begins.
        waitFor(() -> list(0).getChildCount() * list(1).getChildCount() * list(2).getChildCount()
                * list(3).getChildCount() > 0 && "20".equals(text(main, R.id.tv_order_num)));
    }

    /** Clicks, then lets the screen settle: ButterKnife takes the next click only after a frame. */
    private static void click(View v) {
        v.performClick();
        // Advancing the main looper's clock by a full second also runs messages the click posted
        // with a delay, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Object in, int id) {
        // Accepts an activity or a view as the search root, so detail screens and list rows share
        // one helper; the view found must be a TextView or the cast fails.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Every text shown by a view and its children, in order. */
    private static String texts(View v) {
        // A hidden or gone view adds nothing and neither do its children, so the result mirrors
        // what the user can see.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView's text is followed by one space, e.g. two fields "A" and "B" give "A B ",
        // so contains checks work across fields.
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        // The instanceof test is part of the loop condition, so a plain view ends the loop at
        // once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /** The list of the tab with this title. */
    private RecyclerView list(int tab) {
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            // Each child fragment carries its tab title under the "param" argument, and tabTitles
            // maps the index 0 to 3 onto that title.
            if (OrderFragment.tabTitles[tab].equals(f.getArguments().getString("param"))) {
                return (RecyclerView) f.getView().findViewById(R.id.order_recycleView);
            }
        }
        // No fragment for the tab fails the test with the tab index as the message.
        throw new AssertionError(tab);
    }

    /** Scrolls the list to a row and returns its view. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Idling lets the scroll lay the row out so its view holder exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView rv, View row) {
        long t = SystemClock.uptimeMillis();
        // Both events go to the RecyclerView, not the row, so the list's own touch dispatch picks
        // the child; row.getTop() plus 20 places the point inside that row as laid out, and the up
        // comes 50 ms after the down.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, row.getTop() + 20, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, row.getTop() + 20, 0));
    }

    /** Drags a wheel far down (to its first item) or up (to its last), holds it still and lets go. */
    private static void drag(View wheel, int y) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger reaches y at 20 ms and holds there until 980 ms, so the last move carries no
        // speed and the wheel stops where it is dropped; with y = 4000 the finger travels 3990 px
        // down from 10, and with -4000 it travels 4010 px up.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 980, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Opens the date popup, drags the named year wheels (y as in drag) and confirms. */
    private PopupWindow pickYears(int y, int... wheels) {
        click(main.findViewById(R.id.iv_calendar));
        // The popup the calendar icon opened is taken as the latest one the application shadow
        // recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        for (int wheel : wheels) {
            drag(popup.getContentView().findViewById(wheel), y);
        }
        // Confirm is pressed even when no wheel was dragged; the popup is returned so a caller can
        // check whether it closed.
        click(popup.getContentView().findViewById(R.id.btn_affirmSeclectDate));
        return popup;
    }

    @Test
    public void todaysFiguresAreTheSumOfTodaysOrders() {
        openOrders();
        // The same yyyy-MM-dd date is passed as start and end, so each kind is asked only for
        // today's orders.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        OrderInfoService service = HttpMethod.getInstance(main).getServices(OrderInfoService.class);
        BigDecimal sum = BigDecimal.ZERO;
        // The four kinds are asked with the same page arguments the calls name, and the sum covers
        // only the rows those pages return.
        for (Observable<ResultData<OrderInfo>> kind : Arrays.asList(service.getYhOrderList(today, today, 1, 9),
                service.getTgOrderList(today, today, 1, 9), service.getPosOrderList(today, today, 1, 9),
                service.getYfOrderList(today, today, 1, 9))) {
            // toBlocking().first() waits for each reply on the test thread, so all rows are in
            // hand before summing.
            for (OrderRows order : kind.toBlocking().first().getData().getRows()) {
                // BigDecimal adds the price strings exactly, e.g. "12.5" plus "0.10" gives 12.60
                // with no binary rounding.
                sum = sum.add(new BigDecimal(order.getPayPrice()));
            }
        }
        // setScale(2) with no rounding mode pads 12.6 to "12.60" to match the screen, and throws
        // if any price has more than two decimals.
        assertEquals(sum.setScale(2).toString(), text(main, R.id.tv_order_money));
        // The header shows the default range, today, in the year-month-day format with Chinese
        // unit characters.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(main, R.id.tv_orderSelectTime));
    }

    @Test
    public void eachListLoadsPagesToTheEndOfTodaysOrders() {
        openOrders();
        for (int tab = 0; tab < 4; tab++) {
            RecyclerView rv = list(tab);
            // Each check scrolls to the current last row, which lets the list ask for its next
            // page, until that last row shows the end-of-data text.
            waitFor(() -> texts(row(rv, rv.getAdapter().getItemCount() - 1)).contains("没有更多数据了"));
            // The extra item is the footer row, so a kind with N orders today holds N + 1 items.
            assertEquals(BackendServer.ORDERS_TODAY_PER_KIND + 1, rv.getAdapter().getItemCount());
            Set<String> rows = new HashSet<>();
            // Down the list and back to its top.
            for (int i : new int[]{0, 1, 2, 3, 4, 0}) {
                View row = row(rv, i);
                // Five distinct positions are visited and the revisit of row 0 must add no new
                // text, so the size check below passes only when the constant is 5 and every row's
                // text differs.
                rows.add(texts(row));
                // A group-buy row shows its order number unless it lists several codes.
                if (tab == 1) {
                    // Checked on each visited row, including row 0 after it was recycled, so a
                    // rebound view must set both views again.
                    assertEquals(row.findViewById(R.id.tv_fenshu).getVisibility() == View.GONE,
                            row.findViewById(R.id.ll_tuangouOrderNum).isShown());
                }
            }
            assertEquals(BackendServer.ORDERS_TODAY_PER_KIND, rows.size());
        }
    }

    @Test
    public void aRowWithoutAmountsShowsNoneOfTheLastOnes() {
        openOrders();
        for (int tab = 0; tab < 4; tab++) {
            RecyclerView rv = list(tab);
            // Before the change the first row shows a price sign.
            assertTrue(texts(row(rv, 0)).contains("¥"));
            // The adapter's data list holds the order objects, so the setters below change what
            // the row shows at its next bind.
            OrderRows order = (OrderRows) ((BaseQuickAdapter) rv.getAdapter()).getData().get(0);
            order.setPayPrice("");
            order.setResultPrice("");
            order.setOrigPrice("");
            order.setCouponPrice("");
            order.setFold("");
            // The same row view is bound again, now to an order without amounts.
            rv.getAdapter().notifyItemChanged(0, "amounts");
            String shown = texts(row(rv, 0));
            // The shown text is the failure message, so a leftover amount from the earlier bind
            // appears in the report; neither the price sign nor the discount label may remain.
            assertFalse(shown, shown.contains("¥") || shown.contains("折扣"));
        }
    }

    @Test
    public void aRangeWithoutOrdersEmptiesTheListsAndFigures() {
        openOrders();
        // Today's header text is kept to check that a refused range leaves it unchanged and that
        // picking back restores it.
        String today = text(main, R.id.tv_orderSelectTime);
        // The figures each list asked for come in first.
        long calm = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > calm);
        // An end before the start is refused and changes nothing.
        PopupWindow popup = pickYears(4000, R.id.order_time_query_endYear);
        // The popup closes even though the range is refused.
        assertFalse(popup.isShowing());
        assertEquals("结束时间小于开始时间，请重新选取时间段", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(main, R.id.tv_orderSelectTime));
        // Now the start wheel goes to its first year; the header's year becomes 2016 while month
        // and day stay today's, since substring(4) keeps everything after the four-digit year.
        pickYears(4000, R.id.order_time_query_startYear);
        assertEquals("2016" + today.substring(4), text(main, R.id.tv_orderSelectTime));
        // The sum of the four item counts is 0 only when every adapter is empty, footer included,
        // and the count must also read 0.
        waitFor(() -> "0".equals(text(main, R.id.tv_order_num)) && list(0).getAdapter().getItemCount()
                + list(1).getAdapter().getItemCount() + list(2).getAdapter().getItemCount()
                + list(3).getAdapter().getItemCount() == 0);
        // With no orders the money figure still shows two decimals.
        assertEquals("0.00", text(main, R.id.tv_order_money));
        // The wheels end on this year, so today can be picked again.
        pickYears(-4000, R.id.order_time_query_startYear, R.id.order_time_query_endYear);
        assertEquals(today, text(main, R.id.tv_orderSelectTime));
        // Back on today the count returns to 20.
        waitFor(() -> "20".equals(text(main, R.id.tv_order_num)));
    }

    @Test
    public void eachRowOpensItsOrdersDetail() {
        openOrders();
        // The detail activity expected for each tab, in tab order.
        Class<?>[] screens = {YouHuiOrdereDetailsAvtivity.class, TuanOrderDerailActivity.class,
                PosOrdereDetailsActivity.class, PrepayOrderDerailActivity.class};
        // The row tapped on each tab; on the group-buy tab it is row 1, whose code list is read
        // again below.
        int[] picked = {0, 1, 0, 2};
        // A row's view, then the detail's view showing the same field.
        int[][] same = {
                {R.id.tv_orderNumber, R.id.tv_orderName, R.id.tv_creatTime, R.id.orderTime, R.id.tv_orderShifuPrice, R.id.shifuPrice},
                {R.id.tv_goodsName, R.id.order_details_shop_name, R.id.tv_creatTime, R.id.orderTime, R.id.tv_orderShifuPrice, R.id.shifuPrice},
                {R.id.tv_orderNumber, R.id.tv_orderName, R.id.tv_creatTime, R.id.orderTime, R.id.tv_orderShifuPrice, R.id.shifuPrice},
                {R.id.tv_orderNumber, R.id.tv_orderName, R.id.tv_creatTime, R.id.time, R.id.tv_phoneNum, R.id.phoneNum}};
        Activity[] details = new Activity[4];
        for (int tab = 0; tab < 4; tab++) {
            // The tab strip's first child holds one view per tab, and clicking child number tab
            // selects that tab before its list is used.
            click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.orderTab)).getChildAt(0)).getChildAt(tab));
            RecyclerView rv = list(tab);
            View row = row(rv, picked[tab]);
            tap(rv, row);
            details[tab] = next((Class<Activity>) screens[tab]);
            // k steps by two over six ids, comparing three pairs, e.g. for tab 0 the order number,
            // the creation time and the paid price.
            for (int k = 0; k < 6; k += 2) {
                assertEquals(text(row, same[tab][k]), text(details[tab], same[tab][k + 1]));
            }
        }
        assertEquals(BackendServer.SHOP_NAME, text(details[0], R.id.order_details_shop_name));
        // The order tapped on tab 0 carries this coupon label.
        assertEquals("满50减5元券", text(details[0], R.id.youhuijuan));
        ListView codes = (ListView) details[1].findViewById(R.id.lv_multipleOrderJuanma);
        assertEquals(2, codes.getAdapter().getCount());
        // The detail lists two codes, and the row shows them joined by a comma in list order.
        assertEquals(codes.getAdapter().getItem(0) + "," + codes.getAdapter().getItem(1),
                text(row(list(1), 1), R.id.tv_juanma));
        // With several codes listed, the single-code block stays hidden.
        assertEquals(View.GONE, details[1].findViewById(R.id.rl_orderJuama).getVisibility());
        assertEquals(BackendServer.SHOP_NAME, text(details[2], R.id.order_details_shop_name));
        assertEquals("新客立减10元", text(details[3], R.id.youhuijuan));
        // The call button asks before calling the customer, then for the phone permission.
        String phone = text(details[3], R.id.phoneNum);
        click(details[3].findViewById(R.id.ll_phoneCall));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确认拨打电话:" + phone + "？", text(popup.getContentView(), R.id.tv_tishiquestion));
        click(popup.getContentView().findViewById(R.id.call_now));
        // Only the request is checked here; the result is then delivered by calling the handler
        // directly with request code 50.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details[3]).getLastRequestedPermission().requestedPermissions[0]);
        details[3].onRequestPermissionsResult(50, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The call intent that follows shows the handler accepted the grant; it must be
        // ACTION_CALL with a tel: URI of the number shown.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    @Test
    public void aPushedCouponNoticeRefreshesTheTuangouListAndFigures() throws Exception {
        openOrders();
        // The coupon is validated through the app's own service client, changing the backend's
        // data before the notice arrives.
        ResultData<String> used = HttpMethod.getInstance(main).getServices(ValidateServices.class)
                .superFinalValidate(BackendServer.COUPON_SINGLE, "1").toBlocking().first();
        assertEquals(200, (int) used.getStatusCode());
        // The notice is delivered as the push service would hand it over, and the app must refresh
        // the open orders screen on its own.
        PushMsgTest.push("团购订单", "券已验证");
        // One more than the 20 orders counted when the screen opened.
        waitFor(() -> "21".equals(text(main, R.id.tv_order_num)));
        // The newly validated order comes first in the group-buy list with its coupon code.
        assertEquals(BackendServer.COUPON_SINGLE, text(row(list(1), 0), R.id.tv_juanma));
    }

    @Test
    public void finManageShowsTheLayoutItsFlagPicks() {
        logIn();
        // Opened without openOrders, so only main is set here and the list helpers are not used.
        main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.ll_table_me));
        click(main.findViewById(R.id.ll_Finmanagement));
        FinManageActivity fin = next(FinManageActivity.class);
        assertEquals("财务管理", text(fin, R.id.tv_waitTitle));
        // This screen's layout has no calendar icon, so the lookup gives null.
        assertNull(fin.findViewById(R.id.iv_calendar));
        click(fin.findViewById(R.id.me_account_manager_back));
        // The back view finishes the screen.
        assertTrue(fin.isFinishing());
    }

    @Test
    public void aFailedPageLoadsOnRetryWithPullToRefreshStillOn() {
        // The first later page a list asks for fails; a tap on the retry row asks for it again.
        server.failNextOrderPage();
        openOrders();
        // A one-element array lets the lambda record which tab showed the retry row.
        int[] failed = {-1};
        waitFor(() -> {
            for (int tab = 0; tab < 4; tab++) {
                RecyclerView rv = list(tab);
                // The last row of each list shows either the end-of-data text or the retry text.
                if (texts(row(rv, rv.getAdapter().getItemCount() - 1)).contains("加载失败，点击重试")) {
                    failed[0] = tab;
                }
            }
            return failed[0] >= 0;
        });
        RecyclerView rv = list(failed[0]);
        // The pull-to-refresh parent must stay enabled after the failed page.
        assertTrue(((SwipeRefreshLayout) rv.getParent()).isEnabled());
        // Clicking the retry footer asks for the page again; the backend failed only the first
        // such page, so this load succeeds.
        click(row(rv, rv.getAdapter().getItemCount() - 1));
        waitFor(() -> texts(row(rv, rv.getAdapter().getItemCount() - 1)).contains("没有更多数据了"));
        // The same total as a list that never failed: every order plus the footer.
        assertEquals(BackendServer.ORDERS_TODAY_PER_KIND + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheOrdersWhileTheyLoadDropsTheReplies() {
        openOrders();
        // A crash in a reply reaches the thread's uncaught-exception handler, as on a device.
        Throwable[] crash = {null};
        // The previous handler is saved so it can be restored for later tests.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // Confirming a range asks again for the figures and the four lists; the user leaves before
        // they come.
        click(main.findViewById(R.id.iv_calendar));
        // performClick without the helper's idle, so the new requests are still pending when the
        // activity is torn down.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_affirmSeclectDate).performClick();
        // Pause, stop and destroy run in lifecycle order, as when the user leaves.
        screen.pause().stop().destroy();
        // Two seconds of wall time give the replies room to arrive after teardown.
        long calm = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > calm);
        // Restored before the assertion so a failure does not leave the recording handler
        // installed.
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertNull(crash[0]);
    }
}
