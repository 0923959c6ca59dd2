/*
 * Builds one Retrofit instance on an OkHttp client that has a disk cache, a cookie jar and a
 * common interceptor, and creates service proxies from it. The base URL is read once, when the
 * instance is built, from a separate key-value store. getInstance keeps one static instance, so
 * the Context from the first call is the one kept.
 */
package com.velrafen.shop.utils;

import android.content.Context;

import com.velrafen.shop.utils.Cookies.CookiesManager;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpMethod   {
    private Retrofit retrofit;
    private Context context;
    private static HttpMethod INSTANCE=null;
    public HttpMethod(Context context){
        this.context=context;

        // 10*1024*1024 = 10,485,760 bytes, the limit for cached responses in the responses folder
        // under the cache directory.
        int cacheSize=10*1024*1024;
        File httpCacheDirectory=new File(FileUtil.getCACHEDIR(context),"responses");
        Cache cache=new Cache(httpCacheDirectory,cacheSize);
        CommonInterceptor commonInterceptor=new CommonInterceptor("packageName","com.velrafen.bussiness");
        // The same interceptor is added as both a network and an application interceptor, so it
        // runs on the app-level call and again on each network request.
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .cookieJar(new CookiesManager(context))
                .addNetworkInterceptor(commonInterceptor)
                .cache(cache)
                .addInterceptor(commonInterceptor)
                .build();
        okHttpClient.connectTimeoutMillis();
        retrofit=new Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }
    public static HttpMethod getInstance(Context context){
        // Later calls ignore their context, and a changed server choice takes effect only when a
        // new instance is built.
        if(INSTANCE==null){
            INSTANCE=new HttpMethod(context);
        }
        return INSTANCE;
    }
    /**
     * The server chosen in SelectServerActivity, else BASEHTTP. The store is opened on its own,
     * so that the shared SnappyDBUtil instance stays open.
     */
    private static String getBaseUrl(Context context) {
        SnappyDBUtil servers = new SnappyDBUtil(context, "Servers");
        String content = servers.isHave("content") ? servers.getDbString("content") : null;
        servers.closeDb();
        // A missing key or an empty string falls back to BASEHTTP.
        return content == null || content.equals("") ? BASEHTTP : content;
    }
    public static final String BASEHTTP="https://api.backend.example/";
    /**
     * Each call creates a new proxy from the shared Retrofit, so all services share one client,
     * cache and cookie jar.
     */
    public <T> T getServices(Class<T> classz){
        T t=retrofit.create(classz);
        return t;
    }
}
