/*
 * Declares Retrofit GET calls for order statistics and order lists over a time range given as
 * beginTime and endTime strings. The four list calls take identical paging parameters and differ
 * only in the final path segment.
 */
package com.velrafen.shop.HttpServices;

import com.velrafen.shop.entity.OrderInfo;
import com.velrafen.shop.entity.OrderMoneyAndNumInfo;
import com.velrafen.shop.entity.ResultData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderInfoService {

    /**
     * Returns the turnover and order count for the given range, with no paging.
     */
    @GET("shopApi/v2/shopOrder/getMoneyAndOrderNum.do")
    Observable<ResultData<OrderMoneyAndNumInfo>> getMoneyAndOrderNum
            (@Query("beginTime") String beginTime, @Query("endTime") String endTime);

    /**
     * Paged list ending in tg. The yh, yf and pos variants below follow the same pattern, so a new
     * order kind needs only a new path.
     */
    @GET("shopApi/v2/shopOrder/orderList/tg.do")
    Observable<ResultData<OrderInfo>> getTgOrderList
            (@Query("beginTime") String beginTime, @Query("endTime") String endTime,
             @Query("pageCurrent") int pageCurrent, @Query("pageSize") int pagesize);

    @GET("shopApi/v2/shopOrder/orderList/yh.do")
    Observable<ResultData<OrderInfo>> getYhOrderList
            (@Query("beginTime") String beginTime, @Query("endTime") String endTime,
             @Query("pageCurrent") int pageCurrent, @Query("pageSize") int pagesize);
    @GET("shopApi/v2/shopOrder/orderList/yf.do")
    Observable<ResultData<OrderInfo>> getYfOrderList
            (@Query("beginTime") String beginTime, @Query("endTime") String endTime,
             @Query("pageCurrent") int pageCurrent, @Query("pageSize") int pagesize);

    @GET("shopApi/v2/shopOrder/orderList/pos.do")
    Observable<ResultData<OrderInfo>> getPosOrderList
            (@Query("beginTime") String beginTime, @Query("endTime") String endTime,
             @Query("pageCurrent") int pageCurrent, @Query("pageSize") int pagesize);
}
