/*
 * Shows one project's base facts in a fragment. newInstance packs project_id, rule_id and state
 * into the arguments, and onCreate reads them back. onCreateView inflates the layout, binds the
 * four text views, sets the state label and starts getData. getData asks HouseService for the
 * project by project_id and rule_id, shows a loading indicator while the request runs, and fills
 * the name, address and price from the reply. onDestroyView releases the bound views through the
 * Unbinder kept from bind.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.ety.NewHouseInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 房源 tab of ShDetailActivity: the base facts (name, address, average price, state) of the
 * project of project_id / rule_id. State 1 is shown as in distribution, anything else as ended.
 */
public class ShbaseFrg extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private Unbinder unbinder;
    /**
     * Copied from the arguments in onCreate; project_id and rule_id go unchanged into the request.
     */
    String project_id;
    String rule_id;
    int state;

    /**
     * The values go into the arguments Bundle rather than fields so that they survive the fragment
     * being recreated from saved state.
     */
    public static ShbaseFrg newInstance(String project_id, String rule_id, int state) {
        ShbaseFrg frg = new ShbaseFrg();
        Bundle bundle = new Bundle();
        bundle.putString("project_id", project_id);
        bundle.putString("rule_id", rule_id);
        bundle.putInt("state", state);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was not built through newInstance, and this
        // line then throws.
        project_id = getArguments().getString("project_id");
        rule_id = getArguments().getString("rule_id");
        // A missing "state" key reads as 0, which the label shows as ended.
        state = getArguments().getInt("state");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_sh_base, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvState.setText(state == 1 ? "分销中" : "已终止");
        // Called after binding, so the views exist by the time the reply is written to them.
        getData();
        return view;
    }

    private void getData() {
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .getNewHouseInfo(project_id, rule_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<NewHouseInfo>>() {
                    // showLoading runs when the subscription starts. hideLoading runs in
                    // doFinally, which fires on success, error or disposal alike.
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<NewHouseInfo> response) {
                        // All three must hold: a 200 reply with a null project falls to the else
                        // branch and shows the server's msg instead.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().getProject() != null) {
                            NewHouseInfo.ProjectBean project = response.getData().getProject();
                            tvName.setText(project.getProject_name());
                            tvAddress.setText(project.getAbsolute_address());
                            // An empty price or exactly "0.00" shows 暂无数据; any other value gets
                            // the unit appended, so "8500.00" becomes "8500.00元/㎡", while "0" is
                            // not matched and shows "0元/㎡".
                            tvPrice.setText(TextUtils.isEmpty(project.getAverage_price()) || project.getAverage_price().equals("0.00")
                                    ? "暂无数据" : project.getAverage_price() + "元/㎡");
                        } else {
                            showMessage(response.getMsg());
                        }
                    }

                    // A transport or parsing failure leaves the name, address and price as the
                    // layout set them and shows a generic retry message.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showMessage("加载失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife field bindings made in onCreateView; a second unbind would throw,
        // so it pairs with exactly one bind.
        unbinder.unbind();
    }
}
