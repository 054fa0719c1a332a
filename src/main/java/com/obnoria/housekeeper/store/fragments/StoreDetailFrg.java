/*
 * Shows the details of one store. newInstance packs a store id and a StoreEty into the fragment
 * arguments, and onCreate reads them back. onCreateView binds the views, fills the header from the
 * entity, then calls getDatas, which fetches a StorePush summary and writes its all, month and day
 * counts into eight groups of three text views. Taps on the bound rows dial the contact, open a
 * client list activity filtered by store and date range, or show a map-app action sheet whose
 * choice is handled in onOtherButtonClick.
 */
package com.obnoria.housekeeper.store.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyz.actionsheet.ActionSheet;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.StoreService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.activites.PushClientListActivity;
import com.obnoria.housekeeper.listing.activites.SaleClientListActivity;
import com.obnoria.housekeeper.listing.activites.VisitClientListActivity;
import com.obnoria.housekeeper.store.ety.StoreEty;
import com.obnoria.housekeeper.store.ety.StorePush;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.NavigationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @description:门店详情
 */
public class StoreDetailFrg extends BaseFragment implements ActionSheet.ActionSheetListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are only usable between those two callbacks.
     */
    Unbinder unbinder;
    /**
     * Tapping this row opens the dialer with the contact phone of ety.
     */
    @BindView(R.id.call)
    RelativeLayout call;
    @BindView(R.id.tv_store_code)
    TextView tvStoreCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_agent_num)
    TextView tvStoreAgentNum;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    /**
     * Each pushLl row opens PushClientListActivity: row 1 with no date range, row 2 for the
     * current month and row 3 for today. The visit and sale rows below follow the same pattern
     * with their own activities.
     */
    @BindView(R.id.push_ll1)
    LinearLayout pushLl1;
    @BindView(R.id.push_ll2)
    LinearLayout pushLl2;
    @BindView(R.id.push_ll3)
    LinearLayout pushLl3;
    @BindView(R.id.tv_push_total)
    TextView tvPushTotal;
    @BindView(R.id.tv_push_month)
    TextView tvPushMonth;
    @BindView(R.id.tv_push_today)
    TextView tvPushToday;
    @BindView(R.id.visit_ll1)
    LinearLayout visitLl1;
    @BindView(R.id.visit_ll2)
    LinearLayout visitLl2;
    @BindView(R.id.visit_ll3)
    LinearLayout visitLl3;
    @BindView(R.id.tv_visit_total)
    TextView tvVisitTotal;
    @BindView(R.id.tv_visit_month)
    TextView tvVisitMonth;
    @BindView(R.id.tv_visit_today)
    TextView tvVisitToday;
    @BindView(R.id.sale_ll1)
    LinearLayout saleLl1;
    @BindView(R.id.sale_ll2)
    LinearLayout saleLl2;
    @BindView(R.id.sale_ll3)
    LinearLayout saleLl3;
    @BindView(R.id.tv_tran_total)
    TextView tvTranTotal;
    @BindView(R.id.tv_tran_month)
    TextView tvTranMonth;
    @BindView(R.id.tv_tran_today)
    TextView tvTranToday;
    @BindView(R.id.tv_stake_total)
    TextView tv_stake_total;
    @BindView(R.id.tv_stake_month)
    TextView tv_stake_month;
    @BindView(R.id.tv_stake_today)
    TextView tv_stake_today;
    @BindView(R.id.tv_follow_all)
    TextView tv_follow_all;
    @BindView(R.id.tv_follow_month)
    TextView tv_follow_month;
    @BindView(R.id.tv_follow_day)
    TextView tv_follow_day;
    @BindView(R.id.tv_slook_total)
    TextView tv_slook_total;
    @BindView(R.id.tv_slook_month)
    TextView tv_slook_month;
    @BindView(R.id.tv_slook_today)
    TextView tv_slook_today;
    @BindView(R.id.tv_survey_total)
    TextView tv_survey_total;
    @BindView(R.id.tv_survey_month)
    TextView tv_survey_month;
    @BindView(R.id.tv_survey_today)
    TextView tv_survey_today;
    @BindView(R.id.tv_ssale_total)
    TextView tv_ssale_total;
    @BindView(R.id.tv_ssale_month)
    TextView tv_ssale_month;
    @BindView(R.id.tv_ssale_today)
    TextView tv_ssale_today;

    /**
     * Both values come from the arguments in onCreate. The request and every click handler use
     * ety.getStore_id() for the store id.
     */
    private String store_id;
    /**
     * onCreateView dereferences this without a null check, so the fragment must be created through
     * newInstance with a non-null entity.
     */
    private StoreEty ety;

    /**
     * Storing the values in the arguments Bundle lets Android restore them when it recreates the
     * fragment. The entity goes in with putSerializable and is cast back in onCreate.
     */
    public static StoreDetailFrg newInstance(String store_id, StoreEty ety) {
        StoreDetailFrg fragment = new StoreDetailFrg();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        bundle.putSerializable("ety", ety);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null if the fragment was built without newInstance, so this line
        // would then throw.
        store_id = getArguments().getString("store_id");
        ety = (StoreEty) getArguments().getSerializable("ety");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_store_detail, container, false);
        // The @BindView fields stay null until this bind, so all setText calls and getDatas must
        // come after it.
        unbinder = ButterKnife.bind(this, view);

        // The header uses only the entity passed in; it does not wait for any network data.
        tvStoreCode.setText("门店编号：" + ety.getStore_code());
        tvName.setText("负责人：" + ety.getContact());
        tvTel.setText("联系电话：" + ety.getContact_tel());
        tvStoreName.setText("门店名称：" + ety.getStore_name());
        tvStoreAddress.setText("门店地址：" + ety.getAddress());
        tvStoreAgentNum.setText("经纪人总数：" + ety.getAgent_num());

        // Called after the views are bound because the response callbacks write straight into the
        // bound TextViews.
        getDatas();

        return view;
    }

    private void getDatas() {

        // Builds StoreService from the shared Retrofit instance and requests the summary for ety's
        // store id, turned into a String by the + "" concatenation.
        RetrofitManager.getInstance().getRetrofit().create(StoreService.class)
                .getStoreInfo(ety.getStore_id() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.<BaseResponse<StorePush>>io_main())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the loading indicator
                    // opened in onSubscribe is always closed.
                    hideLoading();
                })
                .as(AutoDispose.<BaseResponse<StorePush>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<StorePush>>() {
                    // Observer callbacks arrive on the Android main thread because of observeOn,
                    // so they can touch views directly.
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called once when the subscription starts and paired with hideLoading in
                        // doFinally.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<StorePush> response) {
                        // Only code 200 fills the counts; any other code shows the server's
                        // message and leaves the views unchanged. Each group has all, month and
                        // day fields. Concatenating with "" turns each value into a String, so
                        // setText never takes the int overload, which would treat a number as a
                        // resource id.
                        if (response.getCode() == 200) {
                            tvPushTotal.setText("" + response.getData().getRecommend().getAll());
                            tvPushMonth.setText("" + response.getData().getRecommend().getMonth());
                            tvPushToday.setText("" + response.getData().getRecommend().getDay());

                            // visit counts fill the visit row, and the deal counts below fill the
                            // tran views.
                            tvVisitTotal.setText("" + response.getData().getVisit().getAll());
                            tvVisitMonth.setText("" + response.getData().getVisit().getMonth());
                            tvVisitToday.setText("" + response.getData().getVisit().getDay());

                            tvTranTotal.setText("" + response.getData().getDeal().getAll());
                            tvTranMonth.setText("" + response.getData().getDeal().getMonth());
                            tvTranToday.setText("" + response.getData().getDeal().getDay());

                            // house_take fills the stake views, house_take_follow the follow
                            // views, house_house the slook views, house_survey the survey views
                            // and house_deal the ssale views.
                            tv_stake_total.setText("" + response.getData().getHouse_take().getAll());
                            tv_stake_month.setText("" + response.getData().getHouse_take().getMonth());
                            tv_stake_today.setText("" + response.getData().getHouse_take().getDay());

                            tv_follow_all.setText("" + response.getData().getHouse_take_follow().getAll());
                            tv_follow_month.setText("" + response.getData().getHouse_take_follow().getMonth());
                            tv_follow_day.setText("" + response.getData().getHouse_take_follow().getDay());

                            tv_slook_total.setText("" + response.getData().getHouse_house().getAll());
                            tv_slook_month.setText("" + response.getData().getHouse_house().getMonth());
                            tv_slook_today.setText("" + response.getData().getHouse_house().getDay());

                            tv_survey_total.setText("" + response.getData().getHouse_survey().getAll());
                            tv_survey_month.setText("" + response.getData().getHouse_survey().getMonth());
                            tv_survey_today.setText("" + response.getData().getHouse_survey().getDay());

                            tv_ssale_total.setText("" + response.getData().getHouse_deal().getAll());
                            tv_ssale_month.setText("" + response.getData().getHouse_deal().getMonth());
                            tv_ssale_today.setText("" + response.getData().getHouse_deal().getDay());

                        } else {
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure shows the exception message; doFinally
                        // still hides the loader.
                        showMessage(e.getMessage());
                    }

                    // Left empty because the single response is fully handled in onNext.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings for the view that is being destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.call, R.id.push_ll1, R.id.push_ll2, R.id.push_ll3,
            R.id.visit_ll1, R.id.visit_ll2, R.id.visit_ll3,
            R.id.sale_ll1, R.id.sale_ll2, R.id.sale_ll3, R.id.tv_store_address})
    public void onClick(View view) {
        // Every list launch passes type 2 and the store id as a String. The ll1 rows send no
        // dates. The ll2 rows send the first and last day of the current month from DateUtil. The
        // ll3 rows send today as both start_time and end_time.
        switch (view.getId()) {
            case R.id.call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // With a contact_tel such as 123456, the data URI becomes tel:123456.
                Uri data = Uri.parse("tel:" + ety.getContact_tel());
                intent.setData(data);
                startActivity(intent);
                break;
            // Without start_time and end_time the list activity gets no date filter for the total
            // row.
            case R.id.push_ll1:
                startActivity(new Intent(getActivity(), PushClientListActivity.class)
                        .putExtra("type", 2).putExtra("store_id", ety.getStore_id() + ""));
                break;
            // Month row: start_time and end_time cover the current calendar month.
            case R.id.push_ll2:
                startActivity(new Intent(getActivity(), PushClientListActivity.class)
                        .putExtra("type", 2)
                        .putExtra("start_time", DateUtil.getCMonthFirst())
                        .putExtra("end_time", DateUtil.getCMonthLast()).putExtra("store_id", ety.getStore_id() + ""));
                break;
            // Today row: the same date is sent as start and end, which limits the range to one
            // day.
            case R.id.push_ll3:
                startActivity(new Intent(getActivity(), PushClientListActivity.class)
                        .putExtra("type", 2)
                        .putExtra("start_time", DateUtil.getDateToday())
                        .putExtra("end_time", DateUtil.getDateToday()).putExtra("store_id", ety.getStore_id() + ""));
                break;
            // Visit rows mirror the push rows but open VisitClientListActivity.
            case R.id.visit_ll1:
                startActivity(new Intent(getActivity(), VisitClientListActivity.class)
                        .putExtra("type", 2).putExtra("store_id", ety.getStore_id() + ""));
                break;
            case R.id.visit_ll2:
                startActivity(new Intent(getActivity(), VisitClientListActivity.class)
                        .putExtra("type", 2)
                        .putExtra("start_time", DateUtil.getCMonthFirst())
                        .putExtra("end_time", DateUtil.getCMonthLast()).putExtra("store_id", ety.getStore_id() + ""));
                break;
            case R.id.visit_ll3:
                startActivity(new Intent(getActivity(), VisitClientListActivity.class)
                        .putExtra("type", 2)
                        .putExtra("start_time", DateUtil.getDateToday())
                        .putExtra("end_time", DateUtil.getDateToday()).putExtra("store_id", ety.getStore_id() + ""));
                break;

            // Sale rows mirror the push rows but open SaleClientListActivity.
            case R.id.sale_ll1:
                startActivity(new Intent(getActivity(), SaleClientListActivity.class)
                        .putExtra("type", 2).putExtra("store_id", ety.getStore_id() + ""));
                break;
            case R.id.sale_ll2:
                startActivity(new Intent(getActivity(), SaleClientListActivity.class)
                        .putExtra("type", 2)
                        .putExtra("start_time", DateUtil.getCMonthFirst())
                        .putExtra("end_time", DateUtil.getCMonthLast()).putExtra("store_id", ety.getStore_id() + ""));
                break;
            case R.id.sale_ll3:
                startActivity(new Intent(getActivity(), SaleClientListActivity.class)
                        .putExtra("type", 2)
                        .putExtra("start_time", DateUtil.getDateToday())
                        .putExtra("end_time", DateUtil.getDateToday()).putExtra("store_id", ety.getStore_id() + ""));
                break;

            case R.id.tv_store_address:
                // Only the address case checks ety for null before using it.
                if (ety != null) {

                    // The order of setOtherButtonTitles sets the index passed to
                    // onOtherButtonClick: 0 for Baidu, 1 for Gaode and 2 for Google. Tapping
                    // outside the sheet cancels it.
                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("百度地图", "高德地图", "谷歌地图")
                            .setCancelableOnTouchOutside(true).setListener(this).show();

                }
                break;
        }
    }

    /**
     * Nothing happens when the sheet is dismissed or cancelled.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * index is the position of the tapped button in the setOtherButtonTitles list. Each case
     * passes the entity's latitude, longitude and address to the matching NavigationUtils method.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                //百度导航
                NavigationUtils.baiduNav(getActivity(), ety.getLatitude(), ety.getLongitude(), ety.getAddress());
                break;
            case 1:
                //高德导航
                NavigationUtils.gaodeNav(getActivity(), ety.getLatitude(), ety.getLongitude(), ety.getAddress());
                break;
            case 2:
                //谷歌导航
                NavigationUtils.googleNav(getActivity(), ety.getLatitude(), ety.getLongitude(), ety.getAddress());
                break;
        }
    }
}
