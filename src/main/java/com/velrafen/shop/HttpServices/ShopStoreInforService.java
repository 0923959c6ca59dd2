/*
 * Fetches one shop store's details, sending the id as a String in a form-encoded body.
 */
package com.velrafen.shop.HttpServices;

import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ShopStoreInfor;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopStoreInforService {
    /**
     * 商家信息获取
     *
     * @param id 商家id
     */
    @FormUrlEncoded
    @POST("api/v2/shopstore/get.do")
    Observable<ResultData<ShopStoreInfor>> getShopStoreInfor(@Field("id") String id);
}
