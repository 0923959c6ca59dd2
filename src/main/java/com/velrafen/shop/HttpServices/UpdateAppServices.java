/*
 * Downloads a static JSON file from the base URL and parses it directly into AppInfor.
 */
package com.velrafen.shop.HttpServices;

import com.velrafen.shop.entity.AppInfor;

import retrofit2.http.GET;

import rx.Observable;

public interface UpdateAppServices {

    @GET("android_update_shop.json")
    Observable<AppInfor> getUpdateInfor();
}
