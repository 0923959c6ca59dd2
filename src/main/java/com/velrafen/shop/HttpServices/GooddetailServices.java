/*
 * Fetches one group-buy item's details by its numeric id, wrapped in ResultData.
 */
package com.velrafen.shop.HttpServices;

import com.velrafen.shop.entity.Gooddetail;
import com.velrafen.shop.entity.ResultData;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GooddetailServices {

    @POST("api/v2/tuangoods/getAppTuanGood.do")
    Observable<ResultData<Gooddetail>> getGooddetail(@Query("id") int id);


}
