/*
 * Shows the detail of one client visit record, picked by the "client_id" intent extra, and lets
 * the user attach two photos or move the record on to follow-up screens. onCreate reads the state
 * extras, then loadData fetches the detail, fills every section and keeps it in pageData for the
 * click handlers. Photo flow: a dialog image sets the requestCode field to 18 or 20 and starts
 * PhotoActivity; onActivityResult passes the picked path to upLoadImg, which compresses and
 * uploads it; updateImgSuccess stores the returned server path; the dialog's confirm button sends
 * both paths through addVisitImg, which reloads the page on success. The requestCode field,
 * pic1/pic2 and URL are shared between those steps, so the image tapped last decides where an
 * upload result lands.
 */
package com.obnoria.housekeeper.listing.activites;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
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
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.base.PicDetailActivity;
import com.obnoria.housekeeper.listing.ety.VisitDetailEty;
import com.obnoria.housekeeper.utils.CompressUtils;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;
import com.obnoria.housekeeper.work.activites.AddTagActivity;
import com.obnoria.housekeeper.work.activites.NeedDetailActivity;
import com.obnoria.housekeeper.work.adapter.LabelDetailAdapter;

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

import top.zibin.luban.OnCompressListener;

/**
 * Screen state comes from intent extras read once in onCreate and from pageData, which each
 * successful loadData replaces.
 */
public class RowDetailActivity extends BaseActivity {
  @BindView(R.id.tv_edit) TextView tv_edit;

  /**
   * Each of these extras defaults to -1 when the caller did not supply it.
   */
  private int disabled_state;
  private int deal_disabled_state;
  /**
   * Decides the edit menu: a value below 4 offers the appointment entry, and exactly 4 offers the
   * cancel-appointment entry instead.
   */
  private int current_state;
  private int sub_type;
  private int is_deal;

  @BindView(R.id.iv_photo) ImageView iv_photo;
  @BindView(R.id.iv_verify_pic) ImageView iv_verify_pic;
  @BindView(R.id.iv_visit_pic) ImageView iv_visit_pic;
  @BindView(R.id.ll_panchong) LinearLayout ll_panchong;
  @BindView(R.id.ll_photo) LinearLayout ll_photo;
  @BindView(R.id.recy_label) RecyclerView recy_label;
  @BindView(R.id.tv_butter_name) TextView tv_butter_name;
  @BindView(R.id.tv_butter_tel) TextView tv_butter_tel;
  @BindView(R.id.tv_confirm_person) TextView tv_confirm_person;
  @BindView(R.id.tv_confirm_tel) TextView tv_confirm_tel;
  @BindView(R.id.tv_confirm_time) TextView tv_confirm_time;
  @BindView(R.id.tv_customer_tel) TextView tv_customer_tel;
  @BindView(R.id.tv_limit_time) TextView tv_limit_time;
  @BindView(R.id.tv_operator) TextView tv_operator;
  @BindView(R.id.tv_operator_tel) TextView tv_operator_tel;
  @BindView(R.id.tv_recommend_address) TextView tv_recommend_address;
  @BindView(R.id.tv_recommend_agent) TextView tv_recommend_agent;
  @BindView(R.id.tv_recommend_code) TextView tv_recommend_code;
  @BindView(R.id.tv_recommend_comment) TextView tv_recommend_comment;
  @BindView(R.id.tv_recommend_customer) TextView tv_recommend_customer;
  @BindView(R.id.tv_recommend_projcet) TextView tv_recommend_projcet;
  @BindView(R.id.tv_recommend_sex) TextView tv_recommend_sex;
  @BindView(R.id.tv_recommend_tel) TextView tv_recommend_tel;
  @BindView(R.id.tv_recommend_time) TextView tv_recommend_time;
  @BindView(R.id.tv_recommend_type) TextView tv_recommend_type;
  @BindView(R.id.tv_visit_agent) TextView tv_visit_agent;
  @BindView(R.id.tv_visit_company) TextView tv_visit_company;
  @BindView(R.id.tv_visit_count) TextView tv_visit_count;
  @BindView(R.id.tv_visit_customer) TextView tv_visit_customer;
  @BindView(R.id.tv_visit_tel) TextView tv_visit_tel;
  @BindView(R.id.tv_visit_time) TextView tv_visit_time;
  @BindView(R.id.underline) UnderLineLinearLayout underline;

  /**
   * Stays null until the first successful loadData, which is why the click handlers check it
   * before reading image paths or confirm name and tel.
   */
  private VisitDetailEty pageData;
  /**
   * Set to 18 for the visit image or 20 for the verify image by the dialog clicks, and read by
   * updateImgSuccess; the onActivityResult parameter of the same name shadows it there.
   */
  int requestCode;
  /**
   * Views of the dialog currently shown, reassigned each time btn_pic opens a new dialog;
   * updateImgSuccess draws previews into them.
   */
  ImageView pic1, pic2;
  /**
   * visit_img_url and verify_img_url hold server paths returned by uploads and sent by
   * addVisitImg; they persist across dialogs, so a path from an earlier dialog is sent again
   * unless replaced. URL is the local path of the last picked image, used for the preview.
   */
  String visit_img_url, verify_img_url, URL;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_row_detail);
    ButterKnife.bind(this);
    disabled_state = getIntent().getIntExtra("disabled_state", -1);
    deal_disabled_state = getIntent().getIntExtra("deal_disabled_state", -1);
    current_state = getIntent().getIntExtra("current_state", -1);
    sub_type = getIntent().getIntExtra("sub_type", -1);
    is_deal = getIntent().getIntExtra("is_deal", -1);
    // The edit entry stays visible only when disabled_state is 0 and the "state" extra is 1; for
    // example disabled_state 0 with no "state" extra (default 0) hides it.
    if (!(disabled_state == 0 && getIntent().getIntExtra("state", 0) == 1)) {
      tv_edit.setVisibility(View.GONE);
    }
    loadData();
  }

  @OnClick({ R.id.tv_need, R.id.iv_visit_pic, R.id.iv_verify_pic, R.id.iv_back, R.id.btn_pic,
      R.id.tv_edit }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_need:
        startActivity(new Intent(this, NeedDetailActivity.class).putExtra("client_id",
            getIntent().getStringExtra("client_id")));
        break;
      case R.id.iv_visit_pic:
        // Before the detail has loaded there is no image path, so the tap is ignored.
        if (pageData == null) break;
        // Image paths from the server are relative and are prefixed with Constants.BASE_API_URL,
        // both here and in the Glide loads.
        startActivity(new Intent(this, PicDetailActivity.class).putExtra("url",
            Constants.BASE_API_URL + pageData.getVisit_img_url()));
        break;
      case R.id.iv_verify_pic:
        if (pageData == null) break;
        startActivity(new Intent(this, PicDetailActivity.class).putExtra("url",
            Constants.BASE_API_URL + pageData.getVerify_img_url()));
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_pic:
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v_upload = getLayoutInflater().inflate(R.layout.dialog_pic, null);
        // The dialog layout reuses the ids iv_visit_pic and iv_verify_pic; looking them up on
        // v_upload returns the dialog's views, not the activity's bound ones.
        pic1 = v_upload.findViewById(R.id.iv_visit_pic);
        pic2 = v_upload.findViewById(R.id.iv_verify_pic);
        TextView tv_cancel = v_upload.findViewById(R.id.tv_cancel);
        TextView tv_enter = v_upload.findViewById(R.id.tv_enter);
        final AlertDialog mDialog = builder.setView(v_upload).create();
        mDialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            mDialog.dismiss();
          }
        });
        pic1.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // 18 marks the visit image for updateImgSuccess; 1266 is the request code that
            // onActivityResult matches, and the extras ask PhotoActivity for an 800x480 crop.
            requestCode = 18;
            startActivityForResult(new Intent(RowDetailActivity.this, PhotoActivity.class).putExtra(
                "crop", true).putExtra("width", 800).putExtra("height", 480), 1266);
          }
        });
        pic2.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            requestCode = 20;
            startActivityForResult(new Intent(RowDetailActivity.this, PhotoActivity.class).putExtra(
                "crop", true).putExtra("width", 800).putExtra("height", 480), 1266);
          }
        });
        // Confirming sends whatever paths are currently stored, which may still be null if an
        // image was never uploaded.
        tv_enter.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            mDialog.dismiss();
            addVisitImg();
          }
        });
        break;
      case R.id.tv_edit:
        // The list is rebuilt on every tap so it follows current_state: 2 gives appointment,
        // subscription, contract and tag (four entries); 4 gives cancel-appointment plus the last
        // three; above 4 gives only the last three.
        final List<String> addList = new ArrayList<>();
        if (current_state < 4) {
          addList.add("转预约");
        }
        if (current_state == 4) {
          addList.add("退预约");
        }
        addList.add("转认购");
        addList.add("转签约");
        addList.add("填标签");
        PickViewUtils.showStringPick(this, "", addList, new OnOptionsSelectListener() {
          @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // The switch tests the selected label instead of its index, because the list's length
            // and order vary with current_state.
            switch (addList.get(options1)) {
              case "转预约":
                Intent intent = new Intent(RowDetailActivity.this, AppointmentActivity.class);
                // Empty strings are sent when the detail has not loaded yet.
                intent.putExtra("name", pageData == null ? "" : pageData.getConfirm_name());
                intent.putExtra("tel", pageData == null ? "" : pageData.getConfirm_tel());
                intent.putExtra("client_id", getIntent().getStringExtra("client_id"));
                startActivity(intent);
                break;
              case "转认购":
                Intent intent1 = new Intent(RowDetailActivity.this, AddSubActivity.class);
                intent1.putExtra("name", pageData == null ? "" : pageData.getConfirm_name());
                intent1.putExtra("tel", pageData == null ? "" : pageData.getConfirm_tel());
                intent1.putExtra("client_id", getIntent().getStringExtra("client_id"));
                startActivity(intent1);
                break;
              case "转签约":
                Intent intent2 = new Intent(RowDetailActivity.this, AddConActivity.class);
                intent2.putExtra("name", pageData == null ? "" : pageData.getConfirm_name());
                intent2.putExtra("tel", pageData == null ? "" : pageData.getConfirm_tel());
                intent2.putExtra("client_id", getIntent().getStringExtra("client_id"));
                startActivity(intent2);
                break;
              case "退预约":
                // RetreatActivity receives type 1 together with the client id.
                startActivity(new Intent(RowDetailActivity.this, RetreatActivity.class)
                    .putExtra("type", 1)
                    .putExtra("client_id", getIntent().getStringExtra("client_id")));
                break;
              case "填标签":
                startActivity(new Intent(RowDetailActivity.this, AddTagActivity.class).putExtra(
                    "client_id", getIntent().getStringExtra("client_id")));
                break;
            }
          }
        });
        break;
    }
  }

  /**
   * Loads the visit detail for the client_id extra and fills every section. Errors show a message,
   * and a non-200 code leaves the views untouched.
   */
  private void loadData() {
    // AutoDispose ties the subscription to the activity lifecycle, so results stop being delivered
    // once that scope ends; the empty doFinally adds nothing.
    RetrofitManager.getInstance()
        .getRetrofit()
        .create(WorkService.class)
        .getVisitDetail(getIntent().getStringExtra("client_id"))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxSchedulers.<BaseResponse<VisitDetailEty>>io_main())
        .doFinally(() -> {
        })
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new Observer<BaseResponse<VisitDetailEty>>() {
          @Override public void onSubscribe(Disposable disposable) {
          }

          @Override public void onNext(BaseResponse<VisitDetailEty> baseResponse) {
            if (baseResponse.getCode() == 200) {
              pageData = baseResponse.getData();
              // Each text view gets a fixed label followed by the raw field value, so a null field
              // appears as the text "null".
              tv_recommend_code.setText("报备编号：" + baseResponse.getData().getClient_id());
              tv_recommend_time.setText("报备时间：" + baseResponse.getData().getCreate_time());
              tv_recommend_type.setText("报备类别：" + baseResponse.getData().getRecommend_type());
              tv_recommend_agent.setText("报备人：" + baseResponse.getData().getBroker_name());
              tv_recommend_tel.setText("联系方式：" + baseResponse.getData().getBroker_tel());
              tv_operator.setText("操作人：" + baseResponse.getData().getRecommend_name());
              tv_operator_tel.setText("联系方式：" + baseResponse.getData().getRecommend_tel());

              tv_recommend_projcet.setText("项目名称：" + baseResponse.getData().getProject_name());
              tv_recommend_address.setText("项目地址：" + baseResponse.getData().getAbsolute_address());
              tv_recommend_customer.setText("客户姓名：" + baseResponse.getData().getName());
              tv_customer_tel.setText("联系电话：" + baseResponse.getData().getTel());
              // Sex 1 and 2 map to the two labels; any other value leaves the view's previous text
              // unchanged.
              if (baseResponse.getData().getSex() == 1) {
                tv_recommend_sex.setText("客户性别：男");
              } else if (baseResponse.getData().getSex() == 2) {
                tv_recommend_sex.setText("客户性别：女");
              }
              tv_recommend_comment.setText("备注：" + baseResponse.getData().getClient_comment());

              // The confirmation block is hidden when no confirmed agent name is present;
              // otherwise its name, tel and time are filled.
              if (baseResponse.getData().getTel_check_info().getConfirmed_agent_name() == null) {
                ll_panchong.setVisibility(View.GONE);
              } else {
                tv_confirm_person.setText("确认人："
                    + baseResponse.getData().getTel_check_info().getConfirmed_agent_name());
                tv_confirm_tel.setText("联系方式："
                    + baseResponse.getData().getTel_check_info().getConfirmed_agent_tel());
                tv_confirm_time.setText("确认时间："
                    + baseResponse.getData().getTel_check_info().getConfirmed_time());
              }
              tv_visit_customer.setText("客户姓名：" + baseResponse.getData().getConfirm_name());
              tv_visit_tel.setText("客户电话：" + baseResponse.getData().getConfirm_tel());
              tv_visit_agent.setText("置业顾问：" + baseResponse.getData().getProperty_advicer_wish());
              tv_butter_name.setText("确认人：" + baseResponse.getData().getButter_name());
              tv_butter_tel.setText("确认人电话：" + baseResponse.getData().getButter_tel());
              tv_visit_count.setText("到访人数：" + baseResponse.getData().getVisit_num() + "人");
              // The company is the part of the broker name after the first '-': "Agent-CompanyA"
              // gives "CompanyA", "A-B-C" gives "B", and a name without '-' splits into one part
              // and leaves the view unchanged.
              String company = baseResponse.getData().getBroker_name();
              if (company.split("-").length > 1) {
                tv_visit_company.setText("所属公司：" + baseResponse.getData().getBroker_name().split("-")[1]);
              }
              tv_visit_time.setText("到访时间：" + baseResponse.getData().getCreate_time());
              // getTimeLimit is formatted by DateUtil with the given pattern before display.
              tv_limit_time.setText("失效时间："
                  + DateUtil.getDateToString(baseResponse.getData().getTimeLimit(),
                  "yyyy-MM-dd HH:mm:ss"));

              // Both images show default_3 while loading and when the load fails.
              Glide.with(RowDetailActivity.this)
                  .load(Constants.BASE_API_URL + baseResponse.getData().getVisit_img_url())
                  .apply(new RequestOptions().error(R.mipmap.default_3).placeholder(R.mipmap.default_3))
                  .into(iv_visit_pic);
              Glide.with(RowDetailActivity.this)
                  .load(Constants.BASE_API_URL + baseResponse.getData().getVerify_img_url())
                  .apply(new RequestOptions().error(R.mipmap.default_3).placeholder(R.mipmap.default_3))
                  .into(iv_verify_pic);

              //处理流程
              underline.removeAllViews();
              // The container is emptied just above so a reload, such as the one after
              // addVisitImg, does not append duplicate rows; a null process list leaves it empty.
              if (baseResponse.getData().getProcess() != null) {
                for (int i = 0; i < baseResponse.getData().getProcess().size(); i++) {
                  // Inflating with underline as parent but without attaching keeps the row's
                  // layout params, and addView below attaches it once.
                  View v_process =
                      LayoutInflater.from(RowDetailActivity.this).inflate(R.layout.item_dis_rule, underline,
                          false);
                  ((TextView) v_process.findViewById(R.id.tx_action)).setText(
                      baseResponse.getData().getProcess().get(i).getProcess_name()
                          + "："
                          + baseResponse.getData().getProcess().get(i).getTime());
                  ((TextView) v_process.findViewById(R.id.tx_action_time)).setText(
                      "");
                  ((TextView) v_process.findViewById(R.id.tx_action_status)).setText(
                      "");
                  underline.addView(v_process);
                }
              }

              // The recommend photo section is shown only when its path is non-null and non-empty.
              if (pageData.getRecommend_photo_url() == null
                  || pageData.getRecommend_photo_url().length() == 0) {
                ll_photo.setVisibility(View.GONE);
              } else {
                ll_photo.setVisibility(View.VISIBLE);
                Glide.with(RowDetailActivity.this)
                    .load(Constants.BASE_API_URL + pageData.getRecommend_photo_url())
                    .apply(new RequestOptions().error(R.mipmap.default_3).placeholder(R.mipmap.default_3))
                    .into(iv_photo);
                // Tapping hands the full URL to any app that handles ACTION_VIEW; pageData is read
                // at tap time, so after a reload the newest path is used.
                ll_photo.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    Uri uri = Uri.parse(Constants.BASE_API_URL + pageData.getRecommend_photo_url());
                    Intent urlintent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(urlintent);
                  }
                });
              }

              // A new layout manager and adapter are set on every successful load, replacing the
              // previous label list.
              recy_label.setLayoutManager(new LinearLayoutManager(RowDetailActivity.this));
              recy_label.setAdapter(new LabelDetailAdapter(R.layout.item_label_detail,
                  baseResponse.getData().getLabels()));
            }
          }

          @Override public void onError(Throwable throwable) {
            showMessage(throwable.getMessage());
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Posts the client id with both stored server paths while a loading indicator is shown;
   * doFinally hides it whether the call succeeds, fails or is disposed. A 200 reply triggers
   * loadData so the page shows the new images; other codes show nothing.
   */
  private void addVisitImg() {
    showLoading();
    RetrofitManager.getInstance()
        .getRetrofit()
        .create(WorkService.class)
        .addVisitImg(getIntent().getStringExtra("client_id"), visit_img_url, verify_img_url)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxSchedulers.<BaseResponse>io_main())
        .doFinally(() -> {
          hideLoading();
        })
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new Observer<BaseResponse>() {
          @Override public void onSubscribe(Disposable disposable) {
          }

          @Override public void onNext(BaseResponse baseResponse) {
            if (baseResponse.getCode() == 200) {
              loadData();
            }
          }

          @Override public void onError(Throwable throwable) {
            showMessage(throwable.getMessage());
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * The parameter named requestCode shadows the field, so the switch tests the activity request
   * code 1266, not the 18 or 20 set by the dialog.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 1266:
        // Only Constants.RESULTCODE_CANMERA is handled; any other result code is ignored.
        if (resultCode == Constants.RESULTCODE_CANMERA) {
          ArrayList<TImage> images = (ArrayList<TImage>) data.getSerializableExtra("images");
          // Only the first returned image is used, and its original path is taken.
          String imgUrl = images.get(0).getOriginalPath();
          if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
            // The suffix runs from the last '.', so "/x/a.b/photo.gif" gives ".gif" and is
            // rejected before any upload.
            String suffix = imgUrl.substring(imgUrl.lastIndexOf("."));
            if (suffix.equals(".gif")) {
              showMessage("暂不支持上传GIF格式图片");
              return;
            }
            // URL is kept so updateImgSuccess can preview the picked file.
            URL = imgUrl;
            upLoadImg(imgUrl);
          }
        }
        break;
    }
  }

  /**
   * Checks the file exists, compresses it through CompressUtils, uploads the compressed copy as a
   * multipart part named "img", and on code 200 passes the returned data to updateImgSuccess.
   * Loading is shown in onStart and again in onSubscribe, and hidden by doFinally or by the
   * compress error path.
   */
  public void upLoadImg(String path) {
    File file = new File(path);
    if (!file.exists()) {
      showMessage("照片不存在");
      return;
    }
    CompressUtils.getInstance().compress(this, file, new OnCompressListener() {
      @Override public void onStart() {
        showLoading();
      }

      @Override public void onSuccess(File file1) {
        //需要上传到服务器
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        // MultipartBody.Part，这里的partName是用img
        MultipartBody.Part body =
            MultipartBody.Part.createFormData("img", file1.getName(), requestFile);

        RetrofitManager.getInstance()
            .getRetrofit()
            .create(CommonServce.class)
            .upLoad("img", body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxSchedulers.<BaseResponse>io_main())
            .doFinally(() -> {
              hideLoading();
            })
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(RowDetailActivity.this)))
            .subscribe(new Observer<BaseResponse>() {

              @Override public void onSubscribe(Disposable d) {
                showLoading();
              }

              @Override public void onNext(BaseResponse tBaseResponse) {
                if (tBaseResponse.getCode() == 200) {
                  // The server's data is turned into a string and used as the stored image path.
                  updateImgSuccess(tBaseResponse.getData().toString());
                } else {
                  showMessage(tBaseResponse.getMsg());
                }
              }

              @Override public void onError(Throwable e) {
                showMessage(e.getMessage());
              }

              @Override public void onComplete() {
              }
            });
      }

      @Override public void onError(Throwable e) {
        // A compression failure never reaches the upload chain, so loading is hidden here.
        hideLoading();
        showMessage(e.getMessage());
      }
    });
  }

  /**
   * The requestCode field picks the target: 18 fills visit_img_url and pic1, 20 fills
   * verify_img_url and pic2, and its initial value 0 matches neither. The preview is decoded from
   * URL, the original local path, not from the compressed upload.
   */
  public void updateImgSuccess(String imgurl) {
    if (requestCode == 18) {
      visit_img_url = imgurl;
      Bitmap bitmap = getLoacalBitmap(URL);
      pic1.setImageBitmap(bitmap);
    }
    if (requestCode == 20) {
      verify_img_url = imgurl;
      Bitmap bitmap = getLoacalBitmap(URL);
      pic2.setImageBitmap(bitmap);
    }
  }

  /**
   * try-with-resources closes the stream; an IOException such as a missing file is printed and
   * returns null.
   */
  public static Bitmap getLoacalBitmap(String url) {
    try (FileInputStream fis = new FileInputStream(url)) {
      return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }
}
