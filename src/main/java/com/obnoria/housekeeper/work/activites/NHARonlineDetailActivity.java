/*
 * Shows one client report that awaits confirmation and lets the user act on it. The client_id
 * intent extra drives a detail request, and getWaitConfirmDetailSuccess fills the labels, shows or
 * hides the sign and check sections, and may start a countdown to the report's time limit. When
 * the countdown ends, flushDate asks the server to refresh; if the request succeeds, the screen
 * finishes with result 18. The enter button opens an action sheet. Its choices lead to child
 * screens, to the invalidation dialog that calls confirmDisabled, or back here through
 * onActivityResult, which reloads the detail. All click and long-press handlers share the loaded
 * waitConfirmDetail and the single timer.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.message.ety.SignBean;
import com.obnoria.housekeeper.message.ety.WaitConfirmDetail;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.views.dialog.AgentDissReconmmendDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import retrofit2.Retrofit;

public class NHARonlineDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_recom_no)
    TextView tvRecomNo;
    @BindView(R.id.tv_recom_time)
    TextView tvRecomTime;
    @BindView(R.id.tv_recom_type)
    TextView tvRecomType;
    @BindView(R.id.tv_recom_name)
    TextView tvRecomName;
    @BindView(R.id.tv_recom_tel)
    TextView tvRecomTel;
    @BindView(R.id.tv_recom_from)
    TextView tv_recom_from;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.tv_operator_tel)
    TextView tv_operator_tel;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.tv_consultant_name)
    TextView tvConsultantName;
    @BindView(R.id.tv_client_sex)
    TextView tvClientSex;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_client_tel)
    TextView tvClientTel;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_confirm_name)
    TextView tvConfirmName;
    @BindView(R.id.tv_confirm_tel)
    TextView tvConfirmTel;
    @BindView(R.id.tv_confirm_num)
    TextView tvConfirmNum;
    @BindView(R.id.tv_confirm_time)
    TextView tvConfirmTime;
    @BindView(R.id.tv_sign_result)
    TextView tvSignResult;
    @BindView(R.id.tv_confirm_tag)
    TextView tvConfirmTag;
    @BindView(R.id.tv_check_name)
    TextView tvCheckName;
    @BindView(R.id.tv_check_tel)
    TextView tvCheckTel;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_confirm_need_info)
    TextView tvConfirmNeedInfo;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;
    @BindView(R.id.btm)
    LinearLayout btm;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.survey_day)
    TextView surveyDay;
    @BindView(R.id.survey_hour)
    TextView surveyHour;
    @BindView(R.id.survey_min)
    TextView surveyMin;
    @BindView(R.id.survey_sen)
    TextView surveySen;
    /**
     * Rebuilt on every detail load. It stays null when recommend_check is 0 or when the deadline
     * has passed and isAutoExit is set. onDestroy cancels it.
     */
    private CountDownTimer timer;
    /**
     * Milliseconds left until the deadline. For example, a time limit 100 seconds after now gives
     * 100,000.
     */
    private long time;
    /**
     * Null until the first detail request succeeds. The copy, long-press and action-sheet handlers
     * return early while it is null.
     */
    WaitConfirmDetail waitConfirmDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nharonline_detail);
        // Binding must come before initData, because initData attaches listeners to bound views.
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        // Registers with the App activity list; onDestroy removes this entry again.
        App.getInstance().addActivity(this);
        setTitle("待确认详情");
        // onActivityResult reads the same client_id extra when it reloads the detail.
        getWaitConfirmDetail(getIntent().getStringExtra("client_id"));
        // A long press copies the raw broker name, without the label prefix shown in the TextView.
        // Returning false reports the long press as not consumed.
        tvRecomName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (waitConfirmDetail == null)
                    return false;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData cd = ClipData.newPlainText("", waitConfirmDetail.getBroker_name());
                cm.setPrimaryClip(cd);
                ToastUtils.getInstance(NHARonlineDetailActivity.this)
                        .showShortToast("成功复制报备人到粘贴板");
                return false;
            }
        });

        // Same pattern as the name handler, but it copies the broker phone number.
        tvRecomTel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (waitConfirmDetail == null)
                    return false;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData cd = ClipData.newPlainText("", waitConfirmDetail.getBroker_tel());
                cm.setPrimaryClip(cd);
                ToastUtils.getInstance(NHARonlineDetailActivity.this)
                        .showShortToast("成功复制报备人电话到粘贴板");
                return false;
            }
        });

        // Copies the client name as a raw value, not the labelled text on screen.
        tvClientName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (waitConfirmDetail == null)
                    return false;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData cd = ClipData.newPlainText("", waitConfirmDetail.getName());
                cm.setPrimaryClip(cd);
                ToastUtils.getInstance(NHARonlineDetailActivity.this)
                        .showShortToast("成功复制客户姓名到粘贴板");
                return false;
            }
        });

        // Copies the client phone number as a raw value.
        tvClientTel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (waitConfirmDetail == null)
                    return false;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData cd = ClipData.newPlainText("", waitConfirmDetail.getTel());
                cm.setPrimaryClip(cd);
                ToastUtils.getInstance(NHARonlineDetailActivity.this)
                        .showShortToast("成功复制客户电话到粘贴板");
                return false;
            }
        });
    }

    //确认无效
    public void confirmDisabled(String id, String visit_time, String disabled_state, String comment) {
        // Sends the invalidation chosen in AgentDissReconmmendDialog. A fresh WorkService is
        // created from the shared Retrofit instance on each call.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        WorkService service = retrofit.create(WorkService.class);
        Observable<BaseResponse> data = service.confirmDisabled(id, visit_time, disabled_state, comment);
        // onSubscribe shows the loading indicator, and doFinally hides it after success, error or
        // disposal. AutoDispose ends the subscription at the matching lifecycle end event, so
        // callbacks stop once the activity is being torn down.
        data
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        // Only code 200 counts as success, and confirmDisabledSuccess then closes
                        // the screen. Any other code shows the server message and keeps the screen
                        // open.
                        if (listBaseResponse.getCode() == 200)
                            confirmDisabledSuccess(listBaseResponse.getMsg());
                        else
                            showMessage(listBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows its message and leaves the screen open.
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //刷新客户
    public void flushDate() {
        // Called with no arguments from the countdown's onFinish; the request carries no client
        // id.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        WorkService service = retrofit.create(WorkService.class);
        Observable<BaseResponse> data = service.flushDate();
        data
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        // Success goes to the String overload, which closes the screen with result
                        // 18.
                        if (listBaseResponse.getCode() == 200)
                            flushDate(listBaseResponse.getMsg());
                        else
                            showMessage(listBaseResponse.getMsg());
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

    /**
     * Called from initData and again from onActivityResult after a child screen returns result 18.
     */
    public void getWaitConfirmDetail(String id) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        WorkService service = retrofit.create(WorkService.class);
        Observable<BaseResponse<WaitConfirmDetail>> data = service.getWaitConfirmDetail(id);
        data
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<WaitConfirmDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<WaitConfirmDetail> listBaseResponse) {
                        // Any code other than 200 shows a fixed error text and closes the screen,
                        // so the user never sees a half-filled detail.
                        if (listBaseResponse.getCode() == 200)
                            getWaitConfirmDetailSuccess(listBaseResponse.getData());
                        else {
                            showMessage("无效信息！");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error shows its message and leaves the screen open with its
                        // fields unfilled.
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
        // Unregistering and cancelling the timer keep the countdown from updating views after
        // destruction.
        super.onDestroy();
        App.getInstance().removeActivity(this);
        timerCancel();
    }

    /**
     * Null-safe, so it can run before any timer exists, or after one was cleared.
     */
    public void timerCancel() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * Does nothing when no timer was built, as in the expired auto-exit case.
     */
    public void timerStart() {
        if (timer != null)
            timer.start();
    }

    /**
     * Splits a millisecond count into days, hours, minutes and seconds, dropping leftover
     * milliseconds. For example, 90,061,000 gives 1 day (86,400,000), then 3,661,000 gives 1 hour,
     * then 61,000 gives 1 minute and 1 second.
     */
    public void formatTime(long ms) {
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        // Days are not zero-padded; hours, minutes and seconds are padded to two digits, so 5
        // becomes "05".
        String strDay = day + "";
        String strHour = hour < 10 ? "0" + hour + "" : hour + "";//小时
        String strMinute = minute < 10 ? "0" + minute + "" : minute + "";//分钟
        String strSecond = second < 10 ? "0" + second + "" : second + "";//秒
        surveyDay.setText(strDay + "天");
        surveyHour.setText(strHour);
        surveyMin.setText(strMinute);
        surveySen.setText(strSecond);
    }

    /**
     * Expects a non-null detail, since it reads fields at once. It runs again on every reload, so
     * each branch sets visibility both ways rather than assuming a fresh layout.
     */
    public void getWaitConfirmDetailSuccess(WaitConfirmDetail waitConfirmDetail) {
        // When the broker and the recommender ids match, the report is marked as self-filed.
        // Otherwise the recommender's name and phone are shown in parentheses.
        if (waitConfirmDetail.getBroker_id() == waitConfirmDetail.getRecommend_id())
            tv_recom_from.setText("报备来源：自行报备");
        else
            tv_recom_from.setText("报备来源：代为报备(" + waitConfirmDetail.getRecommend_name() + "/" + waitConfirmDetail.getRecommend_tel() + ")");
        // Stored here so the handlers registered in initData and onClick start working from this
        // point on.
        this.waitConfirmDetail = waitConfirmDetail;
        // is_deal equal to 1 hides the bottom bar btm.
        if (waitConfirmDetail.getIs_deal() == 1)
            btm.setVisibility(View.GONE);
        // A non-empty sign list shows the sign section, and the first SignBean supplies the
        // consultant name. A need_confirm extra of "0" also hides btm in this case.
        if (waitConfirmDetail.getSign() != null && !waitConfirmDetail.getSign().isEmpty()) {
            if (getIntent().getStringExtra("need_confirm") != null && getIntent().getStringExtra("need_confirm").equals("0"))
                btm.setVisibility(View.GONE);
            llSign.setVisibility(View.VISIBLE);
            tvConfirmName.setText("客户姓名：" + waitConfirmDetail.getName());
            tvConfirmTel.setText("联系电话：" + waitConfirmDetail.getTel());
            // A visit count of 0 is shown as one person.
            tvConfirmNum.setText("到访人数：" + (waitConfirmDetail.getVisit_num() == 0 ? "1人" : waitConfirmDetail.getVisit_num() + "人"));
            tvConfirmTime.setText("到访时间：" + (waitConfirmDetail.getVisit_time() != null ? waitConfirmDetail.getVisit_time() : ""));
            tvSignResult.setText("确认状态：确认中");
            tvConfirmTag.setText("置业顾问：" + ((SignBean) waitConfirmDetail.getSign().get(0)).getSign_agent_name());
        } else
            llSign.setVisibility(View.GONE);

        // The check section appears only when tel_check_info exists and both its confirmed time
        // and agent name are non-empty; otherwise it is hidden.
        if (waitConfirmDetail.getTel_check_info() != null && (!TextUtils.isEmpty(waitConfirmDetail.getTel_check_info().getConfirmed_time()) && !TextUtils.isEmpty(waitConfirmDetail.getTel_check_info().getConfirmed_agent_name()))) {
            llCheck.setVisibility(View.VISIBLE);
            tvCheckName.setText("确认人：" + waitConfirmDetail.getTel_check_info().getConfirmed_agent_name());
            tvCheckTel.setText("联系电话：" + waitConfirmDetail.getTel_check_info().getConfirmed_agent_tel());
            tvCheckTime.setText("确认时间：" + waitConfirmDetail.getTel_check_info().getConfirmed_time());
            tvCheckResult.setText("确认结果：可带看");
        } else
            llCheck.setVisibility(View.GONE);

        // A reload from onActivityResult reaches this point again. Cancelling first keeps two
        // timers from writing the same four labels.
        timerCancel();
        timer = null;
        // recommend_check 0 shows tvCheck and hides the countdown row, leaving timer null.
        if (waitConfirmDetail.getRecommend_check() == 0) {
            tvCheck.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
        } else {
            tvCheck.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
            // getTimeLimit is treated as seconds and scaled to milliseconds before subtracting the
            // current time.
            time = waitConfirmDetail.getTimeLimit() * 1000L - System.currentTimeMillis();
            // An expired deadline with isAutoExit true only shows zeros and builds no timer, so
            // flushDate is not called. Without isAutoExit, a timer is built even for a
            // non-positive time. On start, CountDownTimer then finishes at once, which triggers
            // flushDate.
            if (time <= 0 && getIntent().getBooleanExtra("isAutoExit", false)) {
                surveyDay.setText("00");
                surveyHour.setText("00");
                surveyMin.setText("00");
                surveySen.setText("00");
            } else {
                // Ticks once per second and redraws the remaining time through formatTime.
                timer = new CountDownTimer(time, 1000) {
                    public void onTick(long millisUntilFinished) {
                        formatTime(millisUntilFinished);
                    }

                    // Zeros the labels and then requests the refresh. A successful refresh closes
                    // the screen with result 18.
                    public void onFinish() {
                        surveyDay.setText("00");
                        surveyHour.setText("00");
                        surveyMin.setText("00");
                        surveySen.setText("00");
                        flushDate();//倒计时结束后刷新
                    }
                };
            }
            timerStart();
        }

        // These fields are written on every load, whichever sections are visible.
        tvRecomNo.setText("报备编号：" + waitConfirmDetail.getClient_id() + "");
        tvRecomTime.setText("报备时间：" + waitConfirmDetail.getCreate_time() + "");
        tvRecomType.setText("报备类别：" + waitConfirmDetail.getRecommend_type() + "");
        tvRecomName.setText("报备人：" + waitConfirmDetail.getBroker_name() + "");
        tvRecomTel.setText("联系电话：" + waitConfirmDetail.getBroker_tel() + "");
        tv_operator.setText("操作人：" + waitConfirmDetail.getRecommend_name() + "");
        tv_operator_tel.setText("联系方式：" + waitConfirmDetail.getRecommend_tel() + "");
        tvProjectName.setText("项目名称：" + waitConfirmDetail.getProject_name() + "");
        // Province, city, district and street address are joined with no separators.
        tvProjectAddress.setText("项目地址：" + waitConfirmDetail.getProvince_name() + waitConfirmDetail.getCity_name() + waitConfirmDetail.getDistrict_name() + waitConfirmDetail.getAbsolute_address());
        // 0 shows an empty value, 1 and 2 show the two sexes, and any other value leaves the
        // previous text unchanged.
        switch (waitConfirmDetail.getSex()) {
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

        tvClientName.setText("客户姓名：" + waitConfirmDetail.getName() + "");
        tvClientTel.setText("联系电话：" + waitConfirmDetail.getTel() + "");
        tvRemark.setText("备注：" + waitConfirmDetail.getClient_comment());

        // The consultant line is hidden entirely when the server sends no name.
        if (TextUtils.isEmpty(waitConfirmDetail.getComsulatent_advicer())) {
            tvConsultantName.setVisibility(View.GONE);
        } else {
            tvConsultantName.setVisibility(View.VISIBLE);
            tvConsultantName.setText("置业顾问：" + waitConfirmDetail.getComsulatent_advicer() + "");
        }

        // tvEnter only becomes visible after a successful load.
        tvEnter.setVisibility(View.VISIBLE);

        //报备人头像
        if (waitConfirmDetail.getRecommend_photo_url() == null || waitConfirmDetail.getRecommend_photo_url().length() == 0) {
            ll_photo.setVisibility(View.GONE);
        } else {
            ll_photo.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(Constants.BASE_API_URL + waitConfirmDetail.getRecommend_photo_url())
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_3)
                            .placeholder(R.mipmap.default_3))
                    .into(iv_photo);
            // Tapping the avatar hands the full image URL to any app that handles ACTION_VIEW.
            ll_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse(Constants.BASE_API_URL + waitConfirmDetail.getRecommend_photo_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Result 18 is the same code that this screen's own onActivityResult treats as "reload", so
     * the caller can react the same way.
     */
    public void flushDate(String msg) {
        showMessage(msg);
        setResult(18, new Intent());
        finish();
    }

    /**
     * Uses the same message, result 18 and finish sequence as the refresh success path.
     */
    public void confirmDisabledSuccess(String msg) {
        showMessage(msg);
        setResult(18, new Intent());
        finish();
    }

    /**
     * Request code 20 comes from the valid and invalid child screens. Result 18 from them reloads
     * the detail, and the reload also rebuilds the countdown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == 18) {
            getWaitConfirmDetail(getIntent().getStringExtra("client_id"));
        }
    }

    /**
     * One handler serves all listed view ids, and each case needs waitConfirmDetail to be loaded
     * first.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_enter, R.id.tv_confirm_need_info, R.id.tv_copy, R.id.tv_need, R.id.tv_sign_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_enter:
                if (waitConfirmDetail == null) {
                    return;
                }
                // With a non-empty sign list and a need_confirm extra of "1", the sheet offers
                // valid or invalid. Otherwise it offers visited or not visited.
                if (waitConfirmDetail.getSign() != null && !waitConfirmDetail.getSign().isEmpty() && getIntent().getStringExtra("need_confirm") != null && getIntent().getStringExtra("need_confirm").equals("1")) {
                    ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("客户有效", "客户无效")
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // Index 0 is the first button after cancel. Both choices start
                                    // a child screen for result with request code 20 and pass the
                                    // client id as a String.
                                    if (index == 0) {
                                        startActivityForResult(new Intent(NHARonlineDetailActivity.this, NhCustomerEffectiveActivity.class)
                                                .putExtra("client_id", waitConfirmDetail.getClient_id() + ""), 20);
                                    } else {
                                        startActivityForResult(new Intent(NHARonlineDetailActivity.this, NhCustomerInvailActivity.class)
                                                .putExtra("client_id", waitConfirmDetail.getClient_id() + ""), 20);
                                    }
                                }
                            }).show();
                    return;
                }
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("客户已到访", "客户未到访")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                if (index == 0) {
                                    // The visited choice uses plain startActivity, so no result
                                    // comes back here. "wish" is true when the yunsuan url is
                                    // empty or the yunsuan id is 0.
                                    startActivity(new Intent(NHARonlineDetailActivity.this, NHRagentvialidlActivity.class)
                                            .putExtra("client_name", waitConfirmDetail.getName())
                                            .putExtra("client_tel", waitConfirmDetail.getTel())
                                            .putExtra("wish", TextUtils.isEmpty(
                                                    waitConfirmDetail.getYunsuan_url()) || waitConfirmDetail.getYunsuan_id() == 0)
                                            .putExtra("client_id", waitConfirmDetail.getClient_id() + "")
                                            .putExtra("tel_complete_state", waitConfirmDetail.getTel_complete_state())
                                            .putExtra("project_id", waitConfirmDetail.getProject_id() + ""));
                                } else {
                                    // The not-visited choice shows the invalidation dialog. It
                                    // cannot be closed by the back key or an outside touch.
                                    AgentDissReconmmendDialog dialog = new AgentDissReconmmendDialog(NHARonlineDetailActivity.this);
                                    dialog.onCreateView();
                                    dialog.setUiBeforShow();
                                    // The dialog's visit time, state and comment are forwarded to
                                    // confirmDisabled, with the state turned into a String.
                                    dialog.setOnClickListener((visit_time, disabled_state, comment) -> {
                                        confirmDisabled(waitConfirmDetail.getClient_id() + "", visit_time, disabled_state + "", comment);
                                    });
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                            }
                        }).show();
                break;
            case R.id.tv_copy:
                if (waitConfirmDetail == null) {
                    return;
                }
                // Copies the server-supplied copy_content under the clip label "Label".
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData cd = ClipData.newPlainText("Label", waitConfirmDetail.getCopy_content());
                cm.setPrimaryClip(cd);
                ToastUtils.getInstance(this).showShortToast("复制成功");
                break;
            case R.id.tv_need:
                if (waitConfirmDetail == null) {
                    return;
                }
                // Opens the need detail for this client id.
                startActivity(new Intent(this, NeedDetailActivity.class)
                        .putExtra("client_id", waitConfirmDetail.getClient_id() + ""));
                break;
            case R.id.tv_confirm_need_info:
                // Opens the pushed-client detail for the same client id.
                startActivity(new Intent(this, NhPushClientDetailActivity.class)
                        .putExtra("client_id", waitConfirmDetail.getClient_id() + ""));
                break;
            case R.id.tv_sign_info:
                // The sign list travels as a Serializable extra, so its runtime list type and its
                // elements must be serializable for the intent to be written.
                startActivity(new Intent(this, NhSignInfoActivity.class)
                        .putExtra("sign", (Serializable) waitConfirmDetail.getSign()));
                break;
        }
    }

}
