/*
 * Lists the showing history for one house. The two summary texts come straight from intent extras,
 * and the rows come from a WorkService getTakeList request keyed by the house_id and type extras.
 * The adapter is attached to mDatas before the request starts, so a successful reply only refills
 * that list and calls notifyDataSetChanged. The type extra also picks the price suffix in
 * intChange2Str. The request is tied to the activity lifecycle, and doFinally hides the loading
 * indicator after success, error or disposal.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.work.ety.TakeHis;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 带看历史纪录
 */
public class TakeHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_range_take)
    TextView tvRangeTake;
    @BindView(R.id.tv_total_take)
    TextView tvTotalTake;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    BaseQuickAdapter<TakeHis, BaseViewHolder> mAdapter;

    private ArrayList<TakeHis> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_history);
        ButterKnife.bind(this);
        tvRangeTake.setText(getIntent().getStringExtra("range_take"));
        tvTotalTake.setText(getIntent().getStringExtra("total_take"));

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<TakeHis, BaseViewHolder>(R.layout.listitem_take_his, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, TakeHis item) {
                // The date column keeps only the text before the first space of take_time, so a
                // date-and-time value shows just its date part.
                helper.setText(R.id.tv_date, item.getTake_time().split(" ")[0])
                        .setText(R.id.tv_price, intChange2Str(item.getPrice()))
                        .setText(R.id.tv_take, item.getAgent_name())
                        .setText(R.id.tv_tel, item.getAgent_tel());

            }
        });

        // AutoDispose with this activity's lifecycle scope ends the subscription when the activity
        // is destroyed, so the callbacks below stop touching its views after that.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getTakeList(getIntent().getStringExtra("house_id"), getIntent().getStringExtra("type"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main()).doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Observer<BaseResponse<List<TakeHis>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(BaseResponse<List<TakeHis>> response) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message in a toast and leaves the current rows as they were.
                        if (response.getCode() == 200) {
                            // Clearing first makes the list hold exactly the returned rows instead
                            // of adding them after earlier ones.
                            mDatas.clear();
                            mDatas.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                        } else
                            ToastUtils.getInstance(TakeHistoryActivity.this).showShortToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures appear only as a toast with the exception
                        // message, and the list keeps whatever it already held.
                        ToastUtils.getInstance(TakeHistoryActivity.this).showShortToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void Onclick(View view) {
        if (view.getId() == R.id.iv_back)
            finish();
    }

    /**
     * Zero or negative prints "--". Below 10000 the raw double is printed with 元, so 5000 gives
     * "5000.0元". From 10000 upward the amount is shown in units of ten thousand with 万. When the
     * type extra is "2", either suffix gets /月 added.
     */
    private String intChange2Str(double number) {
        String ret = "";
        if (number <= 0)
            ret = "--";
        else if (number < 10000) {
            if(getIntent().getStringExtra("type").equals("2"))
                ret=number+"元/月";
            else
                ret = number + "元";
        } else {
            // BigDecimal.valueOf uses the double's shortest decimal string. Dividing by 10000
            // always ends after a few digits, so divide without a scale cannot throw here; 123456
            // becomes 12.3456.
            BigDecimal b1 = BigDecimal.valueOf(number).divide(BigDecimal.valueOf(10000));
            // Rounds half-up to one decimal place: 12.3456 becomes 12.3, 12.655 becomes 12.7, and
            // 12.4999 becomes 12.5.
            BigDecimal b2 = b1.setScale(1, BigDecimal.ROUND_HALF_UP);
            // Converted back to double for string concatenation, so an exact 100000 prints as
            // "10.0万", not "10万".
            double total = b2.doubleValue();
            if(getIntent().getStringExtra("type").equals("2"))
                ret=total+"万/月";
            else
            ret =  total + "万";
        }
        return ret;
    }
}
