/*
 * Shows a per-store company report in a SmartTable. newInstance stores a type string in the
 * arguments, and onCreate reads it back. onCreateView binds the views, styles the table and calls
 * loadData with that type. loadData fetches a list of ReportEty, copies each store name into its
 * Info, and builds ten columns over the Info rows. The subscription is bound to the fragment's
 * lifecycle, and onDestroyView releases the ButterKnife bindings.
 */
package com.obnoria.housekeeper.work.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.work.ety.ReportEty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CountCompanyFrg extends BaseFragment {

    /**
     * Report type passed to getReport. It is set once in onCreate from the fragment arguments.
     */
    private String param1;
    private Unbinder unbinder;

    /**
     * Factory that puts param1 into the arguments Bundle. A fragment created without it would have
     * no arguments, and onCreate would then fail.
     */
    public static CountCompanyFrg newInstance(String param1) {
        CountCompanyFrg fragment = new CountCompanyFrg();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments exist. getArguments returns null for an instance that was not
        // built through newInstance.
        param1 = getArguments().getString("param1");
    }

    /**
     * Filled in by ButterKnife.bind in onCreateView and cleared to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.smarttable)
    SmartTable smarttable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_store_company, container, false);
        // The Unbinder is kept so onDestroyView can clear the view reference and not hold on to a
        // destroyed view.
        unbinder = ButterKnife.bind(this, view);

        // Hides the row and column sequence headers and the title. It adds 15dp of vertical
        // padding to the cells and column titles, and sets the header colours and font size.
        smarttable.getConfig()
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setShowTableTitle(false)
                .setVerticalPadding(DensityUtils.dp2px(getContext(), 15))
                .setColumnTitleVerticalPadding(DensityUtils.dp2px(getContext(), 15))
                .setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.specialColor)))
                .setColumnTitleStyle(new FontStyle(DensityUtils.dp2px(getContext(), 15), getResources().getColor(R.color.white)));
        // Called statically on FontStyle, not through this table's config.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(getContext(), 14));

        // Runs on every view creation, so recreating the view fetches the report again.
        loadData(param1);

        return view;
    }

    /**
     * Fetches the report for the given type and fills the table when the response code is 200.
     */
    private void loadData(String type) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getReport(type)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<ReportEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<ReportEty>> listBaseResponse) {
                        // Only code 200 renders. Any other code leaves the table unchanged and
                        // shows no message.
                        if (listBaseResponse.getCode() == 200) {

                            List<ReportEty.Info> list = new ArrayList<>();
                            // Expects getData to be non-null, and expects each entry to carry a
                            // non-null Info.
                            for (ReportEty ety : listBaseResponse.getData()) {
                                ReportEty.Info info = ety.getInfo();
                                // Every column reads its field from Info by name, so the store
                                // name must be copied down. Without it, the 门店 column would show
                                // Info's own store_name, which is empty in the sample.
                                info.setStore_name(ety.getStore_name());
                                list.add(info);
                            }

                            // The second argument names the Info field the column reads. For
                            // example, "recommend" takes Info.recommend, 16 in the sample, for the
                            // 报备 cell.
                            Column<String> store_name = new Column<>("门店", "store_name");
                            Column<String> recommend = new Column<>("报备", "recommend");
                            Column<String> visit = new Column<>("到访", "visit");
                            Column<String> deal = new Column<>("成交", "deal");
                            Column<String> house_take = new Column<>("二手带看", "house_take");
                            Column<String> house_survey = new Column<>("二手勘察", "house_survey");
                            Column<String> house_deal = new Column<>("二手签单", "house_deal");
                            Column<String> rent_take = new Column<>("租房带看", "rent_take");
                            Column<String> rent_survey = new Column<>("租房勘察", "rent_survey");
                            Column<String> rent_deal = new Column<>("租房签单", "rent_deal");

                            // Pins the store column so it stays visible while the other nine
                            // columns scroll sideways.
                            store_name.setFixed(true);

                            // The argument order sets the left-to-right column order. The title is
                            // empty and hidden anyway by setShowTableTitle(false).
                            TableData<ReportEty.Info> data = new TableData<>("", list, store_name, recommend, visit, deal, house_take, house_survey, house_deal, rent_take, rent_survey, rent_deal);

                            smarttable.setTableData(data);

                        }
                    }

                    // Failures only toast their message.
                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hides the soft keyboard for the window that holds v. The flag 0 requests no special hide
     * behaviour.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must come after super.onDestroyView. A second call would throw, because the binding
        // clears its target.
        unbinder.unbind();
    }
}
