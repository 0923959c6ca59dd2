/*
 * Keeps cookies as their header text, in one string set per host. Each response's cookies are
 * merged into what is stored, and the set is parsed again on every read. add() reads through
 * get(), so expired entries that get() skips disappear on the next write. Every write replaces the
 * host's whole set.
 */
package com.velrafen.shop.utils.Cookies;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, kept in the "cookies" preferences so that the session outlives the process.
 * A cookie replaces the one of the same name, and expired ones are dropped.
 */
public class PersistentCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    public void add(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = get(url);
        for (Cookie cookie : cookies) {
            // Walks backwards so that removing at i doesn't shift entries not yet checked; every
            // entry with the same name goes, not just the first.
            for (int i = kept.size() - 1; i >= 0; i--) {
                if (kept.get(i).name().equals(cookie.name())) {
                    kept.remove(i);
                }
            }
            // A cookie that has already expired has still removed its namesake above, so a
            // response carrying a past expiry deletes that cookie. OkHttp gives cookies without an
            // expiry a far-future expiresAt, so they are kept.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                kept.add(cookie);
            }
        }
        Set<String> values = new HashSet<>();
        for (Cookie cookie : kept) {
            values.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // Parsing against a bare http URL of the host ties each cookie to that host; parse()
        // returns null for text it rejects, and such entries are skipped.
        HttpUrl hostUrl = new HttpUrl.Builder().scheme("http").host(url.host()).build();
        for (String value : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(hostUrl, value);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
