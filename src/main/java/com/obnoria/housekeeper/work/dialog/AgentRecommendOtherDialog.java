/*
 * A dialog form for entering an agent by hand: phone, company, name and shop name. On submit the
 * fields are trimmed and checked in order, and the first empty required one gets a toast while the
 * dialog stays open. When all three required fields are filled, the values go into a new
 * RecommendOtherEty that is passed to the listener before the dialog dismisses. onActivityCreated
 * sizes the window to 80% of the screen width.
 */
package com.obnoria.housekeeper.work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.work.ety.RecommendOtherEty;

public class AgentRecommendOtherDialog extends DialogFragment {
    EditText et_company;
    EditText et_name;
    EditText et_shop;
    EditText et_tel;
    TextView tv_submit;
    /**
     * Built fresh on every valid submit and only read inside the click handler.
     */
    private RecommendOtherEty data;
    private OnCommitListener onCommitListener;

    public AgentRecommendOtherDialog() {
    }

    public static final AgentRecommendOtherDialog Builder() {
        AgentRecommendOtherDialog fragment = new AgentRecommendOtherDialog();
        // No title: the feature must be asked for before the dialog gets its content.
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the window width set in onActivityCreated decides the
        // dialog's width.
        View view = inflater.inflate(R.layout.dialog_recommend, null);

        et_tel = view.findViewById(R.id.et_tel);
        et_company = view.findViewById(R.id.et_company);
        et_shop = view.findViewById(R.id.et_shop);
        et_name = view.findViewById(R.id.et_name);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in the order phone, company, name, and only the first empty one is
                // reported. Trimming means a field holding only spaces counts as empty.
                if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
                    ToastUtils.getInstance(getContext()).showShortToast("经纪人电话不能为空");
                } else if (TextUtils.isEmpty(et_company.getText().toString().trim())) {
                    ToastUtils.getInstance(getContext()).showShortToast("公司名称不能为空");
                } else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ToastUtils.getInstance(getContext()).showShortToast("经纪人姓名不能为空");
                } else {
                    data = new RecommendOtherEty();
                    data.setTel(et_tel.getText().toString().trim());
                    data.setName(et_name.getText().toString().trim());
                    data.setCompany_name(et_company.getText().toString().trim());
                    // The shop name is optional and may be passed as an empty string.
                    data.setStore_name(et_shop.getText().toString().trim());
                    // Set through setOnCommitListener before show; absent after the system
                    // recreates the dialog.
                    if (onCommitListener != null) {
                        onCommitListener.onCommit(data);
                    }
                    // Dismisses even when no listener is set, unlike the lookup dialog's submit.
                    dismiss();
                }
            }
        });

        return view;
    }

    public AgentRecommendOtherDialog setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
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
        // The width is 80% of the screen width, truncated: a 1080 px display gives 864 px.
        lp.width = (int) (((double) displayMetrics.widthPixels) * 0.8);

        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

    public interface OnCommitListener {
        void onCommit(RecommendOtherEty data);
    }
}
