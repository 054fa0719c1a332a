/*
 * Declares the message calls: the unread count, a paged message list, deleting a message,
 * follow-up actions taken from a message, and the review of extension and contract requests. Each
 * returns an Observable of BaseResponse, and calls that only report success or failure use the raw
 * envelope.
 */
package com.obnoria.housekeeper.api.service;

import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.message.ety.AgainRecommendDetailEty;
import com.obnoria.housekeeper.message.ety.AgainRecommendRecordEty;
import com.obnoria.housekeeper.message.ety.MsgCount;
import com.obnoria.housekeeper.message.ety.MsgEty;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageService {
    @GET("middle/message/getUnreadCount")
    Observable<BaseResponse<MsgCount>> getUnreadCount();

    //消息列表
    @GET("middle/message/work/list")
    Observable<BaseResponse<List<MsgEty>>> getMsgList(@Query("page") String page);

    @GET("middle/message/work/delete")
    Observable<BaseResponse> delete(@Query("message_id") String message_id);


    /**
     * This call and projectDealDetail both take a message id and a client id, but in opposite
     * order, so each caller must match its own signature.
     */
    @GET("middle/message/work/telCheck")
    Observable<BaseResponse> telCheck(@Query("message_id") String message_id,@Query("client_id") String client_id);

    @GET("middle/message/work/projectDealDetail")
    Observable<BaseResponse> projectDealDetail(@Query("client_id") String client_id,@Query("message_id") String message_id);

    /**
     * The argument named message_id is sent under the client_id key.
     */
    @GET("user/client/getClientExtentValueLog/list")
    Observable<BaseResponse<List<AgainRecommendRecordEty>>> getAgainRecordList(@Query("client_id") String message_id);

    /**再次推荐审核信息*/
    @GET("middle/project/client/extend/detail")
    Observable<BaseResponse<AgainRecommendDetailEty>> getAgainDetail(@Query("client_id") String client_id);


    /**合同审核通过*/
    @POST("middle/house/deal/check/pass")
    Observable<BaseResponse>  contractVerify(@Query("log_id") String log_id);

    /**
     * check_state is an int, so it is always sent, while result is dropped from the URL whenever
     * it is null. All three values travel as query parameters of this POST.
     */
    @POST("middle/project/client/extend")
    Observable<BaseResponse> examine(@Query("client_id") String client_id,
                                            @Query("result") String result,
                                            @Query("check_state") int check_state);


}
