/*
 * Shows the user's messages as a paged, pull-to-refresh list and turns taps on each row's controls
 * into new screens, choice sheets and server calls. The refresh and load-more listeners both call
 * getData, which passes a successful page to getDataSuccess. That method replaces or extends
 * msgEties, the list instance given to the adapter, and advances the page field. Row actions post
 * to MessageService or WorkService through Retrofit and RxJava, and then either remove the tapped
 * row or reload from page 1 through autoRefresh. A String posted on EventBus and one activity
 * result also trigger that reload, while onResume and onHiddenChanged refresh the unread badge on
 * MainActivity.
 */
package com.obnoria.housekeeper.message.fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.actionsheet.ActionSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.MessageService;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.base.WebActivity;
import com.obnoria.housekeeper.message.activities.AgainComeExamineActivity;
import com.obnoria.housekeeper.message.adapter.MsgMultiAdapter;
import com.obnoria.housekeeper.message.ety.MsgCount;
import com.obnoria.housekeeper.message.ety.MsgEty;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.views.dialog.AgentDissReconmmendDialog;
import com.obnoria.housekeeper.views.dialog.ExDialog;
import com.obnoria.housekeeper.work.activites.NHRagentvialidlActivity;
import com.obnoria.housekeeper.work.activites.NHARonlineDetailActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerEffectiveActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerInvailActivity;
import com.obnoria.housekeeper.work.activites.NhNumberWaitActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Setup and teardown are paired: onCreateView binds views, starts the animation, registers with
 * EventBus and starts the first load, and onDestroyView closes the rejection dialog, stops the
 * animation, unregisters and unbinds.
 */
public class MsgFrg extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The drawable set on this ImageView in the layout must be an AnimationDrawable, because
     * onCreateView casts it directly and any other drawable throws ClassCastException there.
     */
    @BindView(R.id.cloud)
    ImageView cloud;
    /**
     * Started on every pull-to-refresh, and stopped when a load-more page arrives and in
     * onDestroyView.
     */
    private AnimationDrawable cloudDrawable;
    private Unbinder unbinder;
    /**
     * Inflated once per view and handed to mAdapter.setEmptyView each time a first page arrives.
     */
    private View emptyView;
    /**
     * This ArrayList instance is the one passed to MsgMultiAdapter in onCreateView, so every
     * change here is made in place (clear, addAll, remove) and followed by a notify call on
     * mAdapter.
     */
    ArrayList<MsgEty> msgEties = new ArrayList<>();
    MsgMultiAdapter mAdapter;
    /**
     * Request code for the item-type-1 detail screen; onActivityResult reloads only when a result
     * comes back with this code and result code 18.
     */
    private int REQUESTCODE = 1006;
    /**
     * Holds the last value passed to onHiddenChanged, and is true before any such call.
     */
    private boolean hidden = true;

    /**
     * Sets an empty argument Bundle, so getArguments() returns a Bundle from the start.
     */
    public static MsgFrg newInstance() {
        MsgFrg frg = new MsgFrg();
        frg.setArguments(new Bundle());
        return frg;
    }

    /**
     * Any String posted to the default EventBus, whatever its content, reloads the list from page
     * 1 through the refresh listener; events arrive only between the register in onCreateView and
     * the unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void refersh(String messageEvent) {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request code 1006 and result code 18 reloads; the request code 20 used
        // for NhCustomerEffectiveActivity, and any other result, pass through here without a
        // reload.
        if (resultCode == 18 && requestCode == REQUESTCODE) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_msg, container, false);
        // Fills the @BindView fields; every later use of rvList, refreshLayout and cloud depends
        // on this, and the binding ends when onDestroyView calls unbind.
        unbinder = ButterKnife.bind(this, view);
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        cloudDrawable.start();
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so each created view must be matched by one destroyed view.
        EventBus.getDefault().register(this);
        // The RecyclerView's parent is passed only for layout parameters; with attachToRoot false,
        // the view is not added to the hierarchy here.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The adapter is created over msgEties and stored in mAdapter in the same statement,
        // before any listener below can fire.
        rvList.setAdapter(mAdapter = new MsgMultiAdapter(msgEties));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 sends getDataSuccess into its first-page branch, which clears the old
            // rows before the new ones are added.
            page = 1;
            cloudDrawable.start();
            getData(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Requests the page number left by the last successful load; for example, after a
            // refresh that returned rows, page is already 2 here.
            getData(page);
        });
        // Fires the refresh listener above, so the first load takes the same page-1 path as a
        // manual pull.
        refreshLayout.autoRefresh();
        // Each case reads msgEties with the position given by the click, and the nested callbacks
        // read the row again at that position when the user answers.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.ll_container:
                    // Item types other than 18, 31, 32, 33 and 1 match no case, so tapping those
                    // rows does nothing.
                    switch (msgEties.get(position).getItemType()) {
                        case 18:

                            // Ids are turned into strings by concatenation with an empty string
                            // before they go into the extras.
                            startActivity(new Intent(getActivity(), NhNumberWaitActivity.class)
                                    .putExtra("client_id", "" + msgEties.get(position).getClient_id())
                                    .putExtra("message_id", "" + msgEties.get(position).getMessage_id())
                                    .putExtra("client_id", "" + msgEties.get(position).getClient_id()));
                            break;
                        case 31:
                        case 32:
                        case 33:
                            // Passes the row's message id; the web page opens at once, and read
                            // updates the row's is_read later, only if its call returns 200.
                            read(msgEties.get(position).getMessage_id() + "", position);
                            // The page address is Constants.BASE_API_URL followed directly by the
                            // row's message_comment, with no separator added here.
                            startActivity(new Intent(getContext(), WebActivity.class)
                                    .putExtra("title", msgEties.get(position).getTitle())
                                    .putExtra("url", Constants.BASE_API_URL + msgEties.get(position).getMessage_comment()));

                            break;
                        case 1:
                            // Started for a result under REQUESTCODE, so a return with result code
                            // 18 reloads the list; isAutoExit is always true from this screen.
                            startActivityForResult(new Intent(getActivity(), NHARonlineDetailActivity.class)
                                    .putExtra("isAutoExit", true)
                                    .putExtra("client_tel", msgEties.get(position).getTel())
                                    .putExtra("message_id", msgEties.get(position).getMessage_id() + "")
                                    .putExtra("need_confirm", msgEties.get(position).getNeed_confirm() + "")
                                    .putExtra("client_id", msgEties.get(position).getClient_id() + ""), REQUESTCODE);
                            break;
                    }

                    break;
                case R.id.tv_examine:
                    // Opens the examine screen with the row's client id as a string; no result is
                    // awaited and the list is not reloaded.
                    startActivity(new Intent(getContext(), AgainComeExamineActivity.class)
                            .putExtra("client_id", msgEties.get(position).getClient_id() + ""));
                    break;
                case R.id.tv_company_enter:
                    // Index 0 is the first of the two extra buttons and index 1 the second; the
                    // cancel button and outside touches reach only onDismiss, which does nothing.
                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("通过", "拒绝")
                            .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // Both buttons only show their own label as a message; this control
                            // makes no server call.
                            if (index == 0) {
                                showMessage("通过");
                            } else {
                                showMessage("拒绝");
                            }
                        }
                    }).show();
                    break;
                // Only the first button acts, approving with the row's log_id through
                // contractVerify; the second button sends nothing.
                case R.id.tv_constract_enter:

                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("通过", "拒绝")
                            .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            if (index == 0) {
                                contractVerify(msgEties.get(position).getLog_id());
                            }
                        }
                    }).show();
                    break;
                // The first button approves at once with type "1" and an empty remark; the second
                // opens ExDialog to collect a remark and then sends type "0".
                case R.id.tv_store_enter:
                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("通过", "拒绝")
                            .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            if (index == 0) {
                                // Arguments are passed to ex by position, so their order must
                                // match its parameter list.
                                ex(msgEties.get(position).getIs_store_staff() + "",
                                        msgEties.get(position).getAuth_id() + "",
                                        "1"
                                        ,
                                        msgEties.get(position).getAgent_id() + "",
                                        "",
                                        msgEties.get(position).getRole(),
                                        msgEties.get(position).getStore_id(),
                                        position);
                            } else {
                                // Stored in the field rather than a local, so ex can dismiss it
                                // after a 200 reply and onDestroyView can close it if the view is
                                // destroyed first.
                                exDialog = new ExDialog(mContext,
                                        msgEties.get(position).getAuth_id() + "",
                                        "0", msgEties.get(position).getAgent_id() + "",
                                        msgEties.get(position).getStore_type(),
                                        msgEties.get(position).getStore_id(),
                                        position);
                                // onCreateView and then setUiBeforShow are called before show, the
                                // same order used for AgentDissReconmmendDialog below.
                                exDialog.onCreateView();
                                exDialog.setUiBeforShow();
                                // only the entered remark and the position are taken from the dialog
                                exDialog.setOnClickListener((id, type, agent_id, remark, store_type, store_id, pos) -> {
                                    ex(msgEties.get(pos).getIs_store_staff() + "",
                                            msgEties.get(pos).getAuth_id() + "",
                                            "0",
                                            msgEties.get(pos).getAgent_id() + "",
                                            remark,
                                            msgEties.get(pos).getRole(),
                                            msgEties.get(pos).getStore_id(),
                                            pos);
                                });
                                // Neither an outside touch nor the back key closes this dialog; ex
                                // dismisses it after a 200 reply, and onDestroyView dismisses it
                                // when the view is destroyed.
                                exDialog.setCanceledOnTouchOutside(false);

                                exDialog.setCancelable(false);

                                exDialog.show();
                            }
                        }
                    }).show();


                    break;
                case R.id.tv_visit_enter:
                    // need_confirm is checked for null before the string comparison, so a null
                    // value, or any value other than "1", leads to the else branch.
                    if (msgEties.get(position).getNeed_confirm() != null && msgEties.get(position).getNeed_confirm().equals("1")) {
                        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("客户有效", "客户无效")
                                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                if (index == 0) {
                                    startActivityForResult(new Intent(getActivity(), NhCustomerEffectiveActivity.class)
                                            .putExtra("client_id", "" + msgEties.get(position).getClient_id()), 20);
                                } else {
                                    startActivity(new Intent(getActivity(), NhCustomerInvailActivity.class)
                                            .putExtra("client_id", "" + msgEties.get(position).getClient_id()));
                                }
                            }
                        }).show();
                    } else {
                        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("客户已到访", "客户未到访")
                                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                if (index == 0) {
                                    // The wish extra is true when the row has an empty yunsuan_url
                                    // or a yunsuan_id of 0; for example, an empty URL with id 5
                                    // still gives true, and only a non-empty URL with a non-zero
                                    // id gives false.
                                    startActivity(new Intent(getActivity(), NHRagentvialidlActivity.class)

                                            .putExtra("client_name", msgEties.get(position).getName())
                                            .putExtra("client_tel", msgEties.get(position).getTel())
                                            .putExtra("wish", TextUtils.isEmpty(msgEties.get(position).getYunsuan_url()) || msgEties.get(position).getYunsuan_id() == 0 ? true : false)
                                            .putExtra("client_id", "" + msgEties.get(position).getClient_id())
                                            .putExtra("tel_complete_state", msgEties.get(position).getTel_complete_state())
                                            .putExtra("project_id", msgEties.get(position).getProject_id() + "")

                                    );
                                } else {
                                    // The dialog is set up in the same order as ExDialog; its
                                    // callback sends the row's client id, the chosen visit time,
                                    // disabled_state turned into text and the comment to
                                    // confirmDisabled.
                                    AgentDissReconmmendDialog dialog = new AgentDissReconmmendDialog(getActivity());
                                    dialog.onCreateView();
                                    dialog.setUiBeforShow();
                                    dialog.setOnClickListener((visit_time, disabled_state, comment) -> {
                                        confirmDisabled(msgEties.get(position).getClient_id() + "",
                                                visit_time, disabled_state + "", comment
                                        );
                                    });
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                            }
                        }).show();
                    }
                    break;
                case R.id.tv_tel_enter:
                    ActionSheet.createBuilder(getActivity(), getFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("可带看", "不可带看")
                            .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // The first button calls telCheckValue at once; the second asks a
                            // yes/no question first, where yes calls telCheckDisabled and no only
                            // closes the question.
                            if (index == 0) {
                                telCheckValue(msgEties.get(position).getClient_id() + "");
                            } else {
                                new AlertDialog.Builder(getContext())
                                        .setMessage("请仔细核对，是否确定为不可带看")
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                telCheckDisabled(msgEties.get(position).getClient_id() + "");
                                            }
                                        })
                                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();

                            }
                        }
                    }).show();
                    break;
                case R.id.tv_copy:
                    // Puts the row's tel on the clipboard as plain text with a null label, then
                    // shows a message.
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, msgEties.get(position).getTel()));
                    showMessage("电话号码已经复制到粘贴板");

                    break;
                case R.id.tv_delete:
                    // Deletes by message id; showLoading in onSubscribe is paired with hideLoading
                    // in doFinally, which RxJava runs after success, error or disposal.
                    RetrofitManager.getInstance().getRetrofit()
                            .create(MessageService.class)
                            .delete(msgEties.get(position).getMessage_id() + "")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxSchedulers.io_main())
                            .doFinally(() -> {
                                hideLoading();
                            }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                            .subscribe(new Observer<BaseResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    showLoading();
                                }

                                @Override
                                public void onNext(BaseResponse response) {
                                    if (response.getCode() == 200) {
                                        // The row leaves the list only after a 200 reply, so a
                                        // failed delete leaves it on screen and shows the server
                                        // message.
                                        msgEties.remove(position);
                                        mAdapter.notifyItemRemoved(position);
                                        // Rebinds rows starting at 0, with a count of the new size
                                        // minus position; for example, deleting position 1 from 5
                                        // rows leaves 4 and rebinds rows 0 to 2.
                                        mAdapter.notifyItemRangeChanged(0, msgEties.size() - position);
                                    } else showMessage(response.getMsg());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showMessage(e.getMessage());
                                    e.printStackTrace();
                                    // Besides the message and the stack trace, the error is logged
                                    // under tag MSG.
                                    Log.e("MSG", "onError: " + e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                    break;
            }
        });

        return view;
    }

    /**
     * Sends "2" and the given id to setRead without showing a loading indicator, though doFinally
     * still calls hideLoading. A 200 reply sets is_read to 1 on the row at pos and redraws the
     * whole list, while other codes and errors are ignored.
     */
    private void read(String client_id, int pos) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .setRead("2", client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            msgEties.get(pos).setIs_read(1);
                            mAdapter.notifyDataSetChanged();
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
     * Sends the store entry decision. The caller passes type "1" to approve and "0" to reject. On
     * a 200 reply the row at position leaves the list and any open rejection dialog is closed.
     * Otherwise the server message is shown. Errors show their message.
     */
    final void ex(String is_store_staff, String id, String type, String agent_id, String remark, String store_type, String store_id, int position) {
        // On a 200 reply the row at position is removed, so position must still point to the row
        // the decision was about when the reply arrives.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .ex(is_store_staff, id, type, agent_id, remark, store_type, store_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            showMessage(listBaseResponse.getMsg());
                            msgEties.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            mAdapter.notifyItemRangeChanged(0, msgEties.size() - position);
                            // The field is cleared after dismissal, so the next rejection starts
                            // with a new dialog, and onDestroyView finds nothing to close.
                            if (exDialog != null) {
                                exDialog.dismiss();
                                exDialog = null;
                            }
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The next page number to request. It starts at 1, is reset to 1 by each refresh, and is
     * advanced only by getDataSuccess when a page comes back non-empty.
     */
    private int page = 1;

    /**
     * The page parameter hides the field of the same name; the value is sent as a string, and only
     * getDataSuccess reads and advances the field. This method shows no loading overlay.
     */
    private void getData(final int page) {
        RetrofitManager.getInstance().getRetrofit().create(MessageService.class)
                .getMsgList(page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<MsgEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<MsgEty>> listBaseResponse) {
                        // A 200 reply hands the page to getDataSuccess, which closes the refresh
                        // or load-more state itself.
                        if (listBaseResponse.getCode() == 200) {
                            getDataSuccess(listBaseResponse.getData());
                        } else {
                            ToastUtils.getInstance(getActivity()).showShortToast(listBaseResponse.getMsg());
                            // Failure paths close both the refresh and the load-more state,
                            // because this method serves both listeners and does not track which
                            // one started it.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.getInstance(getActivity()).showShortToast(e.getMessage());
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Example: a refresh sets page to 1, and a reply with 10 rows clears the list, adds the 10 and
     * moves page to 2. A load-more then requests page 2, and a reply with 0 rows marks no more
     * data and leaves page at 2.
     */
    private void getDataSuccess(List<MsgEty> list) {
        Log.e("xxxx", "getDataSuccess: " + list.size());
        // Branches on the field, not on the page number that was requested.
        if (page == 1) {
            msgEties.clear();

            // Set again on every first page, before the rows are cleared and added.
            mAdapter.setEmptyView(emptyView);
            refreshLayout.finishRefresh();
            // An empty first page turns load-more off; a non-empty one turns it back on after an
            // earlier no-more-data state and moves page to 2.
            if (list.size() == 0) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
                page++;
            }
        } else {
            cloudDrawable.stop();
            refreshLayout.finishLoadMore();
            // An empty later page ends loading with the no-more-data footer and keeps page
            // unchanged, so a new load-more would request the same page again.
            if (list.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
            }
        }
        // Both branches end here: new rows go after any kept ones and the whole list is redrawn.
        this.msgEties.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the not-visited decision for a client. A 200 reply shows the server message and
     * reloads from page 1, another code shows the message and keeps the list as it is, and an
     * error shows its message.
     */
    final void confirmDisabled(String client_id,
                               String visit_time,
                               String disabled_state,
                               String comment) {
        // disabled_state reaches here already turned into text by the dialog callback that calls
        // this method.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .confirmDisabled(client_id,
                        visit_time,
                        disabled_state,
                        comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            showMessage(listBaseResponse.getMsg());
                            refreshLayout.autoRefresh();
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Marks the client as not viewable. A 200 reply reloads the list, other codes show the server
     * message, and errors show their message.
     */
    public void telCheckDisabled(String client_id) {
        // Follows the same pattern as confirmDisabled: showLoading on subscribe, hideLoading in
        // doFinally, and a reload from page 1 through autoRefresh on 200.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .telCheckDisabled(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            showMessage(listBaseResponse.getMsg());
                            refreshLayout.autoRefresh();
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks the client as viewable. A 200 reply shows the server message and reloads from page 1,
     * another code shows the message, and an error shows its message; loading is shown on
     * subscribe and hidden in doFinally.
     */
    public void telCheckValue(String client_id) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .telCheckValue(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            showMessage(listBaseResponse.getMsg());
                            refreshLayout.autoRefresh();
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a rejection dialog that is still open, since that dialog cannot be closed by
        // touch or the back key and is kept only in this field.
        if (exDialog != null) {
            exDialog.dismiss();
            exDialog = null;
        }
        cloudDrawable.stop();
        // Unregistering comes before unbind, so a later String event cannot call autoRefresh on a
        // refreshLayout that ButterKnife has cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is fetched here and in onHiddenChanged, because showing a hidden
        // fragment does not call onResume.
        getMsgCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Only becoming visible fetches the count; hiding the fragment fetches nothing.
        if (!hidden) {
            getMsgCount();
        }
    }

    /**
     * Holds the open rejection dialog from the store flow, or null; ex and onDestroyView dismiss
     * it and set this back to null.
     */
    ExDialog exDialog;

    /**
     * Approves a contract entry. A 200 reply and errors give feedback. Other codes are silent,
     * and the list is not reloaded.
     */
    final void contractVerify(String log_id) {
        // Unlike the other actions, this call shows no loading overlay and its doFinally is empty.
        RetrofitManager.getInstance().getRetrofit().create(MessageService.class)
                .contractVerify(log_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            showMessage("审核成功");
                        }
                    }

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
     * Fetches the unread counts and passes the work unread number to the badge of the MainActivity
     * returned by its static getInstance. Other codes and errors show their message, and errors
     * are also logged under tag MSG.
     */
    private void getMsgCount() {
        RetrofitManager.getInstance().getRetrofit().create(MessageService.class)
                .getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<MsgCount>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<MsgCount> response) {
                        if (response.getCode() == 200) {
                            // Only the work part of the response reaches the badge; other parts of
                            // MsgCount are not used here.
                            MainActivity.getInstance().updateBadge(response.getData().getWork().getUnread());

                        } else showMessage(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                        Log.e("MSG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
