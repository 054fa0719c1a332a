/*
 * Second step of filing a client report: it collects the visit count, visit time, purchase
 * purpose, adviser, report type, signatories and two photos, then submits them together with the
 * client data carried in the launching intent's extras. On start it reads the cached config, fills
 * defaults and fires two independent requests, one for the client's report rules and one for the
 * project's advisers. Each photo tap records a slot code in requestCode, opens PhotoActivity, and
 * the result is compressed, uploaded and routed to that slot by updateImgSuccess. Submitting runs
 * checkInput, then confirmValue, and on success confirmValueSuccess notifies other screens and
 * calls App's exit.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.PhotoActivity;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.CommonServce;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.message.ety.Advicer;
import com.obnoria.housekeeper.message.ety.ClientNeedInfo;
import com.obnoria.housekeeper.message.ety.CommonConfigEntity;
import com.obnoria.housekeeper.utils.CompressUtils;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.work.ety.RecommendOtherEty;
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.OnCompressListener;

/**
 * 去报备 第二个界面
 */

public class NoticeSecondActivity extends BaseActivity {


    @BindView(R.id.vis_num)
    TextView visNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.buy_purpose)
    TextView buyPurpose;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.src1)
    ImageView src1;
    @BindView(R.id.src2)
    ImageView src2;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.report_add_phone)
    ImageView reportAddPhone;
    @BindView(R.id.sub)
    TextView sub;
    /**
     * Referrer passed in the "recommend_person" extra; its agent id decides which referrer fields
     * confirmValue sends.
     */
    RecommendOtherEty recommendPerson;
    @BindView(R.id.et_signatory1)
    EditText etSignatory1;
    @BindView(R.id.ll_signatory2)
    LinearLayout llSignatory2;
    @BindView(R.id.et_signatory2)
    EditText etSignatory2;
    @BindView(R.id.ll_signatory3)
    LinearLayout llSignatory3;
    @BindView(R.id.ll_signatory4)
    LinearLayout llSignatory4;
    @BindView(R.id.ll_signatory5)
    LinearLayout llSignatory5;
    @BindView(R.id.et_signatory3)
    EditText etSignatory3;
    @BindView(R.id.et_signatory4)
    EditText etSignatory4;
    @BindView(R.id.et_signatory5)
    EditText etSignatory5;
    /**
     * 100444 is the not-set marker: while buy_purpose still holds it, confirmValue sends null for
     * the purpose.
     */
    private int buy_purpose = 100444;
    /**
     * Id of the chosen visit-count entry, equal to the head count (1 to 5); checkInput refuses 0.
     */
    private int visit_num = 0;
    @BindView(R.id.et_advicer)
    EditText propertyAdvicerWishId;
    @BindView(R.id.et_advicer_wish)
    EditText etAdvicerWish;
    @BindView(R.id.ll_tv_wish)
    LinearLayout llTvWish;
    @BindView(R.id.ll_et_wish)
    LinearLayout llEtWish;
    /**
     * Adviser id and name sent with the report, filled either by matching the advicer_id extra in
     * getAdvicerSuccess or by the adviser picker.
     */
    private String property_advicer_wish_id;
    private String propertyAdvicerWish;
    /**
     * Options for the visit-count picker, built in initData.
     */
    private List<CommonConfigEntity.ParamBean> genderList = new ArrayList<>();
    /**
     * Server URLs returned by the upload for the first and second photo slots; they stay null
     * until that slot's upload succeeds.
     */
    private String visit_img_url;
    private String verify_img_url;
    /**
     * Config cached in preferences; it may be null, which the purpose picker checks for.
     */
    private BaseConfigEntity baseConfigEntity;
    RequestOptions options;

    @BindView(R.id.ll_client)
    LinearLayout llClient;
    @BindView(R.id.client_type)
    TextView clientType;
    /**
     * Rules returned for the client; while null or without tags, the report type is neither shown
     * nor required.
     */
    ClientNeedInfo needInfo;
    /**
     * Id of the chosen report type as text; null until the report type picker is used.
     */
    private String tag_id;
    /**
     * Last adviser list received, kept even when empty so the adviser click can tell the user none
     * exists.
     */
    Advicer advicer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_second);
        ButterKnife.bind(this);
        // Restored because the photo screen may outlive this activity; the value picks which slot
        // the next upload fills.
        if (savedInstanceState != null) requestCode = savedInstanceState.getInt("requestCode");
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("requestCode", requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity registration in initData.
        App.getInstance().removeActivity(this);
    }

    protected void initData() {
        baseConfigEntity = PreferencesManager.getInstance(NoticeSecondActivity.this).get("common_config", BaseConfigEntity.class);
        // Registers with App; onDestroy removes it again.
        App.getInstance().addActivity(this);
        time.setText(DateUtil.getNow());
        // Each entry's id equals its head count, so picker index 0 yields id 1.
        genderList.add(new CommonConfigEntity.ParamBean(1, "1人"));
        genderList.add(new CommonConfigEntity.ParamBean(2, "2人"));
        genderList.add(new CommonConfigEntity.ParamBean(3, "3人"));
        genderList.add(new CommonConfigEntity.ParamBean(4, "4人"));
        genderList.add(new CommonConfigEntity.ParamBean(5, "5人"));
        visNum.setText("1人");


        // Matches the "1人" label set above, so a user who never opens the picker still passes
        // checkInput.
        visit_num = 1;
        try {
            // Preselects the third configured purpose. If the config is missing or has fewer than
            // three entries, the exception is swallowed, the label is left unchanged and
            // buy_purpose keeps its not-set marker.
            buyPurpose.setText(baseConfigEntity.get_$12().getParam().get(2).getPickerViewText());
            buy_purpose = baseConfigEntity.get_$12().getParam().get(2).getId();
        } catch (Exception e) {

        }
        options = new RequestOptions();
        options.placeholder(R.mipmap.default_2);
        options.error(R.mipmap.default_2);
        // The extra must be present, since its agent id is read right away.
        recommendPerson = (RecommendOtherEty) getIntent().getSerializableExtra("recommend_person");
        // The two requests run independently and may finish in either order; each fills only its
        // own state.
        getClientNeddInfo(recommendPerson.getAgent_id() + "");
        getAgentAdvicer(getIntent().getStringExtra("project_id"));
        llEtWish.setVisibility(View.GONE);

    }


    /**
     * Fetches the report rules for the client. On code 200 the overload taking ClientNeedInfo
     * shows or hides the report type row. Other codes are ignored and errors only toast, and the
     * row stays as laid out.
     */
    public void getClientNeddInfo(String client_id) {
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getClientNeddInfo(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<ClientNeedInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ClientNeedInfo> baseResponse) {
                        // Only code 200 passes data on; null data reaches the overload, which then
                        // hides the row.
                        if (baseResponse.getCode() == 200) {
                            getClientNeddInfo(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showMessage(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Sends the report. Loading shows on subscribe and hides in doFinally; code 200 leads to
     * confirmValueSuccess, other codes and errors only show a message and leave the screen open.
     */
    public void confirmValue() {


        // Most values come from extras set by the first report screen. A known agent is sent by id
        // only. Name, phone, company and store are sent only when agent_id is null. The visit
        // count is sent as text and the signatories joined by commas; the purpose and the report
        // type go only once set.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .addRecommend(getIntent().getStringExtra("photo_url")
                        , getIntent().getStringExtra("client_name")
                        , getIntent().getIntExtra("client_sex", 0)
                        , getIntent().getStringExtra("client_tel")
                        , getIntent().getStringExtra("card_type")
                        , getIntent().getStringExtra("card_num")
                        , null, remark.getText().toString().trim()
                        , getIntent().getStringExtra("project_id")
                        , null
                        , recommendPerson.getAgent_id()
                        , recommendPerson.getAgent_id() == null ? recommendPerson.getName() : null
                        , recommendPerson.getAgent_id() == null ? recommendPerson.getTel() : null
                        , recommendPerson.getAgent_id() == null ? recommendPerson.getCompany_name() : null
                        , recommendPerson.getAgent_id() == null ? recommendPerson.getStore_name() : null
                        , getIntent().getStringExtra("recommend_time")
                        , getIntent().getStringExtra("card_img_url"), visit_img_url, verify_img_url
                        , property_advicer_wish_id, propertyAdvicerWish, time.getText().toString().trim(), visit_num + ""
                        , getSignatory(llSignatory()), buy_purpose == 100444 ? null : buy_purpose + "", tag_id)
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
                    public void onNext(BaseResponse baseResponse) {
                        showMessage(baseResponse.getMsg());
                        if (baseResponse.getCode() == 200) {
                            confirmValueSuccess(baseResponse.getMsg());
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
     * Checks that the picked file exists, compresses it through CompressUtils, then uploads the
     * compressed file. Loading is shown at compression start and again on subscribe, and hidden by
     * doFinally or by a compression error. A code-200 reply goes to updateImgSuccess.
     */
    public void upLoadImg(String images) {

        File file = new File(images);
        if (!file.exists()) {
            showMessage("照片不存在");
            return;
        }

        CompressUtils.getInstance().compress(this, file, new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(File file) {

                // Sends the compressed file as multipart part "img" under its own file name.
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body1 =
                        MultipartBody.Part.createFormData("img", file.getName(), requestFile);
                RetrofitManager.getInstance().getRetrofit()
                        .create(CommonServce.class)
                        .upLoad("img", body1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> hideLoading()).as(AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(NoticeSecondActivity.this)))
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                showMessage(baseResponse.getMsg());
                                if (baseResponse.getCode() == 200) {
                                    // The reply's data is taken as the uploaded image URL through
                                    // its string form.
                                    updateImgSuccess(baseResponse.getData().toString());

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
                hideLoading();
                showMessage(e.getMessage());
            }
        });

    }


    /**
     * Loads the advisers for the project; code 200 goes to getAdvicerSuccess, other codes are
     * ignored and errors only toast.
     */
    public void getAgentAdvicer(String project_id) {
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getAgentAdvicer(project_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<Advicer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Advicer> baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            getAdvicerSuccess(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showMessage(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Joins the names with commas and puts no comma before the first; ["A","B"] gives "A,B" and an
     * empty list gives "".
     */
    private String getSignatory(ArrayList<String> list) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Reads all five fields in order, whether their rows are visible or not, and keeps the trimmed
     * non-blank texts. With field 1 "Li", field 2 blank and field 3 "Wang", the result is
     * ["Li","Wang"].
     */
    public ArrayList<String> llSignatory() {
        String s1 = null, s2 = null, s3 = null, s4 = null, s5 = null;
        if (!TextUtils.isEmpty(etSignatory1.getText().toString().trim())) {
            s1 = etSignatory1.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(etSignatory2.getText().toString().trim())) {
            s2 = etSignatory2.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(etSignatory3.getText().toString().trim())) {
            s3 = etSignatory3.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(etSignatory4.getText().toString().trim())) {
            s4 = etSignatory4.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(etSignatory5.getText().toString().trim())) {
            s5 = etSignatory5.getText().toString().trim();
        }
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(s1)) {
            list.add(s1);
        }
        if (!TextUtils.isEmpty(s2)) {
            list.add(s2);
        }
        if (!TextUtils.isEmpty(s3)) {
            list.add(s3);
        }
        if (!TextUtils.isEmpty(s4)) {
            list.add(s4);
        }
        if (!TextUtils.isEmpty(s5)) {
            list.add(s5);
        }

        return list;
    }

    /**
     * Requires a visit count, and a report type only when the client rules returned tags.
     * Signatories, photos and adviser are not checked before confirmValue.
     */
    public void checkInput() {



        if (visit_num == 0) {
            showMessage("请选择到访人数！");
            return;
        }

        if (needInfo != null && needInfo.getRule_type_tags().size() > 0) {
            if (TextUtils.isEmpty(clientType.getText().toString().trim())) {
                showMessage("请选择报备类型！");
                return;
            }
        }



        confirmValue();
    }


    /**
     * Compares the int advicer_id extra, turned into text (-1 when absent), with each row's ID
     * string. If several rows match, the last one wins; with no match, no adviser is preselected.
     */
    public void getAdvicerSuccess(Advicer advicer) {
        this.advicer = advicer;
        if (advicer == null || advicer.getRows().size() <= 0) {
            return;
        } else {
            for (int i = 0; i < advicer.getRows().size(); i++) {
                if (("" + getIntent().getIntExtra("advicer_id", -1)).equals(advicer.getRows().get(i).getID())) {
                    propertyAdvicerWishId.setText(advicer.getRows().get(i).getPickerViewText());
                    property_advicer_wish_id = advicer.getRows().get(i).getID();
                    propertyAdvicerWish = advicer.getRows().get(i).getRYXM();
                }
            }
        }
    }

    /**
     * Local path of the last picked photo, decoded for the preview once its upload succeeds.
     */
    private String URL;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both photo taps use request code 1266. The parameter here shadows the requestCode field,
        // which still holds the slot code 18 or 20.
        if (requestCode == 1266 && resultCode == Constants.RESULTCODE_CANMERA) {
            ArrayList<TImage> list = (ArrayList<TImage>) data.getSerializableExtra("images");
            String imgUrl = list.get(0).getOriginalPath();
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                // Compares the text from the last dot on, so only a lowercase ".gif" ending is
                // rejected.
                if (imgUrl.substring(imgUrl.lastIndexOf(".")).equals(".gif")) {
                    showMessage("暂不支持上传GIF格式图片");
                    return;
                }
                URL = imgUrl;
                upLoadImg(URL);


            }

        }


    }

    /**
     * Stores the server URL for the slot set on tap and previews the local original, not the
     * uploaded copy.
     */
    public void updateImgSuccess(String url) {
        if (requestCode == 18) {
            visit_img_url = url;
            Bitmap bm = getLoacalBitmap(URL);
            src1.setImageBitmap(bm);
        }
        if (requestCode == 20) {
            verify_img_url = url;
            Bitmap bm1 = getLoacalBitmap(URL);
            src2.setImageBitmap(bm1);
        }

    }


    private int requestCode;

    /**
     * On success it posts "1" on EventBus and sends the "visit_list_refresh" broadcast before
     * calling App's exit, so listeners get the event before the exit call.
     */
    public void confirmValueSuccess(String msg) {

        showMessage(msg);
        EventBus.getDefault().post("1");
        sendBroadcast(new Intent("visit_list_refresh"));
        App.getInstance().exit();
    }

    /**
     * Keeps the rules for checkInput and the report type picker, and shows the report type row
     * only when tags exist.
     */
    public void getClientNeddInfo(ClientNeedInfo needInfo) {
        this.needInfo = needInfo;
        if (needInfo != null && needInfo.getRule_type_tags().size() > 0) {
            llClient.setVisibility(View.VISIBLE);
        } else {
            llClient.setVisibility(View.GONE);
        }
    }


    /**
     * Decodes the file at the path; an IO failure returns null, and setImageBitmap(null) then
     * leaves the slot without an image.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    @OnClick({R.id.back, R.id.client_type, R.id.vis_num, R.id.time, R.id.buy_purpose, R.id.iv_advicer, R.id.src2, R.id.src1, R.id.report_add_phone, R.id.sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.vis_num:
                // The picked index maps back to genderList, so the label and visit_num stay in
                // step.
                PickViewUtils.showConditionPick(NoticeSecondActivity.this, "请选择来访人数", genderList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        visNum.setText(genderList.get(options1).getParam());
                        visit_num = genderList.get(options1).getId();
                    }
                });
                break;
            case R.id.time:
                // Passes the recommend_time extra and the current time to the picker. The chosen
                // minute gets fixed seconds, so 14:30 is stored as "...14:30:00".
                PickViewUtils.showTimePick(NoticeSecondActivity.this, "到访时间", getIntent().getStringExtra("recommend_time"), DateUtil.getCurrentTime(), (date, v) -> {

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String date1 = format.format(date);
                    time.setText(date1 + ":00");
                });
                break;
            case R.id.buy_purpose:

                // Without cached config the purpose picker does not open, and the marker or
                // default purpose stays.
                if (baseConfigEntity != null) {

                    PickViewUtils.showConditionPick(NoticeSecondActivity.this, "请选择置业目的", baseConfigEntity.get_$12().getParam(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            buyPurpose.setText(baseConfigEntity.get_$12().getParam().get(options1).getPickerViewText());
                            buy_purpose = baseConfigEntity.get_$12().getParam().get(options1).getId();
                        }
                    });
                }
                break;
            case R.id.iv_advicer:
                // Stops here when the adviser list has not arrived yet or came back empty.
                if (advicer == null || advicer.getRows().size() == 0) {
                    showMessage("该项目暂未设置置业顾问！");
                    return;
                }
                PickViewUtils.showConditionPick(NoticeSecondActivity.this, "选择置业顾问", advicer.getRows(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        propertyAdvicerWishId.setText(advicer.getRows().get(options1).getPickerViewText());
                        property_advicer_wish_id = advicer.getRows().get(options1).getID();
                        propertyAdvicerWish = advicer.getRows().get(options1).getRYXM();
                    }
                });
                break;
            case R.id.src1:
                // 18 marks the first photo slot and 20 the second; updateImgSuccess reads this
                // code after the upload.
                requestCode = 18;

                startActivityForResult(new Intent(NoticeSecondActivity.this, PhotoActivity.class), 1266);
                break;
            case R.id.src2:

                requestCode = 20;

                startActivityForResult(new Intent(NoticeSecondActivity.this, PhotoActivity.class), 1266);
                break;
            case R.id.report_add_phone:
                // Each tap reveals the next hidden signatory row in order 2 to 5; once all are
                // visible, further taps do nothing. Rows are never hidden again here.
                if (llSignatory2.getVisibility() == View.GONE) {
                    llSignatory2.setVisibility(View.VISIBLE);
                } else if (llSignatory3.getVisibility() == View.GONE) {
                    llSignatory3.setVisibility(View.VISIBLE);
                } else if (llSignatory4.getVisibility() == View.GONE) {
                    llSignatory4.setVisibility(View.VISIBLE);
                } else if (llSignatory5.getVisibility() == View.GONE) {
                    llSignatory5.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sub:
                checkInput();
                break;
            case R.id.client_type:
                // Without rule tags there is nothing to pick, so the tap is ignored.
                if (needInfo == null || needInfo.getRule_type_tags().size() <= 0) {
                    return;
                }

                PickViewUtils.showConditionPick(NoticeSecondActivity.this, "请选择报备类型", needInfo.getRule_type_tags(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        clientType.setText(needInfo.getRule_type_tags().get(options1).getTag_name());
                        // The tag id is stored as text, which confirmValue sends as is.
                        tag_id = needInfo.getRule_type_tags().get(options1).getTag_id() + "";

                    }
                });
                break;
        }
    }


}
