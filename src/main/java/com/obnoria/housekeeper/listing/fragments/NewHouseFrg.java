/*
 * Shows one new-housing project's detail page: a photo carousel, name, address, average price,
 * on-site staff with call buttons, tags, four groups of all-time/month/today counters, and a table
 * of competitor visit figures. onCreate reads the arguments that newInstance stores, and every
 * time the view is built, getDatas and getCompetitor send two HouseService requests whose results
 * fill the bound views on the main thread. The project response is kept in info, which the banner
 * click, the call button and the map-choice sheet read later. A broadcast on the
 * visit_list_refresh action reruns one of the two requests. Taps on counters, the address or the
 * add button open list screens, navigation apps or the competitor form.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyz.actionsheet.ActionSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.activites.AddCompetitorActivity;
import com.obnoria.housekeeper.listing.activites.AlbumActivity;
import com.obnoria.housekeeper.listing.activites.PushClientListActivity;
import com.obnoria.housekeeper.listing.activites.RowListActivity;
import com.obnoria.housekeeper.listing.activites.SaleClientListActivity;
import com.obnoria.housekeeper.listing.activites.VisitClientListActivity;
import com.obnoria.housekeeper.listing.adapter.GlideImageLoader;
import com.obnoria.housekeeper.listing.ety.CompetitorEty;
import com.obnoria.housekeeper.listing.ety.NewHouseInfo;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.NavigationUtils;
import com.obnoria.housekeeper.utils.widget.TableBodyLayout;
import com.obnoria.housekeeper.utils.widget.TableColumnLayout;
import com.obnoria.housekeeper.utils.widget.TableLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the listener for the map-choice ActionSheet opened from the address, so its
 * button callbacks land in onOtherButtonClick and onDismiss below.
 */
public class NewHouseFrg extends BaseFragment implements ActionSheet.ActionSheetListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.average_price)
    TextView averagePrice;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.lb)
    LabelsView lb;
    @BindView(R.id.tv_push_total)
    TextView tvPushTotal;
    @BindView(R.id.tv_push_month)
    TextView tvPushMonth;
    @BindView(R.id.tv_push_today)
    TextView tvPushToday;
    @BindView(R.id.tv_visit_total)
    TextView tvVisitTotal;
    @BindView(R.id.tv_visit_month)
    TextView tvVisitMonth;
    @BindView(R.id.tv_visit_today)
    TextView tvVisitToday;
    @BindView(R.id.tv_tran_total)
    TextView tvTranTotal;
    @BindView(R.id.tv_tran_month)
    TextView tvTranMonth;
    @BindView(R.id.tv_tran_today)
    TextView tvTranToday;
    @BindView(R.id.tv_order_total)
    TextView tv_order_total;
    @BindView(R.id.tv_order_month)
    TextView tv_order_month;
    @BindView(R.id.tv_order_today)
    TextView tv_order_today;
    @BindView(R.id.mTableLayout)
    TableLayout mTableLayout;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    private Unbinder unbinder;

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives for the whole
     * fragment, not just its view.
     */
    private MyRefreshReceiver myRefreshReceiver;

    /**
     * The project and rule ids are sent unchanged to the server requests and forwarded as extras
     * to the list and album screens.
     */
    String project_id;
    String rule_id;
    /**
     * Only the value 1 selects the first status label in onCreateView; any other value shows the
     * second. It is also passed on as the "state" extra to the visit, order and sale lists.
     */
    int state;
    /**
     * Replaced by a fresh adapter on each successful getDatas response, so it always reflects the
     * most recent staff list.
     */
    BaseQuickAdapter<NewHouseInfo.ProjectBean.ConfirmBean, BaseViewHolder> mAdapter;

    /**
     * Stores the three values in the arguments bundle, which survives fragment re-creation. The
     * fragment must be built this way, because onCreate reads getArguments() without a null check.
     */
    public static NewHouseFrg newInstance(String project_id, String rule_id, int state) {
        NewHouseFrg frg = new NewHouseFrg();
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

        // The receiver is attached to the host activity, not the fragment, which is why onDestroy
        // must detach it from that same activity.
        myRefreshReceiver = new MyRefreshReceiver();

        getActivity().registerReceiver(myRefreshReceiver, new IntentFilter("visit_list_refresh"));

        project_id = getArguments().getString("project_id");
        rule_id = getArguments().getString("rule_id");
        state = getArguments().getInt("state");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here balances the registration in onCreate; leaving it out would keep the
        // receiver attached to the activity after the fragment is gone.
        getActivity().unregisterReceiver(myRefreshReceiver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding must happen right after inflation, because the RecyclerView setup
        // and tvState calls below use the bound fields.
        View view = inflater.inflate(R.layout.frg_new_house, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        if (state == 1) {
            tvState.setText("分销中");
        } else {
            tvState.setText("已终止");
        }
        // Both requests are sent on every view creation, so returning from the back stack reloads
        // the page. Their callbacks write into the views just bound above.
        getDatas();
        getCompetitor();
        return view;
    }

    /**
     * Loads the competitor rows for rule_id and renders them as a column-major table. Unlike
     * getDatas, it does not show the loading indicator in onSubscribe, but doFinally still hides
     * it on completion or error.
     */
    private void getCompetitor() {
        HouseService service = RetrofitManager.getInstance().getRetrofit().create(HouseService.class);
        service.getCompetitor(rule_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.<BaseResponse<List<CompetitorEty>>>io_main())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the loading indicator is
                    // cleared on every exit path.
                    hideLoading();
                })
                .as(AutoDispose.<BaseResponse<List<CompetitorEty>>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<CompetitorEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CompetitorEty>> listBaseResponse) {
                        // Only code 200 redraws the table. Any other code leaves the previous
                        // table as it was and shows no message.
                        if (listBaseResponse.getCode() == 200){
                            // The table is built column by column: seven columns, each a header
                            // cell followed by one cell per competitor. With two competitors, that
                            // gives seven columns of three cells each, and row n of every column
                            // belongs to the same competitor.
                            ArrayList<TableBodyLayout.Column> columns = new ArrayList<>();

                            ArrayList<TableColumnLayout.Cell> nameCells = new ArrayList<>();
                            nameCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,"公司名称"));

                            ArrayList<TableColumnLayout.Cell> todayCells = new ArrayList<>();
                            todayCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,"今日到访"));

                            ArrayList<TableColumnLayout.Cell> weekCells = new ArrayList<>();
                            weekCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,"本周到访"));

                            ArrayList<TableColumnLayout.Cell> monthCells = new ArrayList<>();
                            monthCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,"本月到访"));

                            ArrayList<TableColumnLayout.Cell> visitTotalCells = new ArrayList<>();
                            visitTotalCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,"累计到访"));

                            ArrayList<TableColumnLayout.Cell> subCells = new ArrayList<>();
                            subCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,"累计认购"));

                            ArrayList<TableColumnLayout.Cell> contractCells = new ArrayList<>();
                            contractCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,"累计签约"));
                            // Each pass adds exactly one cell to every column, which keeps all
                            // seven columns the same length so rows line up.
                            for (CompetitorEty competitorEty : listBaseResponse.getData()) {
                                // Only the name cell gets a click handler. It captures this
                                // iteration's competitorEty, and since the for-each variable is
                                // new on each pass, each row opens the form with its own values.
                                nameCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor, R.color.white, competitorEty.getCompany_name(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Every number is turned into a String with +"" before it
                                        // goes into the extras, so the receiving screen reads them
                                        // as strings, not ints.
                                        startActivity(new Intent(getContext(), AddCompetitorActivity.class)
                                                .putExtra("compare_id", competitorEty.getCompare_id()+"")
                                                .putExtra("company_name", competitorEty.getCompany_name())
                                                .putExtra("day", competitorEty.getVisit_today()+"")
                                                .putExtra("week", competitorEty.getVisit_week()+"")
                                                .putExtra("month", competitorEty.getVisit_month()+"")
                                                .putExtra("total", competitorEty.getVisit_total()+"")
                                                .putExtra("sub", competitorEty.getSub_num()+"")
                                                .putExtra("con", competitorEty.getContract_num()+""));
                                    }
                                }));

                                todayCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,competitorEty.getVisit_today()+""));

                                weekCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,competitorEty.getVisit_week()+""));

                                monthCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,competitorEty.getVisit_month()+""));

                                visitTotalCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,competitorEty.getVisit_total()+""));

                                subCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,competitorEty.getSub_num()+""));

                                contractCells.add(new TableColumnLayout.Cell(R.color.primaryTextColor,R.color.white,competitorEty.getContract_num()+""));
                            }
                            columns.add(new TableBodyLayout.Column(nameCells));
                            columns.add(new TableBodyLayout.Column(todayCells));
                            columns.add(new TableBodyLayout.Column(weekCells));
                            columns.add(new TableBodyLayout.Column(monthCells));
                            columns.add(new TableBodyLayout.Column(visitTotalCells));
                            columns.add(new TableBodyLayout.Column(subCells));
                            columns.add(new TableBodyLayout.Column(contractCells));

                            // The new column list is handed to the table in one call after every
                            // column is complete.
                            mTableLayout.setupData(null, columns);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures surface as a message with the exception
                        // text; the table keeps whatever it showed before.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Set only by a successful getDatas response. It stays null until then, which is why
     * onOtherButtonClick checks it before reading the project.
     */
    NewHouseInfo info;

    /**
     * Loads the project detail for project_id and rule_id and fills every header, staff, tag and
     * counter view from it. It is called from onCreateView and again from the refresh receiver for
     * any broadcast type other than 1.
     */
    private void getDatas() {
        HouseService service = RetrofitManager.getInstance().getRetrofit().create(HouseService.class);
        service.getNewHouseInfo(project_id, rule_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.<BaseResponse<NewHouseInfo>>io_main())
                .doFinally(() -> {
                    hideLoading();
                })
                .as(AutoDispose.<BaseResponse<NewHouseInfo>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<NewHouseInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is shown as soon as the request is subscribed and
                        // hidden by the doFinally above.
                        showLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(BaseResponse<NewHouseInfo> response) {
                        if (response.getCode() == 200) {
                            // info is assigned before setBanner runs, so the banner click handler
                            // registered there always finds it non-null.
                            info = response.getData();
                            setBanner(info.getProject().getImg());
                            tvName.setText(info.getProject().getProject_name());
                            tvAddress.setText(info.getProject().getAbsolute_address());
                            // The price is shown with its unit only when it is non-null, non-empty
                            // and not exactly "0.00". For example, "12800.00" shows with the unit,
                            // while "" or "0.00" takes the placeholder branch. Only that exact
                            // string counts as zero.
                            if (info.getProject().getAverage_price()!=null&&!TextUtils.isEmpty(info.getProject().getAverage_price())&&!info.getProject().getAverage_price().equals("0.00")) {
                                averagePrice.setText(info.getProject().getAverage_price() + "元/㎡");
                            }else {
                                averagePrice.setText("暂无数据");
                                // The placeholder branch also shrinks and greys the text and hides
                                // the size view. The success branch does not change these settings
                                // back.
                                averagePrice.setTextSize(14);
                                size.setVisibility(View.GONE);
                                averagePrice.setTextColor(Color.parseColor("#666666"));
                            }

                            // The resident list of info is the adapter's data source, so adapter
                            // positions match indexes into that same list.
                            recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<NewHouseInfo.ProjectBean.ConfirmBean, BaseViewHolder>(R.layout.listitem_nh_confirm, info.getProject().getResident()) {
                                @Override
                                protected void convert(BaseViewHolder helper, NewHouseInfo.ProjectBean.ConfirmBean item) {
                                    helper.setText(R.id.tv_name, "驻场人员：" + item.getName())
                                            .setText(R.id.tv_tel, "联系电话：" + item.getTel());
                                    helper.addOnClickListener(R.id.iv_phone);
                                }
                            });
                            // Only taps on the phone icon reach this listener, because convert
                            // registers iv_phone as a child click target. Position i looks up the
                            // same resident in info, and ACTION_DIAL opens the dialer with the
                            // number filled in, without placing the call.
                            mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + info.getProject().getResident().get(i).getTel());
                                intent.setData(data);
                                startActivity(intent);
                            });

                            // Each tag's displayed text comes from its getParam() value, looked up
                            // by position in the same tag list that was passed in.
                            lb.setLabels(info.getProject().getProject_tags(), (label, position, data) -> info.getProject().getProject_tags().get(position).getParam());

                            // Each of the four groups (recommend, visit, deal, row) fills three
                            // views with its all-time, month and day counts. These are the same
                            // three ranges the matching click targets in onClick open as lists.
                            tvPushTotal.setText(info.getRecommend().getAll() + "");
                            tvPushMonth.setText(info.getRecommend().getMonth() + "");
                            tvPushToday.setText(info.getRecommend().getDay() + "");

                            tvVisitTotal.setText(info.getVisit().getAll() + "");
                            tvVisitMonth.setText(info.getVisit().getMonth() + "");
                            tvVisitToday.setText(info.getVisit().getDay() + "");

                            tvTranTotal.setText(info.getDeal().getAll() + "");
                            tvTranMonth.setText(info.getDeal().getMonth() + "");
                            tvTranToday.setText(info.getDeal().getDay() + "");

                            tv_order_total.setText(info.getRow().getAll() + "");
                            tv_order_month.setText(info.getRow().getMonth() + "");
                            tv_order_today.setText(info.getRow().getDay() + "");
                        } else {
                            // A non-200 response shows the server's message and leaves the views
                            // as they were, so a failed refresh keeps the old data.
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        Log.e("xxx", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sets up the carousel and calls start() once configuration is done. The click listener opens
     * the album for the tapped project using ids from info, which onNext assigns before calling
     * this method.
     */
    private void setBanner(List<NewHouseInfo.ProjectBean.ImgBean> images) {
        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
//设置自动轮播
        banner.isAutoPlay(true);
//设置轮播时间
        banner.setDelayTime(3500);
//设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
//banner设置方法全部调用完毕时最后调用
        banner.start();
        // The tapped position is not used: every slide opens the same album, identified by the
        // project and info ids converted to strings.
        banner.setOnBannerListener(i -> {
            startActivity(new Intent(getActivity(), AlbumActivity.class)
                    .putExtra("projectId", info.getProject().getProject_id() + "")
                    .putExtra("info_id", info.getProject().getInfo_id() + "")
                    .putExtra("type", 0x123));
        });
    }

    @Override
    public void onStart() {
        // Autoplay follows visibility: it starts in onStart and stops in onStop, so the carousel
        // does not advance while the fragment is off screen.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the view references bound in onCreateView. The fragment itself can outlive
        // its view and rebind when onCreateView runs again.
        unbinder.unbind();
    }

    /**
     * Each counter group has three targets: ll1 opens the list with no date range, ll2 with the
     * first and last day of the current month, and ll3 with today as both start and end.
     */
    @OnClick({R.id.visit_ll1, R.id.visit_ll2, R.id.visit_ll3, R.id.order_ll1, R.id.order_ll2, R.id.order_ll3, R.id.sale_ll1, R.id.sale_ll2, R.id.sale_ll3, R.id.push_ll1, R.id.push_ll2, R.id.push_ll3, R.id.tv_address,R.id.tv_add,R.id.ll_visit,R.id.ll_sale})
    public void onClick(View view) {
        switch (view.getId()) {
            // The push lists get only rule_id and the date range; unlike the order, visit and sale
            // lists, they receive no state extra.
            case R.id.push_ll1:
                startActivity(new Intent(getActivity(), PushClientListActivity.class).putExtra("rule_id", rule_id));
                break;
            case R.id.push_ll2:
                startActivity(new Intent(getActivity(), PushClientListActivity.class).putExtra("rule_id", rule_id)
                        .putExtra("start_time", DateUtil.getCMonthFirst()).putExtra("end_time", DateUtil.getCMonthLast()));
                break;
            case R.id.push_ll3:
                startActivity(new Intent(getActivity(), PushClientListActivity.class).putExtra("rule_id", rule_id)
                        .putExtra("start_time", DateUtil.getDateToday()).putExtra("end_time", DateUtil.getDateToday()));
                break;
            case R.id.order_ll1:
                startActivity(new Intent(getActivity(), RowListActivity.class).putExtra("rule_id", rule_id).putExtra("state", state));
                break;
            case R.id.order_ll2:
                startActivity(new Intent(getActivity(), RowListActivity.class).putExtra("state", state).putExtra("rule_id", rule_id)
                        .putExtra("start_time", DateUtil.getCMonthFirst()).putExtra("end_time", DateUtil.getCMonthLast()));
                break;
            case R.id.order_ll3:
                startActivity(new Intent(getActivity(), RowListActivity.class).putExtra("state", state).putExtra("rule_id", rule_id)
                        .putExtra("start_time", DateUtil.getDateToday()).putExtra("end_time", DateUtil.getDateToday()));
                break;
            case R.id.visit_ll1:
                startActivity(new Intent(getActivity(), VisitClientListActivity.class).putExtra("rule_id", rule_id).putExtra("state", state));
                break;
            case R.id.visit_ll2:
                startActivity(new Intent(getActivity(), VisitClientListActivity.class).putExtra("rule_id", rule_id).putExtra("state", state)
                        .putExtra("start_time", DateUtil.getCMonthFirst()).putExtra("end_time", DateUtil.getCMonthLast()));
                break;
            case R.id.visit_ll3:
                startActivity(new Intent(getActivity(), VisitClientListActivity.class).putExtra("rule_id", rule_id)
                        .putExtra("start_time", DateUtil.getDateToday()).putExtra("end_time", DateUtil.getDateToday()).putExtra("state", state));
                break;
            case R.id.sale_ll1:
                startActivity(new Intent(getActivity(), SaleClientListActivity.class).putExtra("rule_id", rule_id)
                        .putExtra("state", state));
                break;
            case R.id.sale_ll2:
                startActivity(new Intent(getActivity(), SaleClientListActivity.class).putExtra("rule_id", rule_id)
                        .putExtra("start_time", DateUtil.getCMonthFirst()).putExtra("end_time", DateUtil.getCMonthLast()).putExtra("state", state));
                break;
            case R.id.sale_ll3:
                startActivity(new Intent(getActivity(), SaleClientListActivity.class).putExtra("rule_id", rule_id)
                        .putExtra("start_time", DateUtil.getDateToday()).putExtra("end_time", DateUtil.getDateToday()).putExtra("state", state));
                break;
            // Opens a sheet with three map choices and this fragment as its listener. The chosen
            // index comes back in onOtherButtonClick, and cancelling reaches onDismiss.
            case R.id.tv_address:
                ActionSheet.createBuilder(getActivity(), getFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("百度地图", "高德地图", "谷歌地图")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.tv_add:
                // Opens the competitor form with only rule_id, with none of the values the table's
                // name cells pass in.
                getActivity().startActivity(new Intent(getContext(), AddCompetitorActivity.class).putExtra("rule_id", rule_id));
                break;
            default:
                break;
        }
    }

    /**
     * Indexes 0, 1 and 2 match the order of the three button titles set in onClick. Each passes
     * the project's latitude, longitude and address to the matching NavigationUtils helper.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The address can be tapped before getDatas succeeds; in that case no navigation starts.
        if (info == null) {
            return;
        }
        switch (index) {
            case 0:
                NavigationUtils.baiduNav(getActivity(), info.getProject().getLatitude(), info.getProject().getLongitude(), info.getProject().getAbsolute_address());
                break;
            case 1:
                NavigationUtils.gaodeNav(getActivity(), info.getProject().getLatitude(), info.getProject().getLongitude(), info.getProject().getAbsolute_address());
                break;
            case 2:
                NavigationUtils.googleNav(getActivity(), info.getProject().getLatitude(), info.getProject().getLongitude(), info.getProject().getAbsolute_address());
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling or closing the sheet needs no follow-up, so this callback does nothing.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Handles the visit_list_refresh broadcast by rerunning one of the two requests, depending on
     * the "type" extra.
     */
    private class MyRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to -1. So only an explicit type of 1 reloads the
            // competitor table, and every other value, including a missing one, reloads the
            // project detail.
            int type = intent.getIntExtra("type", -1);
            if (type == 1) {
                getCompetitor();
            } else {
                getDatas();
            }
        }
    }
}
