/*
 * Records a closed deal for a client: the user fills in customer, order number, signing date,
 * room, property type, areas, price, payment method and down payment, attaches files, and submits.
 * The client id and house info come from the launching Intent. When from_type is 5 the form is
 * prefilled from getDealDetail; otherwise a random order number is generated. Picking a property
 * type starts two requests, one for the group-purchase amount and one for the house-type list that
 * the house-type picker reads. Each attachment is uploaded as soon as it is picked, and the
 * resulting list is posted as JSON only after the deal itself is accepted.
 */
package com.obnoria.housekeeper.listing.activites;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.obnoria.housekeeper.listing.ety.VisitEty;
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
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 录入成交
 */
public class AddConActivity extends BaseActivity {
    @BindView(R.id.rcv_other)
    RecyclerView rcvOther;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_property)
    TextView tv_property;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.et_total_price)
    EditText et_total_price;
    @BindView(R.id.et_area1)
    EditText et_area1;
    @BindView(R.id.et_area2)
    EditText et_area2;
    @BindView(R.id.et_money1)
    EditText et_money1;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.et_customer)
    EditText et_customer;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.tv_group_money)
    TextView tv_group_money;
    @BindView(R.id.et_group_discount)
    EditText et_group_discount;
    @BindView(R.id.et_group_comment)
    EditText et_group_comment;
    @BindView(R.id.ll_money1)
    LinearLayout ll_money1;
    @BindView(R.id.ll_money2)
    LinearLayout ll_money2;
    @BindView(R.id.ll_group_amount)
    LinearLayout ll_group_amount;
    @BindView(R.id.et_room_num)
    EditText et_room_num;
    @BindView(R.id.tv_house_type)
    TextView tv_house_type;
    RxPermissions rxPermissions;
    /**
     * Renders fileExes in the grid; code that changes that list calls notifyDataSetChanged on this
     * adapter so the grid matches it.
     */
    BaseQuickAdapter<FileExe,BaseViewHolder> adapter;
    /**
     * Attachments already uploaded. Each entry holds a display name, the server URL, an upload
     * time and the local path used to open it. The whole list is serialized to JSON in
     * submitFile().
     */
    ArrayList<FileExe> fileExes = new ArrayList<>();
    /**
     * Options for the house-type picker. The list starts empty and is refilled by loadHouseType(),
     * with a "无" entry first, so until that request answers the picker has nothing to offer.
     */
    private List<HouseTypeEty> houseTypeEties;
    private VisitEty.DataBean data;
    /**
     * Id of the chosen property type, as text, sent with the deal. It stays null until it is
     * picked in the dialog or matched by label in loadData(), and submit() refuses to send while
     * it is null.
     */
    String property;
    /**
     * Id of the chosen payment method, set and checked the same way as property.
     */
    String payWay;
    String subType = "1";

    /**
     * Binds the views, then either starts loading a saved deal (from_type 5) or fills in a fresh
     * order number. The file grid, amount watchers and default date are set up in both cases.
     * Customer name and phone from the Intent are set last, and loadData()'s reply overwrites them
     * because that reply is handled on the main thread after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_con);
        ButterKnife.bind(this);
        // Created before loadData() runs, so the house-type request it triggers has a list to
        // fill.
        houseTypeEties = new ArrayList<>();
        if (getIntent().getIntExtra("from_type",0)==5){
            loadData();
        }else {
            // A new deal gets a generated order number, which stays editable.
            et_num.setText(DateUtil.getRandomNum());
        }
        rxPermissions = new RxPermissions(this);
        // Attachments are shown in a three-column grid.
        rcvOther.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rcvOther.setAdapter(adapter=new BaseQuickAdapter<FileExe, BaseViewHolder>(R.layout.listitem_other,fileExes) {
            @Override
            protected void convert(BaseViewHolder helper, FileExe item) {
                // The extension is everything after the last dot of the server URL:
                // ".../plan.DOCX" gives "DOCX", which is lowercased below and selects the doc
                // icon. A URL with no dot yields the whole URL and usually falls to the default
                // icon.
                String suffix=item.getUrl().substring(item.getUrl().lastIndexOf(".")+1);
                helper.setVisible(R.id.iv_delete,true);
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the holder's current adapter position, so the tapped row is
                        // removed even after earlier deletions have shifted the rows.
                        fileExes.remove(helper.getAdapterPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
                helper.setText(R.id.tv_title,item.getName());
                // Extensions not listed, such as "jpeg", "xls" or "gif", get the generic icon.
                switch (suffix.toLowerCase()){
                    case "avi":
                        helper.setImageResource(R.id.iv_type,R.mipmap.avi);
                        break;
                    case "doc":
                    case "docx":
                        helper.setImageResource(R.id.iv_type,R.mipmap.doc);
                        break;
                    case "exe":
                        helper.setImageResource(R.id.iv_type,R.mipmap.exe);
                        break;
                    case "jpg":
                        helper.setImageResource(R.id.iv_type,R.mipmap.jpg);
                        break;
                    case "mp3":
                        helper.setImageResource(R.id.iv_type,R.mipmap.mp3);
                        break;
                    case "mp4":
                        helper.setImageResource(R.id.iv_type,R.mipmap.mp4);
                        break;
                    case "png":
                        helper.setImageResource(R.id.iv_type,R.mipmap.png);
                        break;
                    case "xlsx":
                        helper.setImageResource(R.id.iv_type,R.mipmap.exc);
                        break;
                    case "pptx":
                    case "ppt":
                        helper.setImageResource(R.id.iv_type,R.mipmap.ppt);
                        break;
                    case "txt":
                        helper.setImageResource(R.id.iv_type,R.mipmap.txt);
                        break;
                    default:
                        helper.setImageResource(R.id.iv_type,R.mipmap.other);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the local copy at originalPath rather than the uploaded URL, so the file
                // must still be on the device.
                File file=new File(fileExes.get(position).getOriginalPath());
                Log.e(TAG, "fileUrl: "+ Environment.getExternalStorageDirectory()+fileExes.get(position).getOriginalPath() );
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String url=Uri.fromFile(file).toString();
                // The MIME type is guessed from the URI's extension. An unknown extension gives a
                // null type, which leaves the choice of app to the system.
                String type = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
                String wpsType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.setDataAndType(Uri.fromFile(file), wpsType);
                } else {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(AddConActivity.this, "com.obnoria.housekeeper.fileProvider", file);
                    intent.setDataAndType(contentUri, wpsType);
                }
                // Any failure to start, such as no app handling the type, only shows a toast.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(AddConActivity.this, "系统没有找到打开该文件的应用程序", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The signing date defaults to today; the date picker later replaces it with a yyyy-MM-dd
        // value.
        tv_time.setText(DateUtil.getCurrentTimeD());
        //编辑金额时计算贷款
        et_money1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Loan amount = total price − down payment, e.g. 1500000 − 450000 = 1050000. It is
                // only recomputed while both fields hold numbers. Emptying either one, or a lone
                // decimal point, leaves tv_money2 at its last value, and that value is what submit()
                // sends.
                if (s!=null&&s.length()>0&&!TextUtils.isEmpty(et_total_price.getText().toString().trim())){
                    try {
                        BigDecimal decimal=new BigDecimal(et_total_price.getText().toString().trim()).subtract(new BigDecimal(s.toString()));
                        tv_money2.setText(decimal.toString());
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the down-payment watcher: editing the total recomputes the loan as total minus
        // down payment under the same guards, so either field can be typed first.
        et_total_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s!=null&&s.length()>0&&!TextUtils.isEmpty(et_money1.getText().toString().trim())){
                    try {
                        BigDecimal decimal=new BigDecimal(s.toString()).subtract(new BigDecimal(et_money1.getText().toString().trim()));
                        tv_money2.setText(decimal.toString());
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Null extras leave these fields empty.
        et_customer.setText(getIntent().getStringExtra("name"));
        et_tel.setText(getIntent().getStringExtra("tel"));
    }

    /**
     * Single handler for every tappable view. The pickers write the shown label to a TextView, and
     * for property type and payment method they also store the id in a field.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_other, R.id.tv_property, R.id.tv_pay_way, R.id.tv_submit, R.id.tv_time, R.id.tv_house_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_other:
                // The callback opens the system picker for any file type. Its result comes back to
                // onActivityResult with request code 1.
                PermissionAlertUtils.PermissionCheckAndAlert(this,
                        "用于在个人头像更换、公司认证上传附件等场景读取相册文件内容",
                        () -> {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("*/*");
                            startActivityForResult(intent, 1);
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_property:
                // Option lists come from the cached common_config. If nothing is cached, tapping
                // does nothing.
                final BaseConfigEntity baseConfigEntity=PreferencesManager.getInstance(this).get("common_config",BaseConfigEntity.class);
                if (baseConfigEntity!=null){
                    PickViewUtils.selectRegion(this, "物业类型", baseConfigEntity.get_$16().getParam(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 indexes the same list that was given to the picker, so the
                            // label and the id stay paired.
                            tv_property.setText(baseConfigEntity.get_$16().getParam().get(options1).getParam());
                            property=baseConfigEntity.get_$16().getParam().get(options1).getId()+"";
                            // The group amount is looked up by label. The house types are then
                            // reloaded, because loadHouseType() reads the tv_property text set
                            // just above.
                            getGroupAmount(baseConfigEntity.get_$16().getParam().get(options1).getParam());
                            loadHouseType();
                        }
                    });
                }
                break;
            case R.id.tv_pay_way:
                final BaseConfigEntity baseConfigEntity2=PreferencesManager.getInstance(this).get("common_config",BaseConfigEntity.class);
                if (baseConfigEntity2!=null){
                    PickViewUtils.selectRegion(this, "付款方式", baseConfigEntity2.get_$13().getParam(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            tv_pay_way.setText(baseConfigEntity2.get_$13().getParam().get(options1).getParam());
                            payWay=baseConfigEntity2.get_$13().getParam().get(options1).getId()+"";
                        }
                    });
                }
                break;
            case R.id.tv_house_type:
                // House types depend on the property type, so the picker is refused until a
                // property type is shown.
                if (TextUtils.isEmpty(tv_property.getText().toString().trim())){
                    Toast.makeText(this, "请先选择物业类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                PickViewUtils.selectRegion(this, "户型", houseTypeEties, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The bound check skips a pick whose index is past the end of the list.
                        // Only the label is kept, and that label is what gets sent.
                        if (houseTypeEties.size()>options1)
                        tv_house_type.setText(houseTypeEties.get(options1).getPickerViewText());
                    }
                });
                break;
            case R.id.tv_time:
                PickViewUtils.showTimePick(this, "签约日期", false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The date is sent as the text shown, so this pattern fixes the format the
                        // server receives.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        tv_time.setText(formatter.format(date));
                    }
                });
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks the required fields in a fixed order and stops at the first missing one with a
     * message. Inner area, comments, group fields, loan and house type are not checked and go out
     * as empty strings when blank.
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
        // A phone number containing '*' has to be completed before it can be sent.
        if (et_tel.getText().toString().trim().contains("*")) {
            showMessage("请补全客户电话");
            return;
        }
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            showMessage("请输入定单编号");
            return;
        }
        if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
            showMessage("请选择签约日期");
            return;
        }
        if (TextUtils.isEmpty(et_room_num.getText().toString().trim())) {
            showMessage("请输入房号");
            return;
        }
        // property and payWay are checked as ids, not as labels, so a label filled in by
        // loadData() that matched no config entry still blocks submission.
        if (property == null) {
            showMessage("请选择物业类型");
            return;
        }
        if (TextUtils.isEmpty(et_area1.getText().toString().trim())) {
            showMessage("请输入建筑面积");
            return;
        }
        if (TextUtils.isEmpty(et_total_price.getText().toString().trim())) {
            showMessage("请输入成交价格");
            return;
        }
        if (payWay == null) {
            showMessage("请选择付款方式");
            return;
        }
        if (TextUtils.isEmpty(et_money1.getText().toString().trim())) {
            showMessage("请输入首付金额");
            return;
        }
        // Values are passed by position: trimmed field text plus the two ids, with client_id taken
        // from the launching Intent.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .addCon(getIntent().getStringExtra("client_id"),et_num.getText().toString().trim(),tv_time.getText().toString().trim(),
                        et_room_num.getText().toString().trim(),property,et_area1.getText().toString().trim(),et_area2.getText().toString().trim(),et_money1.getText().toString().trim(),
                        payWay,et_total_price.getText().toString().trim(),tv_money2.getText().toString().trim(),et_comment.getText().toString().trim(),et_customer.getText().toString().trim(),
                        et_tel.getText().toString().trim(),tv_group_money.getText().toString().trim(),et_group_discount.getText().toString().trim(),et_group_comment.getText().toString().trim(),
                        tv_house_type.getText().toString().trim()
                        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Hides the loading indicator when the deal request ends, is disposed or
                    // fails.
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AddConActivity.this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the loading indicator when the subscription starts.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode()==200){
                            // Attachments go in a second request, and only after the deal itself
                            // was saved. The list refresh broadcast and finish() happen once the
                            // last request succeeds. If the file request fails on the network, the
                            // deal is already stored, so the list is refreshed and the screen closes.
                            if (fileExes.size()>0){
                                submitFile();
                            }else {
                                sendBroadcast(new Intent("visit_list_refresh"));
                                hideLoading();
                                showMessage("操作成功");
                                finish();
                            }
                        }else {
                            hideLoading();
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen stays open with its input, so tapping submit again resends
                        // the deal.
                        showMessage("网络异常，提交失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the entire attachment list as one JSON string together with client_id and house_info.
     * Both are Intent extras, so either one is null if the caller did not pass it.
     */
    private void submitFile() {
        Log.e(TAG, "file: " + new Gson().toJson(fileExes));
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .sumitFile(getIntent().getStringExtra("client_id"),new Gson().toJson(fileExes),getIntent().getStringExtra("house_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(()->{
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AddConActivity.this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only a 200 reply refreshes the list and closes the screen. Any other
                        // reply shows the server message and leaves the screen open.
                        if (baseResponse.getCode()==200){
                            sendBroadcast(new Intent("visit_list_refresh"));
                            showMessage("操作成功");
                            finish();
                        }else {
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendBroadcast(new Intent("visit_list_refresh"));
                        showMessage("合同已保存，附件提交失败");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传图片
     */
    private void upLoadImg(String fileUrl) {
        // Replaces the external_storage_root alias, wherever it appears in the path, with the
        // primary storage mount so that File can open it; other paths pass through unchanged. The
        // same path is stored as originalPath for later opening.
        String finalOriginalPath = fileUrl.replace("external_storage_root", "storage/emulated/0");
        File file = new File(finalOriginalPath);
        // Stops before any request when the resolved path does not exist.
        if (!file.exists()) {
            showMessage("文件不存在");
            return;
        }
        Log.e(TAG, "upLoadImg2222: " + file.getPath());
        try {
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/from-data"),
                    file    //第一个参数接受一个文件的类型
            );
            // The file name is URL-encoded for the multipart header. For example, a space becomes
            // '+' and non-ASCII characters become percent escapes.
            MultipartBody.Part part = MultipartBody.Part.createFormData(
                    "img",  //表单键
                    URLEncoder.encode(file.getName(), "UTF-8"),  //文件名
                    requestBody);   //表单值

            // The upload goes through UserService under the "img" field name, not through
            // WorkService.
            RetrofitManager.getInstance().getRetrofit().create(UserService.class)
                    .upLoad("img", part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        hideLoading();
                    }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AddConActivity.this)))
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoading();
                        }

                        @Override
                        public void onNext(BaseResponse stringBaseResponse) {
                            // The server message is shown whatever the response code.
                            showMessage(stringBaseResponse.getMsg());
                            if (stringBaseResponse.getCode() == 200) {
                                // data is the stored file's URL, and its last '/' segment becomes
                                // the display name: ".../a/b/plan.pdf" gives "plan.pdf".
                                String[] arr = stringBaseResponse.getData().toString().split("/");
                                fileExes.add(new FileExe(arr[arr.length - 1],
                                        stringBaseResponse.getData().toString(),
                                        DateUtil.getCurrentTime(), finalOriginalPath));
                                adapter.notifyDataSetChanged();
                                Log.e(TAG, "onNext: "+stringBaseResponse.getData().toString() );
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            // A failed upload adds nothing to fileExes, so the file is simply not
                            // attached.
                            showMessage("文件上传失败，请重试");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            // Reached when building the request throws. A format hint is shown and nothing is
            // attached.
            Log.e(TAG, "upLoadImg: " + e.getMessage());
            showMessage("请选择常规文件格式！");
        }
    }

    /**
     * 获取团购金额
     */
    private void getGroupAmount(String property) {
        // Queried with the fixed type "1" and the property label, not its id.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getGroupAmount(getIntent().getStringExtra("client_id"),"1",property)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AddConActivity.this)))
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        if (stringBaseResponse.getCode() == 200) {
                            // A group amount of "0" hides the whole group-purchase block and is
                            // sent as such, not the amount of a property picked before. Any other
                            // value is shown as returned.
                            tv_group_money.setText(stringBaseResponse.getData());
                            if (stringBaseResponse.getData().equals("0")) {
                                ll_group_amount.setVisibility(View.GONE);
                            } else {
                                ll_group_amount.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Errors are ignored, so the previous amount and visibility stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and resultCode is not checked. A null Intent, a null
        // URI, or a URI that FileUtils cannot turn into a path ends here without a message.
        if (requestCode == 1) {//选择文件
            if (data == null) {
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
     * Prefills the form from the saved deal for client_id and house_info. onCreate starts it only
     * when from_type is 5.
     */
    private void loadData() {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getDealDetail(getIntent().getStringExtra("client_id"),getIntent().getStringExtra("house_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(()->{

                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<DealDetailEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<DealDetailEty> response) {
                        if (response.getCode()==200){
                            et_customer.setText(response.getData().getSub().getName());
                            et_tel.setText(response.getData().getSub().getTel());
                            et_num.setText(response.getData().getSub().getSub_code());
                            et_room_num.setText(response.getData().getSub().getHouse_info());
                            // The room number is disabled so it keeps the saved value.
                            et_room_num.setEnabled(false);
                            tv_property.setText(response.getData().getSub().getProperty());
                            tv_house_type.setText(response.getData().getSub().getHouse_type());
                            // Called after tv_property receives the saved label, because
                            // loadHouseType() reads that text.
                            loadHouseType();
                            // The saved property and payment method arrive as labels. Their ids
                            // are recovered by matching those labels against the cached config; if
                            // no label matches, the id stays null and submit() asks for a
                            // selection.
                            BaseConfigEntity baseConfigEntity=PreferencesManager.getInstance(AddConActivity.this).get("common_config",BaseConfigEntity.class);
                            if (baseConfigEntity!=null){
                                for (BaseConfigEntity.ParamBean bean:
                                        baseConfigEntity.get_$16().getParam()) {
                                    if (bean.getParam().equals(response.getData().getSub().getProperty())){
                                        // If several entries share a label, the last match wins.
                                        property=bean.getId()+"";
                                    }
                                }
                            }
                            et_area1.setText(response.getData().getSub().getBuild_area());
                            et_area2.setText(response.getData().getSub().getIndoor_size());
                            et_total_price.setText(response.getData().getSub().getSub_total_price());
                            tv_pay_way.setText(response.getData().getSub().getPay_way());
                            if (baseConfigEntity!=null){
                                for (BaseConfigEntity.ParamBean bean:
                                baseConfigEntity.get_$13().getParam()){
                                    if (bean.getParam().equals(response.getData().getSub().getPay_way())){
                                        payWay=bean.getId()+"";
                                    }
                                }
                            }
                            // For a lump-sum payment the down payment is set to the total, so the
                            // watcher computes a loan of total minus total, for example 800000 −
                            // 800000 = 0. Setting the total above did not compute anything yet,
                            // because the down payment was still empty at that point.
                            if (response.getData().getSub().getPay_way().contains("一次性付款")){
                                et_money1.setText(et_total_price.getText().toString().trim());
                            }
                            et_comment.setText(response.getData().getSub().getComment());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: "+e.toString() );
                        // Shows the raw exception message and leaves the form as onCreate set it.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the house types for the property label currently shown, not for the property id.
     */
    private void loadHouseType(){
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getHouseType(getIntent().getStringExtra("client_id"),tv_property.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(()->{

                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<HouseTypeEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<HouseTypeEty>> listBaseResponse) {
                        if (listBaseResponse.getCode()==200){
                            // A "无" entry goes first so "no house type" can be picked. The list is
                            // replaced only on a 200 reply, so a failed request keeps the previous
                            // options.
                            HouseTypeEty houseTypeEty=new HouseTypeEty();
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
}
