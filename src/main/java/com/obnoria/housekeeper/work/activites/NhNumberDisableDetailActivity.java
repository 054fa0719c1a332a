/*
 * Reuses the value-detail screen and adds the disabled reason and time on top. initData starts two
 * independent requests: the inherited detail load and getDisabled. Both paths end in showDisabled,
 * so whichever reply arrives last leaves the final text. The disabled field is the state they
 * share.
 */
package com.obnoria.housekeeper.work.activites;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.message.ety.TelDisabled;
import com.obnoria.housekeeper.message.ety.TelValueDetail;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 无效详情: the report detail of NhNumberValueDetailActivity (same layout and binding, inherited)
 * for a phone check judged not viewable. The reason and time come from the report's row in the
 * disabled list, looked up by searching for "client_id".
 */
public class NhNumberDisableDetailActivity extends NhNumberValueDetailActivity {

    /**
     * Null until a row with the same client_id is found; showDisabled then falls back to text
     * without a reason.
     */
    private TelDisabled.DataBean disabled;

    @Override
    protected void initData() {
        tvTitle.setText("无效详情");
        String client_id = getIntent().getStringExtra("client_id");
        getTelValueDetail(client_id);
        getDisabled(client_id);
    }

    @Override
    public void getTelValueDetail1(TelValueDetail data) {
        // Calling super first lets showDisabled write the two disabled views after the inherited
        // fill.
        super.getTelValueDetail1(data);
        showDisabled();
    }

    private void showDisabled() {
        // With no matching row, only the plain result is shown and the time view is left as it
        // was.
        tvCheckResult.setText(disabled == null ? "判重结果：不可带看" : "判重结果：不可带看（无效原因：" + disabled.getDisabled_state() + "）");
        if (disabled != null) {
            tvConfirmTime.setText("失效时间：" + disabled.getConfirmed_time());
        }
    }

    private void getDisabled(String client_id) {
        // Unlike the other requests here, this one shows no loading view, and it carries a fixed
        // "1" next to the client id.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getTelDisabledList(client_id, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<TelDisabled>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<TelDisabled> response) {
                        if (response.getCode() == 200 && response.getData() != null && response.getData().getData() != null) {
                            for (TelDisabled.DataBean bean : response.getData().getData()) {
                                // Both ids are compared as strings, whatever type getClient_id
                                // returns. A null client_id never matches, and when several rows
                                // match, the last one wins.
                                if ((bean.getClient_id() + "").equals(client_id)) {
                                    disabled = bean;
                                }
                            }
                            // Runs only for a 200 with a list, so a failed lookup leaves the view
                            // untouched.
                            showDisabled();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only shows its message; the detail load is not affected.
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
