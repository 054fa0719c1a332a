package com.obnoria.housekeeper.api;

import android.text.TextUtils;

import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.utils.PreferencesManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app, on Constants.BASE_API_URL. It is built on first use and built
 * again when that URL has changed. Every request carries the "token" stored at login as a
 * "token" header (left out while no token is stored).
 */
public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public synchronized Retrofit getRetrofit() {
        String url = Constants.BASE_API_URL;
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = null;
                        try {
                            token = PreferencesManager.getInstance(App.getInstance()).get("token");
                        } catch (RuntimeException e) {
                            // no application yet: nothing stored
                        }
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
