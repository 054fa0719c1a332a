/*
 * Shows a ranked table of recommend, visit and deal counts for one of three modes picked by the
 * argument: projects, agents or stores. newInstance stores the mode, onCreate reads it back, and
 * onCreateView binds the views and calls initData. initData labels the header columns, builds the
 * matching adapter over one of three lists, and wires header taps that re-sort that list in place.
 * The host then calls getRankData with a time range, which fetches rows, refills the list,
 * re-applies the active sort column held in order_by, and keeps the range for the row taps that
 * open filtered detail lists.
 */
package com.obnoria.housekeeper.work.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.work.activites.RecommendListActivity;
import com.obnoria.housekeeper.work.activites.SaleListActivity;
import com.obnoria.housekeeper.work.activites.VisitListActivity;
import com.obnoria.housekeeper.work.ety.ProjectRankEty;
import com.obnoria.housekeeper.work.ety.StoreAgentRankEty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ranking list fragment for projects, agents or stores.
 * Use the {@link RankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RankFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the mode and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Mode string. "project", "agent" and "store" each select a header layout and adapter in
     * initData and a request in getRankData; any other value gets neither.
     */
    private String mParam1;

    /**
     * Returns the bound list view; it is null until onCreateView has run ButterKnife.bind.
     */
    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Views bound by ButterKnife in onCreateView; they stay null until then, so initData can only
     * run after the bind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_container2)
    LinearLayout ll_container2;
    @BindView(R.id.ll_container3)
    LinearLayout ll_container3;
    @BindView(R.id.ll_container4)
    LinearLayout ll_container4;
    @BindView(R.id.ll_container5)
    LinearLayout ll_container5;
    @BindView(R.id.ll_container6)
    LinearLayout ll_container6;
    @BindView(R.id.ll_container7)
    LinearLayout ll_container7;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rl_container0)
    RelativeLayout rl_container0;
    @BindView(R.id.text0)
    TextView text0;

    @BindView(R.id.rl_container1)
    RelativeLayout rl_container1;
    @BindView(R.id.text1)
    TextView text1;

    /**
     * Header row container; each mode makes it visible along with the name column and three count
     * columns.
     */
    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    @BindView(R.id.text2)
    TextView text2;

    @BindView(R.id.text3)
    TextView text3;

    @BindView(R.id.text4)
    TextView text4;

    @BindView(R.id.text5)
    TextView text5;

    @BindView(R.id.text6)
    TextView text6;

    @BindView(R.id.text7)
    TextView text7;

    /**
     * Only the adapter for the current mode is built in initData and the other two stay null,
     * which is what getRankData checks before sorting and refreshing.
     */
    private BaseQuickAdapter<ProjectRankEty, BaseViewHolder> projectAdapter;
    private BaseQuickAdapter<StoreAgentRankEty.Agent, BaseViewHolder> agentAdapter;
    private BaseQuickAdapter<StoreAgentRankEty.Store, BaseViewHolder> storeAdapter;

    /**
     * Backing lists handed to the adapters by reference, so changing their contents and then
     * calling notifyDataSetChanged is how the shown rows change.
     */
    List<ProjectRankEty> projectEtyList = new ArrayList<>();
    List<StoreAgentRankEty.Agent> agentEtyList = new ArrayList<>();
    List<StoreAgentRankEty.Store> storeEtyList = new ArrayList<>();

    /**
     * The framework recreates the fragment through this constructor, so the mode has to come from
     * the arguments bundle rather than constructor parameters.
     */
    public RankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment RankFragment.
     */
    public static RankFragment newInstance(String param1) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        // Keeping the mode in the arguments lets it survive recreation, because onCreate reads it
        // back from there each time.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and the switch on it in initData then throws a
        // NullPointerException once the view is created.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_rank, container, false);
        // Binding has to come before initData, which reads and configures the bound header and
        // list views.
        ButterKnife.bind(this, root);
        initData();

        return root;
    }

    /**
     * Loading and message hooks required by the base class; this fragment gives them no behaviour.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    protected void initData() {
        // Vertical list. Nested scrolling is turned off, so the list does not take part in nested
        // scrolling with a scrolling parent.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
                recyclerView.canScrollVertically(-1);
            }
        });
        // The mode decides the header labels, the name-column width, which adapter is built and
        // which id the detail intents carry. Every mode starts sorted by recommend count, and the
        // down icon on the first count column shows this.
        switch (mParam1) {
            case "project":
                // order_by is the active sort column shared by the header handlers and
                // getRankData. It starts at recommend to match the down icon set on text1 below.
                order_by = "recommend";
                ll_container.setVisibility(View.VISIBLE);
                text.setText("排名");

                rl_container0.setVisibility(View.VISIBLE);
                text0.setText("项目名称");
                // The name column gets layout weight 2 against the count columns. Each row sets
                // the same weight on its name cell so header and rows line up.
                rl_container0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));

                rl_container1.setVisibility(View.VISIBLE);
                text1.setText("报备数量");
                // The down icon marks the active sort column, and the other two count columns show
                // the default icon.
                text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_down), null);

                ll_container2.setVisibility(View.VISIBLE);
                text2.setText("来访数量");
                text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_default), null);

                ll_container3.setVisibility(View.VISIBLE);
                text3.setText("成交数量");
                text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_default), null);

                // Row binder for projects. It reads from projectEtyList, so a reorder there shows
                // after notifyDataSetChanged.
                projectAdapter = new BaseQuickAdapter<ProjectRankEty, BaseViewHolder>(R.layout.item_rank, projectEtyList) {
                    @Override
                    protected void convert(BaseViewHolder helper, ProjectRankEty item) {
                        TextView view = helper.getView(R.id.tv_rank);
                        // The first row shows a badge background with no number, and later rows
                        // show their one-based rank, so position 2 reads 3. The rank comes from
                        // the adapter position and not from the data, so it follows whatever order
                        // the list was last sorted into.
                        if (helper.getAdapterPosition() == 0) {
                            view.setBackgroundResource(R.mipmap.bg_rank);
                            view.setText("");
                        } else {
                            view.setBackgroundResource(R.mipmap.bg_rank1);
                            view.setText(String.valueOf(helper.getAdapterPosition() + 1));
                        }
                        LinearLayout linearLayout = helper.getView(R.id.ll_container0);
                        // Same weight 2 as the header name column, which keeps row and header
                        // columns aligned.
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
                        helper.setText(R.id.tv_name, item.getProject_name())
                                .setText(R.id.text1, item.getRecommend())
                                .setText(R.id.text2, item.getVisit())
                                .setText(R.id.text3, item.getDeal());

                        // setGone with false hides the post label and columns 4 to 7, which this
                        // mode does not fill.
                        helper.setGone(R.id.tv_post, false);
                        helper.setGone(R.id.ll_container4, false);
                        helper.setGone(R.id.ll_container5, false);
                        helper.setGone(R.id.ll_container6, false);
                        helper.setGone(R.id.ll_container7, false);

                        // Each count cell opens the matching detail list for this project. It
                        // passes the start and end times stored by the getRankData call that
                        // loaded the rows, plus the project id under project_id.
                        helper.getView(R.id.ll_container1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), RecommendListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("project_id", item.getProject_id()));
                            }
                        });
                        // Visit cell opens the visit list with the same range and project id.
                        helper.getView(R.id.ll_container2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), VisitListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("project_id", item.getProject_id()));
                            }
                        });
                        // Deal cell opens the sale list with the same range and project id.
                        helper.getView(R.id.ll_container3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), SaleListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("project_id", item.getProject_id()));
                            }
                        });
                    }
                };
                mRecyclerView.setAdapter(projectAdapter);

                // A header tap re-sorts by the tapped column only when that column is not already
                // active, then swaps the icons and refreshes the rows.
                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because of this guard, a tap on the active column does nothing. Without
                        // it, each repeat sort and reverse would flip rows that have equal counts
                        // back and forth.
                        if (!order_by.equals("recommend")) {
                            order_by = "recommend";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);

                            // Sorts ascending by recommend count compared as BigDecimal values.
                            // For counts 3, 10 and 7, the sort gives 3, 7, 10.
                            Collections.sort(projectEtyList, new Comparator<ProjectRankEty>() {
                                @Override
                                public int compare(ProjectRankEty o1, ProjectRankEty o2) {
                                    return new BigDecimal(o1.getRecommend()).compareTo(new BigDecimal(o2.getRecommend()));
                                }
                            });
                            // Reversing turns the ascending result into descending order, so 3, 7,
                            // 10 becomes 10, 7, 3. Rows with equal counts also end up in reverse
                            // of their earlier order.
                            Collections.reverse(projectEtyList);
                            // One full refresh, because every row's position and rank badge may
                            // have changed.
                            projectAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // Visit column: same rule, with the down icon moved to text2 and the list ranked
                // by visit count, highest first.
                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order_by.equals("visit")) {
                            order_by = "visit";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);

                            Collections.sort(projectEtyList, new Comparator<ProjectRankEty>() {
                                @Override
                                public int compare(ProjectRankEty o1, ProjectRankEty o2) {
                                    return new BigDecimal(o1.getVisit()).compareTo(new BigDecimal(o2.getVisit()));
                                }
                            });
                            Collections.reverse(projectEtyList);
                            projectAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // Deal column: same rule, with the down icon moved to text3 and the list ranked by
                // deal count, highest first.
                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order_by.equals("deal")) {
                            order_by = "deal";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);

                            Collections.sort(projectEtyList, new Comparator<ProjectRankEty>() {
                                @Override
                                public int compare(ProjectRankEty o1, ProjectRankEty o2) {
                                    return new BigDecimal(o1.getDeal()).compareTo(new BigDecimal(o2.getDeal()));
                                }
                            });
                            Collections.reverse(projectEtyList);
                            projectAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case "agent":
                // Agent mode follows project mode except for the name label, a name-column weight
                // of 1, and broker_id as the id passed to detail lists.
                order_by = "recommend";
                ll_container.setVisibility(View.VISIBLE);
                text.setText("排名");

                rl_container0.setVisibility(View.VISIBLE);
                text0.setText("姓名");
                // Weight 1 here, against 2 for projects and stores, gives the name column a
                // smaller share of the row width.
                rl_container0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                rl_container1.setVisibility(View.VISIBLE);
                text1.setText("报备数量");
                text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_down), null);

                ll_container2.setVisibility(View.VISIBLE);
                text2.setText("来访数量");
                text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_default), null);

                ll_container3.setVisibility(View.VISIBLE);
                text3.setText("成交数量");
                text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_default), null);

                // Row binder for agents, reading agentEtyList. The rank badge logic matches the
                // project binder: badge only on position 0, one-based numbers below it.
                agentAdapter = new BaseQuickAdapter<StoreAgentRankEty.Agent, BaseViewHolder>(R.layout.item_rank, agentEtyList) {
                    @Override
                    protected void convert(BaseViewHolder helper, StoreAgentRankEty.Agent item) {
                        TextView view = helper.getView(R.id.tv_rank);
                        if (helper.getAdapterPosition() == 0) {
                            view.setBackgroundResource(R.mipmap.bg_rank);
                            view.setText("");
                        } else {
                            view.setBackgroundResource(R.mipmap.bg_rank1);
                            view.setText(String.valueOf(helper.getAdapterPosition() + 1));
                        }
                        LinearLayout linearLayout = helper.getView(R.id.ll_container0);
                        // Weight 1 matches the agent header name column.
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        helper.setText(R.id.tv_name, item.getAgent_name())
                                .setText(R.id.text1, item.getRecommend())
                                .setText(R.id.text2, item.getVisit())
                                .setText(R.id.text3, item.getDeal());
                        // Hides the post label and columns 4 to 7, as in project mode.
                        helper.setGone(R.id.tv_post, false);
                        helper.setGone(R.id.ll_container4, false);
                        helper.setGone(R.id.ll_container5, false);
                        helper.setGone(R.id.ll_container6, false);
                        helper.setGone(R.id.ll_container7, false);

                        // Agent detail lists are filtered by broker_id together with the stored
                        // time range.
                        helper.getView(R.id.ll_container1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), RecommendListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("broker_id", item.getBroker_id()));
                            }
                        });
                        // Visit list for this agent, same extras.
                        helper.getView(R.id.ll_container2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), VisitListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("broker_id", item.getBroker_id()));
                            }
                        });
                        // Sale list for this agent, same extras.
                        helper.getView(R.id.ll_container3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), SaleListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("broker_id", item.getBroker_id()));
                            }
                        });
                    }
                };
                mRecyclerView.setAdapter(agentAdapter);

                // Same tap-to-sort rule as project mode, applied to agentEtyList and refreshed
                // through agentAdapter.
                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order_by.equals("recommend")) {
                            order_by = "recommend";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);

                            // Ascending BigDecimal sort on recommend, then reverse, gives the
                            // highest recommend count first.
                            Collections.sort(agentEtyList, new Comparator<StoreAgentRankEty.Agent>() {
                                @Override
                                public int compare(StoreAgentRankEty.Agent o1, StoreAgentRankEty.Agent o2) {
                                    return new BigDecimal(o1.getRecommend()).compareTo(new BigDecimal(o2.getRecommend()));
                                }
                            });
                            Collections.reverse(agentEtyList);
                            agentAdapter.notifyDataSetChanged();
                        }
                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order_by.equals("visit")) {
                            order_by = "visit";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);

                            // Highest visit count first, by the same sort-then-reverse steps.
                            Collections.sort(agentEtyList, new Comparator<StoreAgentRankEty.Agent>() {
                                @Override
                                public int compare(StoreAgentRankEty.Agent o1, StoreAgentRankEty.Agent o2) {
                                    return new BigDecimal(o1.getVisit()).compareTo(new BigDecimal(o2.getVisit()));
                                }
                            });
                            Collections.reverse(agentEtyList);
                            agentAdapter.notifyDataSetChanged();
                        }
                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order_by.equals("deal")) {
                            order_by = "deal";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);

                            // Highest deal count first, by the same sort-then-reverse steps.
                            Collections.sort(agentEtyList, new Comparator<StoreAgentRankEty.Agent>() {
                                @Override
                                public int compare(StoreAgentRankEty.Agent o1, StoreAgentRankEty.Agent o2) {
                                    return new BigDecimal(o1.getDeal()).compareTo(new BigDecimal(o2.getDeal()));
                                }
                            });
                            Collections.reverse(agentEtyList);
                            agentAdapter.notifyDataSetChanged();
                        }
                    }
                });

                break;
            case "store":
                // Store mode uses weight 2 for the name column and sends the store id under the
                // store_search extra key.
                order_by = "recommend";
                ll_container.setVisibility(View.VISIBLE);
                text.setText("排名");

                rl_container0.setVisibility(View.VISIBLE);
                text0.setText("门店名称");
                rl_container0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));

                rl_container1.setVisibility(View.VISIBLE);
                text1.setText("报备数量");
                text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_down), null);

                ll_container2.setVisibility(View.VISIBLE);
                text2.setText("来访数量");
                text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_default), null);

                ll_container3.setVisibility(View.VISIBLE);
                text3.setText("成交数量");
                text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.ic_sort_default), null);

                // Row binder for stores, reading storeEtyList. The rank badge and hidden columns
                // match the other two binders.
                storeAdapter = new BaseQuickAdapter<StoreAgentRankEty.Store, BaseViewHolder>(R.layout.item_rank, storeEtyList) {
                    @Override
                    protected void convert(BaseViewHolder helper, StoreAgentRankEty.Store item) {
                        TextView view = helper.getView(R.id.tv_rank);
                        if (helper.getAdapterPosition() == 0) {
                            view.setBackgroundResource(R.mipmap.bg_rank);
                            view.setText("");
                        } else {
                            view.setBackgroundResource(R.mipmap.bg_rank1);
                            view.setText(String.valueOf(helper.getAdapterPosition() + 1));
                        }
                        LinearLayout linearLayout = helper.getView(R.id.ll_container0);
                        // Weight 2 matches the store header name column.
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
                        helper.setText(R.id.tv_name, item.getStore_name())
                                .setText(R.id.text1, item.getRecommend())
                                .setText(R.id.text2, item.getVisit())
                                .setText(R.id.text3, item.getDeal());
                        helper.setGone(R.id.tv_post, false);
                        helper.setGone(R.id.ll_container4, false);
                        helper.setGone(R.id.ll_container5, false);
                        helper.setGone(R.id.ll_container6, false);
                        helper.setGone(R.id.ll_container7, false);

                        // Store rows pass their id under store_search rather than an id key, along
                        // with the stored time range.
                        helper.getView(R.id.ll_container1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), RecommendListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("store_search", item.getStore_id()));
                            }
                        });
                        // Visit list filtered by this store and the range.
                        helper.getView(R.id.ll_container2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), VisitListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("store_search", item.getStore_id()));
                            }
                        });
                        // Sale list filtered by this store and the range.
                        helper.getView(R.id.ll_container3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), SaleListActivity.class)
                                        .putExtra("start_time", start_time)
                                        .putExtra("end_time", end_time)
                                        .putExtra("store_search", item.getStore_id()));
                            }
                        });
                    }
                };
                mRecyclerView.setAdapter(storeAdapter);

                // Same tap-to-sort rule, applied to storeEtyList and refreshed through
                // storeAdapter.
                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order_by.equals("recommend")) {
                            order_by = "recommend";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);

                            // Highest recommend count first: ascending BigDecimal sort, then
                            // reverse.
                            Collections.sort(storeEtyList, new Comparator<StoreAgentRankEty.Store>() {
                                @Override
                                public int compare(StoreAgentRankEty.Store o1, StoreAgentRankEty.Store o2) {
                                    return new BigDecimal(o1.getRecommend()).compareTo(new BigDecimal(o2.getRecommend()));
                                }
                            });
                            Collections.reverse(storeEtyList);
                            storeAdapter.notifyDataSetChanged();
                        }
                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order_by.equals("visit")) {
                            order_by = "visit";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);

                            // Highest visit count first, by the same steps.
                            Collections.sort(storeEtyList, new Comparator<StoreAgentRankEty.Store>() {
                                @Override
                                public int compare(StoreAgentRankEty.Store o1, StoreAgentRankEty.Store o2) {
                                    return new BigDecimal(o1.getVisit()).compareTo(new BigDecimal(o2.getVisit()));
                                }
                            });
                            Collections.reverse(storeEtyList);
                            storeAdapter.notifyDataSetChanged();
                        }
                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes deal the active column and moves the down icon to text3.
                        if (!order_by.equals("deal")) {
                            order_by = "deal";
                            text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_default), null);
                            text3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.ic_sort_down), null);
                        }
                        // Sorts storeEtyList ascending by deal count; the reverse below puts the
                        // highest first, and the refresh redraws the ranks.
                        Collections.sort(storeEtyList, new Comparator<StoreAgentRankEty.Store>() {
                            @Override
                            public int compare(StoreAgentRankEty.Store o1, StoreAgentRankEty.Store o2) {
                                return new BigDecimal(o1.getDeal()).compareTo(new BigDecimal(o2.getDeal()));
                            }
                        });
                        Collections.reverse(storeEtyList);
                        storeAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Time range from the latest getRankData call. The row tap handlers read it when they build
     * detail intents.
     */
    String start_time;
    String end_time;
    /**
     * Active sort column: recommend, visit or deal. initData sets it, header taps change it, and
     * getRankData reads it to re-sort freshly loaded rows.
     */
    String order_by;

    /**
     * Stores the range first so row taps use it, then sends the request for the current mode.
     * Agent and store modes call the same endpoint and keep only their part of the response.
     */
    public void getRankData(String start_time, String end_time) {
        this.start_time = start_time;
        this.end_time = end_time;
        if (mParam1.equals("project")) {
            // RxSchedulers.io_main runs the request off the main thread and delivers results on
            // it. AutoDispose ends the subscription at the matching lifecycle event of this
            // fragment.
            RetrofitManager.getInstance().getRetrofit().create(WorkService.class).getProjectCountSortInfo(start_time, end_time).compose(RxSchedulers.io_main())
                    .doFinally(() -> {})
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<BaseResponse<List<ProjectRankEty>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<List<ProjectRankEty>> listBaseResponse) {
                            // Only a 200 code replaces the rows; any other code leaves the
                            // previous list as it was.
                            if (listBaseResponse.getCode() == 200) {
                                // The same list object is cleared and refilled, so the adapter,
                                // which holds it by reference, sees the new rows.
                                projectEtyList.clear();
                                projectEtyList.addAll(listBaseResponse.getData());
                                // If initData has not yet built the adapter, the list is still
                                // refilled here, but it is neither sorted nor refreshed.
                                if (projectAdapter != null) {
                                    // The empty layout is inflated against the list's parent, and
                                    // the adapter shows it when the list has no rows.
                                    projectAdapter.setEmptyView(R.layout.layout_empty,
                                            (ViewGroup) mRecyclerView.getParent());
                                    // Re-applies the active column so a reload keeps the chosen
                                    // order. Each branch sorts ascending by BigDecimal value and
                                    // then reverses to descending.
                                    if (order_by.equals("recommend")) {
                                        Collections.sort(projectEtyList, new Comparator<ProjectRankEty>() {
                                            @Override
                                            public int compare(ProjectRankEty o1, ProjectRankEty o2) {
                                                return new BigDecimal(o1.getRecommend()).compareTo(new BigDecimal(o2.getRecommend()));
                                            }
                                        });
                                        Collections.reverse(projectEtyList);
                                    } else if (order_by.equals("visit")) {
                                        Collections.sort(projectEtyList, new Comparator<ProjectRankEty>() {
                                            @Override
                                            public int compare(ProjectRankEty o1, ProjectRankEty o2) {
                                                return new BigDecimal(o1.getVisit()).compareTo(new BigDecimal(o2.getVisit()));
                                            }
                                        });
                                        Collections.reverse(projectEtyList);
                                    } else if (order_by.equals("deal")) {
                                        Collections.sort(projectEtyList, new Comparator<ProjectRankEty>() {
                                            @Override
                                            public int compare(ProjectRankEty o1, ProjectRankEty o2) {
                                                return new BigDecimal(o1.getDeal()).compareTo(new BigDecimal(o2.getDeal()));
                                            }
                                        });
                                        Collections.reverse(projectEtyList);
                                    }
                                    // A single refresh after both the refill and the sort.
                                    projectAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (mParam1.equals("agent")) {
            // Agent mode reads the agent part of the shared agent/store response.
            RetrofitManager.getInstance().getRetrofit().create(WorkService.class).getAgentStoreSort(start_time, end_time).compose(RxSchedulers.io_main())
                    .doFinally(() -> {})
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<BaseResponse<StoreAgentRankEty>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<StoreAgentRankEty> listBaseResponse) {
                            // Same rule: only a 200 code replaces the agent rows.
                            if (listBaseResponse.getCode() == 200) {
                                agentEtyList.clear();
                                // Only the agent rows are kept; the store rows in the same
                                // response are not used in this mode.
                                agentEtyList.addAll(listBaseResponse.getData().getAgent());
                                // Same guard and re-sort by the active column as in project mode.
                                if (agentAdapter != null) {
                                    agentAdapter.setEmptyView(R.layout.layout_empty,
                                            (ViewGroup) mRecyclerView.getParent());
                                    if (order_by.equals("recommend")) {
                                        Collections.sort(agentEtyList, new Comparator<StoreAgentRankEty.Agent>() {
                                            @Override
                                            public int compare(StoreAgentRankEty.Agent o1, StoreAgentRankEty.Agent o2) {
                                                return new BigDecimal(o1.getRecommend()).compareTo(new BigDecimal(o2.getRecommend()));
                                            }
                                        });
                                        Collections.reverse(agentEtyList);
                                    } else if (order_by.equals("visit")) {
                                        Collections.sort(agentEtyList, new Comparator<StoreAgentRankEty.Agent>() {
                                            @Override
                                            public int compare(StoreAgentRankEty.Agent o1, StoreAgentRankEty.Agent o2) {
                                                return new BigDecimal(o1.getVisit()).compareTo(new BigDecimal(o2.getVisit()));
                                            }
                                        });
                                        Collections.reverse(agentEtyList);
                                    } else if (order_by.equals("deal")) {
                                        Collections.sort(agentEtyList, new Comparator<StoreAgentRankEty.Agent>() {
                                            @Override
                                            public int compare(StoreAgentRankEty.Agent o1, StoreAgentRankEty.Agent o2) {
                                                return new BigDecimal(o1.getDeal()).compareTo(new BigDecimal(o2.getDeal()));
                                            }
                                        });
                                        Collections.reverse(agentEtyList);
                                    }
                                    // Refreshes the agent rows once after refill and sort.
                                    agentAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (mParam1.equals("store")) {
            // Store mode makes the same request as agent mode and keeps the store rows instead.
            RetrofitManager.getInstance().getRetrofit().create(WorkService.class).getAgentStoreSort(start_time, end_time).compose(RxSchedulers.io_main())
                    .doFinally(() -> {})
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<BaseResponse<StoreAgentRankEty>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<StoreAgentRankEty> listBaseResponse) {
                            // Same rule: only a 200 code replaces the store rows.
                            if (listBaseResponse.getCode() == 200) {
                                storeEtyList.clear();
                                // Only the store rows are kept from the shared response.
                                storeEtyList.addAll(listBaseResponse.getData().getStore());
                                if (storeAdapter != null) {
                                    storeAdapter.setEmptyView(R.layout.layout_empty,
                                            (ViewGroup) mRecyclerView.getParent());
                                    // Re-sorts by the active column, highest count first, so a
                                    // reload keeps the chosen order.
                                    if (order_by.equals("recommend")) {
                                        Collections.sort(storeEtyList, new Comparator<StoreAgentRankEty.Store>() {
                                            @Override
                                            public int compare(StoreAgentRankEty.Store o1, StoreAgentRankEty.Store o2) {
                                                return new BigDecimal(o1.getRecommend()).compareTo(new BigDecimal(o2.getRecommend()));
                                            }
                                        });
                                        Collections.reverse(storeEtyList);
                                    } else if (order_by.equals("visit")) {
                                        Collections.sort(storeEtyList, new Comparator<StoreAgentRankEty.Store>() {
                                            @Override
                                            public int compare(StoreAgentRankEty.Store o1, StoreAgentRankEty.Store o2) {
                                                return new BigDecimal(o1.getVisit()).compareTo(new BigDecimal(o2.getVisit()));
                                            }
                                        });
                                        Collections.reverse(storeEtyList);
                                    } else if (order_by.equals("deal")) {
                                        Collections.sort(storeEtyList, new Comparator<StoreAgentRankEty.Store>() {
                                            @Override
                                            public int compare(StoreAgentRankEty.Store o1, StoreAgentRankEty.Store o2) {
                                                return new BigDecimal(o1.getDeal()).compareTo(new BigDecimal(o2.getDeal()));
                                            }
                                        });
                                        Collections.reverse(storeEtyList);
                                    }
                                    // Refreshes the store rows once after refill and sort.
                                    storeAdapter.notifyDataSetChanged();
                                }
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
}
