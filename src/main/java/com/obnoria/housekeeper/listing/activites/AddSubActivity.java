/*
 * Collects an order form for a client, checks it and posts it through WorkService.addSub, then
 * posts any attached files as a second request. onCreate binds the views and fills defaults from
 * the cached config. When the intent carries "from_sub", onCreate also calls loadSubDetail, which
 * prefills the form from an existing order. Picking a property type runs getGroupAmount and
 * loadHouseType; these fill the group-amount row and the list that the house-type picker reads.
 * Files chosen in the system picker go through onActivityResult into upLoadImg, which uploads each
 * one and appends it to fileExes; submit calls submitFile only when that list is not empty. Every
 * request delivers its result on the main thread and is tied to the activity lifecycle through
 * AutoDispose.
 */
package com.obnoria.housekeeper.listing.activites;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.UserService;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.listing.ety.DealDetailEty;
import com.obnoria.housekeeper.listing.ety.FileExe;
import com.obnoria.housekeeper.listing.ety.HouseTypeEty;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.FileUtils;
import com.obnoria.housekeeper.utils.FullyGridLayoutManager;
import com.obnoria.housekeeper.utils.LogUtils;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the form state in view fields plus a few id strings (property, payWay, subType, sub_id),
 * because the server expects ids while the screen shows display text.
 */
public class AddSubActivity extends BaseActivity {

    @BindView(R.id.et_customer)
    EditText et_customer;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_room_num)
    EditText et_room_num;
    @BindView(R.id.tv_property)
    TextView tv_property;
    @BindView(R.id.tv_house_type)
    TextView tv_house_type;
    @BindView(R.id.et_area1)
    EditText et_area1;
    @BindView(R.id.et_area2)
    EditText et_area2;
    @BindView(R.id.et_earnest_money)
    EditText et_earnest_money;
    @BindView(R.id.ll_group_amount)
    LinearLayout ll_group_amount;
    @BindView(R.id.tv_group_money)
    TextView tv_group_money;
    @BindView(R.id.et_group_discount)
    EditText et_group_discount;
    @BindView(R.id.et_group_comment)
    EditText et_group_comment;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.et_total_price)
    EditText et_total_price;
    @BindView(R.id.tv_sub_type)
    TextView tv_sub_type;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.rcv_other)
    RecyclerView rcvOther;
    /**
     * Config read from preferences under "common_config"; it may be null, and every use below is
     * guarded by a null check. get_$16 feeds the property-type picker and get_$13 feeds the
     * payment-way picker.
     */
    private BaseConfigEntity baseConfigEntity;
    RxPermissions rxPermissions;
    /**
     * Backing list for the house-type picker. loadHouseType clears and refills it each time the
     * property type changes, so the picker always reflects the latest property.
     */
    private List<HouseTypeEty> houseTypeEties;

    /**
     * Grid adapter over fileExes. Deletions and uploads change the list in place and then call
     * notifyDataSetChanged on this adapter.
     */
    BaseQuickAdapter<FileExe, BaseViewHolder> adapter;
    /**
     * Attachments uploaded so far. submit checks its size to decide whether to call submitFile,
     * and submitFile sends it as JSON.
     */
    ArrayList<FileExe> fileExes = new ArrayList<>();

    /**
     * Config id of the chosen property type, kept as a string. It stays null until the picker or
     * loadSubDetail sets it, and submit refuses to send while it is null.
     */
    String property;
    /**
     * Config id of the payment way. onCreate defaults it to the first config entry; it stays null
     * if no config is cached.
     */
    String payWay;
    /**
     * Order type code sent to addSub. "1" matches the first picker option and "2" the second, so
     * the default equals the first option.
     */
    String subType = "1";

    /**
     * Binds the views, then wires the attachment grid, the defaults and the intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sub);
        ButterKnife.bind(this);
        // The "from_sub" extra switches the screen into edit mode. The detail request runs
        // asynchronously and posts its result to the main thread, so its values arrive after
        // onCreate returns and replace the defaults set below, such as the generated number and
        // the name and tel extras.
        if (getIntent().getStringExtra("from_sub") != null) {
            loadSubDetail();
            // In edit mode the order type cannot be changed, so subType keeps its default "1".
            tv_sub_type.setEnabled(false);
        }
        houseTypeEties = new ArrayList<>();
        baseConfigEntity = PreferencesManager.getInstance(this).get("common_config", BaseConfigEntity.class);
        rxPermissions = new RxPermissions(this);
        // Shows attachments three per row.
        rcvOther.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rcvOther.setAdapter(adapter = new BaseQuickAdapter<FileExe, BaseViewHolder>(R.layout.listitem_other, fileExes) {
            @Override
            protected void convert(BaseViewHolder helper, FileExe item) {
                String temp = item.getUrl();
                // Takes the text after the last dot as the extension. For "files/report.DOCX" that
                // gives "DOCX", which lowercases to "docx" and shows the doc icon. With no dot,
                // lastIndexOf returns -1, the +1 makes it 0, the whole URL is used, and the
                // default icon is shown.
                String type = item.getUrl().substring(temp.lastIndexOf(".") + 1);
                helper.setVisible(R.id.iv_delete, true);
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the holder's current adapter position, not the position at bind
                        // time, so the row removed is the one tapped even after earlier deletions.
                        fileExes.remove(helper.getAdapterPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
                helper.setText(R.id.tv_title, item.getName());
                // Unknown extensions fall to the default icon. The docx and pptx cases share the
                // doc and ppt icons.
                switch (type.toLowerCase()) {
                    case "doc":
                        helper.setImageResource(R.id.iv_type, R.mipmap.doc);
                        break;
                    case "exe":
                        helper.setImageResource(R.id.iv_type, R.mipmap.exe);
                        break;
                    case "jpg":
                        helper.setImageResource(R.id.iv_type, R.mipmap.jpg);
                        break;
                    case "mp3":
                        helper.setImageResource(R.id.iv_type, R.mipmap.mp3);
                        break;
                    case "mp4":
                        helper.setImageResource(R.id.iv_type, R.mipmap.mp4);
                        break;
                    case "png":
                        helper.setImageResource(R.id.iv_type, R.mipmap.png);
                        break;
                    case "ppt":
                        helper.setImageResource(R.id.iv_type, R.mipmap.ppt);
                        break;
                    case "txt":
                        helper.setImageResource(R.id.iv_type, R.mipmap.txt);
                        break;
                    case "docx":
                        helper.setImageResource(R.id.iv_type, R.mipmap.doc);
                        break;
                    case "pptx":
                        helper.setImageResource(R.id.iv_type, R.mipmap.ppt);
                        break;
                    case "xlsx":
                        helper.setImageResource(R.id.iv_type, R.mipmap.exc);
                        break;
                    case "avi":
                        helper.setImageResource(R.id.iv_type, R.mipmap.avi);
                        break;
                    default:
                        helper.setImageResource(R.id.iv_type, R.mipmap.other);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the local copy at the original path, not the uploaded URL, so viewing
                // works only while that file still exists on the device.
                File file = new File(fileExes.get(position).getOriginalPath());
                Log.e(TAG, "fileUrl: " + Environment.getExternalStorageDirectory() + fileExes.get(position).getOriginalPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Resolves the MIME type from the file extension. For an unknown extension
                // mimeType can be null, and the intent is still sent.
                String fileType = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(AddSubActivity.this, "com.obnoria.housekeeper.fileProvider", file);
                    intent.setDataAndType(contentUri, mimeType);
                } else {
                    intent.setDataAndType(Uri.fromFile(file), mimeType);
                }
                // Catches the failure to start when no installed app can open the type, and shows
                // a toast instead of crashing.
                try {
                    startActivity(intent);    //没有能打开该类型文件的应用时会报错
                } catch (Exception e) {
                    Toast.makeText(AddSubActivity.this, "系统没有找到打开该文件的应用程序", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Fills a generated order number and the current date as defaults. In edit mode
        // loadSubDetail later replaces the number.
        et_num.setText(DateUtil.getRandomNum());
        tv_time.setText(DateUtil.getCurrentTimeD());
        if (baseConfigEntity != null) {
            // Defaults the payment way to the first config option, both its display text and its
            // id. This assumes the list has at least one entry.
            tv_pay_way.setText(baseConfigEntity.get_$13().getParam().get(0).getParam());
            payWay = baseConfigEntity.get_$13().getParam().get(0).getId() + "";
        }

        // Prefills name and phone from the caller's extras. Missing extras give null, which leaves
        // the fields empty.
        et_customer.setText(getIntent().getStringExtra("name"));
        et_tel.setText(getIntent().getStringExtra("tel"));
    }


    /**
     * Routes every clickable control on the form. Each picker writes both the visible text and,
     * where the server needs it, the matching id field.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_time, R.id.tv_property, R.id.tv_house_type, R.id.tv_pay_way, R.id.tv_sub_type, R.id.tv_add_other})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_add_other:
                String permisson = "用于在个人头像更换、公司认证上传附件等场景读取相册文件内容";
                // Passes a rationale text, a callback that launches the system content picker, and
                // the storage permissions. The picker is started with request code 1, which
                // onActivityResult matches.
                PermissionAlertUtils.PermissionCheckAndAlert(this, permisson,
                        () -> {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            // Accepts any MIME type, so any file can be attached. The icon switch
                            // in the adapter handles unknown extensions.
                            intent.setType("*/*");//无类型限制
                            startActivityForResult(intent, 1);
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_time: {
                PickViewUtils.showTimePick(this, "认购日期", false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //日期选择的格式
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        // Formats the date as year-month-day, the same text submit sends as the
                        // order date.
                        tv_time.setText(formatter.format(date));
                    }
                });
                break;
            }
            case R.id.tv_property: {
                if (baseConfigEntity != null) {
                    PickViewUtils.selectRegion(this, "物业类型", baseConfigEntity.get_$16().getParam(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int option3, View v) {
                            // Sets the property text before calling loadHouseType, because
                            // loadHouseType reads tv_property to build its request. getGroupAmount
                            // receives the display text, while property stores the id.
                            tv_property.setText(baseConfigEntity.get_$16().getParam().get(options1).getParam());
                            property = baseConfigEntity.get_$16().getParam().get(options1).getId() + "";
                            getGroupAmount(baseConfigEntity.get_$16().getParam().get(options1).getParam());
                            loadHouseType();
                        }
                    });
                }
                break;
            }
            case R.id.tv_house_type: {
                // The house-type list depends on the property type, so the picker is blocked until
                // a property has been shown. In edit mode loadSubDetail fills that text.
                if (TextUtils.isEmpty(tv_property.getText().toString().trim())) {
                    Toast.makeText(this, "请先选择物业类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                PickViewUtils.selectRegion(this, "户型", houseTypeEties, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int option3, View v) {
                        // Guards the index: if loadHouseType has not filled the list yet, or
                        // failed, the selection is ignored and the field keeps its text.
                        if (houseTypeEties.size() > options1) {
                            tv_house_type.setText(houseTypeEties.get(options1).getPickerViewText());
                        }
                    }
                });
                break;
            }
            case R.id.tv_sub_type: {
                List<String> strings = new ArrayList<>();
                strings.add("大定");
                strings.add("小定");
                PickViewUtils.showStringPick(this, "定单类型", strings, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int option3, View v) {
                        // Maps the picker's first option to code "1" and its second to "2". Any
                        // other index leaves both the text and subType unchanged.
                        if (options1 == 0) {
                            tv_sub_type.setText("大定");
                            subType = "1";
                        } else if (options1 == 1) {
                            tv_sub_type.setText("小定");
                            subType = "2";
                        }
                    }
                });
                break;
            }
            case R.id.tv_pay_way: {
                if (baseConfigEntity != null) {
                    PickViewUtils.selectRegion(this, "付款方式", baseConfigEntity.get_$13().getParam(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int option3, View v) {
                            // Keeps the payment-way text and id in step by reading both from the
                            // same config entry.
                            tv_pay_way.setText(baseConfigEntity.get_$13().getParam().get(options1).getParam());
                            payWay = baseConfigEntity.get_$13().getParam().get(options1).getId() + "";
                        }
                    });
                }
                break;
            }

        }
    }

    /**
     * Checks the required fields in a fixed order and stops at the first failure with its own
     * message. Only after every check passes does it send the form. Optional fields such as the
     * indoor area, the group discount and the comment are sent as whatever text they hold,
     * possibly empty.
     */
    private void submit() {
        if (TextUtils.isEmpty(et_customer.getText().toString().trim())) {
            showMessage("请输入客户姓名");
            return;
        }
        if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
            showMessage("请输入客户电话");
            return;
        }
        // Rejects any phone number containing an asterisk, so a partly hidden number has to be
        // typed out in full before sending.
        if (et_tel.getText().toString().trim().contains("*")) {
            showMessage("请补全客户电话");
            return;
        }
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            showMessage("请输入定单编号");
            return;
        }
        if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
            showMessage("请选择认购日期");
            return;
        }
        if (TextUtils.isEmpty(et_room_num.getText().toString().trim())) {
            showMessage("请输入房号");
            return;
        }
        // Checks the id, not the text. A property name shown by loadSubDetail that matches no
        // config entry leaves property null and blocks submission here.
        if (property == null) {
            showMessage("请选择物业类型");
            return;
        }
        if (TextUtils.isEmpty(et_area1.getText().toString().trim())) {
            showMessage("请输入建筑面积");
            return;
        }
        if (TextUtils.isEmpty(et_total_price.getText().toString().trim())) {
            showMessage("请输入认购总价");
            return;
        }
        if (TextUtils.isEmpty(et_earnest_money.getText().toString().trim())) {
            showMessage("请输入定金金额");
            return;
        }

        // Sends ids for property, pay way and order type, and display text for the other fields.
        // sub_id is null for a new order and holds the loaded id in edit mode.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .addSub(getIntent().getStringExtra("client_id"),
                        et_num.getText().toString().trim(),
                        tv_time.getText().toString().trim(),
                        et_room_num.getText().toString().trim(),
                        property,
                        et_area1.getText().toString().trim(),
                        et_area2.getText().toString().trim(),
                        et_earnest_money.getText().toString().trim(),
                        payWay,
                        subType,
                        et_total_price.getText().toString().trim(),
                        et_comment.getText().toString().trim(),
                        et_customer.getText().toString().trim(),
                        et_tel.getText().toString().trim(),
                        tv_group_money.getText().toString().trim(),
                        et_group_discount.getText().toString().trim(),
                        et_group_comment.getText().toString().trim(),
                        tv_house_type.getText().toString().trim(),
                        sub_id

                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator appears as soon as the request is subscribed and
                        // is hidden on every path below, either here or in submitFile.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // When attachments exist, the loading indicator stays up and the screen
                        // stays open; submitFile's doFinally hides it, and the refresh broadcast
                        // and finish() happen once the attachment call returns code 200 or fails.
                        // Without attachments, those steps run here instead.
                        if (baseResponse.getCode() == 200) {
                            if (fileExes.size() > 0) {
                                submitFile();
                            } else {
                                sendBroadcast(new Intent("visit_list_refresh"));
                                hideLoading();
                                showMessage("操作成功");
                                finish();
                            }

                        } else {
                            // A non-200 reply shows the server's message and keeps the form open,
                            // so the user can correct it and submit again.
                            showMessage(baseResponse.getMsg());
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures leave the form intact for a retry.
                        hideLoading();
                        showMessage("网络异常，提交失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for the group amount for the chosen property and shows or hides its row. Errors are
     * ignored, so the row keeps its previous state.
     */
    private void getGroupAmount(String property_type) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getGroupAmount(getIntent().getStringExtra("client_id"), "2", property_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        if (stringBaseResponse.getCode() == 200) {
                            tv_group_money.setText(stringBaseResponse.getData());
                            // A returned "0" hides the whole group-amount row. Any other value
                            // shows it. The amount text is set in both cases, so submit sends "0"
                            // when the row is hidden.
                            if (stringBaseResponse.getData().equals("0")) {
                                ll_group_amount.setVisibility(View.GONE);
                            } else {
                                ll_group_amount.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends all uploaded attachments as one JSON array, keyed by client and the "house_info"
     * extra. It runs only after addSub returns 200, and its doFinally hides the loading indicator
     * that submit left showing.
     */
    private void submitFile() {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .sumitFile(getIntent().getStringExtra("client_id"), new Gson().toJson(fileExes), getIntent().getStringExtra("house_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            sendBroadcast(new Intent("visit_list_refresh"));
                            showMessage("操作成功");
                            finish();
                        } else {
                            // A non-200 reply shows the server's message but keeps the screen
                            // open, even though the order itself has already been saved.
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure the order already exists, so the list is still
                        // refreshed and the screen closes with a message saying only the
                        // attachments failed.
                        sendBroadcast(new Intent("visit_list_refresh"));
                        showMessage("定单已保存，附件提交失败");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads one chosen file and, on success, appends it to fileExes so that it shows in the grid
     * and is later sent by submitFile.
     */
    private void upLoadImg(String path) {
        // Rewrites the "external_storage_root" segment into a real storage path. For example,
        // "external_storage_root/Download/a.pdf" becomes "storage/emulated/0/Download/a.pdf".
        // Paths without that segment pass through unchanged.
        String finalPath = path.replace("external_storage_root", "storage/emulated/0");
        File file = new File(finalPath);
        // Stops before any request when the resolved path does not exist, so no loading indicator
        // is shown.
        if (!file.exists()) {
            showMessage("文件不存在");
            return;
        }
        Log.e(TAG, "upLoadImg2222: " + file.getPath());
        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/from-data"), file);
            // MultipartBody.Part 的 partName 用 img
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
            RetrofitManager.getInstance().getRetrofit().create(UserService.class)
                    .upLoad("img", body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        hideLoading();
                    })
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Unlike submitFile, this request shows its own loading indicator and
                            // hides it in doFinally.
                            showLoading();
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // Shows the server message for both success and failure replies.
                            showMessage(baseResponse.getMsg());
                            if (baseResponse.getCode() == 200) {
                                // Uses the last path segment of the returned location as the
                                // display name. A returned "a/b/c.png" gives "c.png". The full
                                // returned string and the local path are stored as well, so the
                                // grid can open the local copy.
                                String[] temp = baseResponse.getData().toString().split("/");
                                fileExes.add(new FileExe(temp[temp.length - 1], baseResponse.getData().toString(), DateUtil.getCurrentTime(), finalPath));
                                adapter.notifyDataSetChanged();
                                Log.e(TAG, "onNext: " + baseResponse.getData().toString());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            showMessage("文件上传失败，请重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "upLoadImg: " + e.getMessage());
            showMessage("请选择常规文件格式！");
        }
    }

    /**
     * Handles only request code 1 from the attachment picker. A cancelled pick gives null data and
     * is ignored, as is a URI that FileUtils cannot turn into a path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (null == data) {
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                String path = FileUtils.getPath(this, uri);
                if (path != null) {
                    upLoadImg(path);
                }
            }
        }
    }

    /**
     * Reloads the house-type options for the property currently shown. It reads tv_property, so
     * callers must set that text first.
     */
    private void loadHouseType() {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getHouseType(getIntent().getStringExtra("client_id"), tv_property.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<HouseTypeEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<HouseTypeEty>> listBaseResponse) {
                        // Only a 200 reply replaces the list, so after a failure the picker keeps
                        // the previous options.
                        if (listBaseResponse.getCode() == 200) {
                            // Puts a "none" choice at index 0, ahead of the server's types.
                            // Clearing first stops entries from piling up when the property is
                            // changed more than once.
                            HouseTypeEty houseTypeEty = new HouseTypeEty();
                            houseTypeEty.setBroker_way_housetype_name("无");
                            houseTypeEties.clear();
                            houseTypeEties.add(houseTypeEty);
                            houseTypeEties.addAll(listBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Server id of the order being edited. It stays null for a new order and is set by
     * loadSubDetail; submit passes it to addSub.
     */
    String sub_id = null;

    /**
     * Loads an existing order and copies its fields into the form. Texts that the server needs as
     * ids are mapped back to ids through the cached config.
     */
    private void loadSubDetail() {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getDealDetail(getIntent().getStringExtra("client_id"), getIntent().getStringExtra("house_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<DealDetailEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<DealDetailEty> response) {
                        if (response.getCode() == 200) {
                            // Converts the id to a string by concatenation, so a missing value
                            // would be sent as the text "null".
                            sub_id = "" + response.getData().getSub().getSub_id();
                            et_customer.setText(response.getData().getSub().getName());
                            et_tel.setText(response.getData().getSub().getTel());
                            et_num.setText(response.getData().getSub().getSub_code());
                            et_room_num.setText(response.getData().getSub().getHouse_info());
                            // The room number cannot be edited in edit mode.
                            et_room_num.setEnabled(false);
                            // Sets the property text before loadHouseType, which reads that text
                            // to request the matching house types.
                            tv_property.setText(response.getData().getSub().getProperty());
                            tv_house_type.setText(response.getData().getSub().getHouse_type());
                            loadHouseType();
                            BaseConfigEntity baseConfig = PreferencesManager.getInstance(AddSubActivity.this).get("common_config", BaseConfigEntity.class);
                            if (baseConfig != null) {
                                // Maps the property name back to its config id by exact text
                                // match. If several entries match, the last one wins; if none
                                // match, property stays as it was.
                                for (BaseConfigEntity.ParamBean paramBean : baseConfig.get_$16().getParam()) {
                                    if (paramBean.getParam().equals(response.getData().getSub().getProperty())) {
                                        property = paramBean.getId() + "";
                                    }
                                }
                            }
                            et_area1.setText(response.getData().getSub().getBuild_area());
                            et_area2.setText(response.getData().getSub().getIndoor_size());
                            et_total_price.setText(response.getData().getSub().getSub_total_price());
                            et_earnest_money.setText(response.getData().getSub().getDown_pay());
                            tv_pay_way.setText(response.getData().getSub().getPay_way());
                            if (baseConfig != null) {
                                // Maps the payment-way name back to its config id the same way.
                                // With no match, payWay keeps the default set in onCreate.
                                for (BaseConfigEntity.ParamBean paramBean : baseConfig.get_$13().getParam()) {
                                    if (paramBean.getParam().equals(response.getData().getSub().getPay_way())) {
                                        payWay = paramBean.getId() + "";
                                    }
                                }
                            }
                            et_comment.setText(response.getData().getSub().getComment());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: "+e.toString() );
                        // Shows the raw error message; the form keeps whatever defaults onCreate
                        // filled.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
