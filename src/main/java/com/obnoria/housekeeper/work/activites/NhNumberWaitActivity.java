/*
 * Shows one client report, loaded by the client_id intent extra, and lets the user accept or
 * decline it, copy its details, or open the needs screen. On creation it requests the detail. When
 * a message_id extra is present it also sends a telCheck request for that message and client. The
 * detail callback fills the views, keeps the detail for the click handlers, and may start a
 * countdown to the detail's time limit. On a 200 response each of the three outcome requests
 * (flushDate, telCheckValue, telCheckDisabled) posts its own string ("1", "2" or "3") on the
 * default EventBus and closes the screen, and the tag extra (default 1) changes which buttons show
 * and what the countdown's end does.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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
import com.obnoria.housekeeper.api.service.MessageService;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.message.ety.TelConfimDetail;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class NhNumberWaitActivity extends BaseActivity {
    /**
     * Every view field is bound by ButterKnife in onCreate, so none of them may be used before
     * setContentView and bind have run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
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

    @BindView(R.id.survey_day)
    TextView surveyDay;
    @BindView(R.id.survey_hour)
    TextView surveyHour;
    @BindView(R.id.survey_sen)
    TextView surveySen;
    @BindView(R.id.survey_min)
    TextView surveyMin;

    /**
     * Its click opens a sheet offering both outcomes, accepting and declining, not only the
     * accepting one; see onClick.
     */
    @BindView(R.id.tv_enter)
    TextView tvEnter;//可带看
    /**
     * Despite its label, its click copies the client's phone number, as handled in onClick.
     */
    @BindView(R.id.tv_disable)
    TextView tvDisable;//不可带看
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    /**
     * Made visible only when the loaded detail carries copy content; its click copies mCopy.
     */
    @BindView(R.id.tv_copy_content)
    TextView tvCopyContent;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_from)
    TextView tv_from;

    /**
     * Text copied by tvCopyContent; stays null unless the loaded detail has non-empty copy
     * content.
     */
    private String mCopy;
    /**
     * Milliseconds left until the detail's time limit when the countdown was built; zero or
     * negative if the limit has already passed.
     */
    private long time;
    /**
     * Created only when recommend_check is non-zero and null otherwise, which is why timerStart
     * and timerCancel check it first.
     */
    private CountDownTimer timer;
    /**
     * Last loaded detail; null until the detail request succeeds, so the click handlers check it
     * before use.
     */
    private TelConfimDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nh_number_wait);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Adds the activity to the App-wide list, which onDestroy undoes, then starts both requests at
     * once; nothing orders the telCheck call after the detail load.
     */
    protected void initData() {
        App.getInstance().addActivity(this);
        getTelConfimDetail(getIntent().getStringExtra("client_id"));
        // The telCheck response is ignored: success does nothing and errors are only printed, so
        // the screen does not depend on it.
        if (getIntent().getStringExtra("message_id") != null) {
            RetrofitManager.getInstance().getRetrofit()
                    .create(MessageService.class)
                    .telCheck(getIntent().getStringExtra("message_id"), getIntent().getStringExtra("client_id"))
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
                        public void onNext(BaseResponse listBaseResponse) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 不可带看
     */
    public void telCheckDisabled(String client_id) {
        // Declines the report. On a 200 response it calls telCheckDisabled1, which posts "3" and
        // closes the screen; any other code or an error shows the message and leaves the screen
        // open. Loading shows on subscribe and hides in doFinally either way, and AutoDispose ends
        // the subscription with the activity's lifecycle so callbacks stop with the screen.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .telCheckDisabled(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            telCheckDisabled1(listBaseResponse.getMsg());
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

    /**
     * 可带看
     */
    public void telCheckValue(String client_id) {
        // Accepts the report, the same way as the declining request. Success goes to
        // telCheckValue1, which posts "2" and closes; failures only show a message.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .telCheckValue(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            telCheckValue1(listBaseResponse.getMsg());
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

    /**
     * Called only from the countdown's onFinish when tag is not 2. It sends no client id. On 200
     * it goes to flushDate(String), which posts "1" and finishes.
     */
    public void flushDate() {
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .flushDate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            flushDate(listBaseResponse.getMsg());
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


    /**
     * Loads the report detail for the given id and, on a 200 response, passes the data to the
     * overload that fills the screen. A non-200 code shows the server message and leaves detail
     * null, so the buttons stay inert.
     */
    public void getTelConfimDetail(String clent_id) {
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getTelConfimDetail(clent_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<TelConfimDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<TelConfimDetail> listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            getTelConfimDetail(listBaseResponse.getData());
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure to load the detail is shown to the user, since without it the
                        // screen has no content.
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing when no countdown was created, as when recommend_check is 0.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void timerStart() {
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from writing to views or firing flushDate
        // after the screen is gone.
        timerCancel();
        EventBus.getDefault().unregister(this);
        App.getInstance().removeActivity(this);
    }

    /**
     * 格式化时间
     */
    public void formatTime(long millisecond) {
        // Splits the milliseconds into whole days, hours, minutes and seconds by removing each
        // larger unit before dividing. For 93,784,000 ms: 1 day (86,400,000), the remaining
        // 7,384,000 gives 2 hours, 184,000 gives 3 minutes, and 4,000 gives 4 seconds.
        long day = millisecond / (1000 * 60 * 60 * 24);
        long hour = (millisecond - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (millisecond - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long second = (millisecond - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
        String d = day + "";
        // Hours, minutes and seconds are zero-padded to two digits and the day count is not, so
        // the example shows "1天", "02", "03", "04".
        String h = (hour < 10 ? "0" + hour : "" + hour) + "";
        String m = (minute < 10 ? "0" + minute : "" + minute) + "";
        String s = (second < 10 ? "0" + second : "" + second) + "";
        surveyDay.setText(d + "天");
        surveyHour.setText(h);
        surveyMin.setText(m);
        surveySen.setText(s);
    }


    /**
     * Stores the detail for the click handlers, then sets the visibility and text of each section.
     * Each label is joined to a getter result, so a null string field shows as the text "null"
     * after its label.
     */
    public void getTelConfimDetail(final TelConfimDetail detail) {
        this.detail = detail;
        // The photo block shows only for a non-empty relative path. That path is appended to the
        // API base URL both for the Glide load and for the ACTION_VIEW intent opened on tap.
        if (detail.getRecommend_photo_url() != null && detail.getRecommend_photo_url().length() != 0) {
            ll_photo.setVisibility(View.VISIBLE);
            Glide.with(this).load(Constants.BASE_API_URL + detail.getRecommend_photo_url()).apply(new RequestOptions().error(R.mipmap.default_3).placeholder(R.mipmap.default_3)).into(iv_photo);
            ll_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(Constants.BASE_API_URL + detail.getRecommend_photo_url());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            });
        } else {
            ll_photo.setVisibility(View.GONE);
        }

        // With tag 2, the buttons and the timer row hide once is_deal is 1; any other tag always
        // shows the buttons. The recommend_check branch below runs afterwards and sets llTime
        // again, so its choice wins.
        if (getIntent().getIntExtra("tag", 1) == 2) {
            if (detail.getIs_deal() != 1) {
                llBt.setVisibility(View.VISIBLE);
            } else {
                llBt.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
            }
        } else {
            llBt.setVisibility(View.VISIBLE);
        }

        // A recommend_check of 0 shows tvCheck without a countdown, and any other value starts
        // one.
        if (detail.getRecommend_check() == 0) {
            tvCheck.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
        } else {
            tvCheck.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
            // time limit is in seconds; remaining time in milliseconds
            time = detail.getTimeLimit() * 1000L - System.currentTimeMillis();
            Log.e(TAG, "getUnderwayDetailSuccess: " + time);
            // Ticks once a second from time down to zero; a limit 90 seconds ahead gives about
            // 90,000 ms and roughly 90 ticks. If the limit has passed, time is not positive and
            // Android's CountDownTimer calls onFinish straight from start, so with a tag other
            // than 2 flushDate runs as soon as the detail loads.
            timer = new CountDownTimer(time, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    formatTime(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // At zero every field, the day field included, shows "00" without the 天 suffix
                    // that formatTime adds.
                    surveyDay.setText("00");
                    surveyHour.setText("00");
                    surveyMin.setText("00");
                    surveySen.setText("00");
                    // Only tags other than 2 send the refresh when time runs out, and that request
                    // closes the screen on success.
                    if (getIntent().getIntExtra("tag", 1) != 2) {
                        flushDate();
                    }
                }
            };
            timerStart();
        }
        tvCode.setText("报备编号：" + detail.getClient_id());
        tvTime.setText("报备时间：" + detail.getCreate_time());
        tvType.setText("报备类别：" + detail.getRecommend_type());
        tvTName.setText("报备人：" + detail.getBroker_name());
        tvTTel.setText("联系方式：" + detail.getBroker_tel());
        tvProject.setText("项目名称：" + detail.getProject_name());
        tvAddress.setText("项目地址：" + detail.getAbsolute_address());
        tvUserName.setText("客户姓名：" + detail.getName());
        // Sex 1 and 2 map to labels and 0 to a blank value; any other number leaves the layout's
        // own text in place.
        switch (detail.getSex()) {
            case 1:
                tvUserSex.setText("客户性别：男");
                break;
            case 2:
                tvUserSex.setText("客户性别：女");
                break;
            case 0:
                tvUserSex.setText("客户性别：");
                break;
        }
        tvUserTel.setText("联系方式：" + detail.getTel());
        tvRemark.setText("备注：" + detail.getClient_comment());
        // The remark copies to the clipboard on tap only when it is non-empty. This listener is
        // set on the view directly and is what handles remark taps after the detail loads.
        if (!TextUtils.isEmpty(detail.getClient_comment())) {
            tvRemark.setOnClickListener(view -> {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, detail.getClient_comment()));
                showMessage("信息已经复制到粘贴板");
            });
        }
        // mCopy is assigned only here, and only for non-empty content.
        if (!TextUtils.isEmpty(detail.getCopy_content())) {
            tvCopyContent.setVisibility(View.VISIBLE);
            mCopy = detail.getCopy_content();
        }
        // Equal broker and recommend ids mark a report made by the broker themselves; otherwise
        // the recommender's name and phone are shown in brackets.
        if (detail.getBroker_id() == detail.getRecommend_id()) {
            tv_from.setText("报备来源：自行报备");
        } else {
            tv_from.setText("报备来源：代为报备(" + detail.getRecommend_name() + "/" + detail.getRecommend_tel() + ")");
        }
    }

    /**
     * The three result handlers ignore their message argument. Each posts its own code string on
     * the default EventBus so listeners can tell the outcomes apart, then closes this screen.
     */
    public void flushDate(String message) {
        EventBus.getDefault().post("1");
        finish();
    }


    public void telCheckValue1(String message) {
        EventBus.getDefault().post("2");
        finish();
    }

    public void telCheckDisabled1(String message) {
        EventBus.getDefault().post("3");
        finish();
    }


    /**
     * tv_remark is bound here but has no case, so it falls to default; remark copying comes from
     * the listener set when the detail loads.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_need, R.id.tv_enter, R.id.tv_disable, R.id.tv_copy_content, R.id.tv_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_enter:// 可带看
                // Index 0 of the sheet is the accepting choice and index 1 the declining one;
                // cancelling or touching outside does nothing.
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("可带看", "不可带看")
                        .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // A choice made before the detail has loaded sends nothing, and the client
                        // id is turned into a String for the request.
                        if (detail != null) {
                            if (index == 0) {//可带看
                                telCheckValue(detail.getClient_id() + "");
                            } else {//不可
                                telCheckDisabled(detail.getClient_id() + "");
                            }
                        }

                    }
                }).show();
                break;
            case R.id.tv_disable:
                if (detail != null) {
                    // Copies the client's phone number with the String-based setText call rather
                    // than a ClipData clip.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(detail.getTel());
                    showMessage("电话号码已经复制到粘贴板");
                }
                break;
            // Opens the needs screen for the same client, passing the id under the same client_id
            // key this screen reads.
            case R.id.tv_need:
                if (detail != null) {
                    startActivity(new Intent(this, NeedDetailActivity.class).putExtra("client_id", detail.getClient_id() + ""));
                }
                break;
            case R.id.tv_copy_content:
                if (!TextUtils.isEmpty(mCopy)) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(mCopy);
                    showMessage("信息已经复制到粘贴板");
                } else {
                    // Shown whenever mCopy is null or empty, that is, when no copy content was
                    // loaded.
                    showMessage("电话为空！");
                }
                break;
            default:
                break;
        }
    }
}
