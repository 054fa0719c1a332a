/*
 * Shows one client referral and lets staff act on it. The "client_id" extra keys every request,
 * and the "tag" extra picks both the layout and the detail endpoint. A tag of 0 (also the default
 * when absent) loads and renders through getValidDetail and getValidDetailSuccess; any other tag
 * uses getAValidDetail and getAValidDetailSuccess. The loaded record is kept in detail and read
 * later by click handlers. A follow-up list is fetched into followEtyListAll and partly mirrored
 * into followEtyList for display. Two dialogs add data: the picture dialog fills visit_img_url and
 * verify_img_url through onActivityResult, upLoadImg and updateImgSuccess, and the follow dialog
 * fills fileUrl through upLoadFile before addFollow sends it.
 */
package com.obnoria.housekeeper.work.activites;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.PhotoActivity;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.CommonServce;
import com.obnoria.housekeeper.api.service.MessageService;
import com.obnoria.housekeeper.api.service.UserService;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.listing.activites.AddConActivity;
import com.obnoria.housekeeper.listing.activites.AddGroupActivity;
import com.obnoria.housekeeper.listing.activites.AddSubActivity;
import com.obnoria.housekeeper.listing.activites.AppointmentActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.message.ety.NHPrecommendValidDetail;
import com.obnoria.housekeeper.message.ety.SignBean;
import com.obnoria.housekeeper.utils.CompressUtils;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.FileUtils;
import com.obnoria.housekeeper.utils.LogUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;
import com.obnoria.housekeeper.work.adapter.LabelDetailAdapter;
import com.obnoria.housekeeper.work.ety.FollowEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;

import top.zibin.luban.OnCompressListener;

/**
 * Uses showLoading, hideLoading, showMessage and TAG without declaring them here. Every network
 * call follows the same shape: build a Retrofit service, observe on the main thread, bind to the
 * lifecycle with AutoDispose, and treat response code 200 as the only success.
 */
public class NHRvalidDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_client_tel)
    TextView tvClientTel;
    @BindView(R.id.tv_client_sex)
    TextView tvClientSex;

    /**
     * llNotSign and rlIsSign are switched as a pair by the render methods: a non-empty sign list
     * shows rlIsSign, otherwise llNotSign is shown.
     */
    @BindView(R.id.ll_not_sign)
    LinearLayout llNotSign;
    @BindView(R.id.rl_is_sign)
    RelativeLayout rlIsSign;

    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;
    @BindView(R.id.tv_recom_from)
    TextView tv_recom_from;
    @BindView(R.id.tv_consultant_name)
    TextView tvConsultantName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.back)
    ImageView back;


    /**
     * Shown only when the phone-check info has both a confirmed time and a confirmed agent name;
     * otherwise it is set to GONE.
     */
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;
    @BindView(R.id.tv_check_name)
    TextView tvCheckName;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_check_tel)
    TextView tvCheckTel;
    /**
     * The last record rendered, assigned at the start of each success handler. It stays null until
     * the first load returns, which is why the confirm-info, copy and picture handlers in onClick
     * return early when it is null.
     */
    NHPrecommendValidDetail detail;
    @BindView(R.id.tv_confirm_num)
    TextView tvConfirmNum;
    @BindView(R.id.tv_confirm_name)
    TextView tvConfirmName;
    @BindView(R.id.tv_confirm_tel1)
    TextView tvConfirmTel1;
    //到访时间
    @BindView(R.id.tv_confirm_time)
    TextView tvConfirmTime;
    //失效时间
    @BindView(R.id.tv_limit_time)
    TextView tv_limit_time;
    //置业顾问
    @BindView(R.id.tv_confirm_consultant)
    TextView tvConfirmConsultant;
    //到访确认人
    @BindView(R.id.tv_confirm_enter_name)
    TextView tvConfirmEnterName;
    @BindView(R.id.tv_confirm_tel)
    TextView tvConfirmTel;
    @BindView(R.id.tv_sign_result)
    TextView tvSignResult;
    @BindView(R.id.tv_confirm_need_info)
    TextView tvConfirmNeedInfo;
    @BindView(R.id.disable_type)
    TextView disableType;
    @BindView(R.id.disable_time)
    TextView disableTime;
    @BindView(R.id.disable_desc)
    TextView disableDesc;
    /**
     * Holds the disable type, time and description. initData makes it visible only when the tag is
     * not 0.
     */
    @BindView(R.id.ll_dis)
    LinearLayout llDis;
    /**
     * Receives one inflated row per process step of the detail, each showing the step name and
     * time.
     */
    @BindView(R.id.underline)
    UnderLineLinearLayout underline;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.tv_operator_tel)
    TextView tv_operator_tel;
    @BindView(R.id.recy_label)
    RecyclerView recy_label;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.recy_follow)
    RecyclerView recy_follow;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.tv_more)
    TextView tv_more;
    /**
     * Local file path of the photo last returned by the photo screen. onActivityResult sets it
     * before the upload starts, and updateImgSuccess decodes it for the dialog preview after the
     * upload succeeds.
     */
    String URL;
    /**
     * The adapter is built on this list instance, so it is always changed in place and followed by
     * notifyDataSetChanged. It holds either only the first entry of followEtyListAll or all of
     * them, depending on isMore.
     */
    List<FollowEty> followEtyList = new ArrayList<>();
    /**
     * Full result of the last successful getFollow. The "more" toggle copies from it and never
     * fetches again.
     */
    List<FollowEty> followEtyListAll = new ArrayList<>();

    private BaseQuickAdapter<FollowEty, BaseViewHolder> followAdapter;
    /**
     * True while the follow list is expanded. getFollow reads it so a refresh keeps the current
     * expanded or collapsed state.
     */
    private boolean isMore;

    @BindView(R.id.iv_visit_pic)
    ImageView iv_visit_pic;
    @BindView(R.id.iv_verify_pic)
    ImageView iv_verify_pic;
    /**
     * The two image views inside the picture dialog. They are assigned only when btn_pic opens
     * that dialog, and updateImgSuccess draws the uploaded photo's preview into them.
     */
    ImageView pic1;
    ImageView pic2;
    /**
     * Server paths returned by the photo uploads, one per dialog slot. addVisitImg sends both. A
     * slot that has not had a successful upload still holds null, or the value from an earlier
     * upload.
     */
    String visit_img_url;
    String verify_img_url;
    /**
     * Remembers which dialog slot started the photo pick: 18 for the visit image and 20 for the
     * verify image. updateImgSuccess reads it. Inside onActivityResult the parameter of the same
     * name hides this field, so that method sees the system request code (1266 or 1), not this
     * value.
     */
    int requestCode;
    /**
     * Picks the layout from the "tag" extra (0 or absent gives the valid-detail layout, anything
     * else the disabled one), binds views, then starts loading. setContentView has to run before
     * ButterKnife.bind, since binding looks the ids up in the current content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getIntExtra("tag", 0) == 0) {
            setContentView(R.layout.activity_nhrvalid_detail);
        } else {
            setContentView(R.layout.activity_nhrdisvalid_detail);
        }
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Starts the detail request that matches the tag. When a "message_id" extra is present it also
     * sends a second request. It then builds the follow-up adapter and fetches the follow list.
     * These requests run in parallel, and each callback touches only its own views.
     */
    protected void initData() {
        if (getIntent().getIntExtra("tag", 0) == 0) {
            llDis.setVisibility(View.GONE);
            getValidDetail(getIntent().getStringExtra("client_id"));
        } else {
            llDis.setVisibility(View.VISIBLE);
            getAValidDetail(getIntent().getStringExtra("client_id"));

        }

        // The request below goes out only when the screen was opened with a message id. Its
        // response is not read; only errors are printed.
        if (getIntent().getStringExtra("message_id")!=null){
            RetrofitManager.getInstance()
                    .getRetrofit().create(MessageService.class)
                    .projectDealDetail(getIntent().getStringExtra("client_id"),getIntent().getStringExtra("message_id"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxSchedulers.io_main())
                    .doFinally(this::hideLoading)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRvalidDetailActivity.this)))
                    .subscribe(new Observer<BaseResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {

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

        // Each row shows the follow time, the comment and the follower name. The attachment link
        // appears only when the entry has a non-empty file URL.
        recy_follow.setAdapter(followAdapter = new BaseQuickAdapter<FollowEty, BaseViewHolder>(R.layout.item_follow, followEtyList) {
            @Override
            protected void convert(BaseViewHolder helper, FollowEty item) {
                helper.setText(R.id.tv_time, item.getFollow_time())
                .setText(R.id.tv_content,item.getComment())
                .setText(R.id.tv_name,"跟进人："+item.getName());

                TextView tv_file = helper.getView(R.id.tv_file);
                // The entry is read from followEtyList by the holder's current adapter position
                // rather than from item. The click listener repeats that lookup at click time, so
                // it opens the file of whatever entry the row shows then.
                if (followEtyList.get(helper.getAdapterPosition()).getFile_url()!=null&&followEtyList.get(helper.getAdapterPosition()).getFile_url().length()!=0){
                    tv_file.setVisibility(View.VISIBLE);
                    tv_file.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The stored file path is relative, so the base API URL is prepended,
                            // and the result is handed to any app that can view it.
                            Uri uri = Uri.parse(Constants.BASE_API_URL+followEtyList.get(helper.getAdapterPosition()).getFile_url());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                }else {
                    tv_file.setVisibility(View.GONE);
                }

            }
        });
        recy_follow.setLayoutManager(new LinearLayoutManager(NHRvalidDetailActivity.this));
        // The follow list loads on its own; it does not wait for the detail request.
        getFollow();
    }

    /**
     * Loads the detail for a referral shown in the valid (tag 0) mode. The loading indicator is
     * shown in onSubscribe and hidden in doFinally, so it clears on success, on error and on
     * disposal alike. AutoDispose ends the request at the lifecycle event that matches the one in
     * which it subscribed; for example, a call made from onCreate is disposed in onDestroy.
     */
    public void getValidDetail(String client_id) {
        RetrofitManager.getInstance()
                .getRetrofit().create(WorkService.class)
                .getValidDetail(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(this::hideLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRvalidDetailActivity.this)))
                .subscribe(new Observer<BaseResponse<NHPrecommendValidDetail>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<NHPrecommendValidDetail> listBaseResponse) {
                        // Only code 200 renders. Any other code shows the server message, and the
                        // views keep their previous content.
                        if (listBaseResponse.getCode() == 200) {
                            getValidDetailSuccess(listBaseResponse.getData());
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }

                    }

                    // Network errors show a message; the screen keeps whatever was shown before.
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
     * Same flow as getValidDetail, but for the disabled mode: it calls getAValidDetail on the
     * service and renders with getAValidDetailSuccess. addVisitImg also calls it to reload after
     * an image update.
     */
    public void getAValidDetail(String client_id) {
        RetrofitManager.getInstance()
                .getRetrofit().create(WorkService.class)
                .getAValidDetail(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(this::hideLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRvalidDetailActivity.this)))
                .subscribe(new Observer<BaseResponse<NHPrecommendValidDetail>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<NHPrecommendValidDetail> listBaseResponse) {
                        // Only code 200 renders the record; any other code shows the server
                        // message.
                        if (listBaseResponse.getCode() == 200) {
                            getAValidDetailSuccess(listBaseResponse.getData());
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
     * Renders a valid referral. It stores the record, optionally enables the edit menu, fills the
     * sign and check blocks, then fills the header, client, visit and image fields, rebuilds the
     * process timeline, sets the source and report photo, and sets the label list. It is called
     * again after addVisitImg succeeds, so every view it touches must be safe to overwrite.
     */
    public void getValidDetailSuccess(NHPrecommendValidDetail detail) {
        this.detail = detail;
        // The edit entry is made visible only when is_deal is non-zero and the intent extras are
        // exactly state 1, disabled_state 0 and deal_disabled_state 0. Missing extras default to
        // -1, so if any of them is absent the button keeps its layout visibility.
        if (detail.getIs_deal() != 0 && getIntent().getIntExtra("state",-1)==1 &&
                getIntent().getIntExtra("disabled_state",-1)==0
        &&getIntent().getIntExtra("deal_disabled_state",-1)==0){
            // Looked up directly instead of bound. This branch runs only from
            // getValidDetailSuccess, which is used in the tag 0 layout.
            TextView tv_edit = findViewById(R.id.tv_edit);
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<>();
                    // The "current_state" extra picks the option list. The picker returns the
                    // index of the chosen entry, and the switch cases are written against that
                    // index, so the list order and the case numbers must change together.
                    if (getIntent().getStringExtra("current_state").equals("到访")||
                            getIntent().getStringExtra("current_state").equals("确认有效")){
                        list.add("转预约");
                        list.add("转认购");
                        list.add("转签约");
                        list.add("填标签");
                        PickViewUtils.showStringPick(NHRvalidDetailActivity.this, "", list, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                switch (options1){
                                    case 0:
                                        // The client id is passed as a String by concatenating it
                                        // onto an empty string; the receiving screens read a
                                        // String extra.
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AppointmentActivity.class)
                                                .putExtra("name",detail.getConfirm_name())
                                                .putExtra("tel",detail.getConfirm_tel())
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 1:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddSubActivity.class)
                                                .putExtra("name",detail.getConfirm_name())
                                                .putExtra("tel",detail.getConfirm_tel())
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 2:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddConActivity.class)
                                                .putExtra("name",detail.getConfirm_name())
                                                .putExtra("tel",detail.getConfirm_tel())
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 3:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddTagActivity.class)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                }
                            }
                        });
                    }else if (getIntent().getStringExtra("current_state").equals("排号")){
                        list.add("退预约");
                        list.add("转认购");
                        list.add("转签约");
                        list.add("填标签");
                        PickViewUtils.showStringPick(NHRvalidDetailActivity.this, "", list, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                switch (options1){
                                    case 0:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, RetreatActivity.class)
                                                .putExtra("type",1)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 1:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddSubActivity.class)
                                                .putExtra("name",detail.getConfirm_name())
                                                .putExtra("tel",detail.getConfirm_tel())
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 2:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddConActivity.class)
                                                .putExtra("name",detail.getConfirm_name())
                                                .putExtra("tel",detail.getConfirm_tel())
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 3:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddTagActivity.class)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                }
                            }
                        });
                    }else if (getIntent().getStringExtra("current_state").equals("小定")){
                        list.add("退认购");
                        list.add("转认购");
                        list.add("转签约");
                        list.add("填标签");
                        if (getIntent().getIntExtra("outward_id",0)!=0){
                            list.add("录入团购费");
                        }
                        PickViewUtils.showStringPick(NHRvalidDetailActivity.this, "", list, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                switch (options1){
                                    case 0:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, RetreatActivity.class)
                                                .putExtra("type",2)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 1:
                                        // In this state the subscription screen is opened with
                                        // from_sub "1" and without the name and phone extras,
                                        // unlike the other states.
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddSubActivity.class)
                                                .putExtra("from_sub","1")
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 2:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddConActivity.class)
                                                .putExtra("name",detail.getConfirm_name())
                                                .putExtra("tel",detail.getConfirm_tel())
                                                .putExtra("from_type",5)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 3:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddTagActivity.class)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 4:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddGroupActivity.class)
                                                .putExtra("outward_id",""+getIntent().getIntExtra("outward_id",0)));
                                        break;
                                }
                            }
                        });
                    }else if (getIntent().getStringExtra("current_state").equals("认购")){
                        list.add("退认购");
                        list.add("转签约");
                        list.add("填标签");
                        if (getIntent().getIntExtra("outward_id",0)!=0){
                            list.add("录入团购费");
                        }
                        PickViewUtils.showStringPick(NHRvalidDetailActivity.this, "", list, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                switch (options1){
                                    case 0:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, RetreatActivity.class)
                                                .putExtra("type",2)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 1:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddConActivity.class)
                                                .putExtra("name",detail.getConfirm_name())
                                                .putExtra("tel",detail.getConfirm_tel())
                                                .putExtra("from_type",5)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 2:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddTagActivity.class)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 3:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddGroupActivity.class)
                                                .putExtra("outward_id",""+getIntent().getIntExtra("outward_id",0)));
                                        break;
                                }
                            }
                        });
                    }else if (getIntent().getStringExtra("current_state").equals("签约")){
                        list.add("退签约");
                        list.add("填标签");
                        if (getIntent().getIntExtra("outward_id",0)!=0){
                            list.add("录入团购费");
                        }
                        PickViewUtils.showStringPick(NHRvalidDetailActivity.this, "", list, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                switch (options1){
                                    case 0:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, RetreatActivity.class)
                                                .putExtra("type",3)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 1:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddTagActivity.class)
                                                .putExtra("client_id",""+detail.getClient_id()));
                                        break;
                                    case 2:
                                        startActivity(new Intent(NHRvalidDetailActivity.this, AddGroupActivity.class)
                                                .putExtra("outward_id",""+getIntent().getIntExtra("outward_id",0)));
                                        break;
                                }
                            }
                        });
                    }else {
                        tv_edit.setVisibility(View.GONE);
                    }

                }
            });

        }
        // A non-empty sign list switches the view to the signed block and uses the client's own
        // phone; otherwise the confirm phone is used.
        if (detail.getSign()!=null&&!detail.getSign().isEmpty()){
            tvConfirmNeedInfo.setVisibility(View.VISIBLE);
            rlIsSign.setVisibility(View.VISIBLE);
            llNotSign.setVisibility(View.GONE);
            tvSignResult.setText("确认信息：确认通过");
            tvConfirmConsultant.setText("置业顾问："+detail.getSign().get(0).getSign_agent_name());
            tvConfirmTel.setText("联系电话 ："+detail.getTel());
        }else {
            tvConfirmTel.setText("联系电话 ："+detail.getConfirm_tel());
            rlIsSign.setVisibility(View.GONE);
            llNotSign.setVisibility(View.VISIBLE);
            tvConfirmNeedInfo.setVisibility(View.GONE);
        }

        // The phone-check block needs both the confirmed time and the confirmed agent name to be
        // non-empty. If either is missing, the whole block is hidden, even when the agent phone is
        // present.
        if (detail.getTel_check_info()!=null&& !TextUtils.isEmpty(detail.getTel_check_info().getConfirmed_time())&&
                !TextUtils.isEmpty(detail.getTel_check_info().getConfirmed_agent_name())){
            llCheck.setVisibility(View.VISIBLE);
            tvCheckResult.setText("判重结果：可带看");
            tvCheckName.setText("确认人："+detail.getTel_check_info().getConfirmed_agent_name());
            tvCheckTel.setText("联系电话："+detail.getTel_check_info().getConfirmed_agent_tel());
            tvCheckTime.setText("确认时间："+detail.getTel_check_info().getConfirmed_time());
        }else {
            llCheck.setVisibility(View.GONE);
        }
        // Each field is a fixed label followed by the raw value. String concatenation prints a
        // null value as the text "null".
        tvRecomNo.setText("报备编号：" + detail.getClient_id());
        tvRecomTime.setText("报备时间：" + detail.getCreate_time());
        tvRecomType.setText("报备类别：" + detail.getRecommend_type());
        tvRecomName.setText("报备人：" + detail.getBroker_name());
        tvRecomTel.setText("联系电话 ：" + detail.getBroker_tel());

        tv_operator.setText("操作人："+detail.getRecommend_name());
        tv_operator_tel.setText("联系方式："+detail.getRecommend_tel());
        tvProjectName.setText("项目名称：" + detail.getProject_name());
        // The address parts are joined with no separator, in the order province, city, district,
        // then street address.
        tvProjectAddress.setText("项目地址：" + detail.getProvince_name() +
                detail.getCity_name() + detail.getDistrict_name() + detail.getAbsolute_address());

        // Sex code 0 shows the label with an empty value, 1 shows male and 2 shows female. Any
        // other code leaves the text as it was before.
        switch (detail.getSex()) {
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
        // The consultant line appears only when the advisor name is non-empty.
        if (TextUtils.isEmpty(detail.getComsulatent_advicer())) {
            tvConsultantName.setVisibility(View.GONE);
        } else {
            tvConsultantName.setVisibility(View.VISIBLE);
            tvConsultantName.setText("置业顾问：" + detail.getComsulatent_advicer());
        }
        tvClientName.setText("客户姓名：" + detail.getName());
        tvClientTel.setText("联系电话 ：" + detail.getTel());
        tvRemark.setText("备注：" + detail.getClient_comment());
        tvConfirmName.setText("客户姓名：" + detail.getConfirm_name());
        // A visit count of 0 is shown as 1. For example, 0 gives "1人" and 3 gives "3人".
        tvConfirmNum.setText("到访人数：" + (detail.getVisit_num()==0?1:detail.getVisit_num())+"人");
        // The visit time is taken from the second process step. With fewer than two steps the
        // field is left unchanged.
        if (detail.getProcess()!=null&&detail.getProcess().size()>=2){
            tvConfirmTime.setText("到访时间：" + detail.getProcess().get(1).getTime());
        }
        // The time limit is formatted to seconds through DateUtil with the pattern shown.
        tv_limit_time.setText("失效时间："+DateUtil.getDateToString(detail.getTimeLimit(),"yyyy-MM-dd HH:mm:ss"));
        // This runs after the sign block, so a non-empty advisor wish replaces the consultant name
        // that was taken from the first sign entry.
        if (!TextUtils.isEmpty(detail.getProperty_advicer_wish())) {
            tvConfirmConsultant.setText("置业顾问：" + detail.getProperty_advicer_wish());
        }
        tvConfirmEnterName.setText("到访确认人：" + detail.getButter_name());
        tvConfirmTel1.setText("确认人电话：" + detail.getButter_tel());
        // Both images load from the base URL plus the stored relative path. default_3 is shown
        // while loading and whenever loading fails, including when the path is empty.
        Glide.with(this).load(Constants.BASE_API_URL + detail.getVisit_img_url()).apply(new RequestOptions()
                .error(R.mipmap.default_3)
                .placeholder(R.mipmap.default_3)
        ).into(iv_visit_pic);
        Glide.with(this).load(Constants.BASE_API_URL + detail.getVerify_img_url()).apply(new RequestOptions()
                .error(R.mipmap.default_3)
                .placeholder(R.mipmap.default_3)
        ).into(iv_verify_pic);
        // Clears the previous rows first so that a reload, for example after addVisitImg, does not
        // add a second copy of the timeline.
        underline.removeAllViews();
        if (detail.getProcess() != null) {

            for (int i = 0; i < detail.getProcess().size(); i++) {
                // Inflating with the parent but attachToRoot false gives the row its layout
                // params; the row is attached explicitly with addView below.
                View view = LayoutInflater.from(this).inflate(R.layout.item_dis_rule, underline, false);

                ((TextView) view.findViewById(R.id.tx_action)).setText(detail.getProcess().get(i).getProcess_name() +"："
                        + detail.getProcess().get(i).getTime());
                ((TextView) view.findViewById(R.id.tx_action_time)).setText("");
                ((TextView) view.findViewById(R.id.tx_action_status)).setText("");
                underline.addView(view);
            }
        }
        // When the broker and the recommender ids match, the referral counts as self-reported.
        // Otherwise the source line names the recommender and their phone.
        if (detail.getBroker_id()==detail.getRecommend_id()){
            tv_recom_from.setText("报备来源：自行报备");
        }else {
            tv_recom_from.setText("报备来源：代为报备("+detail.getRecommend_name()+"/"+detail.getRecommend_tel()+")");
        }
        // The report photo row appears only for a non-empty path. Tapping it opens the full image
        // URL in an external viewer.
        if (detail.getRecommend_photo_url()!=null&&detail.getRecommend_photo_url().length()!=0){
            ll_photo.setVisibility(View.VISIBLE);
            Glide.with(this).load(Constants.BASE_API_URL + detail.getRecommend_photo_url()).apply(new RequestOptions()
                    .error(R.mipmap.default_3)
                    .placeholder(R.mipmap.default_3)
            ).into(iv_photo);
            ll_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(Constants.BASE_API_URL+ detail.getRecommend_photo_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }else {
            ll_photo.setVisibility(View.GONE);
        }

        recy_label.setLayoutManager(new LinearLayoutManager(NHRvalidDetailActivity.this));
        // A new adapter is created on every render and takes the detail's label list directly.
        recy_label.setAdapter(new LabelDetailAdapter(R.layout.item_label_detail,detail.getLabels()));
    }


    /**
     * Renders a disabled referral. It fills the same sign, check, header, client, visit, image and
     * timeline fields as the valid renderer, plus the three disable fields. It sets no edit menu,
     * no operator lines, no report photo and no label list.
     */
    public void getAValidDetailSuccess(NHPrecommendValidDetail detail) {
        this.detail = detail;
        if (detail.getBroker_id()==detail.getRecommend_id()){
            tv_recom_from.setText("报备来源：自行报备");
        }else {
            tv_recom_from.setText("报备来源：代为报备("+detail.getRecommend_name()+"/"+detail.getRecommend_tel()+")");
        }

        if (detail.getSign()!=null&&!detail.getSign().isEmpty()){
            tvConfirmNeedInfo.setVisibility(View.VISIBLE);
            rlIsSign.setVisibility(View.VISIBLE);
            llNotSign.setVisibility(View.GONE);
            tvSignResult.setText("确认信息：确认通过");
            tvConfirmConsultant.setText("置业顾问："+detail.getSign().get(0).getSign_agent_name());
            tvConfirmTel.setText("联系电话 ："+detail.getTel());
        }else {
            tvConfirmTel.setText("联系电话 ："+detail.getConfirm_tel());
            rlIsSign.setVisibility(View.GONE);
            llNotSign.setVisibility(View.VISIBLE);
            tvConfirmNeedInfo.setVisibility(View.GONE);
        }

        if (detail.getTel_check_info()!=null&& !TextUtils.isEmpty(detail.getTel_check_info().getConfirmed_time())&&
                !TextUtils.isEmpty(detail.getTel_check_info().getConfirmed_agent_name())){
            llCheck.setVisibility(View.VISIBLE);
            tvCheckResult.setText("判重结果：可带看");
            tvCheckName.setText("确认人："+detail.getTel_check_info().getConfirmed_agent_name());
            tvCheckTel.setText("联系电话："+detail.getTel_check_info().getConfirmed_agent_tel());
            tvCheckTime.setText("确认时间："+detail.getTel_check_info().getConfirmed_time());
        }else {
            llCheck.setVisibility(View.GONE);
        }
        // The disable state, time and reason are printed exactly as the server returns them, with
        // no mapping or formatting.
        disableType.setText("失效类型：" + detail.getDisabled_state());
        disableTime.setText("失效时间：" + detail.getDisabled_time());
        disableDesc.setText("失效描述：" + detail.getDisabled_reason());
        tvRecomNo.setText("报备编号：" + detail.getClient_id());
        tvRecomTime.setText("报备时间：" + detail.getCreate_time());
        tvRecomType.setText("报备类别：" + detail.getRecommend_type());
        tvRecomName.setText("报备人：" + detail.getBroker_name());
        tvRecomTel.setText("联系电话 ：" + detail.getBroker_tel());
        tvProjectName.setText("项目名称：" + detail.getProject_name());
        tvProjectAddress.setText("项目地址：" + detail.getProvince_name() +
                detail.getCity_name() + detail.getDistrict_name() + detail.getAbsolute_address());
        switch (detail.getSex()) {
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
        if (TextUtils.isEmpty(detail.getComsulatent_advicer())) {
            tvConsultantName.setVisibility(View.GONE);
        } else {
            tvConsultantName.setVisibility(View.VISIBLE);
            tvConsultantName.setText("置业顾问：" + detail.getComsulatent_advicer());
        }
        tvClientName.setText("客户姓名：" + detail.getName());
        tvClientTel.setText("联系电话 ：" + detail.getTel());
        tvRemark.setText("备注：" + detail.getClient_comment());
        tvConfirmName.setText("客户姓名：" + detail.getConfirm_name());
        tvConfirmNum.setText("到访人数：" + (detail.getVisit_num()==0?1:detail.getVisit_num())+"人");
        if (detail.getProcess()!=null&&detail.getProcess().size()>=2){
            tvConfirmTime.setText("到访时间：" + detail.getProcess().get(1).getTime());
        }
        tv_limit_time.setText("失效时间："+DateUtil.getDateToString(detail.getTimeLimit(),"yyyy-MM-dd HH:mm:ss"));
        if (!TextUtils.isEmpty(detail.getProperty_advicer_wish())) {
            tvConfirmConsultant.setText("置业顾问：" + detail.getProperty_advicer_wish());
        }
        tvConfirmEnterName.setText("到访确认人：" + detail.getButter_name());
        tvConfirmTel1.setText("确认人电话：" + detail.getButter_tel());
        Glide.with(this).load(Constants.BASE_API_URL + detail.getVisit_img_url()).apply(new RequestOptions()
                .error(R.mipmap.default_3)
                .placeholder(R.mipmap.default_3)
        ).into(iv_visit_pic);
        Glide.with(this).load(Constants.BASE_API_URL + detail.getVerify_img_url()).apply(new RequestOptions()
                .error(R.mipmap.default_3)
                .placeholder(R.mipmap.default_3)
        ).into(iv_verify_pic);
        // Adds one row per process step to underline, each showing the step name and its time.
        if (detail.getProcess() != null) {

            for (int i = 0; i < detail.getProcess().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_dis_rule, underline, false);

                ((TextView) view.findViewById(R.id.tx_action)).setText(detail.getProcess().get(i).getProcess_name() +"："
                        + detail.getProcess().get(i).getTime());
                ((TextView) view.findViewById(R.id.tx_action_time)).setText("");
                ((TextView) view.findViewById(R.id.tx_action_status)).setText("");
                underline.addView(view);
            }
        }

    }

    /**
     * Single ButterKnife click handler for the ids listed, dispatched by view id. Every id here
     * must exist in whichever layout is loaded.
     */
    @OnClick({R.id.back, R.id.tv_confirm_need_info,
            R.id.tv_sign_info, R.id.tv_copy, R.id.ll_more,R.id.iv_visit_pic,R.id.iv_verify_pic,R.id.btn_pic,R.id.tv_add_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_confirm_need_info:
                if (detail == null) {
                    return;
                }
                // Opens the client-detail screen with the id of the current record.
                startActivity(new Intent(NHRvalidDetailActivity.this, NhPushClientDetailActivity.class)
                        .putExtra("client_id", "" + detail.getClient_id()));
                break;
            case R.id.tv_sign_info:
                // The sign list is passed as a Serializable extra. The cast needs the list
                // returned by getSign to be Serializable at runtime.
                startActivity(new Intent(NHRvalidDetailActivity.this, NhSignInfoActivity.class)
                        .putExtra("sign", (Serializable) detail.getSign()));
                break;
            case R.id.tv_copy:
                if (detail == null) {
                    return;
                }
                // Puts the server-supplied copy text on the system clipboard as plain text, then
                // confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", detail.getCopy_content()));
                ToastUtils.getInstance(this).showShortToast("复制成功");
                break;

            case R.id.iv_visit_pic:
                if (detail == null) {
                    return;
                }
                // Opens the full visit image in an external viewer, and only when its path is
                // non-empty.
                if (!TextUtils.isEmpty(detail.getVisit_img_url())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.BASE_API_URL + detail.getVisit_img_url())));
                }
                break;
            case R.id.iv_verify_pic:
                if (detail == null) {
                    return;
                }
                if (!TextUtils.isEmpty(detail.getVerify_img_url())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.BASE_API_URL + detail.getVerify_img_url())));
                }
                break;
            case R.id.btn_pic:
                // The picture dialog has two image slots. Each slot records its own code in the
                // requestCode field and then opens PhotoActivity for an 800×480 crop under the
                // system request code 1266. The result travels through onActivityResult, upLoadImg
                // and updateImgSuccess. Confirm sends both stored URLs with addVisitImg.
                AlertDialog.Builder builder4 = new AlertDialog.Builder(NHRvalidDetailActivity.this);
                View view4 = getLayoutInflater().inflate(R.layout.dialog_pic, null);
                pic1 = view4.findViewById(R.id.iv_visit_pic);
                pic2 = view4.findViewById(R.id.iv_verify_pic);
                TextView tv_cancel4 = (TextView) view4.findViewById(R.id.tv_cancel);
                TextView tv_enter4 = (TextView) view4.findViewById(R.id.tv_enter);

                AlertDialog mDialog = builder4.setView(view4).create();
                mDialog.show();
                tv_cancel4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                pic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This sets the field, not the startActivityForResult code; 18 later
                        // routes the uploaded URL to visit_img_url and the preview to pic1.
                        requestCode = 18;
                        Intent intent = new Intent(NHRvalidDetailActivity.this, PhotoActivity.class)
                                .putExtra("crop", true).putExtra("width", 800).putExtra("height", 480);
                        startActivityForResult(intent, 1266);
                    }
                });
                pic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 20 routes the uploaded URL to verify_img_url and the preview to pic2.
                        requestCode = 20;
                        Intent intent = new Intent(NHRvalidDetailActivity.this, PhotoActivity.class)
                                .putExtra("crop", true).putExtra("width", 800).putExtra("height", 480);
                        startActivityForResult(intent, 1266);
                    }
                });

                tv_enter4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request starts, and addVisitImg shows its
                        // own loading indicator.
                        mDialog.dismiss();
                        addVisitImg();
                    }
                });


                break;
            case R.id.ll_more:

                // Works only when at least one follow entry exists. Collapsing keeps just the
                // first entry, and expanding shows all of them. For example, with 3 entries the
                // list toggles between 1 row ("展开更多") and 3 rows ("收起").
                if (followEtyListAll.size()>0){
                    if (isMore){
                        followEtyList.clear();
                        followEtyList.add(followEtyListAll.get(0));
                        followAdapter.notifyDataSetChanged();
                        tv_more.setText("展开更多");
                        isMore = false;
                    }else {
                        followEtyList.clear();
                        followEtyList.addAll(followEtyListAll);
                        followAdapter.notifyDataSetChanged();
                        tv_more.setText("收起");
                        isMore = true;
                    }
                }
                break;
            case R.id.tv_add_follow:
                // The follow dialog prefills the current time. Confirm sends the trimmed content,
                // the shown time and any attachment URL already stored in fileUrl.
                AlertDialog.Builder builder = new AlertDialog.Builder(NHRvalidDetailActivity.this);
                View view1 = getLayoutInflater().inflate(R.layout.dialog_add_follow, null);
                TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
                TextView tv_enter = (TextView) view1.findViewById(R.id.tv_enter);
                TextView tv_date = (TextView) view1.findViewById(R.id.tv_date);
                EditText et_content = (EditText) view1.findViewById(R.id.et_content);
                // Kept in a field so the upload callback in upLoadFile can change the icon of the
                // most recently opened follow dialog.
                add_file = view1.findViewById(R.id.image);

                tv_date.setText(DateUtil.getCurrentTime());
                AlertDialog dialog_follow = builder.setView(view1).create();
                dialog_follow.show();
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_follow.dismiss();
                    }
                });
                tv_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_follow.dismiss();
                        // The time is sent exactly as displayed, either DateUtil's current time or
                        // the picker's value.
                        addFollow(et_content.getText().toString().trim(), tv_date.getText().toString().trim());
                    }
                });
                tv_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PickViewUtils.showTimePick(NHRvalidDetailActivity.this, "跟进时间", DateUtil.getCurrentTimeD(), new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The picker result is formatted to minutes and ":00" is appended,
                                // so a picked time is always sent with zero seconds.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                tv_date.setText(format.format(date) + ":00");
                            }
                        });
                    }
                });
                add_file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RxPermissions emits true only when both storage permissions are granted.
                        // Otherwise a toast asks the user to enable them.
                        new RxPermissions(NHRvalidDetailActivity.this)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(b -> {
                                    if (b) {
                                        // Intent.ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT"
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("*/*");
                                        // Request code 1 returns through onActivityResult, which
                                        // resolves the chosen file to a path and passes it to
                                        // upLoadFile.
                                        NHRvalidDetailActivity.this.startActivityForResult(intent, 1);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "请开启相关权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
                break;

        }
    }

    /**
     * Sends the client id with both stored image URLs. On code 200 it reloads the detail through
     * the endpoint chosen by the same tag rule as initData, so the new images are displayed.
     * showLoading is called here because this observer's onSubscribe does nothing.
     */
    private void addVisitImg() {
        showLoading();
        RetrofitManager.getInstance()
                .getRetrofit().create(WorkService.class)
                .addVisitImg(getIntent().getStringExtra("client_id"), visit_img_url,verify_img_url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(this::hideLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRvalidDetailActivity.this)))
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            if (getIntent().getIntExtra("tag", 0) == 0) {
                                getValidDetail(getIntent().getStringExtra("client_id"));
                            } else {
                                getAValidDetail(getIntent().getStringExtra("client_id"));
                            }
                        } else {
                            showMessage(baseResponse.getMsg());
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
    /**
     * Server path of the attachment uploaded in the follow dialog, or null when none was uploaded.
     * addFollow sends it and clears it after a successful post.
     */
    private String fileUrl;
    private ImageView add_file;
    /**
     * Posts one follow-up for the current client with the given content, time and fileUrl, then
     * hides the loading indicator in doFinally whatever the outcome.
     */
    private void addFollow(String content, String time) {
        showLoading();
        RetrofitManager.getInstance()
                .getRetrofit().create(WorkService.class)
                .addFollow(getIntent().getStringExtra("client_id"), content, time,fileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(this::hideLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRvalidDetailActivity.this)))
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only code 200 refreshes the follow-up list; other codes and errors
                        // show a message.
                        if (baseResponse.getCode() == 200) {
                            // Cleared before refreshing so the next follow-up does not reuse this
                            // attachment.
                            fileUrl = null;
                            getFollow();
                        } else {
                            showMessage(baseResponse.getMsg());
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

    /**
     * Reloads the follow-up list without a loading indicator. On code 200 it replaces
     * followEtyListAll and then fills the displayed list according to isMore. A non-200 code
     * leaves both lists unchanged and shows no message.
     */
    private void getFollow() {
        RetrofitManager.getInstance()
                .getRetrofit().create(WorkService.class)
                .getFollow(getIntent().getStringExtra("client_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRvalidDetailActivity.this)))
                .subscribe(new Observer<BaseResponse<List<FollowEty>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FollowEty>> baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            followEtyListAll.clear();
                            followEtyListAll.addAll(baseResponse.getData());
                            // For a non-empty result, expanded mode shows every entry and
                            // collapsed mode only the first, matching what the "more" toggle would
                            // show.
                            if (baseResponse.getData().size()>0){
                                if (isMore){
                                    followEtyList.clear();
                                    followEtyList.addAll(baseResponse.getData());
                                    followAdapter.notifyDataSetChanged();
                                }else {
                                    followEtyList.clear();
                                    followEtyList.add(baseResponse.getData().get(0));
                                    followAdapter.notifyDataSetChanged();
                                }
                            }
                            // The toggle is shown only when there are at least two entries to
                            // hide. With exactly one entry the collapsed and expanded views would
                            // be the same, so it is hidden.
                            if (baseResponse.getData().size()>1){
                                ll_more.setVisibility(View.VISIBLE);
                            }else {
                                ll_more.setVisibility(View.GONE);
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

    /**
     * Handles two kinds of result. Request code 1266 with Constants.RESULTCODE_CANMERA carries a
     * list of images from PhotoActivity. Request code 1 carries the system file chooser's Uri. Any
     * other pair is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1266 && resultCode == Constants.RESULTCODE_CANMERA) {
            // Only the first image's original (uncropped) path is used.
            ArrayList<TImage> images = (ArrayList<TImage>) data.getSerializableExtra("images");
            String originalPath = images.get(0).getOriginalPath();
            if (originalPath != null && !TextUtils.isEmpty(originalPath)) {
                // Takes the extension with its dot, for example ".gif" from "/x/a.gif". Only an
                // exact ".gif" is rejected before upload.
                String substring = originalPath.substring(originalPath.lastIndexOf("."));
                if (substring.equals(".gif")) {
                    showMessage("暂不支持上传GIF格式图片");
                    return;
                }
                // Saved so updateImgSuccess can show this local file as the preview once the
                // server accepts the upload.
                this.URL = originalPath;
                upLoadImg(originalPath);
            }
        }else if (requestCode == 1 ){

            // A null intent means the chooser was left without picking a file.
            if (data == null) {
                //点击“返回”
                return;
            }

            Uri uri = data.getData();

            if (uri != null) {

                // Converts the content Uri into a filesystem path. If the path cannot be resolved,
                // nothing is uploaded.
                String absolutePathFromUri = FileUtils.getPath(this,uri);
                if (absolutePathFromUri != null) {
                    upLoadFile(absolutePathFromUri);
                }

            }
        }

    }
    /**
     * Stops with a message if the file is missing. Otherwise it compresses the image through
     * CompressUtils, uploads the compressed file as the "img" multipart part, and on code 200
     * hands the returned URL to updateImgSuccess. The loading indicator starts in the compressor's
     * onStart. The upload's doFinally hides it, and so does the compression error path.
     */
    public void upLoadImg(String originalPath) {
        File file1 = new File(originalPath);
        if (!file1.exists()){
            showMessage("照片不存在");
            return;
        }
        CompressUtils.getInstance().compress(NHRvalidDetailActivity.this, file1, new OnCompressListener() {
            @Override
            public void onStart() {
                NHRvalidDetailActivity.this.showLoading();
            }

            @Override
            public void onSuccess(File file) {
                // The part is named "img" and carries the compressed file's own name, not the name
                // of the original photo.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //创建multipartBody.Part  第一个参数请求key值 第二个参数文件名称
                MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
                RetrofitManager.getInstance()
                        .getRetrofit().create(CommonServce.class)
                        .upLoad("img", body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(NHRvalidDetailActivity.this::hideLoading)
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRvalidDetailActivity.this)))
                        .subscribe(new Observer<BaseResponse>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if (baseResponse.getCode() == 200) {
                                    // The response data is untyped here, so the URL is taken from
                                    // its toString.
                                    String img_url = baseResponse.getData().toString();
                                    updateImgSuccess(img_url);
                                } else {
                                    showMessage(baseResponse.getMsg());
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

            @Override
            public void onError(Throwable e) {
                NHRvalidDetailActivity.this.hideLoading();
                showMessage(e.getMessage());
            }
        });

    }

    /**
     * Uploads the file picked for a follow-up. On code 200 it stores the returned URL in fileUrl
     * and sets the dialog icon from the URL's extension. The server message is shown for every
     * response. Exceptions thrown while building or starting the request are caught, and a generic
     * file-format message is shown instead.
     */
    private void upLoadFile(String path) {

        // Replaces every occurrence of the "external_storage_root" segment in the resolved path
        // with "storage/emulated/0" before the existence check.
        String new_path = path.replace("external_storage_root","storage/emulated/0");

        File file = new File(new_path);
        if (!file.exists()){
            showMessage("文件不存在");
            return;
        }
        Log.e(TAG, "upLoadImg2222: "+file.getPath() );
        try {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/from-data"), file);
            // The file name is URL-encoded as UTF-8, so, for example, "a b.doc" is sent as
            // "a+b.doc".
            MultipartBody.Part part = MultipartBody.Part.createFormData("img",
                    URLEncoder.encode(file.getName(), "UTF-8"), body);
            RetrofitManager.getInstance()
                    .getRetrofit().create(UserService.class)
                    .upLoad("img", part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        hideLoading();
                    })
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRvalidDetailActivity.this)))
                    .subscribe(new Observer<BaseResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoading();
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            // The server message is shown first for every response, successful or
                            // not.
                            showMessage(response.getMsg());
                            if (response.getCode() == 200) {
                                fileUrl = response.getData().toString();
                                // Lowercases the text after the last dot. For example,
                                // "x/report.DOCX" gives "docx" and the doc icon. A URL without a
                                // dot yields the whole lowercased string, which falls through to
                                // the default icon.
                                String file_type = fileUrl.substring(fileUrl.lastIndexOf(".")+1).toLowerCase();
                                switch (file_type){
                                    case "jpg":
                                        add_file.setImageResource(R.mipmap.jpg);
                                        break;
                                    case "mp3":
                                        add_file.setImageResource(R.mipmap.mp3);
                                        break;
                                    case "mp4":
                                        add_file.setImageResource(R.mipmap.mp4);
                                        break;
                                    case "png":
                                        add_file.setImageResource(R.mipmap.png);
                                        break;
                                    case "avi":
                                        add_file.setImageResource(R.mipmap.avi);
                                        break;
                                    case "exe":
                                        add_file.setImageResource(R.mipmap.exe);
                                        break;
                                    case "txt":
                                        add_file.setImageResource(R.mipmap.txt);
                                        break;
                                    case "doc":
                                        add_file.setImageResource(R.mipmap.doc);
                                        break;
                                    case "docx":
                                        add_file.setImageResource(R.mipmap.doc);
                                        break;
                                    case "ppt":
                                        add_file.setImageResource(R.mipmap.ppt);
                                        break;
                                    case "xlsx":
                                        add_file.setImageResource(R.mipmap.exc);
                                        break;
                                    case "pptx":
                                        add_file.setImageResource(R.mipmap.ppt);
                                        break;
                                    default:
                                        add_file.setImageResource(R.mipmap.other);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Upload errors show a message; the icon stays as it was.
                            showMessage(e.getMessage());
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "upLoadImg: "+e.getMessage() );
            showMessage("请选择常规文件格式！");
        }
    }

    /**
     * Routes an uploaded image URL by the requestCode field: 18 fills the visit slot and 20 the
     * verify slot. Each also decodes the local file in URL into the dialog preview. Any other
     * value stores nothing. pic1 and pic2 belong to the picture dialog opened by btn_pic.
     */
    public void updateImgSuccess(String image) {
        if (requestCode == 18) {
            visit_img_url = image;
            Bitmap loacalBitmap = getLoacalBitmap(URL);
            pic1.setImageBitmap(loacalBitmap);
        }
        if (requestCode == 20){
            verify_img_url = image;
            Bitmap loacalBitmap = getLoacalBitmap(URL);
            pic2.setImageBitmap(loacalBitmap);
        }
    }

    /**
     * Decodes a local file into a Bitmap. Try-with-resources closes the stream on every path. An
     * IOException, including a missing file, returns null, and BitmapFactory also returns null for
     * data it cannot decode, so callers may pass null to setImageBitmap, which clears the view.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
