/*
 * Declares the Retrofit calls for customer evaluations. Each call returns an RxJava Observable, so
 * nothing is sent until it is subscribed. The list calls page by pageCurrent and pageSize, and the
 * reply call posts a shop's comment on one evaluation.
 */
package com.velrafen.shop.HttpServices;

import com.velrafen.shop.entity.EvaInfor;
import com.velrafen.shop.entity.ResultData;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface EvaInforServices {

    @POST("api/v2/userEvaluate/getUserEvaluate.do")
    Observable<ResultData<EvaInfor>> getEvaInfor(@Query("shopStoreId") long shopStoreId,
                                                 @Query("pageCurrent") int pageCurrent,
                                                 @Query("pageSize") int pageSize);

    /**
     * Every argument goes in the URL query string even though the method is POST. The evaluation
     * id is a String, while uid is a long.
     */
    @POST("api/v2/userEvaluate/replyUserEvaluate.do")
    Observable<ResultData<String>> replyUserEvaluate(@Query("userEvaluateId") String
                                                             userEvaluateId,
                                                     @Query("comment") String comment,
                                                     @Query("shopStoreName") String shopStoreName,
                                                     @Query("uid") long uid);

    /**
     * Same paging parameters and result type as getEvaInfor, but it requests only evaluations that
     * have not yet been replied to.
     */
    @POST("api/v2/userEvaluate/getNoCommentsed.do")
    Observable<ResultData<EvaInfor>> getNoCommentsed(@Query("shopStoreId") long shopStoreId,
                                                     @Query("pageCurrent") int pageCurrent,
                                                     @Query("pageSize") int pageSize);

}
