// Stand-in for the AndRouter library (not served): a table of URL patterns to Activities.
// A pattern's path segments may be int parameters, ":i{name}"; the matching segments of an opened
// URL become Intent extras.
package cn.campusapp.router;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Router {
    private static final Pattern PARAM = Pattern.compile(":i\\{(\\w+)\\}");
    private static final Map<String, Class<? extends Activity>> table = new HashMap<>();
    private static Context appContext;
    private static boolean debug;

    public static void initActivityRouter(Context context, IActivityRouteTableInitializer initializer) {
        appContext = context;
        table.clear();
        initializer.initRouterTable(table);
    }

    /**
     * This stub only stores the context; the library's browser router would also open http and
     * https URLs in a browser, whereas here such a URL finds no table entry and open returns
     * false.
     */
    public static void initBrowserRouter(Context context) {
        appContext = context;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static IRoute getRoute(String url) {
        return getRoute(appContext, url);
    }

    private static IRoute getRoute(Context context, String url) {
        for (Map.Entry<String, Class<? extends Activity>> entry : table.entrySet()) {
            ActivityRoute route = match(context, entry.getKey(), entry.getValue(), url);
            if (route != null) {
                return route;
            }
        }
        if (debug) {
            Log.w("Router", "no route for " + url);
        }
        return null;
    }

    private static ActivityRoute match(Context context, String pattern, Class<? extends Activity> target, String url) {
        String[] want = pattern.split("/", -1);
        String[] have = url.split("/", -1);
        if (want.length != have.length) {
            return null;
        }
        ActivityRoute route = new ActivityRoute(context, target);
        for (int i = 0; i < want.length; i++) {
            // Only ":i{name}" segments become parameters here; the library also accepts other
            // typed forms, such as string and long segments, which this stub compares as literal
            // text.
            Matcher m = PARAM.matcher(want[i]);
            if (!m.matches()) {
                if (!want[i].equals(have[i])) {
                    return null;
                }
            } else {
                try {
                    route.withParams(m.group(1), Integer.parseInt(have[i]));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return route;
    }

    public static boolean open(String url) {
        return open(appContext, url);
    }

    public static boolean open(Context context, String url) {
        IRoute route = getRoute(context, url);
        if (route == null) {
            return false;
        }
        route.open();
        return true;
    }
}
