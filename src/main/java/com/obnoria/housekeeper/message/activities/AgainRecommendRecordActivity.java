/*
 * Shows the review history for one client as a list. The client_id extra selects the history to
 * fetch. onCreate builds an adapter over an empty list that the activity owns and then calls
 * getData. A code 200 response refills that same list and redraws it. Each row is numbered from
 * the list size and coloured by its check_state.
 */
package com.obnoria.housekeeper.message.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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
import com.obnoria.housekeeper.api.service.MessageService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.message.ety.AgainRecommendRecordEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 再来推荐  审核记录
 */
public class AgainRecommendRecordActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once in onCreate over data. getData only asks it to redraw after refilling that
     * list.
     */
    private BaseQuickAdapter<AgainRecommendRecordEty, BaseViewHolder> mAdapter;
    /**
     * This is the same list object the adapter displays. The row numbering also reads its size.
     */
    List<AgainRecommendRecordEty> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_again_recommend_record);
        ButterKnife.bind(this);

        // The list must exist before the adapter, which receives it in its constructor.
        data = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<AgainRecommendRecordEty, BaseViewHolder>(R.layout.item_again_recommend_record,
                data) {
            @Override
            protected void convert(BaseViewHolder helper, AgainRecommendRecordEty item) {
                // Rows are numbered from the end. With 3 records, position 0 is titled review 3
                // and position 2 is titled review 1.
                helper.setText(R.id.tv_title, "第" + (data.size() - helper.getLayoutPosition()) + "次审核")
                        .setText(R.id.tv_date, item.getCreate_time())
                        .setText(R.id.tv_appl_personnel, "申请人：" + item.getName())
                        .setText(R.id.tv_apply_phone, "申请人电话：" + item.getTel())
                        .setText(R.id.tv_examine_personnel, "审核人：" + (item.getCheck_agent_name() == null ? "" : item.getCheck_agent_name()))
                        .setText(R.id.tv_examine_phone, "审核人电话：" + (item.getCheck_agent_tel() != null ? item.getCheck_agent_tel() : ""))
                        .setText(R.id.tv_examine_content, "审核内容：" + item.getResult());
                // States 0, 1 and 2 set the status text and colour: not passed in red, passed in
                // the accent colour, under review in the special colour. Any other value leaves
                // the status view as it is.
                switch (item.getCheck_state()) {
                    default:
                        break;

                    case 0:
                        helper.setText(R.id.tv_status, "审核不通过");
                        helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.red));
                        break;

                    case 1:
                        helper.setText(R.id.tv_status, "审核通过");
                        helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.multiple_image_select_accent));
                        break;

                    case 2:
                        helper.setText(R.id.tv_status, "审核中");
                        helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.specialColor));
                        break;
                }
            }
        });

        // Called after the adapter is attached, so the response has a list and an adapter to fill.
        getData();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取列表详情
     */
    private void getData() {
        // showLoading is undone by doFinally on success, error or disposal.
        showLoading();
        RetrofitManager.getInstance().getRetrofit()
                .create(MessageService.class)
                .getAgainRecordList(getIntent().getStringExtra("client_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<AgainRecommendRecordEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<AgainRecommendRecordEty>> response) {
                        // The list is cleared before the new records are added, so a reload cannot
                        // duplicate rows. A code other than 200 leaves the current rows as they
                        // are and shows no message.
                        if (response.getCode() == 200) {
                            data.clear();
                            data.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, this screen uses a plain Toast rather than ToastUtils, and
                        // the list stays empty or unchanged.
                        Toast.makeText(AgainRecommendRecordActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
