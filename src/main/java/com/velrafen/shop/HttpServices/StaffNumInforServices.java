/*
 * Lists a store's staff QR codes and adds a new one. Both send the store id as a long in the query
 * string.
 */
package com.velrafen.shop.HttpServices;

import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.StaffEmNo;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface StaffNumInforServices {

    @POST("shopApi/v2/shopQrcode/getQrcodeList.do")
    Observable<ResultData<List<StaffEmNo>>> getStaffInfor(@Query("shopStoreId") long shopStoreId);

    /**
     * Registers the staff number no for the given store, and the response is a plain message
     * string.
     */
    @POST("shopApi/v2/shopQrcode/addShopStoreQrcode.do")
    Observable<ResultData<String>> addStaffInfor(@Query("no") String no,@Query("shopStoreId") long shopStoreId);
}
