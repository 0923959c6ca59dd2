/*
 * Bridges OkHttp's CookieJar calls to a PersistentCookieStore built from the given context. Each
 * response's cookies go into the store, and each request gets those stored for its host that also
 * fit its URL.
 */
package com.velrafen.shop.utils.Cookies;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp's cookie jar over the persistent store, so the login session is sent with every call.
 */
public class CookiesManager implements CookieJar {
    private final PersistentCookieStore cookieStore;

    public CookiesManager(Context context) {
        cookieStore = new PersistentCookieStore(context);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : cookieStore.get(url)) {
            // The store keys by host alone, so matches() drops cookies whose domain, path or
            // secure flag don't fit this URL.
            if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
