/*
 * Declares calls for coupon checks and the QR setting. Their paths begin with "/", so under
 * Retrofit's URL rules they resolve against the host root and skip any path in the base URL.
 * checkCoupon looks up a code, and useCoupon then redeems num of it.
 */
package com.velrafen.shop.HttpServices;

import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ValidateResultInfor;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ValidateServices {

    /**
     * 超级验证码匹配
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/shopApi/v2/shopTuanCoupon/checkCoupon.do")
    Observable<ResultData<ValidateResultInfor>> superValidate(@Field("code") String code);

    /**
     * 超级验证码输入数量
     * @param code
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("/shopApi/v2/shopTuanCoupon/useCoupon.do")
    Observable<ResultData<String>> superFinalValidate(@Field("code") String code,@Field("num") String num);

    /**
     * 是否使用二维码
     * @param shopStoreId
     * @return
     */
    @FormUrlEncoded
    @POST("/shopApi/v2/shopQrcode/getShopStoreQrCodeTrueOrFalse.do")
    Observable<ResultData<String>> getShopStoreQrCodeTrueOrFalse(@Field("shopStoreId") Long shopStoreId);

}
