/*
 * Loads a client's answers via WorkService.getExtraAnswer, using the "client_id" intent extra, and
 * lists them in a RecyclerView, with an empty layout shown while the list is empty. Each row shows
 * the config name plus a value chosen by type: types "1" and "4" show the answer text, while types
 * "2" and "3" join the names of the checked options with commas. The adapter works on the same
 * list the response handler refills.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.work.ety.NeedEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NeedDetailActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private View emptyView;
    /**
     * The very list instance given to the adapter, so it must be changed in place, not reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<NeedEty> dataList;
    private BaseQuickAdapter<NeedEty, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_detail);
        ButterKnife.bind(this);
        dataList = new ArrayList<>();
        // Inflated against the RecyclerView's parent only for layout params and not attached
        // (false); the adapter shows it whenever the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rv_list.getParent(), false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<NeedEty, BaseViewHolder>(R.layout.item_need_detail, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, NeedEty item) {
                helper.setText(R.id.tv_title, item.getConfig_name());
                // Rows are recycled, so the value is cleared first; otherwise a row of another
                // type, or one with no checked options, would keep an earlier row's text.
                helper.setText(R.id.tv_value, "");
                if(item.getType().equals("1")||item.getType().equals("4")){
                    helper.setText(R.id.tv_value,item.getAnswer());
                }
                else if(item.getType().equals("2")||item.getType().equals("3")){
                    StringBuilder stringBuilder = new StringBuilder();
                    // Example: options A checked, B unchecked, C checked build "A,C,", and the
                    // substring drops the trailing comma to give "A,C"; with none checked the
                    // builder stays empty and the value stays "".
                    for(int i=0;i<item.getOption().size();i++){
                        if(item.getOption().get(i).isIs_check()){
                            stringBuilder.append(item.getOption().get(i).getOption_name()).append(",");
                        }
                    }
                    if(stringBuilder.length()>0){
                        helper.setText(R.id.tv_value,stringBuilder.substring(0,stringBuilder.length()-1));
                    }
                }
            }
        };
        rv_list.setAdapter(mAdapter);
        mAdapter.setEmptyView(emptyView);
        // The extra is passed on as-is to the request.
        getExtraAnswer(getIntent().getStringExtra("client_id"));
    }

    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getExtraAnswer(String client_id) {
        // A loading dialog is created before the request starts; doFinally calls hideLoading once
        // it succeeds, fails or is disposed.
        LoadingUtils.createLoadingDialog(this);
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getExtraAnswer(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<NeedEty>>>() {
                    @Override
                    public void onNext(BaseResponse<List<NeedEty>> baseResponse) {
                        // Only code 200 replaces the rows; any other code leaves the current rows
                        // in place with no message, while a failed request shows the exception's
                        // message.
                        if(baseResponse.getCode()==200){
                            dataList.clear();
                            dataList.addAll(baseResponse.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
