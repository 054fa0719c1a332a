/*
 * Shows one client's visit details, fetched by calling WorkService.getClientNeed with the
 * "client_id" intent extra. onCreate binds the views and calls initData, which sets up the image
 * options and the list layout and then subscribes. The request runs on an io thread and its reply
 * is handled on the main thread: showLoading runs in onSubscribe and hideLoading in doFinally, and
 * AutoDispose ends the subscription with the activity's lifecycle. A 200 reply fills the purchase
 * purpose, photo, visit time and visitor count, and turns the content JSON into key/value rows in
 * the RecyclerView. Any other code, or an error, is shown as a message.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.message.ety.ClientNeed;
import com.obnoria.housekeeper.utils.PreferencesManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NhPushClientDetailActivity extends BaseActivity {


    /**
     * Only assigned when the reply carries non-empty content; otherwise the list has no adapter.
     */
    BaseQuickAdapter<DATA,BaseViewHolder> madapter;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_vis_num)
    TextView tvVisNum;
    @BindView(R.id.src1)
    ImageView src1;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Shared by the Glide load below, so the photo shows default_2 both while loading and when the
     * load fails.
     */
    RequestOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nh_push_client_detail);

        ButterKnife.bind(this);
        initData();
    }

    /**
     * Only the back arrow is wired here; the activity has no other click targets.
     */
    @OnClick({R.id.toolbar_back})
    public void onClick() {
        finish();
    }


    public void initData() {
        options = new RequestOptions();
        options.placeholder(R.mipmap.default_2);
        options.error(R.mipmap.default_2);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // getStringExtra returns null when the caller did not pass "client_id", and that null goes
        // into the request as is.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getClientNeed(getIntent().getStringExtra("client_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<ClientNeed>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<ClientNeed> clientNeedBaseResponse) {

                        if (clientNeedBaseResponse.getCode() == 200) {
                            if (clientNeedBaseResponse.getData() != null) {
                                if (clientNeedBaseResponse.getData().getNeed_info() != null) {
                                            // The purpose label comes from the config cached in
                                            // preferences under "common_config"; if nothing is
                                            // cached, the buy text keeps its layout default.
                                            BaseConfigEntity commonConfig = PreferencesManager.getInstance(NhPushClientDetailActivity.this).get("common_config", BaseConfigEntity.class);
                                            if (commonConfig!=null){
                                                // The loop does not break, so if several params
                                                // share the purpose id, the last match sets the
                                                // text.
                                                for (int i=0;i<commonConfig.get_$12().getParam().size();i++){
                                                    if (commonConfig.get_$12().getParam().get(i).getId()==clientNeedBaseResponse.getData().getNeed_info().getBuy_purpose()){
                                                        buy.setText("置业目的："+commonConfig.get_$12().getParam().get(i).getParam());
                                                    }
                                                }
                                            }

                                    // The image URL is the base API URL with the relative visit
                                    // image path appended, for example base + "/img/a.jpg".
                                    Glide.with(NhPushClientDetailActivity.this)
                                            .load(Constants.BASE_API_URL+clientNeedBaseResponse.getData().getNeed_info().getVisit_img_url())
                                            .apply(options)
                                            .into(src1);
                                    // A null or empty visit time leaves just the label with
                                    // nothing after it.
                                    tvTime.setText("到访时间："+(TextUtils.isEmpty(clientNeedBaseResponse.getData().getNeed_info().getVisit_time())?"":clientNeedBaseResponse.getData().getNeed_info().getVisit_time()));
                                    // A count of 0 is shown as "1人", while any other count is
                                    // shown as is, so 3 becomes "3人".
                                    tvVisNum.setText("到访人数："+(clientNeedBaseResponse.getData().getNeed_info().getVisit_num()==0?"1人":clientNeedBaseResponse.getData().getNeed_info().getVisit_num()+"人"));
if (!TextUtils.isEmpty(clientNeedBaseResponse.getData().getNeed_info().getContent())){
    Gson gson = new Gson();
    List<DATA> datas=new ArrayList<>();
    // This empty map only supplies HashMap as the target class for Gson; it is replaced by the
    // parsed result on the next line.
    Map<String, String> map = new HashMap<String, String>();
    // the content arrives as escaped JSON; strip the backslashes before parsing it as a key/value map
    map = gson.fromJson(clientNeedBaseResponse.getData().getNeed_info().getContent().replace("\\",""),map.getClass());

    // Each map entry becomes one row; the DATA constructor takes the value first and then the key.
    for (Map.Entry<String, String> entry : map.entrySet()) {
        System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
       datas.add(new DATA(entry.getValue(),entry.getKey()));
    }
    // A new adapter is built for each reply, replacing any earlier one on the list.
    rv.setAdapter(madapter = new BaseQuickAdapter<DATA, BaseViewHolder>(R.layout.item_need, datas) {
        @Override
        protected void convert(BaseViewHolder helper, DATA item) {
            // Each row reads as key, a full-width colon, then value.
            helper.setText(R.id.tv,item.getKey()+"："+item.getValue());
        }
    });

}
                                }
                            }
                        } else {
                            // Only non-200 codes reach here; a 200 reply with null data or null
                            // need_info updates nothing and shows no message.
                            showMessage(clientNeedBaseResponse.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is still hidden here, because doFinally runs on
                        // error as well.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });

    }
    /**
     * An inner (non-static) holder for one key/value row of the parsed content, so each instance
     * also refers to the activity.
     */
    public class DATA{
        String value;
        String key;

        public DATA(String value, String key) {
            this.value = value;
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
