/*
 * Fetches one reported client's detail from WorkService using the "client_id" string extra, and
 * fills the labelled text views once the response arrives. The duplicate-check block is hidden
 * when no confirming agent name is returned. Otherwise its result text combines the response's
 * disabled_state with the "current_state" int extra passed by the list screen. The need button
 * forwards the same client_id to NeedDetailActivity.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.ety.RecommendDetailEty;
import com.obnoria.housekeeper.work.activites.NeedDetailActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//报备详情
public class RecommendDetailActivity extends BaseActivity {

    @BindView(R.id.tv_recommend_code)
    TextView tv_recommend_code;
    @BindView(R.id.tv_recommend_time)
    TextView tv_recommend_time;
    @BindView(R.id.tv_recommend_type)
    TextView tv_recommend_type;
    @BindView(R.id.tv_recommend_agent)
    TextView tv_recommend_agent;
    @BindView(R.id.tv_recommend_tel)
    TextView tv_recommend_tel;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.tv_operator_tel)
    TextView tv_operator_tel;
    @BindView(R.id.tv_recommend_projcet)
    TextView tv_recommend_projcet;
    @BindView(R.id.tv_recommend_address)
    TextView tv_recommend_address;
    @BindView(R.id.tv_recommend_customer)
    TextView tv_recommend_customer;
    @BindView(R.id.tv_customer_tel)
    TextView tv_customer_tel;
    @BindView(R.id.tv_recommend_sex)
    TextView tv_recommend_sex;
    @BindView(R.id.tv_recommend_comment)
    TextView tv_recommend_comment;
    @BindView(R.id.tv_confirm_person)
    TextView tv_confirm_person;
    @BindView(R.id.tv_confirm_tel)
    TextView tv_confirm_tel;
    @BindView(R.id.tv_confirm_time)
    TextView tv_confirm_time;
    @BindView(R.id.tv_confirm_result)
    TextView tv_confirm_result;
    /**
     * Container for the duplicate-check rows. It is hidden when the check has no confirming agent.
     */
    @BindView(R.id.ll_panchong)
    LinearLayout ll_panchong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_detail);
        ButterKnife.bind(this);

        // Loads once per creation. Until the response arrives, the views keep their layout text.
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.tv_need})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_need:
                // Forwards client_id unchanged as a String, the same extra this screen received
                // from the list.
                startActivity(new Intent(this, NeedDetailActivity.class)
                        .putExtra("client_id", getIntent().getStringExtra("client_id")));

                break;
        }

    }

    /**
     * Requests the detail for client_id. On code 200 it writes each field after its label, and
     * string concatenation turns a null field into the text "null".
     */
    private void loadData() {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .getRecommendDetail(getIntent().getStringExtra("client_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<RecommendDetailEty>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<RecommendDetailEty> response) {
                        // A non-200 code leaves the screen as laid out with no message. onError
                        // only toasts.
                        if (response.getCode() == 200) {
                            tv_recommend_code.setText("报备编号：" + response.getData().getClient_id());
                            tv_recommend_time.setText("报备时间：" + response.getData().getCreate_time());
                            tv_recommend_type.setText("报备类别：" + response.getData().getRecommend_type());

                            tv_recommend_agent.setText("报备人：" + response.getData().getBroker_name());
                            tv_recommend_tel.setText("联系方式：" + response.getData().getBroker_tel());

                            tv_operator.setText("操作人：" + response.getData().getRecommend_name());
                            tv_operator_tel.setText("联系方式：" + response.getData().getRecommend_tel());

                            tv_recommend_projcet.setText("项目名称：" + response.getData().getProject_name());
                            tv_recommend_address.setText("项目地址：" + response.getData().getAbsolute_address());

                            tv_recommend_customer.setText("客户姓名：" + response.getData().getName());
                            tv_customer_tel.setText("联系电话：" + response.getData().getTel());

                            // Only 1 and 2 set the sex text, and any other value leaves the
                            // layout's default.
                            if (response.getData().getSex() == 1) {
                                tv_recommend_sex.setText("客户性别：男");

                            } else if (response.getData().getSex() == 2) {
                                tv_recommend_sex.setText("客户性别：女");

                            }
                            tv_recommend_comment.setText("备注：" + response.getData().getClient_comment());

                            // Only a null confirming agent name hides the duplicate-check block.
                            // An empty name still shows it.
                            if (response.getData().getTel_check_info().getConfirmed_agent_name() == null) {
                                ll_panchong.setVisibility(View.GONE);
                            } else {

                                tv_confirm_person.setText("确认人：" + response.getData().getTel_check_info().getConfirmed_agent_name());
                                tv_confirm_tel.setText("联系方式：" + response.getData().getTel_check_info().getConfirmed_agent_tel());
                                tv_confirm_time.setText("确认时间：" + response.getData().getTel_check_info().getConfirmed_time());
                                // The "not viewable" result needs both a non-zero disabled_state
                                // and a current_state extra of 0, and a missing extra also reads
                                // as 0. Example: disabled_state 1 with current_state 2 shows the
                                // viewable result.
                                if(response.getData().getDisabled_state()!=0&&getIntent().getIntExtra("current_state",0)==0){
                                    tv_confirm_result.setText("判重结果：不可带看");
                                }else
                                tv_confirm_result.setText("判重结果：可带看");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
