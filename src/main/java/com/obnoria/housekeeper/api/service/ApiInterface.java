/*
 * Downloads from a URL given per call, streaming the response body instead of buffering it whole.
 */
package com.obnoria.housekeeper.api.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
}
