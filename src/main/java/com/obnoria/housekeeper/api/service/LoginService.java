/*
 * Declares the login-flow calls: requesting a captcha for a phone number, resetting the password
 * and logging in. Identifiers such as tel and account go in the query string, while the passwords
 * in the two form-encoded POSTs go in the request body.
 */
package com.obnoria.housekeeper.api.service;

import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.login.ety.LoginEty;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    @GET("middle/user/captcha")
    Observable<BaseResponse> captcha(@Query("tel") String tel);

    /**
     * Shares its path with captcha. Because null query values are left out, getCaptcha(tel, null,
     * null, null) sends the same request as captcha(tel).
     */
    @GET("middle/user/captcha")
    Observable<BaseResponse> getCaptcha(
            @Query("tel") String tel
            , @Query("token") String token
            , @Query("capture") String capture
            , @Query("captcha_token") String captcha_token);

    @FormUrlEncoded
    @POST("middle/resetPassword")
    Observable<BaseResponse> resetPassword(@Query("tel") String tel
            , @Field("password") String password
            , @Field("password_verify") String password_verify
            , @Query("captcha") String captcha);

    @FormUrlEncoded
    @POST("middle/user/login")
    Observable<BaseResponse<LoginEty>> login(
            @Query("account") String account
            , @Field("password") String password
            , @Query("type") String type
            , @Query("app_token") String app_token //唯一令牌，用来推送信息
    );
}
