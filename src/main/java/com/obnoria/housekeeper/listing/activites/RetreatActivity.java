/*
 * Runs one of three cancellations for a client: an appointment, a subscription or a contract,
 * chosen by the int extra "type" (1, 2 or 3). The user adds an optional comment and attaches
 * files. Each file is picked through the system chooser, uploaded at once, and kept in fileExes,
 * which a three-column grid shows with a delete button on each item. Submit posts the cancellation
 * with the intent's client_id. On code 200 the screen finishes, unless files are attached; then it
 * first posts them as JSON with house_info and finishes once that succeeds. For types 2 and 3
 * without a house_info extra, findDeal first looks up the deal and writes client_id and house_info
 * into the intent, then repeats the submit.
 */
package com.obnoria.housekeeper.listing.activites;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.api.service.UserService;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.ety.DealDetailEty;
import com.obnoria.housekeeper.listing.ety.DealInfoEty;
import com.obnoria.housekeeper.listing.ety.FileExe;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.FileUtils;
import com.obnoria.housekeeper.utils.FullyGridLayoutManager;
import com.obnoria.housekeeper.utils.LogUtils;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RetreatActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.rcv_other)
    RecyclerView rcvOther;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title1)
    TextView tv_title1;

    RxPermissions rxPermissions;
    /**
     * Renders fileExes directly, so each add or remove on that list must be followed by
     * notifyDataSetChanged to keep the grid in step.
     */
    BaseQuickAdapter<FileExe,BaseViewHolder> adapter;
    /**
     * Files uploaded so far, each holding its server URL. Upload adds to it, the delete icon
     * removes from it, and submitFile sends all of it.
     */
    ArrayList<FileExe> fileExes=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retreat);
        ButterKnife.bind(this);

        // A missing extra reads as 0. Only type 1 changes the section labels and the comment hint;
        // types 2 and 3 change only the title, and any other value leaves the layout text
        // unchanged.
        if (getIntent().getIntExtra("type",0)==1){
            tv_title.setText("退预约");
            tv_title2.setText("退号情况");
            tv_title1.setText("退号信息");

            et_comment.setHint("请输入退号情况信息");
        }else if (getIntent().getIntExtra("type",0)==2){
            tv_title.setText("退认购");

        }else if (getIntent().getIntExtra("type",0)==3){
            tv_title.setText("退签约");
        }

        rxPermissions = new RxPermissions(this);
        // Three cells per row for the attached files.
        GridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
        rcvOther.setLayoutManager(layoutManager);
        rcvOther.setAdapter(adapter=new BaseQuickAdapter<FileExe, BaseViewHolder>(R.layout.listitem_other,fileExes) {
            @Override
            protected void convert(BaseViewHolder helper, FileExe item) {
                String url=item.getUrl();
                // The extension is the text after the last dot, so "files/plan.DOCX" gives "DOCX",
                // which is lowercased below to "docx". With no dot, lastIndexOf is -1 and the
                // whole URL is used, which lands in the default case.
                String exName=url.substring(url.lastIndexOf(".")+1);
                helper.setVisible(R.id.iv_delete,true);
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the icon is clicked, not when the row was
                        // bound. After earlier deletions shift the rows, this still removes the
                        // item the user tapped. A full refresh then rebinds every row.
                        fileExes.remove(helper.getAdapterPosition());
                        adapter.notifyDataSetChanged();
                    }
                });
                helper.setText(R.id.tv_title,item.getName());

                // docx and pptx share the doc and ppt icons, and xlsx uses exc. Anything unlisted,
                // such as "xls" or "pdf", gets the generic icon.
                switch (exName.toLowerCase()){
                    case "exe":
                        helper.setImageResource(R.id.iv_type,R.mipmap.exe);
                        break;
                    case "doc":
                        helper.setImageResource(R.id.iv_type,R.mipmap.doc);
                        break;
                    case "ppt":
                        helper.setImageResource(R.id.iv_type,R.mipmap.ppt);
                        break;
                    case "txt":
                        helper.setImageResource(R.id.iv_type,R.mipmap.txt);
                        break;
                    case "png":
                        helper.setImageResource(R.id.iv_type,R.mipmap.png);
                        break;
                    case "jpg":
                        helper.setImageResource(R.id.iv_type,R.mipmap.jpg);
                        break;
                    case "avi":
                        helper.setImageResource(R.id.iv_type,R.mipmap.avi);
                        break;
                    case "mp3":
                        helper.setImageResource(R.id.iv_type,R.mipmap.mp3);
                        break;
                    case "mp4":
                        helper.setImageResource(R.id.iv_type,R.mipmap.mp4);
                        break;
                    case "docx":
                        helper.setImageResource(R.id.iv_type,R.mipmap.doc);
                        break;
                    case "pptx":
                        helper.setImageResource(R.id.iv_type,R.mipmap.ppt);
                        break;
                    case "xlsx":
                        helper.setImageResource(R.id.iv_type,R.mipmap.exc);
                        break;
                    default:
                        helper.setImageResource(R.id.iv_type,R.mipmap.other);
                        break;
                }
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_add_other, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_other:  //其他文件上传

                // The chooser opens only from the ensure callback, after the storage permission
                // check. It accepts any MIME type.
                PermissionAlertUtils.PermissionCheckAndAlert(this, "用于在个人头像更换、公司认证上传附件等场景读取相册文件内容", new PermissionAlertUtils.CheckAndAlertCallBack() {
                    @Override
                    public void ensure() {
                        Intent intent = new Intent(android.content.Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        // Request code 1 is the one onActivityResult checks for.
                        startActivityForResult(intent, 1);
                    }


                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                break;
            case R.id.tv_submit: //提交
                // Callers without house_info put the client id: the sub or contract to cancel is found first.
                if (getIntent().getIntExtra("type",0)>1&&getIntent().getStringExtra("house_info")==null){
                    // Break without posting anything: findDeal calls onClick again once it has
                    // filled house_info, and that second pass reaches the branches below.
                    findDeal(view);
                    break;
                }
                // A type outside 1 to 3 reaches none of these branches, so submit does nothing.
                if (getIntent().getIntExtra("type",0)==1){  //退预约
                    retreatRow();
                }else if (getIntent().getIntExtra("type",0)==2){  // 退认购
                    retreatSub();
                }else if (getIntent().getIntExtra("type",0)==3){  // 退签约
                    retreatCon();
                }
                break;
        }
    }

    /**
     * Puts the client's standing sub (type 2) or contract (type 3) and its house into the extras, then submits.
     */
    private void findDeal(View submit) {
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .getDealInfo(getIntent().getStringExtra("client_id"))
                .compose(RxSchedulers.<BaseResponse<DealInfoEty>>io_main())
                .as(AutoDispose.<BaseResponse<DealInfoEty>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    // A non-200 answer leaves the extras unchanged, so nothing is submitted.
                    if (response.getCode()!=200){
                        showMessage(response.getMsg());
                        return;
                    }
                    // a house stands by its contract, else by its sub
                    for (DealDetailEty.Sub sub : response.getData().getSub()) {
                        boolean contracted=false;
                        // contracted ends true if any contract shares this sub's house_info.
                        for (DealDetailEty.Contract con : response.getData().getContract()) contracted|=sub.getHouse_info().equals(con.getHouse_info());
                        // Only an active sub (disabled_state 0) whose house has no contract
                        // qualifies. When several qualify, each overwrites the extras, so the last
                        // one wins. Example: subs on houses H1 and H2 with a contract on H1 means
                        // only the H2 sub is chosen. The sub id is turned into a String and
                        // replaces client_id.
                        if (getIntent().getIntExtra("type",0)==2&&sub.getDisabled_state()==0&&!contracted) getIntent().putExtra("client_id",sub.getSub_id()+"").putExtra("house_info",sub.getHouse_info());
                    }
                    for (DealDetailEty.Contract con : response.getData().getContract()) {
                        // The same last-wins rule applies to active contracts for type 3.
                        // contract_id replaces client_id.
                        if (getIntent().getIntExtra("type",0)==3&&con.getDisabled_state()==0) getIntent().putExtra("client_id",con.getContract_id()).putExtra("house_info",con.getHouse_info());
                    }
                    // The repeated onClick passes the house_info check above and goes straight to
                    // retreatSub or retreatCon.
                    if (getIntent().getStringExtra("house_info")!=null) onClick(submit);
                    else showMessage(getIntent().getIntExtra("type",0)==2?"没有可退的认购":"没有可退的签约");
                }, e -> showMessage(e.getMessage()));
    }

    /**
     * Posts the client id and the trimmed comment for type 1; an empty comment is sent as "". The
     * loading indicator appears on subscribe. Every ending either hides it here or hands it to
     * submitFile.
     */
    private void retreatRow() {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .retreatRow(getIntent().getStringExtra("client_id"),et_comment.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> { })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode()==200){
                            // The loading indicator stays shown. submitFile hides it in its
                            // doFinally, and the screen closes only after the file request
                            // succeeds.
                            if (fileExes.size()>0){
                                submitFile();
                            }else {
                                // Sent on each success path so that screens listening for this
                                // action can reload their lists.
                                sendBroadcast(new Intent("visit_list_refresh"));

                                hideLoading();
                                showMessage("操作成功");
                                finish();
                            }

                        }else {
                            // A rejected request keeps the screen and its inputs so the user can
                            // adjust and retry.
                            showMessage(baseResponse.getMsg());
                            hideLoading();
                        }
                    }

                    // A network or parse failure clears the indicator and shows its message. The
                    // screen stays open so the user can submit again.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Same flow as retreatRow against the subscription endpoint. client_id may be the sub id that
     * findDeal wrote.
     */
    private void retreatSub() {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .retreatSub(getIntent().getStringExtra("client_id"),et_comment.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> { })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode()==200){

                            if (fileExes.size()>0){
                                submitFile();
                            }else {
                                sendBroadcast(new Intent("visit_list_refresh"));

                                hideLoading();
                                showMessage("操作成功");
                                finish();
                            }

                        }else {
                            showMessage(baseResponse.getMsg());

                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as retreatRow against the contract endpoint. client_id may be the contract id that
     * findDeal wrote.
     */
    private void retreatCon() {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .retreatCon(getIntent().getStringExtra("client_id"),et_comment.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> { })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode()==200){
                            if (fileExes.size()>0){
                                submitFile();
                            }else {
                                sendBroadcast(new Intent("visit_list_refresh"));

                                hideLoading();
                                showMessage("操作成功");
                                finish();
                            }

                        }else {
                            showMessage(baseResponse.getMsg());

                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs only after a cancellation succeeded. It sends the whole fileExes list serialized by
     * Gson, the client id and house_info; house_info is null unless the caller or findDeal set it.
     * doFinally hides the indicator that the cancellation call showed, on success and on error
     * alike.
     */
    private void submitFile() {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .sumitFile(getIntent().getStringExtra("client_id"),new Gson().toJson(fileExes),getIntent().getStringExtra("house_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> { hideLoading();})
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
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
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads one local file and, when the server accepts it, appends it to fileExes. Each pick in
     * the chooser runs this once.
     */
    private void upLoadImg(final String finalOriginalPath) {

        String replaceStr="external_storage_root";
        // Paths from FileUtils that begin with the "external_storage_root" marker are mapped to
        // the primary storage mount before the existence check.
        String originalPath=finalOriginalPath.replace(replaceStr,"storage/emulated/0");
        File file = new File(originalPath);
        if (!file.exists()) {
            showMessage("文件不存在");
            return;
        }
        Log.e(TAG, "upLoadImg2222: "+file.getPath() );
        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/from-data"), file);
            // The multipart field is "img", and the file name is URL-encoded so that non-ASCII
            // names survive the form header.
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", URLEncoder.encode(file.getName(), "UTF-8"), requestFile);


            RetrofitManager.getInstance()
                    .getRetrofit()
                    .create(UserService.class)
                    .upLoad("img", body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> { hideLoading();})
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoading();
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // The server message is shown on failure and on success alike.
                            showMessage(baseResponse.getMsg());
                            if (baseResponse.getCode()==200){
                                // On success the data is the file's URL. Its last path segment
                                // becomes the display name, so "up/docs/plan.pdf" gives
                                // "plan.pdf". The full URL, the current time and the local path
                                // are stored with it.
                                String[] sArrays = baseResponse.getData().toString().split("/");
                                fileExes.add(new FileExe(sArrays[sArrays.length - 1], baseResponse.getData().toString(), DateUtil.getCurrentTime(),originalPath));
                                adapter.notifyDataSetChanged();
                                Log.e(TAG, "onNext: "+baseResponse.getData().toString());
                            }

                        }


                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            showMessage(e.getMessage());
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
     * Handles only the chooser started with request code 1. No data, which is what a cancelled
     * chooser returns, a null URI, or a URI that FileUtils cannot resolve to a path all end
     * silently without an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            Uri fileUri = data.getData();
            if (fileUri != null) {
                String filePath = FileUtils.getPath(this, fileUri);
                if (filePath != null) {
                    upLoadImg(filePath);
                }
            }
        }
    }
}
