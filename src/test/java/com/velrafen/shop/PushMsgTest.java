/*
 * Checks how pushed notices reach the message screens: badges on the main and message screens,
 * entries in the validation and trade lists, per-kind read flags and stored lists in the user's
 * database, and the push alias and tags set after login and cleared at logout. push builds the
 * notice intent with the alert text and a JSON extra naming the kind and a coupon number, resolves
 * its receiver through the package manager, calls onReceive directly and idles the main looper so
 * screen updates run. store opens the database under the user name saved in preferences, so it is
 * meant for use after logIn.
 */
package com.velrafen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import com.velrafen.shop.activity.AccountManageActivity;
import com.velrafen.shop.activity.BusinessRemindActivity;
import com.velrafen.shop.activity.MainActivity;
import com.velrafen.shop.activity.MsgManageActivity;
import com.velrafen.shop.activity.ValidateMsgActivity;
import com.velrafen.shop.entity.NotifyMsg;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

public class PushMsgTest extends AppTest {

    /**
     * A notice as the push service hands it to the app: a broadcast to the receiver the manifest
     * registers for its action and the app's category (this build's Robolectric registers none).
     */
    static void push(String type, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The action and category match the receiver's manifest filter; the extra is a JSON object
        // with type and couponNum, e.g. {"type":"团购订单","couponNum":...} with the backend's single
        // coupon.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory("com.velrafen.shop")
                .putExtra(JPushInterface.EXTRA_ALERT, text)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"couponNum\":\"" + BackendServer.COUPON_SINGLE + "\"}");
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match; none or two fail here.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        // Idling runs the screen updates the receiver posted, so callers can assert right after
        // push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SnappyDBUtil store() {
        // The database name is the saved user name, so each user's notices and flags live apart.
        return new SnappyDBUtil(RuntimeEnvironment.getApplication(), SharedPreferenceUtil.getInstance(null).getString("userName"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView rows(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // The shadow lays out the list's rows, so child views and positions can be read.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void noticesShowInTheirListsWithFlagsAndOpeningAListClearsItsFlag() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        // No badge before any notice.
        assertEquals(View.GONE, main.findViewById(R.id.tv_msgNum).getVisibility());
        push("团购订单", "券A已验证");
        push("团购订单", "券B已验证");
        push("优惠买单", "顾客买单88元");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msgNum).getVisibility());
        main.findViewById(R.id.ll_Msgmanagement).performClick();
        MsgManageActivity msg = next(MsgManageActivity.class);
        // Two group-buy notices give the validation badge 2, and the row shows the newest text.
        assertEquals("2", text(msg, R.id.tv_validate_badgeview));
        assertEquals("券B已验证", text(msg, R.id.tv_validate_content));
        assertEquals("1", text(msg, R.id.tv_business_badgeview));
        // The trade row shows a fixed string resource, not the notice text.
        assertEquals(msg.getString(R.string.businessMsgContent), text(msg, R.id.tv_business_content));
        msg.findViewById(R.id.rl_validate_message).performClick();
        ValidateMsgActivity validate = next(ValidateMsgActivity.class);
        ListView list = rows(validate, R.id.lv_validatemsg);
        assertEquals(2, list.getCount());
        // Each stored notice keeps the couponNum from push's JSON extra.
        assertEquals(BackendServer.COUPON_SINGLE, ((NotifyMsg) list.getItemAtPosition(0)).getCouponNum());
        // Opening the validation list set its flag to 0, while the trade flag stays 1 because that
        // list was never opened.
        assertEquals(0, (int) store().getDbInteger("readTuangouMsgFlag"));
        assertEquals(1, (int) store().getDbInteger("readYouhuiMsgFlag"));
    }

    @Test
    public void noticeArrivingOnOpenTradeListShowsAndDeleteRemovesIt() throws Exception {
        logIn();
        push("优惠买单", "first");
        // The first notice arrives before the screen opens, so the first row comes from storage.
        BusinessRemindActivity remind = launch(BusinessRemindActivity.class, new Intent());
        assertEquals(1, rows(remind, R.id.lv_remindinfor).getCount());
        // A second notice while the screen is open is added without reopening it.
        push("优惠买单", "second");
        ListView list = rows(remind, R.id.lv_remindinfor);
        assertEquals(2, list.getCount());
        // Row 1 is the one that must survive deleting row 0.
        String kept = ((NotifyMsg) list.getItemAtPosition(1)).getContent();
        // The long-press listener is called directly on row 0, which opens the confirmation
        // dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion from the dialog's positive button finish before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        list = rows(remind, R.id.lv_remindinfor);
        assertEquals(1, list.getCount());
        assertEquals(kept, ((NotifyMsg) list.getItemAtPosition(0)).getContent());
        // The deletion reaches the stored list as well.
        List<NotifyMsg> stored = store().getDbList("youhuiNotifyMsgList", NotifyMsg.class);
        assertEquals(1, stored.size());
        assertEquals(kept, stored.get(0).getContent());
    }

    @Test
    public void noticeArrivingOnOpenMessageScreensUpdatesThem() throws Exception {
        logIn();
        MsgManageActivity msg = launch(MsgManageActivity.class, new Intent());
        // No trade badge before any notice.
        assertEquals(View.GONE, msg.findViewById(R.id.tv_business_badgeview).getVisibility());
        push("优惠买单", "顾客买单88元");
        assertEquals("1", text(msg, R.id.tv_business_badgeview));
        assertEquals(View.VISIBLE, msg.findViewById(R.id.tv_businesstime).getVisibility());
        // A trade notice leaves the validation badge hidden.
        assertEquals(View.GONE, msg.findViewById(R.id.tv_validate_badgeview).getVisibility());
        ValidateMsgActivity validate = launch(ValidateMsgActivity.class, new Intent());
        // The list container stays hidden while no validation notice exists.
        assertEquals(View.GONE, validate.findViewById(R.id.xrv_validatemsg_list).getVisibility());
        push("团购订单", "券已验证");
        assertEquals(View.VISIBLE, validate.findViewById(R.id.xrv_validatemsg_list).getVisibility());
        assertEquals(1, rows(validate, R.id.lv_validatemsg).getCount());
        // The notice arrived while the validation list was open, so its flag stays read.
        assertEquals(0, (int) store().getDbInteger("readTuangouMsgFlag"));
    }

    @Test
    public void screensOpenedOverMeAndMessagesLeaveTheirBadgesWorking() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        MsgManageActivity msg = launch(MsgManageActivity.class, new Intent());
        // Three screens are stacked, so the notice must update the two under the top one.
        launch(BusinessRemindActivity.class, new Intent());
        push("团购订单", "券已验证");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msgNum).getVisibility());
        assertEquals("1", text(msg, R.id.tv_validate_badgeview));
    }

    @Test
    public void aliasAndTagsSetWhenMainOpensAndClearedAtLogout() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        // Idling lets the alias and tags be set after the main screen opens.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences jpush = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0);
        // The alias is the user id and the tags are a one-element set holding the shop id, both as
        // decimal text.
        assertEquals(String.valueOf(BackendServer.UID), jpush.getString("alias", null));
        assertEquals(Collections.singleton(String.valueOf(BackendServer.SHOP_ID)), jpush.getStringSet("tags", null));
        main.findViewById(R.id.rl_Accountmanagement).performClick();
        AccountManageActivity account = next(AccountManageActivity.class);
        account.findViewById(R.id.me_account_manager_btn_quit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_exitOk).performClick();
        // Clearing runs after the logout confirm, hence the wait until the alias reads as an empty
        // string.
        waitFor(() -> "".equals(jpush.getString("alias", null)));
        assertTrue(jpush.getStringSet("tags", null).isEmpty());
    }
}
