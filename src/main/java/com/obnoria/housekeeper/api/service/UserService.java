/*
 * Declares the signed-in user calls: sending a captcha, changing the password, logOut, the
 * user/del request, updating profile fields, uploading a file, reading and updating push settings,
 * and sending feedback. Most writes are POSTs that carry their values as query parameters, and
 * changePassword is the only one that sends a form-encoded body.
 */
package com.obnoria.housekeeper.api.service;

import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.user.ety.PushSet;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserService {
    /**
     * Uses the same four query keys as getCaptcha in LoginService, but on a different path outside
     * the middle prefix. Null values are omitted from the URL.
     */
    @GET("user/captcha/send")
    Observable<BaseResponse> send(
            @Query("tel") String tel
            , @Query("token") String token
            , @Query("capture") String capture
            , @Query("captcha_token") String captcha_token
    );

    @FormUrlEncoded
    @POST("middle/user/personal/changePassword")
    Observable<BaseResponse> changePassword(@Field("old_password") String old_password
            , @Field("password") String password
            , @Field("password_verify") String password_verify
    );

    @GET("middle/user/personal/logOut")
    Observable<BaseResponse> logOut();

    /**
     * The argument named password is sent under the captcha key, alongside tel in the query
     * string.
     */
    @POST("user/del")
    Observable<BaseResponse> del(@Query("tel") String tel
            , @Query("captcha") String password
    );

    /**
     * 更新个人信息
     */
    @POST("middle/user/personal/changeAgentInfo")
    Observable<BaseResponse> changeAgentInfo(
            @Query("head_img") String head_img,
            @Query("account") String account,
            @Query("name") String name,
            @Query("sex") String sex,
            @Query("birth") String birth,
            @Query("province") String province,
            @Query("city") String city,
            @Query("district") String district
    );


    /**
     * Has the same path and signature as upLoad in CommonServce, with file_name in the query
     * string and the file as the multipart part.
     */
    @Multipart
    @POST("middle/file/upload")
    Observable<BaseResponse> upLoad(@Query("file_name") String fileType, @Part MultipartBody.Part file);


    //查询是否启用app消息通知接口
    @GET("middle/user/personal/pushTips/get")
    Observable<BaseResponse<PushSet>> pushTips();

    /**
     * 更新消息通知设置
     */
    @GET("middle/user/personal/pushTips/update")
    Observable<BaseResponse> updatePush(@Query("check_push") String check_push,
                                        @Query("confirm") String confirm,
                                        @Query("login_type") String login_type);

    /**意见反馈*/
    @POST("middle/user/personal/sendAdvice")
    Observable<BaseResponse> sendAdvice(@Query("content") String content);
}
