/*
 * Records a completed deal for a visiting client. onCreate fills the client, agent and project
 * fields from the VisitEty.DataBean passed as the data extra and prefills a contract number. The
 * rule comes back from RuleActivity through onActivityResult. Property type, payment method and
 * deal time come from pickers that set both the visible text and the value sent. On commit the
 * form is checked field by field and deal() posts it; on success it broadcasts "update" on
 * EventBus and closes.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.listing.ety.Rule;
import com.obnoria.housekeeper.listing.ety.VisitEty;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.views.ExpandLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ToSubActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_client_name)
    TextView etClientName;
    @BindView(R.id.et_client_tel)
    TextView etClientTel;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rl_client)
    RelativeLayout rlClient;
    @BindView(R.id.client_tag)
    TextView clientTag;
    @BindView(R.id.client_expandLayout)
    ExpandLayout clientExpandLayout;
    @BindView(R.id.rl_room)
    RelativeLayout rlRoom;
    @BindView(R.id.room_tag)
    TextView roomTag;
    @BindView(R.id.room_expandLayout)
    ExpandLayout roomExpandLayout;
    @BindView(R.id.et_sub_code)
    EditText etSubCode;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.tv_property)
    TextView tvProperty;
    @BindView(R.id.et_build_size)
    EditText etBuildSize;
    @BindView(R.id.et_inner_size)
    EditText etInnerSize;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_payway)
    TextView tvPayway;
    @BindView(R.id.et_first_price)
    EditText etFirstPrice;
    @BindView(R.id.et_ohter_price)
    EditText etOhterPrice;
    @BindView(R.id.tv_sub_time)
    TextView tvSubTime;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.liBottom)
    RelativeLayout liBottom;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Client record from the launching intent, read in onCreate, when choosing a rule and when
     * submitting. It must be present, or onCreate fails on the first getter.
     */
    VisitEty.DataBean dataBean;
    /**
     * Set only by onActivityResult, from the chosen Rule's id.
     */
    String rule_id;
    /**
     * pay_way and property hold the picked option's param text, the same string shown in tvPayway
     * and tvProperty.
     */
    String pay_way;
    String property;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_sub);
        ButterKnife.bind(this);

        // Prefills the contract number with DateUtil.createID(). The user may edit it, and commit
        // rejects it only when blank.
        etSubCode.setText(DateUtil.createID() + "");

        dataBean = (VisitEty.DataBean) getIntent().getSerializableExtra("data");
        etClientName.setText(dataBean.getName());
        etClientTel.setText(dataBean.getTel());
        tvAgent.setText(dataBean.getAgent_name() + "/" + dataBean.getAgent_tel());
        tvProject.setText(dataBean.getProject_name());

        roomExpandLayout.initExpand(true);
        // Keeps the remaining-amount field equal to price minus first payment; e.g. price 100 and
        // first payment 30 give "70.0", Double's text form. It recomputes only when the first
        // payment changes, so editing the price afterwards leaves the old result.
        etFirstPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty first payment is skipped. An empty or non-numeric price or first
                    // payment makes Double.valueOf throw NumberFormatException, which lands in the
                    // catch and shows a message instead.
                    if (!TextUtils.isEmpty(s.toString()))
                        etOhterPrice.setText("" + (Double.valueOf(etPrice.getText().toString().trim()) - Double.valueOf(s.toString().trim())));
                } catch (Exception e) {
                    showMessage("请输入有效的价格参数");
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 is the request code used when starting RuleActivity, and 19 is the result code it
        // sets when a row is tapped. Any other pair, including a cancelled pick, leaves the rule
        // unchanged.
        if (resultCode == 19 && requestCode == 18) {
            // RuleActivity puts the chosen Rule under "data".
            Rule rule = (Rule) data.getSerializableExtra("data");
            rule_id = rule.getRule_id() + "";
            tvRule.setText(rule.getRule_type() + "/" + rule.getProject_docker() + "/" + rule.getProject_docker_tel());
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_client, R.id.rl_room, R.id.root_view, R.id.tv_property, R.id.tv_rule, R.id.tv_sub_time, R.id.tv_payway, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_client:
                clientExpandLayout.toggleExpand();
                // The label is set 300 ms after the toggle, from whatever isExpand() reports at
                // that time.
                clientTag.postDelayed(() -> {
                    clientTag.setText(clientExpandLayout.isExpand() ? "关闭" : "展开");
                }, 300);

                break;
            case R.id.rl_room:
                roomExpandLayout.toggleExpand();
                roomTag.postDelayed(() -> {
                    roomTag.setText(roomExpandLayout.isExpand() ? "关闭" : "展开");
                }, 300);

                break;
            case R.id.tv_rule:
                // Passes the client's project so RuleActivity lists only that project's rules.
                startActivityForResult(new Intent(mContext, RuleActivity.class)
                        .putExtra("project_id", dataBean.getProject_id()), 18);

                break;
            case R.id.tv_property:
                // The option lists come from the "common_config" entry cached in preferences. When
                // it is absent nothing opens and the field stays empty, which commit then rejects.
                BaseConfigEntity configEntity = PreferencesManager.getInstance(this)
                        .get("common_config", BaseConfigEntity.class);
                if (configEntity != null) {
                    PickViewUtils.showConditionPick(mContext, "物业类型",
                            configEntity.get_$16().getParam(), (option1, option2, option3, v) -> {
                                // option1 is the index of the picked row in the same list that was
                                // shown.
                                property = configEntity.get_$16().getParam().get(option1).getParam() + "";
                                tvProperty.setText(configEntity.get_$16().getParam().get(option1).getParam() + "");

                            });
                }
                break;
            case R.id.tv_payway:
                BaseConfigEntity configEntity_pay = PreferencesManager.getInstance(this)
                        .get("common_config", BaseConfigEntity.class);
                if (configEntity_pay != null) {
                    PickViewUtils.showConditionPick(mContext, "付款方式",
                            configEntity_pay.get_$13().getParam(), (option1, option2, option3, v) -> {
                                pay_way = configEntity_pay.get_$13().getParam().get(option1).getParam() + "";
                                tvPayway.setText(configEntity_pay.get_$13().getParam().get(option1).getParam() + "");

                            });
                }
                break;
            case R.id.tv_sub_time:
                // The picked date is turned into text by DateUtil.dateToString and sent unchanged
                // as the deal time.
                PickViewUtils.showTimePick(mContext, "成交时间", false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvSubTime.setText(DateUtil.dateToString(date));
                    }
                });

                break;
            case R.id.tv_commit:

                // Checks run in screen order and stop at the first blank field, so each tap shows
                // at most one message. The numbers themselves are not parsed until deal().
                if (TextUtils.isEmpty(etSubCode.getText().toString().trim())) {
                    showMessage("请填写合同编号！");
                    return;
                }
                if (TextUtils.isEmpty(etHouse.getText().toString().trim())) {
                    showMessage("请填写房间信息！");
                    return;
                }
                if (TextUtils.isEmpty(tvProperty.getText().toString().trim())) {
                    showMessage("请选择物业类型！");
                    return;
                }
                if (TextUtils.isEmpty(etBuildSize.getText().toString().trim())) {
                    showMessage("请填写建筑面积！");
                    return;
                }
                if (TextUtils.isEmpty(etInnerSize.getText().toString().trim())) {
                    showMessage("请填写套内面积！");
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    showMessage("请填写成交价格！");
                    return;
                }

                if (TextUtils.isEmpty(tvPayway.getText().toString().trim())) {
                    showMessage("请选择付款方式！");
                    return;
                }

                if (TextUtils.isEmpty(tvSubTime.getText().toString().trim())) {
                    showMessage("请选择成交时间！");
                    return;
                }

                // Reached only when all eight checks pass.
                deal();

                break;


        }
    }

    protected void deal() {
        // Two-decimal pattern for the unit prices; e.g. a price of 1000000 over 80 square metres
        // gives "12500.00".
        DecimalFormat df = new DecimalFormat("#.00");
        // Unit prices are the price divided by building area and by inner area. Those inputs were
        // checked only for blank text, so text that does not parse as a number throws here, before
        // the request is built. The submitter is sent as the stored userName followed by
        // "-Android", and the creation time as DateUtil.getNow().
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .deal(dataBean.getClient_id() + "",
                        tvSubTime.getText().toString(),
                        etHouse.getText().toString().trim(),
                        etSubCode.getText().toString(),
                        pay_way,
                        etOhterPrice.getText().toString(),
                        df.format(Double.valueOf(etPrice.getText().toString().trim()) / Double.valueOf(etBuildSize.getText().toString().trim())),
                        df.format(Double.valueOf(etPrice.getText().toString().trim()) / Double.valueOf(etInnerSize.getText().toString().trim())),
                        etPrice.getText().toString().trim(),
                        etFirstPrice.getText().toString().trim(),
                        null,
                        etInnerSize.getText().toString().trim(),
                        etBuildSize.getText().toString().trim(),
                        PreferencesManager.getInstance(mContext).get("userName") + "-Android",
                        DateUtil.getNow(),
                        rule_id,
                        property
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> LoadingUtils.closeDialog())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opens as soon as the subscription starts and is
                        // closed by doFinally after success, error or disposal.
                        LoadingUtils.createLoadingDialog(ToSubActivity.this);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            showMessage(baseResponse.getMsg());
                            // Any EventBus subscriber for the "update" string can reload its data.
                            // The screen closes only on success, so a failed submit keeps the form
                            // for another try.
                            EventBus.getDefault().post("update");
                            finish();
                        } else {
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception message and keep the form
                        // open.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
