/*
 * Shows three transaction counts for a rule id and switches a container among up to three child
 * panes of type `SaleSubFrg`. `newInstance` puts the ids into arguments; `onCreate` reads them
 * and, when recreated, recovers previously added panes by tag. `onCreateView` binds the views and
 * starts `getData`. On code 200, `getData` fills the three count labels and shows the first pane.
 * Taps highlight one of six labels; only the first three labels also create or show a pane, always
 * through `addFragment` then `showFragment`.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.ety.CountEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SaleFrg extends BaseFragment {

    /**
     * `rule_id` is sent with the count request and passed to every pane it creates.
     */
    private String rule_id, project_id;

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_invalid)
    TextView tvInvalid;
    @BindView(R.id.tv_row)
    TextView tv_row;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.tv_con)
    TextView tv_con;
    /**
     * Panes are created lazily with index 0, 1 or 2. Null means that pane has not been added to
     * the child fragment manager yet.
     */
    private SaleSubFrg frg1, frg2, frg3;

    /**
     * The ids travel as arguments, so `onCreate` can read them again after the system recreates
     * this fragment.
     */
    public static SaleFrg newInstance(String project_id, String rule_id) {
        SaleFrg sf = new SaleFrg();
        Bundle bundle = new Bundle();
        bundle.putString("rule_id", rule_id);
        bundle.putString("project_id", project_id);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        project_id = getArguments().getString("project_id");
        rule_id = getArguments().getString("rule_id");
        // After recreation the child fragment manager restores panes it had added. Looking them up
        // by tag stops a tap from adding a second copy into the container; for example, if `frg2`
        // existed before rotation, `tv_value` would otherwise create a duplicate.
        if (savedInstanceState != null) {
            FragmentManager fm = getChildFragmentManager();
            frg1 = (SaleSubFrg) fm.findFragmentByTag("frg1");
            frg2 = (SaleSubFrg) fm.findFragmentByTag("frg2");
            frg3 = (SaleSubFrg) fm.findFragmentByTag("frg3");
        }
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment manager inserts the returned view.
        View view = inflater.inflate(R.layout.frg_sale, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs each time the view is created, so the counts and first pane are loaded again after
        // the view is rebuilt.
        getData();
        return view;
    }

    private void getData() {
        // The loading indicator appears in `onSubscribe`, and `doFinally` hides it whether the
        // stream completes, errors or is disposed. AutoDispose ties the subscription to this
        // fragment's lifecycle.
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .getBrokerCount(rule_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<CountEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<CountEty> response) {
                        // Only code 200 counts as success. Each label becomes a caption, a line
                        // break and a value; for example, `getAll_price` "12" gives "累计笔数\n12".
                        if (response.getCode() == 200) {
                            tvTotal.setText("累计笔数\n" + response.getData().getAll_price());
                            tvValue.setText("已结笔数\n" + response.getData().getY_price());
                            tvInvalid.setText("未结笔数\n" + response.getData().getN_price());
                            // The first successful load makes pane 0 visible. A later load only
                            // re-shows it if it exists and is hidden, leaving a visible pane
                            // untouched.
                            if (frg1 == null) {
                                frg1 = SaleSubFrg.newInstance(rule_id, 0);
                                addFragment(frg1);
                                showFragment(frg1);
                            } else {
                                if (frg1.isHidden()) showFragment(frg1);
                            }
                        } else {
                            // On any other code the labels keep their previous text and the server
                            // message is shown.
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parsing failures surface the throwable's message; no pane is
                        // created.
                        showMessage(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hides every pane that exists and shows the requested one in one transaction, so at most one
     * pane is visible. `commitAllowingStateLoss` lets it run from the network callback even after
     * state has been saved, in which case the change may not be saved with that state.
     */
    public void showFragment(Fragment showFragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (frg1 != null) transaction.hide(frg1);
        if (frg2 != null) transaction.hide(frg2);
        if (frg3 != null) transaction.hide(frg3);
        transaction.show(showFragment);
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(Fragment addFragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The tag is chosen by identity with the fields, so callers must assign `frg1`, `frg2` or
        // `frg3` before calling. Any other fragment is added with a null tag and cannot be found
        // again in `onCreate`.
        String tag = addFragment == frg1 ? "frg1" : addFragment == frg2 ? "frg2" : addFragment == frg3 ? "frg3" : null;
        transaction.add(R.id.container, addFragment, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; they stay null until the next `onCreateView` binds them
        // again.
        unbinder.unbind();
    }

    /**
     * One handler for all six labels. The branch is chosen by the tapped view's id.
     */
    @OnClick({R.id.tv_total, R.id.tv_value, R.id.tv_invalid, R.id.tv_row, R.id.tv_sub, R.id.tv_con})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_total:
                // Each case sets the tapped label to the highlight colour and all six others to
                // grey, so exactly one label is highlighted after any tap.
                tvTotal.setTextColor(Color.parseColor("#199BFD"));
                tvValue.setTextColor(Color.parseColor("#333333"));
                tvInvalid.setTextColor(Color.parseColor("#333333"));
                tv_row.setTextColor(Color.parseColor("#333333"));
                tv_sub.setTextColor(Color.parseColor("#333333"));
                tv_con.setTextColor(Color.parseColor("#333333"));
                // Pane 0 is created on the first tap if the load has not created it yet. Otherwise
                // it is shown only when hidden, so tapping the active label does nothing to the
                // panes.
                if (frg1 == null) {
                    frg1 = SaleSubFrg.newInstance(rule_id, 0);
                    addFragment(frg1);
                    showFragment(frg1);
                } else {
                    if (frg1.isHidden()) showFragment(frg1);
                }
                break;
            case R.id.tv_value:
                tvTotal.setTextColor(Color.parseColor("#333333"));
                tvValue.setTextColor(Color.parseColor("#199BFD"));
                tvInvalid.setTextColor(Color.parseColor("#333333"));
                tv_row.setTextColor(Color.parseColor("#333333"));
                tv_sub.setTextColor(Color.parseColor("#333333"));
                tv_con.setTextColor(Color.parseColor("#333333"));
                if (frg2 == null) {
                    frg2 = SaleSubFrg.newInstance(rule_id, 1);
                    addFragment(frg2);
                    showFragment(frg2);
                } else {
                    if (frg2.isHidden()) showFragment(frg2);
                }
                break;
            case R.id.tv_invalid:
                tvTotal.setTextColor(Color.parseColor("#333333"));
                tvValue.setTextColor(Color.parseColor("#333333"));
                tvInvalid.setTextColor(Color.parseColor("#199BFD"));
                tv_row.setTextColor(Color.parseColor("#333333"));
                tv_sub.setTextColor(Color.parseColor("#333333"));
                tv_con.setTextColor(Color.parseColor("#333333"));
                if (frg3 == null) {
                    frg3 = SaleSubFrg.newInstance(rule_id, 2);
                    addFragment(frg3);
                    showFragment(frg3);
                } else {
                    if (frg3.isHidden()) showFragment(frg3);
                }
                break;
            // This case, `tv_row` and `tv_sub` only move the highlight; they create no pane and
            // leave the currently visible pane in place.
            case R.id.tv_con:
                tvTotal.setTextColor(Color.parseColor("#333333"));
                tvValue.setTextColor(Color.parseColor("#333333"));
                tvInvalid.setTextColor(Color.parseColor("#333333"));
                tv_row.setTextColor(Color.parseColor("#333333"));
                tv_sub.setTextColor(Color.parseColor("#333333"));
                tv_con.setTextColor(Color.parseColor("#199BFD"));
                break;
            case R.id.tv_row:
                tvTotal.setTextColor(Color.parseColor("#333333"));
                tvValue.setTextColor(Color.parseColor("#333333"));
                tvInvalid.setTextColor(Color.parseColor("#333333"));
                tv_row.setTextColor(Color.parseColor("#199BFD"));
                tv_sub.setTextColor(Color.parseColor("#333333"));
                tv_con.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.tv_sub:
                tvTotal.setTextColor(Color.parseColor("#333333"));
                tvValue.setTextColor(Color.parseColor("#333333"));
                tvInvalid.setTextColor(Color.parseColor("#333333"));
                tv_row.setTextColor(Color.parseColor("#333333"));
                tv_sub.setTextColor(Color.parseColor("#199BFD"));
                tv_con.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }
}
