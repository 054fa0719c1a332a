/*
 * Second step of a client visit-confirmation form. On start it fetches the client's need info and
 * the project's advisers, and fills in defaults: today's time, one visitor, and a purchase purpose
 * from the stored config. The user then picks a report type, purpose, visitor count and adviser,
 * reveals up to five signatory fields, and photographs two images. Each photo is compressed and
 * uploaded on its own, and the returned URL is kept. Submitting validates the form, then sends the
 * local choices together with intent extras from the previous screen through confirmValue. The
 * shared requestCode field decides which image slot the last upload fills.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.OnCompressListener;

public class NHRagentvialidlSecondActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.src1)
    ImageView src1;
    @BindView(R.id.src2)
    ImageView src2;
    @BindView(R.id.client_type)
    TextView clientType;//报备类型
    @BindView(R.id.buy_purpose)
    TextView buyPurpose;//置业意向
    @BindView(R.id.et_advicer)
    EditText propertyAdvicerWishId;
    @BindView(R.id.et_advicer_wish)
    EditText etAdvicerWish;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.sub)
    TextView sub;
    @BindView(R.id.ll_client)
    LinearLayout llClient;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.vis_num)
    TextView visNum;
    @BindView(R.id.report_add_phone)
    ImageView reportAddPhone;
    @BindView(R.id.ll_tv_wish)
    LinearLayout llTvWish;
    @BindView(R.id.ll_et_wish)
    LinearLayout llEtWish;
    @BindView(R.id.et_signatory2)
    EditText etSignatory2;
    @BindView(R.id.et_signatory3)
    EditText etSignatory3;
    @BindView(R.id.ll_signatory2)
    LinearLayout llSignatory2;
    @BindView(R.id.ll_signatory3)
    LinearLayout llSignatory3;
    @BindView(R.id.et_signatory4)
    EditText etSignatory4;
    @BindView(R.id.ll_signatory4)
    LinearLayout llSignatory4;
    @BindView(R.id.et_signatory5)
    EditText etSignatory5;
    @BindView(R.id.ll_signatory5)
    LinearLayout llSignatory5;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_signatory1)
    EditText etSignatory1;

    /**
     * Sentinel for "no purpose chosen". checkInput sends null instead of a number while the value
     * is still 100444, which happens when the default lookup in initData fails and the user never
     * picks a purpose.
     */
    private int buy_purpose = 100444;
    /**
     * A count of 0 blocks submission in checkInput. initData sets it to 1 right away, so the check
     * only trips if that step is skipped.
     */
    private int visit_num = 0;
    /**
     * Server URLs of the uploaded visit and verification photos, set by updateImgSuccess. They
     * stay null, and are sent as null, if no upload succeeded for that slot.
     */
    private String visit_img_url;
    private String verify_img_url;
    /**
     * Adviser name and id sent on submit. Typing in the adviser field replaces the name and clears
     * the id, while picking from the list sets both.
     */
    private String propertyAdvicerWish;
    private String property_advicer_wish_id;
    /**
     * Image slot selector: 18 means src1 / visit_img_url, 20 means src2 / verify_img_url. It is
     * separate from the startActivityForResult code, which is 1266 for both slots. It is saved in
     * onSaveInstanceState so a recreated activity still knows the slot when the photo result
     * arrives.
     */
    private int requestCode;
    /**
     * Local path of the last picked image, used after a successful upload to decode the preview
     * bitmap.
     */
    private String URL;
    Advicer advicer;
    private BaseConfigEntity baseConfigEntity;
    /**
     * Id of the chosen report type tag as a string. It is null until the user picks one and is
     * sent as rule_type.
     */
    private String tag_id;
    ClientNeedInfo needInfo;
    RequestOptions options;
    /**
     * Visitor-count options 1 to 5; each entry's id is the count itself and its param is the
     * label.
     */
    private List<CommonConfigEntity.ParamBean> genderList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nhragentvialidl_second);
        ButterKnife.bind(this);
        // Restores the slot selector after process or activity recreation, which can happen while
        // the photo screen is in front.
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
        App.getInstance().removeActivity(this);
    }

    protected void initData() {
        // Reads the cached common config. The purpose picker below checks it for null, and the
        // default lookup is wrapped in a try.
        baseConfigEntity = PreferencesManager.getInstance(this).get("common_config", BaseConfigEntity.class);
        App.getInstance().addActivity(this);
        time.setText(DateUtil.getNow());
        genderList.add(new CommonConfigEntity.ParamBean(1, "1人"));
        genderList.add(new CommonConfigEntity.ParamBean(2, "2人"));
        genderList.add(new CommonConfigEntity.ParamBean(3, "3人"));
        genderList.add(new CommonConfigEntity.ParamBean(4, "4人"));
        genderList.add(new CommonConfigEntity.ParamBean(5, "5人"));
        // Starts at one visitor, matching the first picker entry, so checkInput passes without the
        // user opening the picker.
        visNum.setText("1人");
        visit_num = 1;
        // Defaults the purchase purpose to the third entry (index 2) of the _$12 param list. Any
        // exception, such as a null config or a list shorter than three, is swallowed and leaves
        // buy_purpose at 100444 with the label unchanged.
        try {
            buyPurpose.setText(baseConfigEntity.get_$12().getParam().get(2).getPickerViewText());
            buy_purpose = baseConfigEntity.get_$12().getParam().get(2).getId();
        }catch (Exception e){

        }
        // Glide options using the same default image both while loading and on error.
        options = new RequestOptions();
        options.placeholder(R.mipmap.default_2);
        options.error(R.mipmap.default_2);
        // Both requests start together. Their results arrive on the main thread and fill needInfo
        // and advicer, which the pickers and checkInput read later.
        getClientNeddInfo(getIntent().getStringExtra("client_id"));
        getAgentAdvicer(getIntent().getStringExtra("project_id"));
        // llEtWish starts hidden.
        llEtWish.setVisibility(View.GONE);
        propertyAdvicerWishId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit, including a programmatic setText, makes the field text the adviser name
            // and drops the picked id. Free text is therefore submitted without an id, and code
            // that sets an id must do so after calling setText.
            @Override
            public void afterTextChanged(Editable s) {
                propertyAdvicerWish = propertyAdvicerWishId.getText().toString().trim();
                property_advicer_wish_id = null;
            }
        });


    }

    /**
     * Fetches the client's need info by id. On code 200 it hands the data to the
     * getClientNeddInfo(ClientNeedInfo) overload, which stores it and shows or hides the
     * report-type row; on any other code it shows the server message.
     */
    public void getClientNeddInfo(String client_id) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getClientNeddInfo(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.<BaseResponse<ClientNeedInfo>>io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.<BaseResponse<ClientNeedInfo>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<ClientNeedInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<ClientNeedInfo> baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            getClientNeddInfo(baseResponse.getData());
                        } else {
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ");
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });

    }

    /**
     * Posts the whole confirmation. The server message is shown in onNext before the code is
     * checked, then again by confirmValueSuccess on 200 or by the else branch otherwise. Network
     * errors show the exception message.
     */
    public void confirmValue(String client_id, String client_name, String client_tel, String card_type, String card_num,
                             String visit_num, String visit_time, String buy_purpose, String
                                     property_advicer_wish, String signatory,String card_img_url, String visit_img_url,
                             String verify_img_url, String comment, String tel, String property_advicer_wish_id,
                             String rule_type) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .confirmValue(client_id,client_name,client_tel,card_type,card_num,visit_num,visit_time,buy_purpose,
                        property_advicer_wish,signatory,card_img_url,visit_img_url,verify_img_url,comment,tel,
                        property_advicer_wish_id,rule_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.<BaseResponse>io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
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
     * Single click dispatcher for the photo slots, the pickers, submit and the add-signatory
     * button.
     */
    @OnClick({R.id.src1, R.id.src2, R.id.client_type, R.id.buy_purpose, R.id.iv_advicer,
            R.id.sub, R.id.vis_num, R.id.report_add_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.src1:
                // The slot is recorded before launching the photo screen because onActivityResult
                // and updateImgSuccess only see result code 1266 and must read this field to route
                // the URL.
                requestCode = 18;
                // Requests a cropped image at 800 by 480.
                Intent intent = new Intent(this, PhotoActivity.class)
                        .putExtra("crop", true)
                        .putExtra("width", 800)
                        .putExtra("height", 480);
                startActivityForResult(intent, 1266);
                break;
            case R.id.src2:
                requestCode = 20;
                startActivityForResult(new Intent(this, PhotoActivity.class)
                        .putExtra("crop", true)
                        .putExtra("width", 800)
                        .putExtra("height", 480), 1266);
                break;
            case R.id.client_type:
                // The report-type picker opens only when the client info has at least one tag.
                // Otherwise the tap does nothing, matching the row being hidden by
                // getClientNeddInfo.
                if (needInfo != null && needInfo.getRule_type_tags().size() > 0) {
                    PickViewUtils.showConditionPick(this, "请选择报备类型", needInfo.getRule_type_tags(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            clientType.setText(needInfo.getRule_type_tags().get(options1).getTag_name());
                            // The tag id is turned into a string by concatenation, e.g. 7 becomes
                            // "7".
                            tag_id = needInfo.getRule_type_tags().get(options1).getTag_id() + "";
                        }
                    });
                }
                break;
            case R.id.buy_purpose:
                //置业目的
                if (baseConfigEntity != null) {

                    // Uses the same _$12 param list that initData drew the default purpose from,
                    // so the picked index maps straight back to its id.
                    PickViewUtils.showConditionPick(this, "请选择置业目的", baseConfigEntity.get_$12().getParam(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            buyPurpose.setText(baseConfigEntity.get_$12().getParam().get(options1).getPickerViewText());
                            buy_purpose = baseConfigEntity.get_$12().getParam().get(options1).getId();
                        }
                    });
                }
                break;
            case R.id.iv_advicer:
                //选择置业顾问
                if (advicer != null && advicer.getRows().size() != 0) {
                    PickViewUtils.showConditionPick(this, "选择置业顾问", advicer.getRows(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // setText fires the text watcher, which clears the id. The id and name
                            // are therefore assigned after it, otherwise the picked id would be
                            // lost.
                            propertyAdvicerWishId.setText(advicer.getRows().get(options1).getPickerViewText());
                            property_advicer_wish_id = advicer.getRows().get(options1).getID();
                            propertyAdvicerWish = advicer.getRows().get(options1).getRYXM();
                        }
                    });
                } else {
                    showMessage("该项目暂未设置置业顾问！");
                }
                break;
            case R.id.vis_num:
                // Picker index 0 to 4 maps to counts 1 to 5 through each entry's id.
                PickViewUtils.showConditionPick(this, "请选择来访人数", genderList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        visNum.setText(genderList.get(options1).getParam());
                        visit_num = genderList.get(options1).getId();
                    }
                });
                break;
            case R.id.sub:
               checkInput();
                break;
            case R.id.report_add_phone:
                // Each tap reveals the first hidden row among signatory rows 2 to 5, in order.
                // Once all four are visible, further taps change nothing.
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
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Uploads one picked image. It returns early with a message if the file is missing, compresses
     * it, then sends the compressed file. On code 200 the server's data, as a string, goes to
     * updateImgSuccess, which stores it according to requestCode.
     */
    public void upLoadImg(String url) {
        File file = new File(url);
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
            public void onSuccess(File compressedFile) {
                // The compressed file is sent as a multipart part named "img" that keeps the
                // compressed file's name.
                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("img", compressedFile.getName(), reqFile);
                RetrofitManager.getInstance().getRetrofit().create(CommonServce.class).upLoad("img", body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> hideLoading())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRagentvialidlSecondActivity.this)))
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                showMessage(baseResponse.getMsg());
                                if (baseResponse.getCode() == 200) {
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

            // Compression failures never reach the Rx chain, so loading is hidden here directly
            // instead of by doFinally.
            @Override
            public void onError(Throwable e) {
                hideLoading();
                showMessage(e.getMessage());
            }
        });

    }

    /**
     * Fetches the project's advisers. On code 200 getAdvicerSuccess stores them and may preselect
     * one; on any other code it shows the server message.
     */
    public void getAgentAdvicer(String project_id) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getAgentAdvicer(project_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.<BaseResponse<Advicer>>io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.<BaseResponse<Advicer>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<Advicer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<Advicer> baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            getAdvicerSuccess(baseResponse.getData());
                        } else {
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ");
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });

    }

    /**
     * Joins the names with commas and no spaces, e.g. ["Li", "Wang"] gives "Li,Wang". An empty
     * list gives an empty string.
     */
    private String getSignatory(ArrayList<String> signatories) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < signatories.size(); i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(signatories.get(i));
        }

        return stringBuilder.toString();
    }

    /**
     * Collects trimmed, non-blank signatory values from fields 1 to 5 in order, skipping blanks,
     * so filling fields 1 and 3 gives a two-item list. Text is read whatever the row's visibility.
     */
    public ArrayList<String> llSignatory() {
        String ds1 = TextUtils.isEmpty(etSignatory1.getText().toString().trim()) ? null : etSignatory1.getText().toString().trim();
        String ds2 = TextUtils.isEmpty(etSignatory2.getText().toString().trim()) ? null : etSignatory2.getText().toString().trim();
        String ds3 = TextUtils.isEmpty(etSignatory3.getText().toString().trim()) ? null : etSignatory3.getText().toString().trim();
        String ds4 = TextUtils.isEmpty(etSignatory4.getText().toString().trim()) ? null : etSignatory4.getText().toString().trim();

        String ds5 = TextUtils.isEmpty(etSignatory5.getText().toString().trim()) ? null : etSignatory5.getText().toString().trim();

        ArrayList<String> stringArrayList = new ArrayList<>();

        if (!TextUtils.isEmpty(ds1)) {
            stringArrayList.add(ds1);
        }
        if (!TextUtils.isEmpty(ds2)) {
            stringArrayList.add(ds2);
        }
        if (!TextUtils.isEmpty(ds3)) {
            stringArrayList.add(ds3);
        }
        if (!TextUtils.isEmpty(ds4)) {
            stringArrayList.add(ds4);
        }
        if (!TextUtils.isEmpty(ds5)) {
            stringArrayList.add(ds5);
        }
        return stringArrayList;
    }

    /**
     * Validates, then submits. A visitor count is required, and a report type is required only
     * when the client info offers tags. Client identity, card and card image come from the intent
     * extras, while the visit time is taken fresh at submit rather than from the label set in
     * initData. tel is always sent as null.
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
        Log.e(TAG, "checkInput: "+getIntent().getStringExtra("client_tel")+"---"+getIntent().getStringExtra("tel") );


        confirmValue(getIntent().getStringExtra("client_id"),
                getIntent().getStringExtra("client_name"),
                getIntent().getStringExtra("client_tel"),
                getIntent().getStringExtra("card_type"),
                getIntent().getStringExtra("card_num"),
                visit_num + "",
                DateUtil.getNow(),
                buy_purpose == 100444 ? null : buy_purpose + "",
                propertyAdvicerWish,
                getSignatory(llSignatory()),
                getIntent().getStringExtra("card_img_url"),
                visit_img_url,
                verify_img_url,
                remark.getText().toString().trim(),
                null,
                property_advicer_wish_id,
                tag_id
        );
    }

    /**
     * Stores the advisers and preselects the row whose ID equals the intent's advicer_id turned
     * into a string. A missing extra gives "-1", which selects nothing unless some row has that
     * ID. The loop does not stop early, so the last matching row wins.
     */
    public void getAdvicerSuccess(Advicer advicer) {
        this.advicer = advicer;

        this.advicer = advicer;
        if (advicer != null && advicer.getRows().size() > 0) {
            for (int j = 0; j < advicer.getRows().size(); j++) {
                if ((getIntent().getIntExtra("advicer_id", -1) + "").equals(advicer.getRows().get(j).getID())) {
                    propertyAdvicerWishId.setText(advicer.getRows().get(j).getPickerViewText());
                    property_advicer_wish_id = advicer.getRows().get(j).getID();
                    propertyAdvicerWish = advicer.getRows().get(j).getRYXM();
                }
            }
        }
    }

    /**
     * Handles only the photo screen's result (request 1266 with the camera result code). It takes
     * the first image's original path, ignores an empty path and rejects a path whose text after
     * the last dot is exactly ".gif".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1266 && resultCode == Constants.RESULTCODE_CANMERA) {
            ArrayList<TImage> images = (ArrayList<TImage>) data.getSerializableExtra("images");
            String url = images.get(0).getOriginalPath();
            if (url == null || TextUtils.isEmpty(url)) {
                return;
            } else if (url.substring(url.lastIndexOf(".")).equals(".gif")) {
                showMessage("暂不支持上传GIF格式图片");
                return;
            }
            // Kept so the preview can be decoded from the original, uncompressed file once the
            // upload succeeds.
            URL = url;
            upLoadImg(url);
        }
    }

    /**
     * Routes the uploaded URL by requestCode: 18 fills the visit image and src1, 20 fills the
     * verification image and src2, and any other value is ignored. The preview is decoded from the
     * local path in URL, not from the server copy.
     */
    public void updateImgSuccess(String data) {
        if (requestCode == 18) {
            visit_img_url = data;
            Bitmap bmp = getLoacalBitmap(URL);
            src1.setImageBitmap(bmp);
        }
        if (requestCode == 20) {
            verify_img_url = data;
            Bitmap bmp = getLoacalBitmap(URL);
            src2.setImageBitmap(bmp);
        }
    }

    /**
     * Shows the message, posts the string "1" on the default EventBus for other subscribers, then
     * calls App's exit.
     */
    public void confirmValueSuccess(String msg) {
        showMessage(msg);
        EventBus.getDefault().post("1");
        App.getInstance().exit();
    }

    /**
     * Stores the client info, which checkInput and the report-type picker read. The report-type
     * row is shown only when there is at least one tag; a null info hides it.
     */
    public void getClientNeddInfo(ClientNeedInfo info) {
        needInfo = info;
        if (info != null && info.getRule_type_tags().size() > 0) {
            llClient.setVisibility(View.VISIBLE);
        } else {
            llClient.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the whole file at the given path into a bitmap, and the stream is closed by
     * try-with-resources. A missing file or read error returns null, and setImageBitmap(null) then
     * leaves the view empty.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
