/*
 * Declares the project endpoints: project lists and details, rules, competitor rows,
 * recommendation, visit and deal lists, broker counts and lists, deal submission and comparison
 * records. Each method maps to one relative path and returns an Observable of BaseResponse, with
 * the entity the caller parses as its type. Many list queries share one filter shape: a rule or
 * project id, start and end time, free-text search, a limit filter and a page number, all sent as
 * query strings. A null String argument drops its key from the URL, while an empty string sends
 * the key with an empty value. Writes such as deal are POSTs that carry every value as a query
 * parameter, with no request body.
 */
package com.obnoria.housekeeper.api.service;

import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.listing.ety.AlbumEntity;
import com.obnoria.housekeeper.listing.ety.Broker;
import com.obnoria.housekeeper.listing.ety.CompetitorEty;
import com.obnoria.housekeeper.listing.ety.CountEty;
import com.obnoria.housekeeper.listing.ety.DealInfoEty;
import com.obnoria.housekeeper.listing.ety.NewHouse;
import com.obnoria.housekeeper.listing.ety.NewHouseInfo;
import com.obnoria.housekeeper.listing.ety.PushEty;
import com.obnoria.housekeeper.listing.ety.Rule;
import com.obnoria.housekeeper.listing.ety.RuleBean;
import com.obnoria.housekeeper.listing.ety.SaleEty;
import com.obnoria.housekeeper.listing.ety.VisitEty;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Methods under middle/project/work filter by project_id, store_id and broker_id and take an int
 * tag_search. The plain middle/project lists filter by rule_id and take a String limit_search.
 * Argument order differs between siblings. getWorkVisitList and getWorkDealList take search before
 * page, but getWorkRecommendList takes page before search, so copying a call between them without
 * reordering swaps the two values. In the first two work lists, the argument named rule_id is sent
 * under the project_id key. upCompare and addCompare send the same seven statistics and differ
 * only in their leading key, compare_id or rule_id.
 */
public interface HouseService {
    /**
     * The argument named positions is what is sent as page, and search carries the keyword. Both
     * are Strings, so a null keyword leaves search out of the URL entirely.
     */
    @GET("middle/project/getList")
    Observable<BaseResponse<NewHouse>> getNewHouseList(@Query("page") String positions, @Query("search") String keyword);

    /**
     * Needs only a rule id, and expects data to be a JSON array that parses into a List of
     * CompetitorEty.
     */
    @GET("middle/project/getCompareList")
    Observable<BaseResponse<List<CompetitorEty>>> getCompetitor(@Query("rule_id") String ruleId);

    /**
     * The lookup is keyed by both ids. If either one is null, Retrofit leaves that key out of the
     * URL rather than sending an empty value.
     */
    @GET("middle/project/getInfo")
    Observable<BaseResponse<NewHouseInfo>> getNewHouseInfo(@Query("project_id") String project_id, @Query("rule_id") String rule_id);

    /**
     * Takes only a project id, unlike getNewHouseInfo, and expects the rules back as a list.
     */
    @GET("middle/project/getRule")
    Observable<BaseResponse<List<RuleBean>>> getNewHouseRule(@Query("project_id") String project_id);

    /**
     * Takes the same six String filters, in the same order, as getDealList, getRecommendList and
     * getVisitList here, so call sites can pass identical arguments. For example, getRowList("5",
     * null, null, "", null, "1") requests getRowList?rule_id=5&search=&page=1. The nulls vanish,
     * while the empty search is still sent.
     */
    @GET("middle/project/getRowList")
    Observable<BaseResponse<SaleEty>> getRowList(@Query("rule_id") String ruleId,
                                                 @Query("start_time") String startTime,
                                                 @Query("end_time") String endTime,
                                                 @Query("search") String search,
                                                 @Query("limit_search") String limitSearch,
                                                 @Query("page") String page);

    /**
     * Deal rows for a rule parse into SaleEty, the same type getRowList returns, even though the
     * server path is different.
     */
    @GET("middle/project/getDealList")
    Observable<BaseResponse<SaleEty>> getDealList(@Query("rule_id") String ruleId,
                                                  @Query("start_time") String startTime,
                                                  @Query("end_time") String endTime,
                                                  @Query("search") String search,
                                                  @Query("limit_search") String limitSearch,
                                                  @Query("page") String page);

    /**
     * Deal detail is keyed by client_id alone, with no rule or project id, and parses into
     * DealInfoEty.
     */
    @GET("middle/work/butter/dael/info")
    Observable<BaseResponse<DealInfoEty>> getDealInfo(@Query("client_id") String clientId);

    /**
     * tag_search is a primitive int, so it is always present in the URL: 0 is sent as
     * tag_search=0. The six String filters are dropped whenever they are null. current_state and
     * broker_id narrow the list further, and the result reuses SaleEty.
     */
    @GET("middle/work/rowsubconlist")
    Observable<BaseResponse<SaleEty>> geRrowsubconlist(@Query("tag_search") int searchType,
                                                       @Query("start_time") String start_time,
                                                       @Query("end_time") String end_time,
                                                       @Query("search") String search,
                                                       @Query("page") String page,
                                                       @Query("current_state") String state,
                                                       @Query("broker_id") String brokerId
    );

    /**
     * @param rule_id 方案ID
     */
    @GET("middle/project/getRecommendList")
    Observable<BaseResponse<PushEty>> getRecommendList(@Query("rule_id") String rule_id,
                                                       @Query("start_time") String startTime,
                                                       @Query("end_time") String endTime,
                                                       @Query("search") String search,
                                                       @Query("limit_search") String limitSearch,
                                                       @Query("page") String page);

    /**
     * @param rule_id 方案ID
     */
    @GET("middle/project/getVisitList")
    Observable<BaseResponse<VisitEty>> getVisitList(@Query("rule_id") String rule_id,
                                                    @Query("start_time") String startTime,
                                                    @Query("end_time") String endTime,
                                                    @Query("search") String search,
                                                    @Query("limit_search") String limitSearch,
                                                    @Query("page") String page);


    /**
     * Counts are scoped by rule_id only, and the result parses into CountEty.
     */
    @GET("middle/project/brokerCount")
    Observable<BaseResponse<CountEty>> getBrokerCount(@Query("rule_id") String rule_id);


    /**
     * Here tag_search is a String, unlike the int used by the work lists, so passing null omits
     * it. The argument named tager supplies that value.
     */
    @GET("middle/project/brokerList")
    Observable<BaseResponse<Broker>> getBrokerList(@Query("rule_id") String rule_id,
                                                   @Query("search") String search,
                                                   @Query("tag_search") String tager,
                                                   @Query("page") String page);

    /**
     * 来访列表
     */
    @GET("middle/project/work/getVisitList")
    Observable<BaseResponse<VisitEty>> getWorkVisitList(@Query("tag_search") int type,
                                                        @Query("start_time") String startTime,
                                                        @Query("end_time") String endTime,
                                                        @Query("search") String search,
                                                        @Query("page") String page,
                                                        @Query("project_id") String rule_id,
                                                        @Query("store_id") String store_id,
                                                        @Query("broker_id") String broker_id);

    /**
     * 成交列表
     */
    @GET("middle/project/work/getDealList")
    Observable<BaseResponse<SaleEty>> getWorkDealList(@Query("tag_search") int type,
                                                      @Query("start_time") String startTime,
                                                      @Query("end_time") String endTime,
                                                      @Query("search") String search,
                                                      @Query("page") String page,
                                                      @Query("project_id") String rule_id,
                                                      @Query("store_id") String store_id,
                                                      @Query("broker_id") String broker_id

    );

    /**
     * 推荐列表
     */
    @GET("middle/project/work/getRecommendList")
    Observable<BaseResponse<PushEty>> getWorkRecommendList(@Query("tag_search") int type,
                                                           @Query("start_time") String startTime,
                                                           @Query("end_time") String endTime,
                                                           @Query("page") String page,
                                                           @Query("search") String search,
                                                           @Query("project_id") String project_id,
                                                           @Query("store_id") String store_id,
                                                           @Query("broker_id") String broker_id
    );


    /**
     * 更新比价信息
     *
     * @param compare_id 比价信息ID
     */
    @GET("middle/project/upCompare")
    Observable<BaseResponse> upCompare(@Query("compare_id") String compare_id,
                                       @Query("company_name") String company_name,
                                       @Query("visit_today") String visit_today,
                                       @Query("visit_week") String visit_week,
                                       @Query("visit_month") String visit_month,
                                       @Query("visit_total") String visit_total,
                                       @Query("sub_num") String sub_num,
                                       @Query("contract_num") String contract_num);

    /**
     * 新增比价信息
     *
     * @param rule_id 方案ID
     */
    @GET("middle/project/addCompare")
    Observable<BaseResponse> addCompare(@Query("rule_id") String rule_id,
                                        @Query("company_name") String company_name,
                                        @Query("visit_today") String visit_today,
                                        @Query("visit_week") String visit_week,
                                        @Query("visit_month") String visit_month,
                                        @Query("visit_total") String visit_total,
                                        @Query("sub_num") String sub_num,
                                        @Query("contract_num") String contract_num);


    /**
     * The path sits outside the middle prefix and is keyed by info_id. data is expected as a list
     * of AlbumEntity.
     */
    @GET("user/img/get/v2.7")
    Observable<BaseResponse<List<AlbumEntity>>> getAlbumList(@Query("info_id") String info_id);


    /**
     * 提交成交
     *
     * @param contract_num 合同编号
     */
    @POST("middle/work/deal")
    Observable<BaseResponse> deal(@Query("client_id") String client_id,
                                  @Query("time") String time,
                                  @Query("house_info") String house_info,
                                  @Query("contract_num") String contract_num,
                                  @Query("pay_way") String pay_way,
                                  @Query("loan_money") String loan_money,
                                  @Query("build_deal_money") String build_deal_money,
                                  @Query("inner_deal_money") String inner_deal_money,
                                  @Query("total_money") String total_money,
                                  @Query("already_pay_money") String already_pay_money,
                                  @Query("unpaid_money") String unpaid_money,
                                  @Query("inner_area") String inner_area,
                                  @Query("build_area") String build_area,
                                  @Query("designer") String designer,
                                  @Query("design_time") String design_time,
                                  @Query("rule_id") String rule_id,
                                  @Query("property") String property
    );

    /**
     * @param company_id 公司id
     */
    @GET("middle/work/deal/ruleList")
    Observable<BaseResponse<ArrayList<Rule>>> ruleList(@Query("company_id") String company_id, @Query("project_id") String project_id);


}
