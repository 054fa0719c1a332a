/*
 * Records an appointment for a client and optionally attaches uploaded files to it. The client's
 * name and phone come prefilled from the launching intent, and the user fills in the date, amount,
 * agent and a remark. Each file picked through the system content chooser is uploaded on its own
 * by upLoadImg; every successful upload adds a FileExe to fileExes, which the grid adapter shows
 * and lets the user rename or delete. Submitting checks the required fields and posts the
 * appointment. Only after a 200 reply does submitFile post fileExes as JSON, and on success the
 * screen broadcasts a list-refresh intent and closes.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.obnoria.housekeeper.listing.ety.FileExe;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.FileUtils;
import com.obnoria.housekeeper.utils.FullyGridLayoutManager;
import com.obnoria.housekeeper.utils.LogUtils;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen state is the bound input views plus fileExes. fileExes is the only record of uploaded
 * attachments until submitFile sends it.
 */
public class AppointmentActivity extends BaseActivity {

    @BindView(R.id.tv_add_other)
    TextView tv_add_other;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_agent)
    EditText et_agent;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.rcv_other)
    RecyclerView rcvOther;
    @BindView(R.id.et_customer)
    EditText et_customer;
    @BindView(R.id.et_tel)
    EditText et_tel;
    /**
     * The adapter is built over the same fileExes instance, so every add, remove or rename of that
     * list must be followed by notifyDataSetChanged to show on screen.
     */
    BaseQuickAdapter<FileExe, BaseViewHolder> adapter;
    ArrayList<FileExe> fileExes = new ArrayList<>();
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);

        // The label's text is exactly what submit sends as the appointment date, so if the picker
        // is never opened this initial value is submitted.
        tv_time.setText(DateUtil.getCurrentTimeD());
        rxPermissions = new RxPermissions(this);

        // Attachments are laid out three per row.
        rcvOther.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rcvOther.setAdapter(adapter = new BaseQuickAdapter<FileExe, BaseViewHolder>(R.layout.listitem_other, fileExes) {
            @Override
            protected void convert(BaseViewHolder helper, FileExe item) {

                // The extension is the text after the last dot of the uploaded URL, so
                // "up/report.DOCX" gives "DOCX". A URL with no dot gives lastIndexOf -1, so
                // substring(0) returns the whole URL and the icon falls to the default.
                String exe = item.getUrl().substring(item.getUrl().lastIndexOf(".") + 1);
                helper.setVisible(R.id.iv_delete, true);
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // so after earlier removals the click still deletes the row it belongs to.
                        fileExes.remove(helper.getAdapterPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
                helper.setText(R.id.tv_title, item.getName());
                // Lowercasing lets "JPG" match "jpg". Extensions not listed here, such as "jpeg",
                // get the generic icon.
                switch (exe.toLowerCase()) {
                    case "doc":
                    case "docx":

                        helper.setImageResource(R.id.iv_type, R.mipmap.doc);
                        break;
                    case "ppt":
                    case "pptx":

                        helper.setImageResource(R.id.iv_type, R.mipmap.ppt);
                        break;
                    case "txt":

                        helper.setImageResource(R.id.iv_type, R.mipmap.txt);
                        break;
                    case "png":

                        helper.setImageResource(R.id.iv_type, R.mipmap.png);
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
                    case "avi":

                        helper.setImageResource(R.id.iv_type, R.mipmap.avi);
                        break;
                    case "exe":

                        helper.setImageResource(R.id.iv_type, R.mipmap.exe);
                        break;
                    case "xlsx":

                        helper.setImageResource(R.id.iv_type, R.mipmap.exc);
                        break;
                    default:
                        helper.setImageResource(R.id.iv_type, R.mipmap.other);
                        break;
                }
            }
        });
        // Captured by the rename dialog's button handlers, which each toggle the soft keyboard
        // shut after the text input has opened it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Tapping a row opens a rename dialog; i is the tapped row's index in fileExes.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            View title = getLayoutInflater().inflate(R.layout.dialog_customtitle, null, false);
            View view1 = getLayoutInflater().inflate(R.layout.dialog_input, null, false);
            EditText text = view1.findViewById(R.id.input);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCustomTitle(title);
            builder.setView(view1);
            builder.setPositiveButton("修改", (dialog, which) -> {
                // A name that is empty after trimming leaves the entry unchanged and shows a
                // prompt instead.
                if (!TextUtils.isEmpty(text.getText().toString().trim())) {
                    // Renaming changes the entry in fileExes itself, so the new name is part of
                    // what submitFile later serializes.
                    fileExes.get(i).setName(text.getText().toString().trim());
                    this.adapter.notifyDataSetChanged();
                    imm.toggleSoftInput(0, 0);
                    dialog.dismiss();
                } else {
                    imm.toggleSoftInput(0, 0);
                    showMessage("请填写图片名字");
                }
            });
            builder.setNegativeButton("放弃", (dialog, which) -> {
                imm.toggleSoftInput(0, 0);
                dialog.dismiss();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Customer name and phone are prefilled from the "name" and "tel" extras, but the user can
        // still edit them before submitting.
        et_customer.setText(getIntent().getStringExtra("name"));
        et_tel.setText(getIntent().getStringExtra("tel"));

    }

    /**
     * Single click handler for the four views wired by the binding class; the view id selects the
     * action.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_other, R.id.tv_submit, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_other:
                // The picker opens only after the storage permissions pass the check. Request code
                // 1 is the case that onActivityResult handles.
                PermissionAlertUtils.PermissionCheckAndAlert(this,
                        "用于在个人头像更换、公司认证上传附件等场景读取相册文件内容",
                        () -> {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            // Any MIME type is accepted; the list decides its icon later from the
                            // extension alone.
                            intent.setType("*/*");
                            startActivityForResult(intent, 1);
                        },
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
                );
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_time:
                PickViewUtils.showTimePick(this, "预约日期", false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The date is formatted as a zero-padded year-month-day string, replacing
                        // the label text that submit sends.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        tv_time.setText(format.format(date));
                    }
                });
                break;
        }
    }

    /**
     * The four required fields are checked in order: customer, phone, amount, agent. The first
     * empty one stops submission with a prompt. The date and remark are not checked, and the
     * client id comes from the "client_id" extra.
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
        if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            showMessage("请输入预约金额");
            return;
        }
        if (TextUtils.isEmpty(et_agent.getText().toString().trim())) {
            showMessage("请输入签字置业顾问");
            return;
        }

        // The arguments are positional and must stay in the order that WorkService.addAppointment
        // declares.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .addAppointment(getIntent().getStringExtra("client_id"),
                        tv_time.getText().toString().trim(),
                        et_money.getText().toString().trim(),
                        et_agent.getText().toString().trim(),
                        et_comment.getText().toString().trim(),
                        et_customer.getText().toString().trim(),
                        et_tel.getText().toString().trim()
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
                        // Shown here. It is hidden in every branch below except the hand-off to
                        // submitFile, whose doFinally hides it instead.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            // Attachments are posted only once the appointment has been saved, so
                            // a failed appointment never sends files.
                            if (fileExes.size() > 0) {
                                submitFile();
                            } else {
                                // Any receiver registered for "visit_list_refresh" reloads its
                                // list after this save.
                                sendBroadcast(new Intent("visit_list_refresh"));
                                hideLoading();
                                showMessage("操作成功");
                                finish();
                            }
                        } else {
                            hideLoading();
                            showMessage(baseResponse.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A transport error means the appointment was not stored; the screen stays
                        // open so the user can retry.
                        showMessage("网络异常，预约未保存，请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the whole fileExes list, serialized to JSON by Gson, against the same client id.
     * doFinally hides the loading indicator that submit opened, whatever the outcome.
     */
    private void submitFile() {
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .sumitFile(getIntent().getStringExtra("client_id"),
                        new Gson().toJson(fileExes),
                        null)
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
                            // A non-200 reply shows the server's message and keeps the screen
                            // open, although the appointment itself was already saved.
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The appointment is already stored at this point, so the list is still
                        // refreshed and the screen closed even though the attachments failed.
                        showMessage("预约已保存，但附件提交失败");
                        sendBroadcast(new Intent("visit_list_refresh"));
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Uploads one picked file as the multipart part "img". On a 200 reply it appends a FileExe
     * built from the returned URL, which is what later lets submitFile include it.
     */
    private void upLoadImg(String path) {
        // Any "external_storage_root" segment in the resolved path is rewritten to
        // "storage/emulated/0" before the existence check and upload.
        String testPath = path.replace("external_storage_root", "storage/emulated/0");
        File file = new File(testPath);
        if (!file.exists()) {
            showMessage("文件不存在");
            return;
        }
        Log.e(TAG, "upLoadImg2222: " + file.getPath());

        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/from-data"), file);
            // The file name is URL-encoded as UTF-8, so "a b.txt" is sent as "a+b.txt".
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
            RetrofitManager.getInstance().getRetrofit().create(UserService.class)
                    .upLoad("img", body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        // Hides the indicator shown in onSubscribe after either success or error.
                        hideLoading();
                    })
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoading();
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // The server's message is shown whatever the code.
                            showMessage(baseResponse.getMsg());
                            if (baseResponse.getCode() == 200) {
                                // The display name is the last "/" segment of the returned URL, so
                                // "up/x.png" becomes "x.png". The full URL is stored too and later
                                // drives the icon choice.
                                String[] split = baseResponse.getData().toString().split("/");
                                fileExes.add(new FileExe(split[split.length - 1], baseResponse.getData().toString(), DateUtil.getCurrentTime(), testPath));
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
            // Reached when encoding the name or building the request throws; nothing is added to
            // fileExes.
            Log.e(TAG, "upLoadImg: " + e.getMessage());
            showMessage("请选择常规文件格式！");
        }
    }

    /**
     * 选择文件后返回，上传所选文件
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from the file picker, is handled. A result with no data, no URI or
        // an unresolvable path uploads nothing.
        switch (requestCode) {
            case 1:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri != null) {

                    // upLoadImg is called only when FileUtils can turn the URI into a path.
                    String path = FileUtils.getPath(this, uri);
                    if (path != null) {
                        upLoadImg(path);
                    }
                }

                break;
            default:
                break;
        }
    }
}
