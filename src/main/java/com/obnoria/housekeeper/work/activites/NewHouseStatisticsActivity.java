/*
 * Shows a statistics screen built around a horizontal bar chart of recommend counts. The chart is
 * loaded page by page from WorkService.getDataList for one of five period granularities held in
 * type, from 1 (whole years) to 5 (single days). loadBarData turns each page into BillBean bars,
 * rescales every bar against the largest count seen, and on the first page selects the first bar
 * it adds. Selecting a bar, by that path or by a tap, sends its start and end dates to
 * getDataCount and to the three RankFragment lists. A drawer can instead apply a picked date range
 * through the same calls, while getDealCount fills a separate block of totals once at start.
 */
package com.obnoria.housekeeper.work.activites;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.PageScrollHelper;
import com.obnoria.housekeeper.utils.ScreenUtils;
import com.obnoria.housekeeper.utils.widget.BarItemView;
import com.obnoria.housekeeper.utils.widget.BillBean;
import com.obnoria.housekeeper.work.ety.StatisticsCountEty;
import com.obnoria.housekeeper.work.ety.StatisticsDealEty;
import com.obnoria.housekeeper.work.fragments.RankFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewHouseStatisticsActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshHorizontal refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cloud)
    ImageView cloud;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.mDrawer)
    DrawerLayout mDrawer;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.ll_bar)
    LinearLayout ll_bar;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_stime)
    TextView tv_stime;
    @BindView(R.id.tv_etime)
    TextView tv_etime;
    @BindView(R.id.rl_recommend)
    RelativeLayout rl_recommend;
    @BindView(R.id.count_recommend)
    TextView count_recommend;
    @BindView(R.id.count_unvisit)
    TextView count_unvisit;
    @BindView(R.id.count_visit)
    TextView count_visit;
    @BindView(R.id.count_row)
    TextView count_row;
    @BindView(R.id.count_sub)
    TextView count_sub;
    @BindView(R.id.count_con)
    TextView count_con;
    @BindView(R.id.tab_rank)
    XTabLayout tab_rank;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.project_total)
    TextView project_total;
    @BindView(R.id.project_enabled)
    TextView project_enabled;
    @BindView(R.id.project_disabled)
    TextView project_disabled;
    @BindView(R.id.commission_total)
    TextView commission_total;
    @BindView(R.id.commission_enabled)
    TextView commission_enabled;
    @BindView(R.id.commission_disabled)
    TextView commission_disabled;
    @BindView(R.id.outcommision_total)
    TextView outcommision_total;
    @BindView(R.id.outcommision_enabled)
    TextView outcommision_enabled;
    @BindView(R.id.outcommision_disabled)
    TextView outcommision_disabled;
    /**
     * Built with reverseLayout true in onCreate, so adapter position 0 is drawn at the right edge
     * and bars appended later extend toward the left.
     */
    LinearLayoutManager linearlayoutManager;
    /**
     * The convert callback reads the activity-wide type field rather than anything stored in the
     * bean, so the year captions always follow the granularity that is current when a cell is
     * bound.
     */
    BaseQuickAdapter<BillBean, BaseViewHolder> mBarAdapter;
    /**
     * 1-based page number for getDataList. A pull-to-load increments it before the request and
     * onError steps it back. A granularity change or a cleared filter resets it to 1. Only a
     * page-1 response auto-selects a bar.
     */
    private int barPage=1;
    /**
     * Granularity sent as a string to getDataList and switched on by convert and loadBarData. It
     * starts at 3, the month case. tv_left lowers it and tv_right raises it, and the button that
     * would move past 1 or 5 is made invisible.
     */
    private int type=3;
    /**
     * Largest recommend value among all bars loaded since the last reset, truncated to int. It is
     * the denominator for every bar's percent, and it is reset to 0 together with the list so a
     * new granularity is not scaled against old data.
     */
    private int maxNum=0;
    /**
     * Frame animation of the cloud image. Only a pull-to-load starts it, so isRunning() is used as
     * the sign that a paging request is still in flight.
     */
    AnimationDrawable mRefreshDrawable;
    /**
     * Pages the bar list left and right. Its load-more callback triggers the refresh layout, and
     * clearOffset is called whenever the list restarts at position 0.
     */
    private PageScrollHelper scrollHelper = new PageScrollHelper();
    /**
     * Bars in adapter order, index 0 being the rightmost. Each page appends to it, and a
     * granularity change or a cleared filter empties it. Item clicks index it by adapter position.
     */
    List<BillBean> billBeanArrayList=new ArrayList<>();
    /**
     * Ranking lists for projects, stores and agents. They are found by tag or created in onCreate,
     * and every range change reaches all three through getRankData.
     */
    private RankFragment fragment_project,fragment_store,fragment_agent;
    boolean isBottom=false;
    /**
     * True from the start of loadBarData until its doFinally. The count requests check it so they
     * do not end the refresh animation while a bar page is still loading.
     */
    private boolean barLoading=false;
    /**
     * Ranking list of the selected tab, looked up again on every outer scroll event.
     */
    RecyclerView fragmentRecyclerView=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_statistics);
        ButterKnife.bind(this);
        // The cloud image must hold an AnimationDrawable, otherwise this cast throws.
        mRefreshDrawable = (AnimationDrawable) cloud.getDrawable();
        // The third argument is reverseLayout, so the list grows from right to left.
        linearlayoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,true);
        recyclerView.setLayoutManager(linearlayoutManager);
        // Each bar cell shows the bean's value in a BarItemView, its label from getMonths, a
        // highlight when the bean is checked, and a year caption at year boundaries whose rule
        // depends on type.
        mBarAdapter=new BaseQuickAdapter<BillBean, BaseViewHolder>(R.layout.item_bar,billBeanArrayList){
            @Override
            protected void convert(BaseViewHolder helper, BillBean item) {
                ((BarItemView) helper.getView(R.id.biv_item)).setValue(item);
                ConstraintLayout llContainer = helper.getView(R.id.ll_container);
                TextView tvBottom = helper.getView(R.id.tv_bottom);
                helper.setText(R.id.tv_bottom, item.getMonths());
                // A checked bar gets blue label text and a translucent blue background. The else
                // branch restores gray and white, because recycled cells would otherwise keep an
                // old highlight.
                if (item.isCheck()){
                    tvBottom.setTextColor(Color.parseColor("#4176b2"));
                    llContainer.setBackgroundColor(Color.parseColor("#22199BFD"));
                }else {
                    tvBottom.setTextColor(Color.GRAY);
                    llContainer.setBackgroundColor(Color.WHITE);
                }
                // year_left marks a bar that opens a year and is the only case that shows the
                // dotted line. year_right marks a bar that closes a year. Every branch sets both
                // captions and the dotted line, so a recycled cell never keeps the previous bar's
                // captions.
                TextView year_left=helper.getView(R.id.year_left);
                TextView year_right=helper.getView(R.id.year_right);
                switch (type){
                    case 5://日
                        // Day bars: start_time is split on "-" and needs at least three parts,
                        // otherwise indexing throws. Only a start of month 01 day 01 or month 12
                        // day 31 gets a caption.
                        String[] times5=item.getStart_time().split("-");
                        if(times5[1].equals("01")&&times5[2].equals("01")){
                            year_left.setVisibility(View.VISIBLE);
                            year_left.setText(times5[0]);
                            year_right.setVisibility(View.GONE);
                            helper.setGone(R.id.dotted_line,true);
                        }else if(times5[1].equals("12")&&times5[2].equals("31")){
                            year_right.setVisibility(View.VISIBLE);
                            year_right.setText(times5[0]);
                            year_left.setVisibility(View.GONE);
                            helper.setGone(R.id.dotted_line,false);
                        }else {
                            year_right.setVisibility(View.GONE);
                            year_right.setText("");
                            year_left.setVisibility(View.GONE);
                            year_left.setText("");
                            helper.setGone(R.id.dotted_line,false);
                        }
                        break;
                    case 4://周
                        String[] times4=item.getStart_time().split("-");
                        // Week bars: a week whose start falls on days 1 to 7 of January opens the
                        // year, and one starting after day 25 of December closes it. For example,
                        // a start with month 12 and day 28 shows year_right. Integer.valueOf
                        // throws on a non-numeric day part.
                        if(times4[1].equals("01")&&Integer.valueOf(times4[2])<8){
                            year_left.setVisibility(View.VISIBLE);
                            year_left.setText(times4[0]);
                            year_right.setVisibility(View.GONE);
                            helper.setGone(R.id.dotted_line,true);
                        }else if(times4[1].equals("12")&&Integer.valueOf(times4[2])>25){
                            year_right.setVisibility(View.VISIBLE);
                            year_right.setText(times4[0]);
                            year_left.setVisibility(View.GONE);
                            helper.setGone(R.id.dotted_line,false);
                        }else {
                            year_right.setVisibility(View.GONE);
                            year_right.setText("");
                            year_left.setVisibility(View.GONE);
                            year_left.setText("");
                            helper.setGone(R.id.dotted_line,false);
                        }
                        break;
                    case 3://月
                        // Month bars: the label is the "yyyy-MM" year_month value, so its second
                        // part is the month. The year shown comes from start_time, which
                        // loadBarData builds as that label plus "-01".
                        String[] times3=item.getMonths().split("-");
                        if(times3[1].equals("01")){
                            year_left.setVisibility(View.VISIBLE);
                            year_left.setText(item.getStart_time().split("-")[0]);
                            year_right.setVisibility(View.GONE);
                            helper.setGone(R.id.dotted_line,true);
                        }else if(times3[1].equals("12")){
                            year_right.setVisibility(View.VISIBLE);
                            year_right.setText(item.getStart_time().split("-")[0]);
                            year_left.setVisibility(View.GONE);
                            helper.setGone(R.id.dotted_line,false);
                        }else {
                            year_right.setVisibility(View.GONE);
                            year_right.setText("");
                            year_left.setVisibility(View.GONE);
                            year_left.setText("");
                            helper.setGone(R.id.dotted_line,false);
                        }
                        break;
                    case 2://季
                        // Quarter bars: the label is the season number followed by "季度", so
                        // quarter 1 contains "1" and quarter 4 contains "4". The first test wins,
                        // and quarters 2 and 3 fall to the else branch.
                        if(item.getMonths().contains("1")){
                            year_left.setVisibility(View.VISIBLE);
                            year_left.setText(item.getStart_time().split("-")[0]);
                            year_right.setVisibility(View.GONE);
                            helper.setGone(R.id.dotted_line,true);
                        }else if(item.getMonths().contains("4")){
                            year_right.setVisibility(View.VISIBLE);
                            year_right.setText(item.getStart_time().split("-")[0]);
                            year_left.setVisibility(View.GONE);
                            helper.setGone(R.id.dotted_line,false);
                        }else {
                            year_right.setVisibility(View.GONE);
                            year_right.setText("");
                            year_left.setVisibility(View.GONE);
                            year_left.setText("");
                            helper.setGone(R.id.dotted_line,false);
                        }
                        break;
                    // Year bars (type 1) and any other value show no captions and no dotted line.
                    default:
                        year_right.setVisibility(View.GONE);
                        year_right.setText("");
                        year_left.setVisibility(View.GONE);
                        year_left.setText("");
                        helper.setGone(R.id.dotted_line,false);
                        break;
                }

            }
        };
        recyclerView.setAdapter(mBarAdapter);
        // Only the refresh gesture of the horizontal layout is used, and it serves as the request
        // for the next page.
        refreshLayout.setEnableLoadMore(false);
        // A pull starts the cloud animation, advances barPage and fetches that page. loadBarData's
        // doFinally stops both the animation and the refresh state whether the request succeeds or
        // fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshDrawable.start();
                barPage+=1;
                loadBarData();
            }
        });
        // Tapping the bar that is already checked does nothing. Otherwise one pass checks the
        // tapped bar, unchecks every other bar, and requests counts and all three rankings for the
        // tapped bar's start and end dates. The whole list is then rebound so the highlight moves.
        mBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!billBeanArrayList.get(position).isCheck()){
                    for(int i=0;i<billBeanArrayList.size();i++){
                        if(i==position){
                            billBeanArrayList.get(i).setCheck(true);
                            getDataCount(billBeanArrayList.get(i).getStart_time(),billBeanArrayList.get(i).getEnd_time());
                            if(fragment_project!=null){
                                fragment_project.getRankData(billBeanArrayList.get(i).getStart_time(),billBeanArrayList.get(i).getEnd_time());
                            }
                            if(fragment_store!=null){
                                fragment_store.getRankData(billBeanArrayList.get(i).getStart_time(),billBeanArrayList.get(i).getEnd_time());
                            }
                            if(fragment_agent!=null){
                                fragment_agent.getRankData(billBeanArrayList.get(i).getStart_time(),billBeanArrayList.get(i).getEnd_time());
                            }
                        }else{
                            billBeanArrayList.get(i).setCheck(false);
                        }
                    }
                    mBarAdapter.notifyDataSetChanged();
                }
            }
        });
        // Reaching the end of the bar list through PageScrollHelper calls autoRefresh, which runs
        // the same onRefresh path as a manual pull and so loads the next page.
        scrollHelper.setUpRecyclerView(recyclerView, new PageScrollHelper.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoRefresh();
            }
        });
        // Tab positions 0, 1 and 2 stand for the project, store and agent rankings. The scroll
        // listener and the tab listener below both rely on this order.
        tab_rank.addTab(tab_rank.newTab().setText("分销项目排名"));
        tab_rank.addTab(tab_rank.newTab().setText("门店排名"));
        tab_rank.addTab(tab_rank.newTab().setText("经纪人排名"));

        // All three ranking fragments are created and added up front (or reused when restored
        // after recreation), so the null checks before getRankData normally pass. Only the project
        // ranking is shown at first.
        fragment_project = (RankFragment) getSupportFragmentManager().findFragmentByTag("project");
        fragment_store = (RankFragment) getSupportFragmentManager().findFragmentByTag("store");
        fragment_agent = (RankFragment) getSupportFragmentManager().findFragmentByTag("agent");
        if(fragment_project==null){
            fragment_project = RankFragment.newInstance("project");
            fragment_store = RankFragment.newInstance("store");
            fragment_agent = RankFragment.newInstance("agent");
            // addFragment chooses each tag by comparing the argument with these fields, so each
            // field must already be assigned when its fragment is added, as it is here.
            addFragment(fragment_project);
            addFragment(fragment_store);
            addFragment(fragment_agent);
        }
        showFragment(fragment_project);
        // The ranking container gets a fixed height: screen height minus 50dp minus the status
        // bar. For example, a 2000px screen at 3x density with a 75px status bar gives 2000 - 150
        // - 75 = 1775px.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height  = ScreenUtils.getScreenHeight(this)-ScreenUtils.dip2px(this,50)- ScreenUtils.getStatusBarHeight(this);
        container.setLayoutParams(layoutParams);
        // The scroll view's first child is measured on each scroll to tell when the outer view has
        // reached its bottom.
        View childView = scrollView.getChildAt(0);
        // Hands scrolling to the active ranking list only when the outer view is at its bottom.
        // Nested scrolling of that list is enabled when the child height equals scrollY plus the
        // viewport height, for example 3000 = 1200 + 1800. Any other position disables it.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Picks the ranking list behind the selected tab. A position outside 0 to 2 keeps
                // whichever list was found last.
                if(tab_rank.getSelectedTabPosition()==0){
                    fragmentRecyclerView=fragment_project.getmRecyclerView();
                }else if(tab_rank.getSelectedTabPosition()==1){
                    fragmentRecyclerView=fragment_store.getmRecyclerView();
                }else if(tab_rank.getSelectedTabPosition()==2){
                    fragmentRecyclerView=fragment_agent.getmRecyclerView();
                }
                // 判断childView 的高度是否= nestedscrollview 的滑动的距离 + nestedscrollview的高度
                if(childView != null && childView.getMeasuredHeight() == scrollView.getScrollY() + scrollView.getHeight()){
                    fragmentRecyclerView.setNestedScrollingEnabled(true);
                }
                else {
                    fragmentRecyclerView.setNestedScrollingEnabled(false);
                }
                // Any upward movement turns nested scrolling off again, even at the bottom, so the
                // outer view scrolls back first.
                if(oldScrollY>scrollY){
                    fragmentRecyclerView.setNestedScrollingEnabled(false);
                }

            }
        });
        // Selecting a tab shows its fragment, creating and adding it first if that field is null.
        // A fragment that is already visible is left alone. Unselection and reselection need no
        // handling, because showFragment hides the other two.
        tab_rank.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                switch (tab.getPosition()){
                    case 0:
                        if(fragment_project==null){
                            fragment_project = RankFragment.newInstance("project");
                            addFragment(fragment_project);
                            showFragment(fragment_project);
                        }else{
                            if(fragment_project.isHidden()){
                                showFragment(fragment_project);
                            }
                        }
                        break;
                    case 1:
                        if(fragment_store==null){
                            fragment_store = RankFragment.newInstance("store");
                            addFragment(fragment_store);
                            showFragment(fragment_store);
                        }else{
                            if(fragment_store.isHidden()){
                                showFragment(fragment_store);
                            }
                        }
                        break;
                    case 2:
                        if(fragment_agent==null){
                            fragment_agent = RankFragment.newInstance("agent");
                            addFragment(fragment_agent);
                            showFragment(fragment_agent);
                        }else{
                            if(fragment_agent.isHidden()){
                                showFragment(fragment_agent);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Start-up: shows the loading dialog, then requests the first page for the starting
        // granularity and the deal totals. The two requests run side by side.
        LoadingUtils.createLoadingDialog(this);
        loadBarData();
        getDealCount();
    }

    /**
     * One handler for all bound buttons. Each detail row opens its list screen with sTime and
     * eTime, the range most recently sent to getDataCount or applied by the drawer.
     */
    @OnClick({R.id.toolbar_back,R.id.iv_left, R.id.iv_right, R.id.tv_left, R.id.tv_right, R.id.iv_screen,
            R.id.tv_submit, R.id.tv_reset, R.id.tv_end_time, R.id.tv_start_time,R.id.ll_recommend,R.id.ll_unvisit,R.id.ll_visit,
            R.id.ll_row,R.id.ll_sub,R.id.ll_con})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case  R.id.ll_recommend:
                startActivity(new Intent(this,RecommendListActivity.class).putExtra("start_time",sTime)
                        .putExtra("end_time",eTime));
                break;
            // The four SaleListActivity rows differ only in current_state: "3" for unvisit, "4"
            // for row, "5" for sub and "6" for con.
            case R.id.ll_unvisit:
                startActivity(new Intent(this,SaleListActivity.class)
                        .putExtra("current_state","3").putExtra("start_time",sTime)
                        .putExtra("end_time",eTime));
                break;
            case R.id.ll_visit:
                startActivity(new Intent(this,VisitListActivity.class).putExtra("start_time",sTime)
                        .putExtra("end_time",eTime));
                break;
            case  R.id.ll_row:
                startActivity(new Intent(this,SaleListActivity.class)
                        .putExtra("current_state","4").putExtra("start_time",sTime)
                        .putExtra("end_time",eTime));
                break;
            case  R.id.ll_sub:
                startActivity(new Intent(this,SaleListActivity.class)
                        .putExtra("current_state","5").putExtra("start_time",sTime)
                        .putExtra("end_time",eTime));
                break;
            case  R.id.ll_con:
                startActivity(new Intent(this,SaleListActivity.class)
                        .putExtra("current_state","6").putExtra("start_time",sTime)
                        .putExtra("end_time",eTime));
                break;
            // The arrow buttons only page the bar list through PageScrollHelper. Any new data
            // comes from its load-more callback.
            case R.id.iv_left:
                scrollHelper.moveLeft();
                break;
            case R.id.iv_right:
                scrollHelper.moveRight();
                break;

            // Steps toward coarser periods. The scroll reset runs before the guard below, so it
            // happens even when the guard then refuses to change type while a pull-to-load
            // animation is running.
            case R.id.tv_left:
                scrollHelper.clearOffset();
                recyclerView.scrollToPosition(0);
                if(mRefreshDrawable.isRunning()){
                    return;
                }
                // After the decrement, both buttons are relabelled with the neighbouring
                // granularities. At type 1 tv_left is hidden. Leaving 5 reveals tv_right and
                // iv_right again.
                type -=1;
                switch (type){
                    case 4:
                        tv_right.setText("日");
                        tv_left.setText("月");
                        tv_right.setVisibility(View.VISIBLE);
                        iv_right.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tv_right.setText("周");
                        tv_left.setText("季度");
                        break;
                    case 2:
                        tv_right.setText("月");
                        tv_left.setText("年");
                        break;
                    case 1:
                        tv_left.setVisibility(View.INVISIBLE);
                        tv_right.setText("季度");
                        break;
                }
                // Restarts from page 1 with an empty list and a zero maximum. The first response
                // will check its first added bar and reload counts and rankings for it.
                billBeanArrayList.clear();
                maxNum=0;
                barPage=1;
                LoadingUtils.createLoadingDialog(this);
                loadBarData();

                break;
            // Mirror of tv_left toward finer periods, except that here the animation guard comes
            // before the scroll reset.
            case R.id.tv_right:
                if(mRefreshDrawable.isRunning()){
                    return;
                }
                scrollHelper.clearOffset();
                recyclerView.scrollToPosition(0);
                type +=1;
                // At type 5 tv_right is hidden. Reaching 2 from 1 shows tv_left and iv_left again.
                switch (type){
                    case 5:
                        tv_right.setVisibility(View.INVISIBLE);
                        tv_left.setText("周");
                        break;
                    case 4:
                        tv_right.setText("日");
                        tv_left.setText("月");
                        break;
                    case 3:
                        tv_right.setText("周");
                        tv_left.setText("季度");
                        break;
                    case 2:
                        tv_right.setText("月");
                        tv_left.setText("年");
                        iv_left.setVisibility(View.VISIBLE);
                        tv_left.setVisibility(View.VISIBLE);
                        break;
                }
                billBeanArrayList.clear();
                maxNum=0;
                barPage=1;
                LoadingUtils.createLoadingDialog(this);
                loadBarData();
                break;

            // Opens the filter drawer from the end edge.
            case R.id.iv_screen:
                mDrawer.openDrawer(Gravity.END);
                break;
            // Reset only clears the two picked dates. Nothing is reloaded until submit.
            case R.id.tv_reset:
                tv_end_time.setText("");
                tv_start_time.setText("");
                break;
            // With both dates filled, submit switches to range mode: the chart and recommend row
            // are hidden, the range is shown, and counts plus all rankings are fetched for it.
            // With either date empty, it returns to chart mode and reloads page 1 of the current
            // granularity, whose first bar then drives counts and rankings again.
            case R.id.tv_submit:
                mDrawer.closeDrawer(Gravity.END);
                if(!TextUtils.isEmpty(tv_start_time.getText().toString().trim())&&
                        !TextUtils.isEmpty(tv_end_time.getText().toString().trim())){
                    tv_stime.setText(tv_start_time.getText().toString().trim());
                    tv_etime.setText(tv_end_time.getText().toString().trim());
                    ll_time.setVisibility(View.VISIBLE);
                    rl_recommend.setVisibility(View.GONE);
                    ll_bar.setVisibility(View.GONE);
                    // getDataCount assigns sTime and eTime again to the same values.
                    sTime=tv_start_time.getText().toString().trim();
                    eTime=tv_end_time.getText().toString().trim();
                    getDataCount(sTime,eTime);
                    if(fragment_project!=null){
                        fragment_project.getRankData(sTime, eTime);
                    }
                    if(fragment_store!=null){
                        fragment_store.getRankData(sTime, eTime);
                    }
                    if(fragment_agent!=null){
                        fragment_agent.getRankData(sTime, eTime);
                    }
                }else{
                    ll_time.setVisibility(View.GONE);
                    rl_recommend.setVisibility(View.VISIBLE);
                    ll_bar.setVisibility(View.VISIBLE);
                    scrollHelper.clearOffset();
                    recyclerView.scrollToPosition(0);
                    billBeanArrayList.clear();
                    maxNum=0;
                    barPage=1;
                    LoadingUtils.createLoadingDialog(this);
                    loadBarData();
                }
                break;
            // Both pickers open on today's date and write year-month-day. The listener's month is
            // zero-based, hence the +1, and neither month nor day is zero-padded.
            case R.id.tv_end_time:
                Calendar ca = Calendar.getInstance();
                int mYear = ca.get(Calendar.YEAR);
                int mMonth = ca.get(Calendar.MONTH);
                int mDay = ca.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        tv_end_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay).show();
                break;
            case R.id.tv_start_time:
                Calendar c1 = Calendar.getInstance();
                int mYear1 = c1.get(Calendar.YEAR);
                int mMonth1 = c1.get(Calendar.MONTH);
                int mDay1 = c1.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        tv_start_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, mYear1, mMonth1, mDay1).show();
                break;

        }
    }

    /**
     * Hides every non-null ranking fragment and shows the requested one in a single transaction,
     * so exactly one of the three is visible afterwards. commitAllowingStateLoss lets this run
     * after state has been saved, at the cost that the change can be lost if the activity is later
     * restored.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        if (fragment_project != null) {
            ft.hide(fragment_project);
        }
        if (fragment_store != null) {
            ft.hide(fragment_store);
        }
        if (fragment_agent != null) {
            ft.hide(fragment_agent);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment to the container under a tag of "project", "store" or "agent", chosen by
     * identity against the fields. onCreate uses these tags to find the fragments after
     * recreation, and any other fragment gets a null tag.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        String tag = fragment == fragment_project ? "project" : fragment == fragment_store ? "store" : fragment == fragment_agent ? "agent" : null;
        ft.add(R.id.container, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Requests page barPage for the current type and appends the result to the bar list. Each
     * response is walked from its last element to its first, so the last element lands at the
     * lowest new index, nearest the right. Once a page is appended, every bar's percent is
     * recomputed against maxNum, so bars from earlier pages shrink when a larger count arrives.
     */
    private void loadBarData(){
        // Set before subscribing, so getDataCount calls started from onNext see it as true.
        barLoading=true;
        // The subscription is bound to the activity lifecycle through AutoDispose, so a response
        // arriving after the matching end event is not delivered.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class).getDataList(""+type,barPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the animation,
                    // refresh state and dialog are ended in every case.
                    barLoading=false;
                    mRefreshDrawable.stop();
                    refreshLayout.finishRefresh();
                    LoadingUtils.closeDialog();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Any code other than 200, and any error, leaves the list unchanged. Only
                        // the spinner and animation are stopped; an error also steps the page back.
                        if(response.getCode()==200){
                            // The data arrives as Gson's generic maps, where JSON numbers are
                            // Doubles. That explains the Double casts and the int truncation of
                            // recommend.
                            ArrayList<LinkedTreeMap> listEties=(ArrayList<LinkedTreeMap>)response.getData();
                            switch (type){
                                case 5:
                                    // Day entries carry "day" and "recommend". The label is
                                    // "MM-dd", and start and end are both the same day.
                                    for(int i=listEties.size()-1;i>=0;i--){
                                        String starttime=(String) listEties.get(i).get("day");
                                        double recommend=(Double)listEties.get(i).get("recommend");
                                        String[] time=starttime.split("-");
                                        // barPage 1 together with i equal to size - 1 picks the
                                        // first bar added on the first page. Only that bar is
                                        // created checked and drives counts and rankings.
                                        if(barPage==1&&i==listEties.size()-1){
                                            billBeanArrayList.add(new BillBean((int) recommend,time[1]+"-"+time[2],true,recommend,true,starttime,starttime));
                                            getDataCount(starttime,starttime);
                                            if(fragment_project!=null){
                                                fragment_project.getRankData(starttime,starttime);
                                            }
                                            if(fragment_store!=null){
                                                fragment_store.getRankData(starttime,starttime);
                                            }
                                            if(fragment_agent!=null){
                                                fragment_agent.getRankData(starttime,starttime);
                                            }
                                        }else{
                                            billBeanArrayList.add(new BillBean((int) recommend,time[1]+"-"+time[2],true,recommend,false,starttime,starttime));
                                        }
                                        // The comparison uses the double, but the stored maximum
                                        // is truncated. For example, 7.6 becomes 7.
                                        if(recommend>maxNum){
                                            maxNum=(int)recommend;
                                        }
                                    }
                                    // The percent is the bar's count divided by maxNum, rounded
                                    // half up to 2 decimals. For example, counts 3 and 8 with
                                    // maxNum 8 give 0.38 and 1.00. When maxNum is 0, because all
                                    // counts are zero or no bars exist, every percent is set to 0
                                    // instead of dividing by zero.
                                    for(BillBean billBean:billBeanArrayList){
                                        if(maxNum==0){
                                            billBean.setPercent(0);
                                        }else{
                                            BigDecimal countAmt = new BigDecimal(billBean.getCountAmt());
                                            BigDecimal allAmt = BigDecimal.valueOf(maxNum);
                                            billBean.setPercent(countAmt.divide(allAmt,2, BigDecimal.ROUND_HALF_UP).floatValue());
                                        }
                                    }
                                    mBarAdapter.notifyDataSetChanged();
                                    break;
                                case 4:
                                    // Week entries carry "start_day" and "end_day", which become
                                    // the bar's range.
                                    for(int i=listEties.size()-1;i>=0;i--){
                                        String starttime=(String) listEties.get(i).get("start_day");
                                        String endtime=(String) listEties.get(i).get("end_day");
                                        double recommend=(Double)listEties.get(i).get("recommend");
                                        StringBuilder timeStr=new StringBuilder();
                                        // The label stacks the start's "MM-dd" over the end's
                                        // "MM-dd" on two lines. Both dates need at least three
                                        // dash-separated parts.
                                        timeStr.append(starttime.split("-")[1]).append("-").append(starttime.split("-")[2]).append("\n").append(endtime.split("-")[1]).append("-").append(endtime.split("-")[2]);
                                        if(barPage==1&&i==listEties.size()-1){
                                            billBeanArrayList.add(new BillBean((int) recommend,timeStr.toString(),true,recommend,true,starttime,endtime));
                                            getDataCount(starttime,endtime);
                                            if(fragment_project!=null){
                                                fragment_project.getRankData(starttime,endtime);
                                            }
                                            if(fragment_store!=null){
                                                fragment_store.getRankData(starttime,endtime);
                                            }
                                            if(fragment_agent!=null){
                                                fragment_agent.getRankData(starttime,endtime);
                                            }
                                        }else{
                                            billBeanArrayList.add(new BillBean((int) recommend,timeStr.toString(),true,recommend,false,starttime,endtime));
                                        }
                                        if(recommend>maxNum){
                                            maxNum=(int)recommend;
                                        }
                                    }
                                    for(BillBean billBean:billBeanArrayList){
                                        if(maxNum==0){
                                            billBean.setPercent(0);
                                        }else{
                                            BigDecimal countAmt = new BigDecimal(billBean.getCountAmt());
                                            BigDecimal allAmt = BigDecimal.valueOf(maxNum);
                                            billBean.setPercent(countAmt.divide(allAmt,2, BigDecimal.ROUND_HALF_UP).floatValue());
                                        }
                                    }
                                    mBarAdapter.notifyDataSetChanged();
                                    break;
                                case 3:
                                    // Month entries carry "year_month" as "yyyy-MM". Each bar
                                    // spans from day 01 to the day number DateUtil.getMonthOfDay
                                    // returns for that year and month.
                                    for(int i=listEties.size()-1;i>=0;i--){
                                        String startime=(String)listEties.get(i).get("year_month");
                                        double recommend=(Double)listEties.get(i).get("recommend");
                                        if(barPage==1&&i==listEties.size()-1){
                                            // The first month bar on page 1, like later bars, takes
                                            // its last day from DateUtil.getMonthOfDay.
                                            String[] firstTime=startime.split("-");
                                            String endDay=startime+"-"+DateUtil.getMonthOfDay(Integer.valueOf(firstTime[0]), Integer.valueOf(firstTime[1]));
                                            billBeanArrayList.add(new BillBean((int) recommend,startime,true,recommend,true,startime+"-01",endDay));
                                            getDataCount(startime+"-01",endDay);
                                            if(fragment_project!=null){
                                                fragment_project.getRankData(startime+"-01",endDay);
                                            }
                                            if(fragment_store!=null){
                                                fragment_store.getRankData(startime+"-01",endDay);
                                            }
                                            if(fragment_agent!=null){
                                                fragment_agent.getRankData(startime+"-01",endDay);
                                            }
                                        }else{
                                            // For example, if getMonthOfDay returns 30 for month
                                            // 04, the bar's range ends at that year's "-04-30".
                                            String[] time=startime.split("-");
                                            int day = DateUtil.getMonthOfDay(Integer.valueOf(time[0]), Integer.valueOf(time[1]));

                                            billBeanArrayList.add(new BillBean((int) recommend,startime,true,recommend,false,startime+"-01",startime+"-"+day));
                                        }
                                        if(recommend>maxNum){
                                            maxNum=(int)recommend;
                                        }
                                    }
                                    for(BillBean billBean:billBeanArrayList){
                                        if(maxNum==0){
                                            billBean.setPercent(0);
                                        }else{
                                            BigDecimal countAmt = new BigDecimal(billBean.getCountAmt());
                                            BigDecimal allAmt = BigDecimal.valueOf(maxNum);
                                            billBean.setPercent(countAmt.divide(allAmt,2, BigDecimal.ROUND_HALF_UP).floatValue());
                                        }

                                    }
                                    mBarAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    // Quarter entries carry a numeric "season" and a string
                                    // "year". Each season maps to fixed calendar bounds, for
                                    // example season 3 to year-07-01 through year-09-30. A season
                                    // outside 1 to 4 adds no bar, yet its recommend can still
                                    // raise maxNum.
                                    for(int i=listEties.size()-1;i>=0;i--){
                                        double season=(Double)listEties.get(i).get("season");
                                        double recommend=(Double)listEties.get(i).get("recommend");
                                        String year=(String)listEties.get(i).get("year");
                                        // The checked first bar uses the same four mappings and
                                        // also sends its bounds to getDataCount and the rankings.
                                        if(barPage==1&&i==listEties.size()-1){
                                            if(season==1){
                                                billBeanArrayList.add(new BillBean((int) recommend,(int) season+"季度",true,recommend,true,year+"-01-01",year+"-03-31"));
                                                getDataCount(year+"-01-01",year+"-03-31");
                                                if(fragment_project!=null){
                                                    fragment_project.getRankData(year+"-01-01",year+"-03-31");
                                                }
                                                if(fragment_store!=null){
                                                    fragment_store.getRankData(year+"-01-01",year+"-03-31");
                                                }
                                                if(fragment_agent!=null){
                                                    fragment_agent.getRankData(year+"-01-01",year+"-03-31");
                                                }
                                            }else if(season==2){
                                                billBeanArrayList.add(new BillBean((int) recommend,(int) season+"季度",true,recommend,true,year+"-04-01",year+"-06-30"));
                                                getDataCount(year+"-04-01",year+"-06-30");
                                                if(fragment_project!=null){
                                                    fragment_project.getRankData(year+"-04-01",year+"-06-30");
                                                }
                                                if(fragment_store!=null){
                                                    fragment_store.getRankData(year+"-04-01",year+"-06-30");
                                                }
                                                if(fragment_agent!=null){
                                                    fragment_agent.getRankData(year+"-04-01",year+"-06-30");
                                                }
                                            }else if(season==3){
                                                billBeanArrayList.add(new BillBean((int) recommend,(int) season+"季度",true,recommend,true,year+"-07-01",year+"-09-30"));
                                                getDataCount(year+"-07-01",year+"-09-30");
                                                if(fragment_project!=null){
                                                    fragment_project.getRankData(year+"-07-01",year+"-09-30");
                                                }
                                                if(fragment_store!=null){
                                                    fragment_store.getRankData(year+"-07-01",year+"-09-30");
                                                }
                                                if(fragment_agent!=null){
                                                    fragment_agent.getRankData(year+"-07-01",year+"-09-30");
                                                }
                                            }else if(season==4){
                                                billBeanArrayList.add(new BillBean((int) recommend,(int) season+"季度",true,recommend,true,year+"-10-01",year+"-12-31"));
                                                getDataCount(year+"-10-01",year+"-12-31");
                                                if(fragment_project!=null){
                                                    fragment_project.getRankData(year+"-10-01",year+"-12-31");
                                                }
                                                if(fragment_store!=null){
                                                    fragment_store.getRankData(year+"-10-01",year+"-12-31");
                                                }
                                                if(fragment_agent!=null){
                                                    fragment_agent.getRankData(year+"-10-01",year+"-12-31");
                                                }
                                            }
                                        }else{
                                            if(season==1){
                                                billBeanArrayList.add(new BillBean((int) recommend,(int) season+"季度",true,recommend,false,year+"-01-01",year+"-03-31"));
                                            }else if(season==2){
                                                billBeanArrayList.add(new BillBean((int) recommend,(int) season+"季度",true,recommend,false,year+"-04-01",year+"-06-30"));
                                            }else if(season==3){
                                                billBeanArrayList.add(new BillBean((int) recommend,(int) season+"季度",true,recommend,false,year+"-07-01",year+"-09-30"));
                                            }else if(season==4){
                                                billBeanArrayList.add(new BillBean((int) recommend,(int) season+"季度",true,recommend,false,year+"-10-01",year+"-12-31"));
                                            }
                                        }
                                        // This runs whether or not a bar was added for the entry.
                                        if(recommend>maxNum){
                                            maxNum=(int)recommend;
                                        }
                                    }
                                    for(BillBean billBean:billBeanArrayList){
                                        if(maxNum==0){
                                            billBean.setPercent(0);
                                        }else{
                                            BigDecimal countAmt = new BigDecimal(billBean.getCountAmt());
                                            BigDecimal allAmt = BigDecimal.valueOf(maxNum);
                                            billBean.setPercent(countAmt.divide(allAmt,2, BigDecimal.ROUND_HALF_UP).floatValue());
                                        }
                                    }
                                    mBarAdapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    // Year entries carry "year" as a number here. It is truncated
                                    // to int for both the label and the full-year range year-01-01
                                    // to year-12-31.
                                    for(int i=listEties.size()-1;i>=0;i--){
                                        double year=(Double) listEties.get(i).get("year");
                                        double recommend=(Double)listEties.get(i).get("recommend");
                                        if(barPage==1&&i==listEties.size()-1){
                                            billBeanArrayList.add(new BillBean((int) recommend,String.valueOf((int)year),true,recommend,true,(int)year+"-01-01",(int)year+"-12-31"));
                                            getDataCount((int)year+"-01-01",(int)year+"-12-31");
                                            if(fragment_project!=null){
                                                fragment_project.getRankData((int)year+"-01-01",(int)year+"-12-31");
                                            }
                                            if(fragment_store!=null){
                                                fragment_store.getRankData((int)year+"-01-01",(int)year+"-12-31");
                                            }
                                            if(fragment_agent!=null){
                                                fragment_agent.getRankData((int)year+"-01-01",(int)year+"-12-31");
                                            }

                                        }else{
                                            billBeanArrayList.add(new BillBean((int) recommend,String.valueOf((int)year),true,recommend,false,(int)year+"-01-01",(int)year+"-12-31"));
                                        }
                                        if(recommend>maxNum){
                                            maxNum=(int)recommend;
                                        }
                                    }
                                    for(BillBean billBean:billBeanArrayList){
                                        if(maxNum==0){
                                            billBean.setPercent(0);
                                        }else{
                                            BigDecimal countAmt = new BigDecimal(billBean.getCountAmt());
                                            BigDecimal allAmt = BigDecimal.valueOf(maxNum);
                                            billBean.setPercent(countAmt.divide(allAmt,2, BigDecimal.ROUND_HALF_UP).floatValue());
                                        }

                                    }
                                    mBarAdapter.notifyDataSetChanged();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stepping the page back makes the next pull ask for the same page again.
                        // Page 1 is never decremented.
                        if(barPage>1){
                            barPage-=1;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * The range most recently requested through getDataCount or applied by the drawer. The detail
     * list screens receive these values.
     */
    String sTime,eTime;
    /**
     * Records the range, shows the loading dialog and fetches the summary counts for it. A 200
     * response fills the six count views. Any other code or an error leaves the previous numbers
     * in place.
     */
    private void getDataCount(String start_time,String end_time){
        sTime=start_time;
        eTime=end_time;
        LoadingUtils.createLoadingDialog(this);
        // Also lifecycle-bound through AutoDispose, like the bar request.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class).situation(start_time,end_time).compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Leaves the refresh indicator alone while a bar page is loading, because
                    // loadBarData's own doFinally ends it then. The dialog is closed either way.
                    if(!barLoading){
                        mRefreshDrawable.stop();
                        refreshLayout.finishRefresh();
                    }
                    LoadingUtils.closeDialog();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<StatisticsCountEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<StatisticsCountEty> response) {
                        // Each getter's result goes straight into setText, so the view shows
                        // exactly what the server sent.
                        if(response.getCode()==200){
                            count_recommend.setText(response.getData().getRecommend());
                            count_unvisit.setText(response.getData().getUn_visit());
                            count_visit.setText(response.getData().getVisit());
                            count_row.setText(response.getData().getRow());
                            count_sub.setText(response.getData().getSub());
                            count_con.setText(response.getData().getCon());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches overall totals with no date range. It is called once from onCreate and not repeated
     * on range changes.
     */
    private void getDealCount(){
        LoadingUtils.createLoadingDialog(this);
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class).deal().compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Uses the same barLoading guard as getDataCount, so finishing first does not
                    // end a running bar-page refresh.
                    if(!barLoading){
                        mRefreshDrawable.stop();
                        refreshLayout.finishRefresh();
                    }
                    LoadingUtils.closeDialog();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<StatisticsDealEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<StatisticsDealEty> response) {
                        // On 200, project fills the project_* views, brokerage fills commission_*
                        // and commission fills outcommision_*. Any other code or an error leaves
                        // the views as the layout set them.
                        if(response.getCode()==200){
                            project_total.setText(response.getData().getProject().getTotal());
                            project_enabled.setText(response.getData().getProject().getEnabled());
                            project_disabled.setText(response.getData().getProject().getDisabled());
                            commission_total.setText(response.getData().getBrokerage().getTotal());
                            commission_enabled.setText(response.getData().getBrokerage().getEnabled());
                            commission_disabled.setText(response.getData().getBrokerage().getDisabled());
                            outcommision_total.setText(response.getData().getCommission().getTotal());
                            outcommision_enabled.setText(response.getData().getCommission().getEnabled());
                            outcommision_disabled.setText(response.getData().getCommission().getDisabled());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
