/*
 * Declares the store and agent calls: the store list, the agents in a store, agent and store
 * detail, a store's recommendation, visit and deal lists, and a paged payroll list. All are GETs
 * whose arguments travel as query strings, and each returns an Observable of BaseResponse carrying
 * the entity the caller parses. The store-scoped lists take store_id first, then the same time
 * range, search, limit filter and page that the project lists in HouseService use.
 */
package com.obnoria.housekeeper.api.service;

import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.listing.ety.PushEty;
import com.obnoria.housekeeper.listing.ety.SaleEty;
import com.obnoria.housekeeper.listing.ety.VisitEty;
import com.obnoria.housekeeper.store.ety.AgentEty;
import com.obnoria.housekeeper.store.ety.AgentPush;
import com.obnoria.housekeeper.store.ety.StoreEty;
import com.obnoria.housekeeper.store.ety.StorePush;
import com.obnoria.housekeeper.work.ety.AgentOnline;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The three store lists reuse PushEty, VisitEty and SaleEty from the listing package, the same
 * types HouseService returns, so a change to those entities affects both project and store
 * results. getStoreList takes no arguments and expects data as an ArrayList of StoreEty. The agent
 * calls send null filters as absent keys.
 */
public interface StoreService {

    /**
     * 获取门店列表
     */
    @GET("middle/store/getList")
    Observable<BaseResponse<ArrayList<StoreEty>>> getStoreList();

    //获取经纪人列表
    @GET("middle/store/agentList")
    Observable<BaseResponse<ArrayList<AgentEty>>> getaAgentList(@Query("store_id") String store_id,
                                                                @Query("search") String search);

    //获取经纪人详细信息
    @GET("middle/store/agentInfo")
    Observable<BaseResponse<AgentPush>> getaAgentInfo(@Query("store_id") String store_id,
                                                      @Query("agent_id") String agent_id);

    //获取门店详细信息
    @GET("middle/store/getStoreInfo")
    Observable<BaseResponse<StorePush>> getStoreInfo(
            @Query("store_id") String store_id);

    //门店推荐列表
    @GET("middle/store/getStoreRecommendList")
    Observable<BaseResponse<PushEty>> getRecommendList(@Query("store_id") String store_id,
                                                       @Query("start_time") String startTime,
                                                       @Query("end_time") String endTime,
                                                       @Query("search") String search,
                                                       @Query("limit_search") String limitSearch,
                                                       @Query("page") String page);

    //门店来访列表
    @GET("middle/store/getStoreVisitList")
    Observable<BaseResponse<VisitEty>> getVisitList(@Query("store_id") String store_id,
                                                    @Query("start_time") String startTime,
                                                    @Query("end_time") String endTime,
                                                    @Query("search") String search,
                                                    @Query("limit_search") String limitSearch,
                                                    @Query("page") String page);

    //门店成交列表
    @GET("middle/store/getStoreDealList")
    Observable<BaseResponse<SaleEty>> getStoreDealList(@Query("store_id") String store_id,
                                                       @Query("start_time") String startTime,
                                                       @Query("end_time") String endTime,
                                                       @Query("search") String search,
                                                       @Query("limit_search") String limitSearch,
                                                       @Query("page") String page);

    /**
     * Unlike the store lists, page comes before search here. The result parses into a single
     * AgentOnline object rather than a list type.
     */
    @GET("middle/agent/getPayrollList")
    Observable<BaseResponse<AgentOnline>> getPayrollList(@Query("page") String page,
                                                                     @Query("search") String search);
}
