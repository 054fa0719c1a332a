/*
 * Declares shared app-level requests: the version number and version details, the app config, the
 * app download link, and a multipart file upload. Each returns an Observable of the common
 * BaseResponse envelope.
 */
package com.obnoria.housekeeper.api.service;

import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.work.ety.VersionInfoEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CommonServce {

    @GET("getMiddleVersion")
    Observable<BaseResponse<Float>> getVersion();

    @GET("getMiddleVersionInfo")
    Observable<BaseResponse<VersionInfoEntity>> getVersionInfo(@Query("version") String version);

    /**
     * The file_name query value travels in the URL and the file travels as the multipart part. The
     * raw envelope declares no data type, so only success or failure is read.
     */
    @Multipart
    @POST("middle/file/upload")
    Observable<BaseResponse> upLoad(@Query("file_name") String fileType, @Part MultipartBody.Part file);

    @GET("config")
    Observable<BaseResponse<BaseConfigEntity>> config();

    @GET("middleApp/download")
    Observable<BaseResponse<String>> download();

}
