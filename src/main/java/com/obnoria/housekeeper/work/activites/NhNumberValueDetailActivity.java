/*
 * Shows the detail record of one report, looked up by the "client_id" string extra. onCreate
 * inflates and binds the views, then initData sets the title and starts a WorkService request. A
 * successful response fills the text views and stores the record in detail. The copy and need
 * buttons read that stored record, so they do nothing until a load has succeeded.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.message.ety.TelValueDetail;
import com.obnoria.housekeeper.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NhNumberValueDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_t_name)
    TextView tvTName;
    @BindView(R.id.tv_t_tel)
    TextView tvTTel;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_user_tel)
    TextView tvUserTel;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;
    @BindView(R.id.tv_confirm_name)
    TextView tvConfirmName;
    @BindView(R.id.tv_confirm_tel)
    TextView tvConfirmTel;
    @BindView(R.id.tv_confirm_time)
    TextView tvConfirmTime;
    /**
     * Shows whether the broker filed the report or someone filed it for them; set at the end of
     * getTelValueDetail1.
     */
    @BindView(R.id.tv_from)
    TextView tv_from;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nh_number_value_detail);
        // Binding must follow setContentView so the views exist, and precede initData because the
        // response handler writes into these fields.
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        setTitle("有效详情");
        // getStringExtra gives null when the extra is absent, and that value goes to the request
        // as it is.
        getTelValueDetail(getIntent().getStringExtra("client_id"));
    }
    public void getTelValueDetail(String client_id) {
        // The request runs on the io scheduler and delivers on the main thread before touching
        // views. doFinally hides the loader after success, error or disposal. AutoDispose disposes
        // the subscription when the activity's lifecycle ends, so a late response can't update a
        // destroyed screen.
        RetrofitManager
                .getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .getTelValueDetail(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<TelValueDetail>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Paired with the doFinally hideLoading above, so each request shows the
                        // loader exactly for its own duration.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<TelValueDetail> listBaseResponse) {

                        // Only code 200 counts as success; any other code shows the server's
                        // message, leaves the views as they are and leaves detail unchanged.
                        if (listBaseResponse.getCode() == 200) {
                            getTelValueDetail1(listBaseResponse.getData());
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }
                    }

                    // Errors show their message, and the fields stay empty.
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
    /**
     * Null until the first successful response; the click handler checks it before copying or
     * opening the need screen.
     */
    TelValueDetail detail;
    public void getTelValueDetail1(TelValueDetail data) {
        // Stored before the views are filled, so the buttons always act on the record currently
        // shown.
        detail=data;
        tvCode.setText("报备编号："+data.getClient_id());
        tvTime.setText("报备时间："+data.getCreate_time());
        tvType.setText("报备类别："+data.getRecommend_type());
        tvTName.setText("报备人："+data.getBroker_name());
        tvTTel.setText("联系方式："+data.getBroker_tel());
        tvProject.setText("项目名称："+data.getProject_name());
        tvAddress.setText("项目地址："+data.getAbsolute_address());
        tvUserName.setText("客户姓名："+data.getName());
        // 1 shows male and 2 female, 0 leaves the value blank after the label, and any other value
        // skips the view, which keeps its layout text.
        switch (data.getSex()) {
            case 0:
                tvUserSex.setText("客户性别：");
                break;
            case 1:
                tvUserSex.setText("客户性别：男");
                break;
            case 2:
                tvUserSex.setText("客户性别：女");
                break;
            default:
                break;
        }
        tvUserTel.setText("联系方式："+data.getTel());
        tvRemark.setText("备注："+data.getClient_comment());

        // The check result and confirmer rows are filled only when check info exists and both the
        // confirmed time and agent name are non-empty; the confirmer's phone may still be empty.
        // Otherwise these four views keep their layout text.
        if (data.getTel_check_info()!=null&&(!TextUtils.isEmpty(data.getTel_check_info().getConfirmed_time()))&&(!TextUtils.isEmpty(data.getTel_check_info().getConfirmed_agent_name()))){
            tvCheckResult.setText("判重结果：可带看");
            tvConfirmName.setText("确认人："+data.getTel_check_info().getConfirmed_agent_name());
            tvConfirmTel.setText("联系方式："+data.getTel_check_info().getConfirmed_agent_tel());
            tvConfirmTime.setText("确认时间："+data.getTel_check_info().getConfirmed_time());

        }
        // Equal broker and recommender ids mean a self-filed report; otherwise the recommender is
        // appended, for example name A and tel B gives "代为报备(A/B)".
        if (data.getBroker_id()==data.getRecommend_id()){
            tv_from.setText("报备来源：自行报备");
        }else {
            tv_from.setText("报备来源：代为报备("+data.getRecommend_name()+"/"+data.getRecommend_tel()+")");
        }



    }

    @OnClick({R.id.rl_back, R.id.tv_copy,R.id.tv_need})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_copy:
                // Guards against a tap before data has loaded.
                if (detail == null) break;
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", detail.getCopy_content());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The confirmation toast is shown only after the clip is placed on the clipboard.
                ToastUtils.getInstance(NhNumberValueDetailActivity.this).showShortToast("复制成功");
                break;

            case R.id.tv_need:
                if (detail == null) break;
                // The id is turned into a string with "" + so the next screen gets it under the
                // same "client_id" key this screen reads.
                startActivity(new Intent(NhNumberValueDetailActivity.this,NeedDetailActivity.class).putExtra("client_id",""+detail.getClient_id()));

                break;
            default:
                break;
        }
    }
}
