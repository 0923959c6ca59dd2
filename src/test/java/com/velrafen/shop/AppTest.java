package com.velrafen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendServer;

import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.activity.SwitchServers.SelectServerActivity;
import com.velrafen.shop.entity.BussinessInfo;
import com.velrafen.shop.entity.ShopSelfInfor;
import com.velrafen.shop.utils.GetBussinessInfoUtil;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the replacement server, started on a free loopback port
 * and chosen as the app's server the way SelectServerActivity stores it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        SnappyDBUtil servers = new SnappyDBUtil(RuntimeEnvironment.getApplication(), "Servers");
        servers.putString("content", "http://127.0.0.1:" + server.port() + "/");
        servers.closeDb();
    }

    /** The app keeps singletons for the process; each test is a new process. */
    @After
    public void stopServer() throws Exception {
        server.stop();
        for (String name : new String[]{"utils.HttpMethod.INSTANCE", "utils.SharedPreferenceUtil.intance",
                "utils.SnappyDBUtil.intance", "utils.PushSetUtils.intance", "manager.UpdateManager.intance",
                "utils.LoadingProgressUtil.intance", "entity.BussinessInfo.intance"}) {
            int dot = name.lastIndexOf('.');
            setStatic(Class.forName("com.velrafen.shop." + name.substring(0, dot)), name.substring(dot + 1), null);
        }
        ((List<?>) getStatic(Class.forName("com.velrafen.shop.activity.BaseActivity"), "activities")).clear();
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife takes clicks again only after a frame; a test may end before that frame.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    protected static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        return field(type, name).get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    /** Runs the main looper, while the app's requests come back, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start an activity, checks its class and launches it. */
    public static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return launch(type, started[0]);
    }

    /** Adds a server in SelectServerActivity's popup, then selects it in the list and confirms. */
    public static void addAndSelectServer(SelectServerActivity select, String name, String address) {
        select.findViewById(R.id.btn_addServers).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_name)).setText(name);
        ((EditText) popup.findViewById(R.id.et_content)).setText(address);
        popup.findViewById(R.id.btn_yes).performClick();
        ListView list = (ListView) select.findViewById(R.id.serverList);
        shadowOf(list).populateItems();
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getChildAt(last), last, last);
        confirmDialog();
    }

    /** Clicks the latest dialog's positive button. */
    public static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The session ends on the server, as after a login elsewhere. */
    protected static void endSession() {
        HttpMethod.getInstance(null).getServices(LoginServices.class).logout().toBlocking().first();
    }

    /** The seeded shop user's session and stored details, as LoginActivity leaves them. */
    protected void logIn() {
        HttpMethod http = HttpMethod.getInstance(RuntimeEnvironment.getApplication());
        LoginServices login = http.getServices(LoginServices.class);
        assertEquals(200, (int) login.login(BackendServer.USERNAME, BackendServer.PASSWORD).toBlocking().first().getStatusCode());
        BussinessInfo user = login.getUserInfo().toBlocking().first().getData();
        GetBussinessInfoUtil.saveSP(RuntimeEnvironment.getApplication(), user);
        ShopSelfInfor shop = login.getUserShopInfor().toBlocking().first().getData();
        SharedPreferenceUtil.getInstance(null).saveString("shopName", shop.getName());
        SharedPreferenceUtil.getInstance(null).saveString("id", shop.getId());
    }
}
