/*
 * Declares Retrofit calls for account actions: login, password reset and change, SMS codes, avatar
 * upload and update, user and shop info, logout and mobile number change. Each call returns an
 * RxJava Observable. Except for login, the results come back inside ResultData.
 */
package com.velrafen.shop.HttpServices;

import com.velrafen.shop.entity.BussinessInfo;
import com.velrafen.shop.entity.LoginResult;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ShopSelfInfor;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginServices {
    /**
     * Sends credentials as a form-encoded body and not as query parameters. The response maps
     * straight to LoginResult, not to ResultData.
     */
    @FormUrlEncoded
    @POST("shopApi/v2/user/shopLogin.do")
    Observable<LoginResult> login(@Field("username") String username, @Field("pwd") String pwd);

    /**
     * Resets a password using the code from getMobileCode. All three values travel in the query
     * string.
     */
    @POST("shopApi/v2/user/forgetByMobileShop.do")
    Observable<ResultData<String>> retake(@Query("userName") String userName, @Query("newPwd")
            String newPwd, @Query("code") String code);

    /**
     * 获取手机验证码
     *
     * @param phone
     * @return
     */
    @POST("api/v2/user/getSmsCode.do")
    Observable<ResultData<String>> getMobileCode(@Query("mobile") String phone);

    /**
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @return
     */
    @POST("api/v2/user/changePwd.do")
    Observable<ResultData<String>> changePwd(@Query("oldPwd") String oldPwd, @Query("newPwd")
            String newPwd);

    /**
     * 更新用户头像
     *
     * @param imgs
     * @return
     */
    @POST("api/v2/user/savaHeadUrl.do")
    Observable<ResultData<String>> updateAvatar(@Query("imgs") String imgs);

    /**
     * 上传图片
     *
     * @param body
     * @return
     */
    @Multipart
    @POST("api/v2/user/uploadPic.do")
    Observable<ResultData<List<String>>> uploadImages(@Part("files\"; filename=\"image.png") List<RequestBody> body);

    /**
     * Shares its path with getUserTest. The two differ only in how the response body is parsed:
     * into BussinessInfo here, or into a String there.
     */
    @GET("shopApi/v2/user/getUser.do")
    Observable<ResultData<BussinessInfo>> getUserInfo();

    @GET("shopApi/v2/user/getShopStoreName.do")
    Observable<ResultData<ShopSelfInfor>> getUserShopInfor();

    /**
     * 获取用户登录信息
     *
     * @return
     */
    @GET("shopApi/v2/user/getUser.do")
    Observable<ResultData<String>> getUserTest();

    /**
     * 退出登录
     *
     * @return
     */
    @POST("api/v2/user/logout.do")
    Observable<ResultData<String>> logout();

    /**
     * 用户输入新手机号和验证码，直接更换
     *
     * @param mobile
     * @param code
     * @return
     */
    @POST("api/v2/user/userPhoneUpdate.do")
    Observable<ResultData<String>> userPhoneUpdate(@Query("mobile") String mobile, @Query("code") String code);

}
