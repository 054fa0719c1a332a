/*
 * Loads an outward record by the "outward_id" extra, shows its money, debt and received figures
 * with the outstanding remainder, then lets the user post one amount against that remainder.
 * getDetail() runs once from onCreate and fills et_daishou. addOutWard() later reads that field as
 * the upper limit, so it refuses to submit until the load has succeeded. A successful post
 * broadcasts "visit_list_refresh" and closes the screen; the record button opens RecordActivity
 * for the same id.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.ety.OutwardDetailEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

/**
 * Records a payment against the outstanding amount of an outward record.
 */
public class AddGroupActivity extends BaseActivity {


    @BindView(R.id.et_receivable)
    EditText et_receivable;
    @BindView(R.id.et_discount)
    EditText et_discount;
    @BindView(R.id.et_received)
    EditText et_received;
    /**
     * Holds the outstanding amount computed in getDetail(); it stays empty until a 200 response
     * arrives, and addOutWard() checks for that.
     */
    @BindView(R.id.et_daishou)
    EditText et_daishou;
    @BindView(R.id.et_amount)
    EditText et_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        // Binding must follow setContentView, since it searches the window's decor view;
        // getDetail() comes after it so the EditText fields are set when the response is written
        // into them.
        ButterKnife.bind(this);
        getDetail();
    }


    /**
     * One handler serves three ids; each click arrives through a debounced listener, so a quick
     * double tap on submit is normally collapsed into one call.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.btn_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                addOutWard();
                break;
            case R.id.btn_record:
                // Passes on the same outward_id this screen was opened with; house_info is not
                // forwarded.
                startActivity(new Intent(this, RecordActivity.class)
                        .putExtra("outward_id", getIntent().getStringExtra("outward_id")));
                break;
        }
    }

    private void getDetail() {
        // AutoDispose disposes this subscription at the lifecycle event matching the one in which
        // it was made, onDestroy here since it starts in onCreate, so a late response does not
        // write into a destroyed activity.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getOutWardDetail(getIntent().getStringExtra("outward_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<OutwardDetailEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<OutwardDetailEty> baseResponse) {
                        // Only code 200 fills the fields; any other code leaves them empty with no
                        // message, and an empty et_daishou then blocks submission.
                        if (baseResponse.getCode() == 200) {
                            et_receivable.setText(baseResponse.getData().getMoney() + "");
                            et_discount.setText(baseResponse.getData().getDebt() + "");
                            et_received.setText(baseResponse.getData().getReceive_num() + "");
                            // Outstanding is money − debt − receive_num, worked in BigDecimal; for
                            // example money 1000, debt 100 and received 300 give 600.
                            et_daishou.setText(new BigDecimal(baseResponse.getData().getMoney())
                                    .subtract(new BigDecimal(baseResponse.getData().getDebt()))
                                    .subtract(new BigDecimal(baseResponse.getData().getReceive_num()))
                                    .toString());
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

    private void addOutWard() {
        // Checks run in this order: an amount must be entered, the outstanding figure must have
        // loaded, and the amount must not exceed it. Each failure shows a toast and returns before
        // any request is made.
        if (TextUtils.isEmpty(et_amount.getText().toString().trim())) {
            Toast.makeText(this, "本次应收金额不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_daishou.getText().toString().trim())) {
            Toast.makeText(this, "待收团购费未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        // compareTo returns 1 only when the amount is larger and ignores scale, so equal values
        // pass: with 600 outstanding, 600 and 600.00 are accepted and 600.01 is refused.
        if (new BigDecimal(et_amount.getText().toString().trim()).compareTo(new BigDecimal(et_daishou.getText().toString().trim())) == 1) {
            Toast.makeText(this, "本次应收金额不能大于待收团购费", Toast.LENGTH_SHORT).show();
            return;
        }
        // This showLoading pairs with hideLoading in doFinally, which runs on success, on error or
        // on disposal.
        showLoading();
        // Sends the trimmed amount with the launching intent's outward_id and house_info extras;
        // either extra is null if the caller did not supply it.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .addOutWard(getIntent().getStringExtra("outward_id"),
                        et_amount.getText().toString().trim(),
                        getIntent().getStringExtra("house_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            // The broadcast lets a registered list screen reload before this one
                            // finishes; a non-200 code neither broadcasts nor closes, so the form
                            // stays for another try.
                            sendBroadcast(new Intent("visit_list_refresh"));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show a retry toast and leave the form contents
                        // in place.
                        Toast.makeText(AddGroupActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
