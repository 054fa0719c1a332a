/*
 * Shows the details of a single report (报备) that was marked invalid, fetched from the server by
 * the client_id passed in the launching Intent. onCreate binds the views and then calls initData,
 * which applies the "tag" option, registers the activity with App and starts the request. On a 200
 * response, getInvalidDetailSuccess fills the labels and chooses which panels to show. It stores
 * the result in detail, which the click handler later reads to open the client-detail or sign-info
 * screen. onDestroy removes the activity from App's list.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.message.ety.NHPrecommendInvalidDetail;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class NHRinvalidDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;
    @BindView(R.id.tv_check_name)
    TextView tvCheckName;
    @BindView(R.id.tv_check_tel)
    TextView tvCheckTel;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.ll_vis)
    LinearLayout llVis;
    @BindView(R.id.ll_not_sign)
    LinearLayout llNotSign;
    @BindView(R.id.rl_is_sign)
    RelativeLayout rlIsSign;
    @BindView(R.id.tv_sign_result)
    TextView tvSignResult;
    @BindView(R.id.tv_confirm_consultant)
    TextView tvConfirmConsultant;
    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;
    @BindView(R.id.tv_confirm_name)
    TextView tvConfirmName;
    @BindView(R.id.tv_confirm_num)
    TextView tvConfirmNum;
    @BindView(R.id.tv_confirm_tel)
    TextView tvConfirmTel;
    @BindView(R.id.tv_confirm_time)
    TextView tvConfirmTime;
    @BindView(R.id.tv_confirm_need_info)
    TextView tvConfirmNeedInfo;
    @BindView(R.id.tv_confirm_enter_name)
    TextView tvConfirmEnterName;
    @BindView(R.id.tv_confirm_tel1)
    TextView tvConfirmTel1;
    @BindView(R.id.tv_recom_time)
    TextView tvRecomTime;
    @BindView(R.id.tv_recom_no)
    TextView tvRecomNo;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.tv_operator_tel)
    TextView tv_operator_tel;
    @BindView(R.id.tv_recom_from)
    TextView tv_recom_from;
    @BindView(R.id.tv_consultant_name)
    TextView tvConsultantName;
    @BindView(R.id.tv_recom_type)
    TextView tvRecomType;
    @BindView(R.id.tv_recom_name)
    TextView tvRecomName;
    @BindView(R.id.tv_recom_tel)
    TextView tvRecomTel;
    @BindView(R.id.tv_dis_time)
    TextView tvDisTime;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_client_sex)
    TextView tvClientSex;
    @BindView(R.id.tv_client_tel)
    TextView tvClientTel;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_dis_type)
    TextView tvDisType;
    @BindView(R.id.tv_dis_des)
    TextView tvDisDes;
    @BindView(R.id.tv_dis_butter)
    TextView tvDisButter;
    @BindView(R.id.tv_dis_butter_tel)
    TextView tvDisButterTel;
    /**
     * Null until getInvalidDetailSuccess finishes; onClick relies on this to ignore the
     * client-detail tap while the request is still pending.
     */
    NHPrecommendInvalidDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nhrinvalid_detail);
        // Binding must come before initData, because initData and the response handler write to
        // the bound views.
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {

        // tag 1 hides the consultant name and reporter phone. tvRecomTel stays hidden.
        // tvConsultantName is shown again by getInvalidDetailSuccess whenever comsulatent_advicer
        // is non-empty, because that method sets its visibility itself.
        if (getIntent().getIntExtra("tag", 0) == 1) {
            tvConsultantName.setVisibility(View.GONE);
            tvRecomTel.setVisibility(View.GONE);
        }
        // Registration here is paired with removeActivity in onDestroy.
        App.getInstance().addActivity(this);
        getInvalidDetail(getIntent().getStringExtra("client_id"));
    }

    /**
     * Shows the loading indicator on subscribe. doFinally hides it on success, error or dispose.
     * AutoDispose ends the request with the activity lifecycle. A code other than 200 shows the
     * server message, and a network error shows its message.
     */
    public void getInvalidDetail(String client_id) {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .getInvalidDetail(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<NHPrecommendInvalidDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<NHPrecommendInvalidDetail> listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            getInvalidDetailSuccess(listBaseResponse.getData());
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removes the entry added in initData before the superclass tears down the activity.
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_confirm_need_info, R.id.tv_sign_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_need_info:
                // detail is still null if the user taps before a successful response; the tap is
                // then ignored.
                if (detail == null) {
                    return;
                }
                // Appending "" turns the client id into a String extra, whatever type getClient_id
                // returns.
                startActivity(new Intent(this, NhPushClientDetailActivity.class).putExtra("client_id", detail.getClient_id() + ""));
                break;
            case R.id.tv_sign_info:
                // The sign list is sent as a Serializable extra, so the runtime list type must
                // implement Serializable or the cast throws.
                startActivity(new Intent(this, NhSignInfoActivity.class).putExtra("sign", (Serializable) detail.getSign()));
                break;
        }
    }

    public void getInvalidDetailSuccess(NHPrecommendInvalidDetail data) {
        // Equal broker and recommender ids mean the broker filed the report personally (自行报备).
        // Otherwise it was filed on their behalf (代为报备), and the label names the recommender, e.g.
        // "代为报备(name/tel)".
        if (data.getBroker_id() == data.getRecommend_id()) {
            tv_recom_from.setText("报备来源：自行报备");
        } else {
            tv_recom_from.setText("报备来源：代为报备(" + data.getRecommend_name() + "/" + data.getRecommend_tel() + ")");
        }

        // A non-empty sign list means a signing record exists. The branch reads element 0, so it
        // requires that list to be non-empty.
        if (data.getSign() != null && !data.getSign().isEmpty()) {
            tvConfirmNeedInfo.setVisibility(View.VISIBLE);
            rlIsSign.setVisibility(View.VISIBLE);
            llNotSign.setVisibility(View.GONE);
            tvSignResult.setText("确认信息：确认不通过");
            tvConfirmConsultant.setText("置业顾问：" + data.getSign().get(0).getSign_agent_name());
            llVis.setVisibility(View.VISIBLE);
            tvConfirmName.setText("客户姓名：" + data.getName());
            // A visit_num of "0" is shown as one visitor: "0" gives "1人" and "3" gives "3人".
            tvConfirmNum.setText("到访人数：" + ("0".equals(data.getVisit_num()) ? "1人" : data.getVisit_num() + "人"));
            tvConfirmTel.setText("联系电话：" + data.getTel());
            // With a sign record, the visit time and consultant both come from the first sign
            // entry, not from the process list.
            tvConfirmTime.setText("到访时间：" + data.getSign().get(0).getCreate_time());
            tvSignResult.setText("确认信息：确认不通过");
            tvConfirmConsultant.setText("置业顾问：" + data.getSign().get(0).getSign_agent_name());
            llNotSign.setVisibility(View.GONE);
        } else {
            rlIsSign.setVisibility(View.GONE);
            llNotSign.setVisibility(View.VISIBLE);
            tvConfirmNeedInfo.setVisibility(View.GONE);

            // The visit panel is hidden when confirm_name, visit_num or butter_name is missing.
            if (TextUtils.isEmpty(data.getConfirm_name()) || TextUtils.isEmpty(data.getVisit_num()) || TextUtils.isEmpty(data.getButter_name())) {
                llVis.setVisibility(View.GONE);
            } else {
                llVis.setVisibility(View.VISIBLE);
                tvConfirmName.setText("客户姓名：" + data.getConfirm_name());
                tvConfirmNum.setText("到访人数：" + (data.getVisit_num().equals("0") ? "1人" : data.getVisit_num() + "人"));

                // The visit time is the second process step's time. With fewer than two steps,
                // tvConfirmTime keeps its previous text.
                if (data.getProcess() != null && data.getProcess().size() >= 2) {
                    tvConfirmTime.setText("到访时间：" + data.getProcess().get(1).getTime());
                }

                if (data.getSign() != null && !data.getSign().isEmpty()) {
                    tvConfirmNeedInfo.setVisibility(View.VISIBLE);
                    rlIsSign.setVisibility(View.VISIBLE);
                    llNotSign.setVisibility(View.GONE);
                    tvSignResult.setText("确认信息：确认不通过");
                    tvConfirmConsultant.setText("置业顾问：" + data.getSign().get(0).getSign_agent_name());
                } else if (!TextUtils.isEmpty(data.getProperty_advicer_wish())) {
                    tvConfirmConsultant.setText("置业顾问：" + data.getProperty_advicer_wish());
                }
                tvConfirmEnterName.setText("到访确认人：" + data.getButter_name());
                tvConfirmTel1.setText("确认人电话：" + data.getButter_tel());
            }

            // Sets the consultant name only for the no-sign case; the same check runs again below
            // for both cases.
            if (TextUtils.isEmpty(data.getComsulatent_advicer())) {
                tvConsultantName.setVisibility(View.GONE);
            } else {
                tvConsultantName.setVisibility(View.VISIBLE);
                tvConsultantName.setText("置业顾问：" + data.getComsulatent_advicer());
            }
        }
        // The duplicate-check panel needs both a confirm time and a confirming agent name. A
        // disabled_state of "号码重复" (duplicate number) shows "不可带看" (no viewing allowed); any other
        // state shows "可带看".
        if (data.getTel_check_info() != null) {
            if (!TextUtils.isEmpty(data.getTel_check_info().getConfirmed_time()) && !TextUtils.isEmpty(data.getTel_check_info().getConfirmed_agent_name())) {
                llCheck.setVisibility(View.VISIBLE);
                tvCheckResult.setText("判重结果：" + (data.getDisabled_state().equals("号码重复") ? "不可带看" : "可带看"));
                tvCheckName.setText("确认人：" + data.getTel_check_info().getConfirmed_agent_name());
                tvCheckTel.setText("联系电话：" + data.getTel_check_info().getConfirmed_agent_tel());
                tvCheckTime.setText("确认时间：" + data.getTel_check_info().getConfirmed_time());
            } else {
                llCheck.setVisibility(View.GONE);
            }
        } else {
            llCheck.setVisibility(View.GONE);
        }
        // detail is assigned only after the panels above are filled, so onClick never sees a
        // partly shown record.
        detail = data;

        tvDisType.setText("无效类型：" + data.getDisabled_state());
        tvDisDes.setText("无效描述：" + data.getDisabled_reason());
        tvDisTime.setText("无效时间：" + data.getDisabled_time());
        tvRecomNo.setText("报备编号：" + data.getClient_id());
        tvRecomTime.setText("报备时间：" + data.getCreate_time());
        tvRecomType.setText("报备类别：" + data.getRecommend_type());
        tvRecomName.setText("报备人：" + data.getBroker_name());
        tvRecomTel.setText("联系电话：" + data.getBroker_tel());

        tv_operator.setText("操作人：" + data.getRecommend_name());
        tv_operator_tel.setText("联系方式：" + data.getRecommend_tel());
        tvProjectName.setText("项目名称：" + data.getProject_name());
        // The four address parts are joined with no separator, e.g. province + city + district +
        // street as one run of text.
        tvProjectAddress.setText("项目地址：" + data.getProvince_name() + data.getCity_name() + data.getDistrict_name() + data.getAbsolute_address());
        tvClientName.setText("客户姓名：" + data.getName());

        // The operator name and phone are shown only as a pair; if either is empty, both lines are
        // hidden.
        if (!TextUtils.isEmpty(data.getButter_name()) && !TextUtils.isEmpty(data.getButter_tel())) {
            tvDisButter.setVisibility(View.VISIBLE);
            tvDisButterTel.setVisibility(View.VISIBLE);
            tvDisButter.setText("操作人：" + data.getButter_name());
            tvDisButterTel.setText("联系电话：" + data.getButter_tel());
        } else {
            tvDisButter.setVisibility(View.GONE);
            tvDisButterTel.setVisibility(View.GONE);
        }

        // Sex codes: 1 is male and 2 is female. 0 prints the label with no value, and any other
        // code leaves the previous text unchanged.
        switch (data.getSex()) {
            case 0:
                tvClientSex.setText("客户性别：");
                break;
            case 1:
                tvClientSex.setText("客户性别：男");
                break;
            case 2:
                tvClientSex.setText("客户性别：女");
                break;
        }
        // Runs for both the signed and unsigned cases, so this is the final word on
        // tvConsultantName's visibility. It also overrides the tag 1 hide from initData when
        // comsulatent_advicer is non-empty.
        if (TextUtils.isEmpty(data.getComsulatent_advicer())) {
            tvConsultantName.setVisibility(View.GONE);
        } else {
            tvConsultantName.setVisibility(View.VISIBLE);
            tvConsultantName.setText("置业顾问：" + data.getComsulatent_advicer());
        }
        tvClientTel.setText("联系电话：" + data.getTel());
        tvRemark.setText("备注：" + data.getClient_comment());
    }

    /**
     * The back arrow closes this screen without any result.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
