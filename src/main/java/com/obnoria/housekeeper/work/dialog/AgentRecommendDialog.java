/*
 * A dialog that looks up an agent by phone number while the user types and lets them confirm the
 * result. Each edit cancels the pending lookup, and a text of exactly 11 characters starts a
 * request carrying rule_id. A successful reply fills the info panel and stores the agent in data;
 * anything else clears data and shows the error panel. The submit button passes data, possibly
 * null, to the listener. Callers chain Builder, setRule_id and setOnCommitListener before show,
 * and onActivityCreated then sizes the window to 80% of the screen width.
 */
package com.obnoria.housekeeper.work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.work.ety.RecommendOtherEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AgentRecommendDialog extends DialogFragment {
    /**
     * The agent from the last successful lookup, or null after showNotFound; the submit button
     * hands this value to the listener.
     */
    private RecommendOtherEty data;
    /**
     * The latest lookup's subscription, set in onSubscribe; each edit of the phone field disposes
     * it, so a reply for an older number is dropped.
     */
    private Disposable lookup;
    View divider;
    ImageView iv_close;
    private OnCommitListener onCommitListener;
    ImageView iv_head;
    ImageView iv_sex;
    ImageView iv_state;
    /**
     * Sent with every lookup; it stays null unless setRule_id is called before the lookup runs.
     */
    String rule_id;
    TextView tv_company;
    TextView tv_name;
    TextView tv_shop;
    TextView tv_submit;
    LinearLayout ll_error;
    RelativeLayout rl_info;

    public AgentRecommendDialog() {
    }

    /**
     * The setters return this, so a caller can chain Builder(), setRule_id, setOnCommitListener
     * and show.
     */
    public static final AgentRecommendDialog Builder() {
        AgentRecommendDialog fragment = new AgentRecommendDialog();
        // No title: the feature must be asked for before the dialog gets its content.
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout size is not applied; the window
        // width set in onActivityCreated decides the dialog's width.
        View view = inflater.inflate(R.layout.dialog_recommend_other, null);

        EditText et_tel = view.findViewById(R.id.et_tel);
        tv_submit = view.findViewById(R.id.tv_submit);

        rl_info = view.findViewById(R.id.rl_info);
        ll_error = view.findViewById(R.id.ll_error);

        iv_head = view.findViewById(R.id.iv_head);
        tv_name = view.findViewById(R.id.tv_name);
        iv_sex = view.findViewById(R.id.iv_sex);
        tv_company = view.findViewById(R.id.tv_company);
        tv_shop = view.findViewById(R.id.tv_shop);
        iv_state = view.findViewById(R.id.iv_state);
        iv_close = view.findViewById(R.id.iv_close);
        divider = view.findViewById(R.id.divider);

        et_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (lookup != null) {
                    lookup.dispose();
                }
                // Only an exact length of 11 characters starts a request, and the panels keep
                // their previous state until it answers. Any other length, such as 10 or 12,
                // clears data and shows the error state at once.
                if (s.length() == 11) {
                    //调取接口
                    getAgentInfo(s.toString());
                } else {
                    divider.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.VISIBLE);
                    showNotFound();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no listener set, a tap neither reports nor dismisses. In the error state
                // data is null, so the listener receives null.
                if (onCommitListener != null) {
                    onCommitListener.onCommit(data);
                    dismiss();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public AgentRecommendDialog setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
        return this;
    }

    public AgentRecommendDialog setRule_id(String rule_id) {
        this.rule_id = rule_id;
        return this;
    }

    public void show(FragmentManager manager) {
        // Shown with a null tag, so the fragment cannot be looked up later by tag.
        show(manager, null);
    }

    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        WindowManager windowManager = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen width, truncated: a 1080 px display gives 864 px. The
        // height keeps the value from the window's attributes.
        lp.width = (int) (((double) displayMetrics.widthPixels) * 0.8);

        // Dropping the window background and decor padding leaves only the inflated layout's own
        // background and edges visible.
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        // Taps outside do not close the dialog; iv_close, or submit with a listener set, do.
        getDialog().setCanceledOnTouchOutside(false);

    }

    /**
     * Clears the found agent and shows the error state, with 知道了 on a gray submit button.
     */
    private void showNotFound() {
        // Clearing data here is what makes a later submit pass null to the listener.
        data = null;
        rl_info.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
        tv_submit.setText("知道了");
        tv_submit.setBackgroundResource(R.drawable.shape_bg_gray_radius);
        iv_state.setImageResource(R.mipmap.ic_cha);
    }

    /**
     * @param tel 电话号码
     * @desc 通过电话获取推荐人的信息
     */
    private void getAgentInfo(String tel) {
        // Each call opens a new request; the text watcher disposes the previous one first.
        // AutoDispose ends the subscription with the fragment's lifecycle.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getAgentInfoByTel(tel, rule_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<RecommendOtherEty>>() {

                             @Override
                             public void onError(Throwable e) {
                                 // Network or parsing failures show the same error state as an
                                 // unknown number.
                                 showNotFound();
                             }

                             @Override
                             public void onSubscribe(Disposable d) {
                                 // Stored so that the next edit can cancel this request.
                                 lookup = d;
                             }

                             @Override
                             public void onComplete() {

                             }

                             @Override
                             public void onNext(BaseResponse<RecommendOtherEty> e) {
                                 // Both a 200 code and a non-null body are needed; any other reply
                                 // falls to the error state.
                                 if (e.getCode() == 200 && e.getData() != null) {
                                     data = e.getData();
                                     // The typed number is written into the result, so the
                                     // listener gets the number that was searched.
                                     data.setTel(tel);
                                     rl_info.setVisibility(View.VISIBLE);
                                     ll_error.setVisibility(View.GONE);
                                     tv_submit.setText("确认选择");
                                     tv_submit.setVisibility(View.VISIBLE);
                                     tv_submit.setBackgroundResource(R.drawable.shape_bg_bule_radius);

                                     // The image URL is BASE_API_URL followed directly by
                                     // head_img; the default head shows while loading and on
                                     // failure.
                                     Glide.with(getContext())
                                             .load(Constants.BASE_API_URL + e.getData().getHead_img())
                                             .apply(new RequestOptions()
                                                     .circleCrop()
                                                     .placeholder(R.mipmap.ic_def_head)
                                                     .error(R.mipmap.ic_def_head)
                                             )
                                             .into(iv_head);
                                     tv_name.setText(e.getData().getName());
                                     // Sex 1 and 2 pick an icon, while other values leave iv_sex
                                     // showing what it had before.
                                     if (e.getData().getSex() == 1) {
                                         iv_sex.setImageResource(R.mipmap.ic_man);
                                     } else if (e.getData().getSex() == 2) {
                                         iv_sex.setImageResource(R.mipmap.ic_woman);
                                     }
                                     tv_company.setText(e.getData().getCompany_name());
                                     tv_shop.setText(e.getData().getStore_name());

                                     iv_state.setImageResource(R.mipmap.ic_gou);

                                 } else {
                                     showNotFound();
                                 }
                             }
                         }

                );
    }

    public interface OnCommitListener {
        /**
         * Receives the chosen agent, or null when submit is tapped in the error state.
         */
        void onCommit(RecommendOtherEty data);
    }
}
