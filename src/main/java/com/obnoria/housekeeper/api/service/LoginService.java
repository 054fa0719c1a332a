package com.obnoria.housekeeper.api.service;

import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.login.ety.LoginEty;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    @GET("middle/user/captcha")
    Observable<BaseResponse> captcha(@Query("tel") String tel);

    @GET("middle/user/captcha")
    Observable<BaseResponse> getCaptcha(
            @Query("tel") String tel
            , @Query("token") String token
            , @Query("capture") String capture
            , @Query("captcha_token") String captcha_token);

    @POST("middle/resetPassword")
    Observable<BaseResponse> resetPassword(@Query("tel") String tel
            , @Query("password") String password
            , @Query("password_verify") String password_verify
            , @Query("captcha") String captcha);

    @POST("middle/user/login")
    Observable<BaseResponse<LoginEty>> login(
            @Query("account") String account
            , @Query("password") String password
            , @Query("type") String type
            , @Query("app_token") String app_token //唯一令牌，用来推送信息
    );
}
