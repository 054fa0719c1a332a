/*
 * Form screen that creates or edits a competitor project record from seven text fields. When the
 * intent carries "compare_id", the fields are prefilled from extras and submit calls upCompare
 * with that id. Otherwise, submit calls addCompare with the "rule_id" extra. A response with code
 * 200 finishes the screen and broadcasts "visit_list_refresh" with type 1 so listening screens can
 * refresh.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddCompetitorActivity
        extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_day)
    EditText et_day;
    @BindView(R.id.et_week)
    EditText et_week;
    @BindView(R.id.et_month)
    EditText et_month;
    @BindView(R.id.et_total)
    EditText et_total;
    @BindView(R.id.et_sub)
    EditText et_sub;
    @BindView(R.id.et_con)
    EditText et_con;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_competitor);
        // Must follow setContentView, because the binding looks up these ids in the inflated
        // layout.
        ButterKnife.bind(this);
        // Edit mode depends only on "compare_id". Other extras may be absent, and a TextView shows
        // a null string as empty text.
        if(getIntent().getStringExtra("compare_id")!=null)
        {
            et_company.setText(getIntent().getStringExtra("company_name"));
            et_day.setText(getIntent().getStringExtra("day"));
            et_week.setText(getIntent().getStringExtra("week"));
            et_month.setText(getIntent().getStringExtra("month"));
            et_total.setText(getIntent().getStringExtra("total"));
            et_sub.setText(getIntent().getStringExtra("sub"));
            et_con.setText(getIntent().getStringExtra("con"));
        }

    }

    /**
     * Clicks arrive here through the debouncing listeners set in
     * AddCompetitorActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Fields are checked in form order after trimming, so whitespace-only text counts
                // as empty. Only the first empty field is reported and no request is sent: with
                // company filled and day set to "  ", the day message appears.
                if(TextUtils.isEmpty(et_company.getText().toString().trim()))
                {
                    showMessage("公司名称不能为空");
                }
                else if(TextUtils.isEmpty(et_day.getText().toString().trim()))
                {
                    showMessage("今日到访不能为空");
                }
                else if(TextUtils.isEmpty(et_week.getText().toString().trim()))
                {
                    showMessage("本周到访不能为空");
                }
                else if(TextUtils.isEmpty(et_month.getText().toString().trim()))
                {
                    showMessage("本月到访不能为空");
                }
                else if(TextUtils.isEmpty(et_total.getText().toString().trim()))
                {
                    showMessage("累计到访不能为空");
                }
                else if(TextUtils.isEmpty(et_sub.getText().toString().trim()))
                {
                    showMessage("累计认购不能为空");
                }
                else if(TextUtils.isEmpty(et_con.getText().toString().trim()))
                {
                    showMessage("累计签约不能为空");
                }
                else if(getIntent().getStringExtra("compare_id")==null)
                {
                    submit();
                }
                else edit();
                break;
        }
    }

    //添加竞争项目
    private void submit()
    {
        // The dialog is shown before the request starts, and doFinally closes it.
        showLoading();
        // Sends the "rule_id" extra, then the trimmed texts in form order: company, day, week,
        // month, total, subscriptions, contracts. The values go as strings, with no numeric check.
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .addCompare(getIntent().getStringExtra("rule_id"),
                        et_company.getText().toString().trim(),
                        et_day.getText().toString().trim(),
                        et_week.getText().toString().trim(),
                        et_month.getText().toString().trim(),
                        et_total.getText().toString().trim(),
                        et_sub.getText().toString().trim(),
                        et_con.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(()-> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The server's message is shown whatever the code; only 200 closes the
                        // screen.
                        showMessage(baseResponse.getMsg());
                        if(baseResponse.getCode()==200)
                        {
                            finish();
                            // finish() does not stop this method, so the broadcast is still sent
                            // after it.
                            sendBroadcast(new Intent("visit_list_refresh").putExtra("type",1));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the user's input, so the user can
                        // submit again.
                        showMessage("提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //编辑竞争项目
    private void edit()
    {
        // Mirrors submit, but calls upCompare with "compare_id" in place of "rule_id".
        showLoading();
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .upCompare(getIntent().getStringExtra("compare_id"),
                        et_company.getText().toString().trim(),
                        et_day.getText().toString().trim(),
                        et_week.getText().toString().trim(),
                        et_month.getText().toString().trim(),
                        et_total.getText().toString().trim(),
                        et_sub.getText().toString().trim(),
                        et_con.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(()-> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        showMessage(baseResponse.getMsg());
                        // As in submit, only code 200 closes the form and triggers the list
                        // refresh broadcast.
                        if(baseResponse.getCode()==200)
                        {
                            finish();
                            sendBroadcast(new Intent("visit_list_refresh").putExtra("type",1));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Differs from submit only in the wording of the failure message.
                        showMessage("修改失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
