/*
 * Runs the work dashboard screen: a grid of tappable rows, each with a summary line filled in from
 * a single server count request, plus a looping cloud animation. onCreateView inflates and binds
 * the layout, starts the animation and makes pull-to-refresh call getMsgCount. onResume and
 * onHiddenChanged also call getMsgCount, so the numbers are reloaded when the fragment comes back
 * or is shown. getMsgCount fetches WorkService.count off the main thread, writes every summary on
 * the main thread and stops the refresh spinner. onViewClicked maps each row id to the activity it
 * opens, and onDestroyView stops the animation and releases the bindings.
 */
package com.obnoria.housekeeper.work.fragments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.work.activites.AgentActivity;
import com.obnoria.housekeeper.work.activites.CountActivity;
import com.obnoria.housekeeper.work.activites.CountNhActivity;
import com.obnoria.housekeeper.work.activites.DealActivity;
import com.obnoria.housekeeper.work.activites.ListingActivity;
import com.obnoria.housekeeper.work.activites.MarkerClusterDemo;
import com.obnoria.housekeeper.work.activites.NHagentRecommendActivity;
import com.obnoria.housekeeper.work.activites.NewHouseStatisticsActivity;
import com.obnoria.housekeeper.work.activites.NhNumberConfirmActivity;
import com.obnoria.housekeeper.work.activites.ReviewActivity;
import com.obnoria.housekeeper.work.activites.SHLFActivity;
import com.obnoria.housekeeper.work.activites.SHcontractActivity;
import com.obnoria.housekeeper.work.ety.WorkCount;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WorkFrg extends BaseFragment {

    /**
     * Its drawable must be an AnimationDrawable, because onCreateView casts it and starts it; any
     * other drawable type makes that cast throw.
     */
    @BindView(R.id.cloud)
    ImageView cloud;
    /**
     * The summary TextViews are written by getMsgCount after a 200 response, and the
     * RelativeLayout rows beside them are tappable and handled in onViewClicked.
     */
    @BindView(R.id.tv_desc_agent)
    TextView tvDescAgent;
    @BindView(R.id.rl_agent)
    RelativeLayout rlAgent;
    @BindView(R.id.tv_desc_number)
    TextView tvDescNumber;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    @BindView(R.id.tv_desc_push)
    TextView tvDescPush;
    @BindView(R.id.rl_push)
    RelativeLayout rlPush;
    @BindView(R.id.rl_listing)
    RelativeLayout rlListing;
    @BindView(R.id.tv_desc_renting)
    TextView tvDescRenting;
    @BindView(R.id.rl_renting)
    RelativeLayout rlRenting;
    @BindView(R.id.tv_desc_listingclient)
    TextView tvDescListingclient;
    @BindView(R.id.rl_listingclient)
    RelativeLayout rlListingclient;
    @BindView(R.id.tv_desc_rentingclient)
    TextView tvDescRentingclient;
    @BindView(R.id.rl_rentingclient)
    RelativeLayout rlRentingclient;
    @BindView(R.id.tv_desc_sale)
    TextView tvDescSale;
    @BindView(R.id.rl_sale)
    RelativeLayout rlSale;
    @BindView(R.id.tv_desc_review)
    TextView tvDescReview;
    @BindView(R.id.rl_review)
    RelativeLayout rlReview;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;

    /**
     * Its refresh listener calls getMsgCount. Both onNext and onError call finishRefresh, so the
     * spinner stops whether the request succeeds or fails.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_desc_listing)
    TextView tv_desc_listing;
    @BindView(R.id.tv_desc_deal)
    TextView tv_desc_deal;
    @BindView(R.id.tv_newhouse_statistics)
    TextView tv_newhouse_statistics;
    /**
     * getMsgCount sets this row VISIBLE only when report_check is 1 and GONE for any other value.
     */
    @BindView(R.id.rl_newhouse_statistics)
    RelativeLayout rl_newhouse_statistics;

    /**
     * Kept so onDestroyView can stop the same animation that onCreateView started.
     */
    private AnimationDrawable cloudDrawable;
    /**
     * ButterKnife.bind returns this in onCreateView, and onDestroyView calls unbind on it, which
     * nulls the view fields and removes the click listeners.
     */
    private Unbinder unbinder;

    /**
     * Attaches an empty arguments Bundle; no code shown here reads any argument from it.
     */
    public static WorkFrg newInstance() {
        WorkFrg fragment = new WorkFrg();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.frg_work, container, false);
        // Binding has to come first, because cloud and refreshLayout are null until bind fills
        // them and they are used on the next lines.
        unbinder = ButterKnife.bind(this, view);
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        cloudDrawable.start();

        // The lambda parameter shadows the field but refers to the same layout. Every pull-down
        // starts a new count request.
        refreshLayout.setOnRefreshListener(refreshLayout -> getMsgCount());
        // Only pull-down refresh is used; there are no pages of content for load-more to fetch.
        refreshLayout.setEnableLoadMore(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the animation started in onCreateView. unbind does not clear cloudDrawable, only
        // the view fields.
        cloudDrawable.stop();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // hidden starts as true, so before onHiddenChanged(false) has run, a resume reloads only
        // when MainActivity.getInstance() is non-null. After that, every resume reloads the
        // counts.
        if (!hidden) {
            getMsgCount();
        } else {
            if (MainActivity.getInstance() != null) {
                getMsgCount();
            }
        }

    }

    /**
     * Holds the last value passed to onHiddenChanged. Its initial value of true treats the
     * fragment as hidden until it is told otherwise.
     */
    boolean hidden=true;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume can tell whether this fragment is the one being shown.
        this.hidden = hidden;
        // Showing the fragment always reloads the counts; hiding it reloads them only when
        // MainActivity.getInstance() returns non-null.
        if (!hidden) {
            getMsgCount();
        } else {
            if (MainActivity.getInstance() != null) {
                getMsgCount();
            }
        }

    }

    private void getMsgCount() {
        // Creates the WorkService proxy from the shared Retrofit instance on each call, so each
        // refresh sends one new count request. AutoDispose binds the subscription to this
        // fragment's lifecycle and disposes it at the event matching the one it was subscribed in
        // (onPause for a call made from onResume). A late response is then dropped instead of
        // writing to views that unbind has cleared.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .count()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())       //线程调度器
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<WorkCount>>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(BaseResponse<WorkCount> response) {
                                   // Only code 200 updates the views. Any other code shows the
                                   // server's msg and leaves the earlier numbers on screen.
                                   if (response.getCode() == 200) {
                                       // Each summary joins fixed Chinese captions with fields of
                                       // the matching WorkCount sub-object, in caption order. For
                                       // example, agent ex 3, payroll 12 and quit 1 give three
                                       // captioned numbers: 3, 12 and 1.
                                       tvDescAgent.setText("待审核" + response.getData().getAgent().getEx() + "，在职" + response.getData().getAgent().getPayroll() + "，离职" + response.getData().getAgent().getQuit());
                                       tvDescNumber.setText("今日新增" + response.getData().getTel_check().getValue() + "，累计" + response.getData().getTel_check().getTotal() + "，不可带看" + response.getData().getTel_check().getDisabled());
                                       // Unlike the other summaries, this one reads
                                       // recommend_count, value and valueDisabled straight from
                                       // the data object, not from a sub-object.
                                       tvDescPush.setText("累计" + response.getData().getRecommend_count() + "，已到访" + response.getData().getValue() + "，未到访" + response.getData().getValueDisabled());
                                       tv_desc_listing.setText("今日新增" + response.getData().getHouse_house().getToday() + ",累计" + response.getData().getHouse_house().getTotal());
                                       tvDescListingclient.setText("今日带看" + response.getData().getHouse_take().getToday() + ",累计" + response.getData().getHouse_take().getTotal());
                                       tvDescSale.setText("今日新增" + response.getData().getHouse_deal().getToday() + ",累计" + response.getData().getHouse_deal().getTotal());
                                       tvDescReview.setText("待审核" + response.getData().getHouse_check().getToday() + ",已审核" + response.getData().getHouse_check().getTotal());
                                       tv_desc_deal.setText("今日" + response.getData().getComfirm_count().getToday() + "，累计" + response.getData().getComfirm_count().getTotal() + "，失效" + response.getData().getComfirm_count().getDisable());
                                       tv_newhouse_statistics.setText("今日到访" + response.getData().getNew_house().getVisit() + "，认购" + response.getData().getNew_house().getSub() + "，成交" + response.getData().getNew_house().getCon());
                                       // Any report_check other than exactly 1 hides the
                                       // statistics row with GONE, so it takes up no space in the
                                       // grid.
                                       if (response.getData().getReport_check() == 1) {
                                           rl_newhouse_statistics.setVisibility(View.VISIBLE);
                                       } else {
                                           rl_newhouse_statistics.setVisibility(View.GONE);
                                       }


                                   } else {
                                       showMessage(response.getMsg());
                                   }
                                   // Runs after both the 200 branch and the message branch, so the
                                   // spinner stops in either case.
                                   refreshLayout.finishRefresh();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // On a failed request the counts on screen stay unchanged. The
                                   // spinner is still stopped and the error message is logged
                                   // under the tag MSG.
                                   e.printStackTrace();
                                   refreshLayout.finishRefresh();
                                   Log.e("MSG", "onError: " + e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    /**
     * rl_deal, rl_count_newhouse and rl_rentingsale have no fields in this class; they are looked
     * up only so they can receive this click handler.
     */
    @OnClick({R.id.rl_agent, R.id.rl_number, R.id.rl_push, R.id.rl_listing, R.id.rl_renting, R.id.rl_listingclient,R.id.rl_sale, R.id.rl_rentingclient,  R.id.rl_count, R.id.rl_review,R.id.rl_deal , R.id.rl_count_newhouse,R.id.rl_newhouse_statistics,R.id.rl_rentingsale})
    public void onViewClicked(View view) {
        // Each case opens one activity. SHLFActivity and SHcontractActivity are each shared by two
        // rows, which are told apart by the rentOrHouse extra: "1" from rl_listingclient and
        // rl_sale, "2" from rl_rentingclient and rl_rentingsale.
        switch (view.getId()) {
            case R.id.rl_newhouse_statistics:

                startActivity(new Intent(getContext(), NewHouseStatisticsActivity.class));
                break;
            case R.id.rl_agent:
                startActivity(new Intent(getActivity(), AgentActivity.class));
                break;
            case R.id.rl_number:
                startActivity(new Intent(getActivity(), NhNumberConfirmActivity.class));
                break;
            case R.id.rl_push:
                startActivity(new Intent(getActivity(), NHagentRecommendActivity.class));
                break;
            case R.id.rl_listing:
                startActivity(new Intent(getActivity(), ListingActivity.class));
                break;
            case R.id.rl_renting:
                startActivity(new Intent(getActivity(), MarkerClusterDemo.class));
                break;
            case R.id.rl_listingclient:
                startActivity(new Intent(getActivity(), SHLFActivity.class).putExtra("rentOrHouse", "1"));
                break;

            case R.id.rl_sale:
                startActivity(new Intent(getActivity(), SHcontractActivity.class).putExtra("rentOrHouse", "1"));
                break;
            case R.id.rl_rentingclient:
                startActivity(new Intent(getActivity(), SHLFActivity.class).putExtra("rentOrHouse", "2"));
                break;
            case R.id.rl_rentingsale:
                startActivity(new Intent(getActivity(), SHcontractActivity.class).putExtra("rentOrHouse", "2"));
                break;

            case R.id.rl_review:
                startActivity(new Intent(getActivity(), ReviewActivity.class));
                break;
            case R.id.rl_count:
                startActivity(new Intent(getActivity(), CountActivity.class));
                break;
            case R.id.rl_count_newhouse:
                startActivity(new Intent(getActivity(), CountNhActivity.class));
                break;
            case R.id.rl_deal:
                startActivity(new Intent(getContext(), DealActivity.class));
                break;

        }
    }

}
