/*
 * Declares, as a Retrofit interface, the HTTP endpoints for work statistics, client deals, agents
 * and listed houses. A Retrofit instance generates the implementation at runtime and resolves each
 * relative path against its base URL. Every method returns an RxJava 2 Observable of BaseResponse,
 * which needs an RxJava 2 call adapter on that Retrofit instance; the request is sent when the
 * Observable is subscribed. All arguments travel as URL-encoded @Query parameters, including on
 * @POST methods, so no method sends a request body. Retrofit drops a @Query whose value is null,
 * so a null String argument leaves that key out of the URL.
 */
package com.obnoria.housekeeper.api.service;

import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.listing.ety.DealDetailEty;
import com.obnoria.housekeeper.listing.ety.HouseTypeEty;
import com.obnoria.housekeeper.listing.ety.OutwardDetailEty;
import com.obnoria.housekeeper.listing.ety.RecommendDetailEty;
import com.obnoria.housekeeper.listing.ety.RecordEty;
import com.obnoria.housekeeper.listing.ety.VisitDetailEty;
import com.obnoria.housekeeper.message.ety.Advicer;
import com.obnoria.housekeeper.message.ety.ClientNeed;
import com.obnoria.housekeeper.message.ety.ClientNeedInfo;
import com.obnoria.housekeeper.message.ety.NHPrecommendInvalid;
import com.obnoria.housekeeper.message.ety.NHPrecommendInvalidDetail;
import com.obnoria.housekeeper.message.ety.NHPrecommendValid;
import com.obnoria.housekeeper.message.ety.NHPrecommendValidDetail;
import com.obnoria.housekeeper.message.ety.NHRagentonline;
import com.obnoria.housekeeper.message.ety.NHRappeal;
import com.obnoria.housekeeper.message.ety.NHRappealDetail;
import com.obnoria.housekeeper.message.ety.Sign;
import com.obnoria.housekeeper.message.ety.TelConfim;
import com.obnoria.housekeeper.message.ety.TelConfimDetail;
import com.obnoria.housekeeper.message.ety.TelDisabled;
import com.obnoria.housekeeper.message.ety.TelValue;
import com.obnoria.housekeeper.message.ety.TelValueDetail;
import com.obnoria.housekeeper.message.ety.WaitConfirmDetail;
import com.obnoria.housekeeper.work.ety.AgentEx;
import com.obnoria.housekeeper.work.ety.AgentQuit;
import com.obnoria.housekeeper.work.ety.ContractDetailBean;
import com.obnoria.housekeeper.work.ety.FollowEty;
import com.obnoria.housekeeper.work.ety.House;
import com.obnoria.housekeeper.work.ety.LabelEty;
import com.obnoria.housekeeper.work.ety.LookDetail;
import com.obnoria.housekeeper.work.ety.NeedEty;
import com.obnoria.housekeeper.work.ety.Office;
import com.obnoria.housekeeper.work.ety.ProjectRankEty;
import com.obnoria.housekeeper.work.ety.RecommendOtherEty;
import com.obnoria.housekeeper.work.ety.ReportEty;
import com.obnoria.housekeeper.work.ety.SHContractListBean;
import com.obnoria.housekeeper.work.ety.SHLFDetail;
import com.obnoria.housekeeper.work.ety.SecondHouseEty;
import com.obnoria.housekeeper.work.ety.Shop;
import com.obnoria.housekeeper.work.ety.StatisticsCountEty;
import com.obnoria.housekeeper.work.ety.StatisticsDealEty;
import com.obnoria.housekeeper.work.ety.StoreAgentRankEty;
import com.obnoria.housekeeper.work.ety.TakeHis;
import com.obnoria.housekeeper.work.ety.TurnoverEty;
import com.obnoria.housekeeper.work.ety.WorkCount;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some paths back more than one method with a different response type.
 * middle/work/broker/valueDetail feeds both NHPrecommendValidDetail and VisitDetailEty, and
 * middle/work/broker/waitConfirmDetail feeds WaitConfirmDetail and RecommendDetailEty.
 * middle/house/survey/detail feeds House, Office and Shop. The converter maps the same JSON onto
 * whichever class the called method names, so choosing the method is how a caller picks the shape
 * it reads. Methods typed as raw BaseResponse declare no payload class.
 */
public interface WorkService {
    //获取OOS地址
    @GET("getOosUrl")
    Observable<BaseResponse<String>> getOosUrl();



    //获取交易回报总结
    @GET("middle/work/Deal")
    Observable<BaseResponse<StatisticsDealEty>> deal();

    //实时更新统计
    @GET("middle/work/flushDate")
    Observable<BaseResponse> flushDate();

    //查询报备范围内的经济人
    @GET("middle/agent/search/tel")
    Observable<BaseResponse<RecommendOtherEty>> getAgentInfoByTel(@Query("tel") String tel, @Query("rule_id")String rule_id);


    //获取交易回报统计数据
    @GET("middle/work/bargain/value")
    Observable<BaseResponse<TurnoverEty>> getBargainList(@Query("page") String page,@Query("search") String search);


    //回报总体情况
    @GET("middle/work/situation")
    Observable<BaseResponse<StatisticsCountEty>> situation(@Query("start_time") String start_time,@Query("end_time") String end_time);

    //项目排行
    @GET("middle/work/getProjectCountSortInfo")
    Observable<BaseResponse<List<ProjectRankEty>>> getProjectCountSortInfo(@Query("start_time") String start_time,@Query("end_time") String end_time);

    //门店经纪人排行
    @GET("middle/work/getAgentStoreSort")
    Observable<BaseResponse<StoreAgentRankEty>> getAgentStoreSort(@Query("start_time") String start_time,@Query("end_time") String end_time);




    //筛选门店内经济人
    @GET("middle/agent/getExList")
    Observable<BaseResponse<AgentEx>> getExList(@Query("search")String search,@Query("page")String page);

    /**
     * Sends seven String query parameters to middle/agent/ex in the URL of a POST with no body.
     * Any of them passed as null is left out of the request rather than sent empty, so the server
     * sees which fields were supplied.
     */
    @POST("middle/agent/ex")
    Observable<BaseResponse> ex(@Query("is_store_staff")String is_store_staff,@Query("id")String id,@Query("type")String type,@Query("agent_id")String agent_id,@Query("remark")String remark,@Query("store_type")String store_type,@Query("store_id")String store_id);


    /**
     * Posts the agent, store, remark, id and type to middle/agent/quit as query parameters. As
     * with ex, a null argument removes its key from the URL.
     */
    @POST("middle/agent/quit")
    Observable<BaseResponse> agentQuit(@Query("agent_id")String agent_id,@Query("store_id")String store_id,@Query("remark")String remark,@Query("id") String id,@Query("type")String type);


    //获取客源转接待办数据
    @GET("middle/work/turnover/value")
    Observable<BaseResponse<TurnoverEty>> getTurnoverList(@Query("page") String page, @Query("search") String search);


    //获取成交失效待办数据
    @GET("middle/work/disable/value")
    Observable<BaseResponse<TurnoverEty>> getDisableList(@Query("page") String page, @Query("search") String search);


    //成交有效搜索
    @GET("middle/house/deal/list")
    Observable<BaseResponse<SHContractListBean>> getValueList(@Query("type") String type, @Query("search") String search, @Query("page") int page);
    //成交详情
    @GET("middle/house/deal/detail")
    Observable<BaseResponse<ContractDetailBean>> getContractDetail(@Query("deal_id") String deal_id);
    //成交有效列表搜索
    @GET("middle/work/butter/value")
    Observable<BaseResponse<NHPrecommendValid>> getNHRagentvalidList(@Query("page") String page, @Query("search") String search);
    //成交有效项目内详情
    @GET("middle/work/project/dealDisabledDetail")
    Observable<BaseResponse<NHPrecommendValidDetail>> getAValidDetail(@Query("client_id")String client_id);
    //中介&个体成交有效详情
    @GET("middle/work/broker/valueDetail")
    Observable<BaseResponse<NHPrecommendValidDetail>> getValidDetail(@Query("client_id")String client_id);
    //到访详情
    @GET("middle/work/broker/valueDetail")
    Observable<BaseResponse<VisitDetailEty>> getVisitDetail(@Query("client_id")String client_id);

    //作废搜索
    @GET("middle/work/butter/disabled")
    Observable<BaseResponse<NHPrecommendInvalid>> getbutterInvalidList(@Query("page") String page, @Query("search") String search);
    //成交无效详情
    @GET("middle/work/broker/disabledDetail")
    Observable<BaseResponse<NHPrecommendInvalidDetail>> getInvalidDetail(@Query("client_id") String client_id);


    //成交上报待确认
    @GET("middle/work/butter/waitConfirm")
    Observable<BaseResponse<List<NHRagentonline>>> getNHRagentonlineList(@Query("page") String page, @Query("search") String search);
    //中介&个体项目内待确认详情
    @GET("middle/work/broker/waitConfirmDetail")
    Observable<BaseResponse<WaitConfirmDetail>> getWaitConfirmDetail(@Query("client_id") String client_id);
    //推荐详情
    @GET("middle/work/broker/waitConfirmDetail")
    Observable<BaseResponse<RecommendDetailEty>> getRecommendDetail(@Query("client_id") String client_id);


    //成交申诉列表
    @GET("middle/work/broker/appeal")
    Observable<BaseResponse<NHRappeal>> getNHPAppealList(@Query("page") String page, @Query("search") String search);
    //获取申诉详情
    @GET("middle/work/broker/appealDetail")
    Observable<BaseResponse<NHRappealDetail>> getNHPAppealDetail(@Query("appeal_id") String appeal_id);

    //获取门店客源转交信息
    @GET("middle/agent/getQuitList")
    Observable<BaseResponse<AgentQuit>> getStoreQuitList(@Query("search")String search,@Query("page")String page);

    /*电话有效*/
    //电话有效审批列表
    @GET("middle/work/butter/tel/confirm/list")
    Observable<BaseResponse<List<TelConfim>>> getTelConfimList(@Query("search") String search, @Query("page") String page);
    //电话有效审批详情
    @GET("middle/work/butter/tel/confirm/detail")
    Observable<BaseResponse<TelConfimDetail>> getTelConfimDetail(@Query("client_id") String client_id);

    /*电话无效审批*/
    //电话无效审批列表
    @GET("middle/work/butter/tel/disabled/list")
    Observable<BaseResponse<TelDisabled>> getTelDisabledList(@Query("search") String search, @Query("page") String page);

    /*电话成交有效项目内待确认*/
    //电话成交有效项目内待确认列表
    @GET("middle/work/butter/tel/value/list")
    Observable<BaseResponse<TelValue>> getTelValueList(@Query("search") String search, @Query("page") String page);
    //电话成交有效项目内待确认列表详情
    @GET("middle/work/butter/tel/value/detail")
    Observable<BaseResponse<TelValueDetail>> getTelValueDetail(@Query("client_id") String client_id);

    //同意不同意电话成交有效项目内待确认
    @POST("middle/client/confirmValue")
    Observable<BaseResponse> confirmValue(@Query("client_id")String client_id,@Query("client_name")String client_name,@Query("client_tel")String client_tel,@Query("card_type")String card_type,@Query("card_num")String card_num,@Query("visit_num")String visit_num,@Query("visit_time")String visit_time,@Query("buy_purpose")String buy_purpose,@Query("property_advicer_wish")String property_advicer_wish,@Query("signatory")String signatory,@Query("card_img_url")String card_img_url,@Query("visit_img_url")String visit_img_url,@Query("verify_img_url")String verify_img_url,@Query("comment")String comment,@Query("tel")String tel,@Query("property_advicer_wish_id")String property_advicer_wish_id,@Query("rule_type")String rule_type);

    //客服中心&&主动性成交有效确定/否决
    @GET("middle/client/telCheckValue")
    Observable<BaseResponse> telCheckValue(@Query("client_id")String client_id);

    //客服中心&&主动性成交作废确定/否决
    @GET("middle/client/telCheckDisabled")
    Observable<BaseResponse> telCheckDisabled(@Query("client_id")String client_id);


    /**
     * The page argument is a primitive int, so Retrofit converts it with its string form and
     * always sends it; page 2 becomes page=2, and unlike the String page parameters elsewhere it
     * cannot be omitted by passing null. The response declares no payload class.
     */
    @GET("middle/work/getDataList")
    Observable<BaseResponse> getDataList(@Query("type")String type,@Query("page")int page);
    //根据客源id获取目前项目
    @GET("middle/project/client/deal/houseType/list")
    Observable<BaseResponse<List<HouseTypeEty>>> getHouseType(@Query("client_id")String client_id,@Query("property_type")String property_type);

    /**
     * The payload is a plain String rather than an entity, read from BaseResponse's data as text.
     * The request is keyed by client, current state and property type together.
     */
    @GET("middle/work/deal/outward/get")
    Observable<BaseResponse<String>> getGroupAmount(@Query("client_id")String client_id,@Query("current_state")String current_state,@Query("property_type")String property_type);
    //交易中心客源详情
    @GET("middle/work/butter/dael/detail")
    Observable<BaseResponse<DealDetailEty>> getDealDetail(@Query("client_id")String client_id, @Query("house_info") String house_info);

    //获取成壳条目数据
    @GET("middle/work/butter/count")
    Observable<BaseResponse<WorkCount>> count();
    //get client need
    @GET("middle/project/client/need/get")
    Observable<BaseResponse<ClientNeed>> getClientNeed(@Query("client_id")String client_id);

    //获取客源需求信息
    @GET("middle/client/needInfo")
    Observable<BaseResponse<ClientNeedInfo>> getClientNeddInfo(@Query("client_id")String client_id);

    //添加记录
    @POST("middle/project/client/row/add")
    Observable<BaseResponse> addAppointment(@Query("client_id") String client_id, @Query("row_time") String row_time, @Query("sincerity") String sincerity, @Query("advicer_name") String advicer_name, @Query("comment") String comment,@Query("name") String name, @Query("tel") String tel);


    /**
     * Queries the middle/ path with both project_id and agent_id and returns the same Advicer type
     * as getAgentAdvicer below. A null agent_id is dropped from the URL, leaving only project_id.
     */
    @GET("middle/project/advicer")
    Observable<BaseResponse<Advicer>> getAdvicer(@Query("project_id") String project_id, @Query("agent_id") String agent_id);

    /**
     * Uses the user/ path prefix instead of middle/ and takes only project_id. Its response is
     * deserialized into the same Advicer class as getAdvicer.
     */
    @GET("user/project/getAdvicer")
    Observable<BaseResponse<Advicer>> getAgentAdvicer(@Query("project_id") String project_id);


    /**
     * Sends eighteen String fields as query parameters on a POST. The key sent for the payment
     * field is the annotation value pay_way; the Java parameter name pay_wayay has no effect on
     * the request. Every value is URL-encoded into the query string, so long comments lengthen the
     * URL itself.
     */
    @POST("middle/project/client/contract/add")
    Observable<BaseResponse> addCon(@Query("client_id") String client_id, @Query("contract_code") String contract_code, @Query("contract_time") String contract_time, @Query("house_info") String house_info,
                                    @Query("property") String property, @Query("build_area") String build_area, @Query("indoor_size") String indoor_size, @Query("down_pay") String down_pay, @Query("pay_way") String pay_wayay,
                                    @Query("contract_total_price") String contract_total_price, @Query("loan") String loan, @Query("comment") String comment, @Query("name") String name, @Query("tel") String tel, @Query("outward_money") String outward_money, @Query("outward_debt") String outward_debt, @Query("outward_comment") String outward_comment, @Query("house_type") String house_type);


    //添加报备
    @POST("middle/project/client/visit/add")
    Observable<BaseResponse> addRecommend(@Query("recommend_photo_url") String recommend_photo_url, @Query("name") String name, @Query("sex") int sex, @Query("tel") String tel, @Query("card_type") String card_type, @Query("card_id") String card_id, @Query("address") String address, @Query("comment") String comment
            , @Query("project_id") String project_id, @Query("is_hide_tel") String is_hide_tel, @Query("actual_agent_id") String actual_agent_id, @Query("actual_agent_name") String actual_agent_name, @Query("actual_agent_tel") String actual_agent_tel, @Query("actual_agent_company") String actual_agent_company
            , @Query("actual_agent_store") String actual_agent_store, @Query("recommend_time") String recommend_time, @Query("card_img_url") String card_img_url, @Query("visit_img_url") String visit_img_url, @Query("verify_img_url") String verify_img_url, @Query("property_advicer_wish_id") String property_advicer_wish_id, @Query("property_advicer_wish") String property_advicer_wish, @Query("visit_time") String visit_time, @Query("visit_num") String visit_num, @Query("signatory") String signatory, @Query("buy_purpose") String buy_purpose, @Query("rule_type") String rule_type);

    //注意appeal和appeal_message
    @GET("middle/message/work/sign/read")
    Observable<BaseResponse> setRead(@Query("type") String type, @Query("message_id") String message_id);


    /**
     * A GET that carries a client, an agent and a free-text comment to middle/sign/value. The
     * comment is URL-encoded into the query string like every other argument.
     */
    @GET("middle/sign/value")
    Observable<BaseResponse> waitConfirm(@Query("client_id") String client_id, @Query("agent_id") String agent_id,@Query("comment")String comment);


    /**
     * Sends the client id, a disabled_state value and a comment to middle/sign/disabled as a GET.
     * The values disabled_state may take are not defined here and are passed through unchanged.
     */
    @GET("middle/sign/disabled")
    Observable<BaseResponse> custormerDisabled(@Query("client_id") String client_id, @Query("disabled_state") String disabled_state,@Query("comment") String comment);

    /**
     * Like custormerDisabled it carries client_id, disabled_state and comment, but it is a POST to
     * middle/client/confirmDisabled and also sends visit_time.
     */
    @POST("middle/client/confirmDisabled")
    Observable<BaseResponse> confirmDisabled(@Query("client_id") String client_id, @Query("visit_time") String visit_time, @Query("disabled_state") String disabled_state, @Query("comment") String comment);

    /**
     * Takes the same field set as addCon, with the sub_ keys in place of the contract_ keys, plus
     * sub_type and sub_id: nineteen query parameters in all. Passing null for sub_id removes that
     * key from the URL. As in addCon, the pay_way key comes from the annotation, not from the
     * parameter name.
     */
    @POST("middle/project/client/sub/add")
    Observable<BaseResponse> addSub(@Query("client_id") String client_id, @Query("sub_code") String sub_code, @Query("sub_time") String sub_time, @Query("house_info") String house_info,
                                    @Query("property") String property, @Query("build_area") String build_area, @Query("indoor_size") String indoor_size, @Query("down_pay") String down_pay, @Query("pay_way") String pay_wayay,
                                    @Query("sub_type") String sub_type, @Query("sub_total_price") String sub_total_price, @Query("comment") String comment, @Query("name") String name, @Query("tel") String tel, @Query("outward_money") String outward_money, @Query("outward_debt") String outward_debt, @Query("outward_comment") String outward_comment, @Query("house_type") String house_type, @Query("sub_id") String sub_id);

    /**
     * Posts an outward entry identified by outward_id with a num and house_info. The same
     * outward_id is the key for the detail and log calls that follow.
     */
    @POST("middle/project/client/deal/outward/add")
    Observable<BaseResponse> addOutWard(@Query("outward_id") String outward_id, @Query("num") String num, @Query("house_info") String house_info);

    /**
     * Fetches one OutwardDetailEty for an outward_id, the id also used by addOutWard and
     * getOutWardRecord.
     */
    @GET("middle/project/client/deal/outward/detail")
    Observable<BaseResponse<OutwardDetailEty>> getOutWardDetail(@Query("outward_id") String outward_id);

    /**
     * Returns the log entries for an outward_id as a list of RecordEty. getOutWardDetail returns a
     * single object for the same id.
     */
    @GET("middle/project/client/deal/outward/log/list")
    Observable<BaseResponse<List<RecordEty>>> getOutWardRecord(@Query("outward_id") String outward_id);

    //submit&retreat comfirm
    @POST("middle/project/client/contract/cancel")
    Observable<BaseResponse> retreatCon(@Query("contract_id") String contract_id, @Query("disabled_reason") String disabled_reason);

    //submit&retreat comfirm
    @POST("middle/project/client/row/cancel")
    Observable<BaseResponse> retreatRow(@Query("client_id") String client_id, @Query("disabled_reason") String disabled_reason);

    //submit&retreat comfirm
    @POST("middle/project/client/sub/cancel")
    Observable<BaseResponse> retreatSub(@Query("sub_id") String sub_id, @Query("disabled_reason") String disabled_reason);

    //添加到访图片
    @POST("middle/project/client/addVisitImg")
    Observable<BaseResponse> addVisitImg(@Query("client_id") String client_id, @Query("visit_img_url") String visit_img_url, @Query("verify_img_url") String verify_img_url);

    //提交附件
    @POST("middle/project/client/enclosure/add")
    Observable<BaseResponse> sumitFile(@Query("client_id") String client_id, @Query("enclosure_list") String enclosure_list, @Query("house_info") String house_info);


    //上架列表
    @GET("middle/house/survey/list")
    Observable<BaseResponse<SecondHouseEty>> getSecondHouseList(@Query("page") String type);

    //上架详情
    @GET("middle/house/survey/detail")
    Observable<BaseResponse<House>> getHouseDetail(@Query("house_id") String house_id, @Query("type") String type);

    /**
     * Calls the same path and parameters as getHouseDetail, but deserializes the response into
     * Office. The caller must pick this method for responses whose JSON matches Office; the type
     * argument is only forwarded to the server.
     */
    @GET("middle/house/survey/detail")
    Observable<BaseResponse<Office>> getOfficeDetail(@Query("house_id") String house_id, @Query("type") String type);

    /**
     * A third mapping of middle/house/survey/detail, this time onto Shop. The request is identical
     * to getHouseDetail and getOfficeDetail, so only the declared return type differs.
     */
    @GET("middle/house/survey/detail")
    Observable<BaseResponse<Shop>> getShopDetail(@Query("house_id") String house_id, @Query("type") String type);

    /**
     * Takes the same house_id and type pair as the survey detail calls and returns a list of
     * TakeHis from the survey take history path.
     */
    @GET("middle/house/survey/take/his/list")
    Observable<BaseResponse<List<TakeHis>>> getTakeList(@Query("house_id") String house_id,@Query("type") String type);

    /**
     * Pages through middle/house/take/list with page, search and type, all as Strings, so a null
     * search drops the filter key from the URL. The whole page is returned as one LookDetail
     * object rather than a List.
     */
    @GET("middle/house/take/list")
    Observable<BaseResponse<LookDetail>> getSHMaintainList(@Query("page") String page, @Query("search") String search, @Query("type") String type);

    /**
     * Looks up a single entry by take_id and maps it onto SHLFDetail.
     */
    @GET("middle/house/take/detail")
    Observable<BaseResponse<SHLFDetail>> getSHLFDetail(@Query("take_id") String take_id);

    /**
     * Sends two contact ids, contact_id and top_contact_id, to the changeSort path as a GET. The
     * response declares no payload class.
     */
    @GET("middle/take/maintain/contact/changeSort")
    Observable<BaseResponse> maintainChangeSort(@Query("contact_id") String contact_id, @Query("top_contact_id") String top_contact_id);

    //取次需求
    @GET("middle/project/extra/requirement/getExtraAnswer")
    Observable<BaseResponse<List<NeedEty>>> getExtraAnswer(@Query("client_id")String client_id);

    //获取跟进记录
    @GET("middle/project/client/follow/get")
    Observable<BaseResponse<List<FollowEty>>> getFollow(@Query("client_id") String client_id);

    //添加跟进
    @POST("middle/project/client/follow/add")
    Observable<BaseResponse> addFollow(@Query("client_id") String client_id, @Query("comment") String comment, @Query("follow_time") String follow_time, @Query("file_url") String file_url);

    //获取标签列表
    @GET("middle/project/client/follow/getLabelList")
    Observable<BaseResponse<List<LabelEty>>> getLabelList(@Query("client_id") String client_id);

    //添加标签
    @POST("middle/project/client/follow/addLable")
    Observable<BaseResponse> addLable(@Query("client_id") String client_id, @Query("content") String content);

    //门店业绩上报
    @GET("middle/store/performance/get")
    Observable<BaseResponse<List<ReportEty>>> getReport(@Query("type") String type);

    /**
     * Queries middle/sign/nextAgent with only client_id and maps the response onto Sign.
     */
    @GET("middle/sign/nextAgent")
    Observable<BaseResponse<Sign>> getSign(@Query("client_id")String client_id);
}
