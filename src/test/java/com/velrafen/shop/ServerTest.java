/*
 * Checks that a server picked in the selection screen takes the app's requests and that deleting
 * it clears the choice. A second backend is started, added and selected through the screen, then a
 * request for a login SMS code sent through the shared HTTP client must reach it and not the
 * default test server. services takes a typed service from the HttpMethod singleton, so it follows
 * the server chosen last.
 */
package com.velrafen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.activity.SplashActivity;
import com.velrafen.shop.activity.SwitchServers.SelectServerActivity;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.SnappyDBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ServerTest extends AppTest {

    private static <T> T services(Class<T> type) {
        return HttpMethod.getInstance(RuntimeEnvironment.getApplication()).getServices(type);
    }

    @Test
    public void chosenServerTakesTheAppsRequests() throws Exception {
        // Port 0 lets the system pick a free port, which port() then reports.
        BackendServer other = BackendServer.start(0);
        try {
            Intent entry = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.velrafen.shop");
            List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(entry, 0);
            // The selection screen must be one of the app's launcher entries.
            assertTrue(entries.stream().anyMatch(e -> SelectServerActivity.class.getName().equals(e.activityInfo.name)));
            SelectServerActivity select = launch(SelectServerActivity.class, null);
            addAndSelectServer(select, "other", "127.0.0.1:" + other.port());
            ListView list = (ListView) select.findViewById(R.id.serverList);
            // The added server is the entry at index 3, the one the long press below removes.
            assertEquals(4, list.getAdapter().getCount());
            String chosen = "http://127.0.0.1:" + other.port() + "/";
            assertEquals(chosen, ((TextView) select.findViewById(R.id.tv_current)).getText().toString());

            services(LoginServices.class).getMobileCode(BackendServer.MOBILE).toBlocking().first();
            // The code reached the chosen server and none reached the default one.
            assertNotNull(other.lastSmsCode(BackendServer.MOBILE));
            assertNull(server.lastSmsCode(BackendServer.MOBILE));

            // Consumed, so the press is not also a click that offers to connect.
            assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(3), 3, 3));
            confirmDialog();
            // Removing the chosen server clears the current label.
            assertEquals("", ((TextView) select.findViewById(R.id.tv_current)).getText().toString());
            assertEquals(3, list.getAdapter().getCount());
            SnappyDBUtil servers = new SnappyDBUtil(select, "Servers");
            // The stored list shrinks with the adapter, and no current choice is kept under
            // "content".
            assertEquals(3, servers.getDbList("serverslist", Object.class).size());
            assertEquals(false, servers.isHave("content"));

            select.findViewById(R.id.startTest).performClick();
            next(SplashActivity.class);
            // Starting the test opens the splash screen and finishes the selection screen.
            assertTrue(select.isFinishing());
        } finally {
            // The second backend is stopped even when an assertion fails.
            other.stop();
        }
    }
}
