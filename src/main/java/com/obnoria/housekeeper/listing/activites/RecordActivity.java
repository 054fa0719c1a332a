/*
 * Lists the records for the outward id passed in the launching Intent and shows their rounded sum.
 * onCreate binds the views, attaches an adapter backed by mDatas and then calls getDetail.
 * getDetail requests the records through WorkService. On a 200 response it replaces mDatas in
 * place, refreshes the adapter and writes the total to tv_total_money. Both buttons only close the
 * screen.
 */
package com.obnoria.housekeeper.listing.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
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
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.ety.RecordEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * The adapter keeps this same list object, so it is changed with clear and addAll and never
     * reassigned.
     */
    List<RecordEty> mDatas = new ArrayList<>();
    private BaseQuickAdapter<RecordEty, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<RecordEty, BaseViewHolder>(R.layout.item_record, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, RecordEty item) {
                // Appending an empty string turns the amount into the String that setText expects.
                helper.setText(R.id.tv_money, item.getNum() + "")
                        .setText(R.id.tv_person, item.getName())
                        .setText(R.id.tv_date, item.getCreate_time());
            }
        });

        // Runs after the adapter is attached, because the response handler refreshes that adapter.
        getDetail();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // The back button falls through to this case, so both ids simply finish the activity.
            case R.id.tv_submit:
                finish();
                break;
        }
    }

    private void getDetail() {
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getOutWardRecord(getIntent().getStringExtra("outward_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<RecordEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<RecordEty>> response) {
                        // Any other code leaves the current list and total as they are and shows
                        // no message.
                        if (response.getCode() == 200) {
                            mDatas.clear();
                            mDatas.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();

                            // Adds the amounts as BigDecimal rather than double. For example, 10.5
                            // plus 20.25 gives 30.75, which rounds half up at scale 0 to 31 and is
                            // shown as "31元".
                            BigDecimal bigDecimal = new BigDecimal(0);
                            for (RecordEty ety : mDatas) {
                                bigDecimal = bigDecimal.add(new BigDecimal(ety.getNum()));
                            }

                            tv_total_money.setText(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "元");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the list and total keep their earlier contents.
                        Toast.makeText(RecordActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
