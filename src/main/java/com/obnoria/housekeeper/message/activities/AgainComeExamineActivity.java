/*
 * Loads one client's review details from the server, shows them, and lets the user approve or
 * reject the request. The client_id extra from the launching intent keys every request this screen
 * makes, and it is passed on to the record and recommendation screens. onCreate binds the views
 * and then calls getDetail. A successful getDetail response fills the labels and makes the four
 * phone labels open the dialer. examine sends the decision, with a reason when rejecting, and
 * closes the screen when the server returns code 200.
 */
package com.obnoria.housekeeper.message.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.MessageService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.message.ety.AgainRecommendDetailEty;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.work.activites.NHRvalidDetailActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

public class AgainComeExamineActivity extends BaseActivity {

    /**
     * All sixteen labels are bound in onCreate, but they stay at their layout defaults until
     * getDetail receives a response with code 200.
     */
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_visit_time)
    TextView tv_visit_time;
    @BindView(R.id.tv_confirm_personnel)
    TextView tv_confirm_personnel;
    @BindView(R.id.tv_confirm_phone)
    TextView tv_confirm_phone;
    @BindView(R.id.tv_recommend_personnel)
    TextView tv_recommend_personnel;
    @BindView(R.id.tv_recommend_phone)
    TextView tv_recommend_phone;
    @BindView(R.id.tv_failure_time)
    TextView tv_failure_time;
    @BindView(R.id.tv_again_failure_time)
    TextView tv_again_failure_time;
    @BindView(R.id.tv_again_extend_day)
    TextView tv_again_extend_day;
    @BindView(R.id.tv_appl_personnel)
    TextView tv_appl_personnel;
    @BindView(R.id.tv_apply_phone)
    TextView tv_apply_phone;
    @BindView(R.id.tv_apply_mark)
    TextView tv_apply_mark;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_apply_date)
    TextView tv_apply_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks views up in the
        // current content. getDetail comes after bind because its success callback writes straight
        // into the bound fields.
        setContentView(R.layout.activity_again_come_examine);
        ButterKnife.bind(this);
        getDetail();
    }

    /**
     * One handler serves five ids. ButterKnife wires it in bind, so it never fires before the
     * fields are set.
     */
    @OnClick({R.id.iv_back, R.id.tv_agree, R.id.tv_apply_detail, R.id.tv_disagree, R.id.tv_recommend_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_agree://审核通过
                // Approval is sent at once, with state 1 and an empty reason, and asks for no
                // confirmation.
                examine(1, "");
                break;

            case R.id.tv_apply_detail://审核记录
                // The same client_id is passed on, so the record list shows the history of the
                // client being reviewed here.
                startActivity(new Intent(this, AgainRecommendRecordActivity.class)
                        .putExtra("client_id", getIntent().getStringExtra("client_id")));
                break;

            case R.id.tv_disagree://审核未通过
                // Rejection asks for a reason first. examine runs only when the positive button is
                // pressed, and Cancel dismisses the dialog without sending anything.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The input view is inflated with a null parent because the dialog attaches it
                // through setView.
                View v = getLayoutInflater().inflate(R.layout.view_input, null);
                EditText et_input = v.findViewById(R.id.et_input);
                builder.setTitle("审核不通过")
                        .setView(v)
                        .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The reason is read and trimmed when the button is pressed. If
                                // the field is blank, state 0 is still sent, with an empty string
                                // as the reason.
                                examine(0, et_input.getText().toString().trim());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;

            case R.id.tv_recommend_detail://推荐详情
                // Besides the same client_id, the recommendation screen receives a fixed tag of 0.
                startActivity(new Intent(this, NHRvalidDetailActivity.class)
                        .putExtra("client_id", getIntent().getStringExtra("client_id"))
                        .putExtra("tag", 0));
                break;

        }
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        // showLoading pairs with the doFinally below, which hides the indicator whether the
        // request succeeds, fails or is disposed.
        showLoading();
        // The service call runs on an io thread and its callbacks arrive on the main thread.
        // AutoDispose ties the subscription to this activity's lifecycle, so callbacks stop once
        // the matching lifecycle event has passed.
        RetrofitManager.getInstance().getRetrofit()
                .create(MessageService.class)
                .getAgainDetail(getIntent().getStringExtra("client_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<AgainRecommendDetailEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<AgainRecommendDetailEty> response) {
                        // Only code 200 fills the screen. Any other code returns silently, with no
                        // message, and leaves the labels as laid out.
                        if (response.getCode() == 200) {
                            tv_id.setText("报备编号：" + response.getData().getClient_id());
                            tv_name.setText(response.getData().getConfirm_name());
                            tv_phone.setText(response.getData().getConfirm_tel());
                            tv_project.setText("报备项目：" + response.getData().getProject_name());
                            tv_visit_time.setText("到访时间：" + response.getData().getCreate_time());
                            tv_confirm_personnel.setText("到访确认人：" + response.getData().getButter_name());
                            tv_confirm_phone.setText("到访确认人电话：" + response.getData().getButter_tel());
                            tv_recommend_personnel.setText("报备人：" + response.getData().getRecommend_name());
                            tv_recommend_phone.setText("报备人电话：" + response.getData().getRecommend_tel());
                            // Both limits are in seconds, and DateUtil is given milliseconds. The
                            // long literal makes the multiplication happen in long, so a value
                            // such as 1,700,000,000 s becomes 1,700,000,000,000 ms instead of
                            // overflowing int.
                            tv_failure_time.setText("失效时间：" + DateUtil.dateToString(response.getData().getTimeLimit() * 1000L, ""));
                            tv_again_failure_time.setText("通过后失效时间：" + DateUtil.dateToString(response.getData().getPass_timeLimit() * 1000L, ""));
                            tv_appl_personnel.setText("申请人：" + response.getData().getCheck_info().getName());
                            tv_apply_phone.setText("申请人电话：" + response.getData().getCheck_info().getTel());
                            tv_apply_date.setText("申请时间：" + response.getData().getCheck_info().getCreate_time());
                            tv_apply_mark.setText("申请备注：" + response.getData().getCheck_info().getReason());
                            // Extension in days is (pass limit − current limit) seconds ÷ 86,400.
                            // Rounding up, any part of a day counts as a whole
                            // one. 90,000 s gives 1.04, shown as 2; 86,400 s gives exactly 1.
                            BigDecimal b1 = new BigDecimal(response.getData().getPass_timeLimit() - response.getData().getTimeLimit());
                            // There are 86,400 seconds in a day. Because this divisor and b1 both
                            // have scale 0, the quotient is a whole number.
                            BigDecimal b2 = new BigDecimal(24 * 60 * 60);
                            BigDecimal result = b1.divide(b2, BigDecimal.ROUND_UP);
                            tv_again_extend_day.setText("通过后延长天数：" + result);

                            //确认人电话
                            tv_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + response.getData().getConfirm_tel());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });

                            //到访确认人电话
                            tv_confirm_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + response.getData().getButter_tel());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });

                            //报备人电话
                            tv_recommend_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + response.getData().getRecommend_tel());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });

                            //申请人电话
                            tv_apply_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + response.getData().getCheck_info().getTel());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only shows a toast. The screen stays open
                        // with its default labels and does not retry.
                        ToastUtils.getInstance(AgainComeExamineActivity.this).showShortToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 审核
     *
     * @param state  1 通过  0不通过
     * @param result 不通过理由
     */
    private void examine(int state, String result) {
        // This uses the same loading and lifecycle pattern as getDetail. Each press starts a new
        // request.
        showLoading();
        RetrofitManager.getInstance().getRetrofit()
                .create(MessageService.class)
                .examine(getIntent().getStringExtra("client_id"),
                        result,
                        state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The server's message is shown whatever the code is. Only code 200 closes
                        // the screen, so after any other code the user can try again.
                        ToastUtils.getInstance(AgainComeExamineActivity.this).showShortToast(baseResponse.getMsg());
                        if (baseResponse.getCode() == 200) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure leaves the screen open, and the decision can be
                        // submitted again.
                        ToastUtils.getInstance(AgainComeExamineActivity.this).showShortToast("提交失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
