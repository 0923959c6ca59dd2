/*
 * Fetches the logged-in business account over HTTP and fills the shared BussinessInfo instance;
 * saveSP can then copy its fields to shared preferences. getBussinessInfo makes the caller wait
 * until the request ends, so when the status is 200 the returned object already holds the server
 * data. saveSP writes username, uid, mobile and head URL under fixed keys.
 */
package com.velrafen.shop.utils;

import android.content.Context;

import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.entity.BussinessInfo;
import com.velrafen.shop.entity.ResultData;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetBussinessInfoUtil {
    public static BussinessInfo getBussinessInfo(final Context context){
        // The shared instance is changed in place, so every holder of it sees the new fields;
        // after an error or a status other than 200 it keeps the values it had before.
        final BussinessInfo userInfo=BussinessInfo.getInstance();
        HttpMethod httpMethod=HttpMethod.getInstance(context);
        // subscribeOn runs the request on the io scheduler, but toBlocking makes the calling
        // thread wait until it completes or fails.
        httpMethod.getServices(LoginServices.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .toBlocking()
                .subscribe(new Subscriber<ResultData<BussinessInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only shown as a toast with the exception text; the method
                        // still returns the instance.
                        ToastUtils.showToast(context,e.toString());
                    }

                    @Override
                    public void onNext(ResultData<BussinessInfo> bussinessInfoResultData) {
                        // Only status 200 copies username, mobile and uid; 301 and every other
                        // code leave the instance unchanged.
                        if(bussinessInfoResultData.getStatusCode()==200){
                            userInfo.setUsername(bussinessInfoResultData.getData().getUsername());
                            userInfo.setMobile(bussinessInfoResultData.getData().getMobile());
                            userInfo.setUid(bussinessInfoResultData.getData().getUid());
                        }
                       else  if(bussinessInfoResultData.getStatusCode()==301){
                        }
                    }
                });
        return userInfo;
    }

    /**
     * Sends a test request without waiting and logs the returned data string once it arrives on
     * the main thread.
     */
    private static void test(Context context){
        HttpMethod httpMethod=HttpMethod.getInstance(context);
        httpMethod.getServices(LoginServices.class)
                .getUserTest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultData<String> stringResultData) {
                        LogUtils.i(stringResultData.getData());
                    }
                });
    }

    public static void saveSP(Context context, BussinessInfo data) {
        SharedPreferenceUtil sharedPreferenceUtil=SharedPreferenceUtil.getInstance(context);
        sharedPreferenceUtil.saveString("userName",data.getUsername());
        // The uid is turned into text by concatenation, whatever type getUid returns.
        sharedPreferenceUtil.saveString("uid",""+data.getUid());
        sharedPreferenceUtil.saveString("mobile",data.getMobile());
        sharedPreferenceUtil.saveString("headUri",data.getHeadUrl());
    }
}
