package com.velrafen.shop.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sets one header on every request. It replaces the header, so being added both as an
 * application and as a network interceptor sends it once.
 */
public class CommonInterceptor implements Interceptor {
    private final String name;
    private final String value;

    public CommonInterceptor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header(name, value).build());
    }
}
