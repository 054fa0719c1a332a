package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.os.Message;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.work.fragments.NhNumberConfirmAFragment;

/**
 * 号码确认: three tabs (to confirm, viewable, not viewable), each an NhNumberConfirmAFragment
 * created on first selection and then hidden or shown. The search box sends its text to the
 * selected tab's fragment as a Message with what 0x123.
 */
public class NhNumberConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.container)
    FrameLayout container;
    private final NhNumberConfirmAFragment[] fragments = new NhNumberConfirmAFragment[3];
    private final NhNumberConfirmAFragment.From[] froms = {NhNumberConfirmAFragment.From.orders, NhNumberConfirmAFragment.From.valid, NhNumberConfirmAFragment.From.invalid};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tabs);
        ButterKnife.bind(this);
        tvTitle.setText("号码确认");
        xtablayout.addTab(xtablayout.newTab().setText("待确认"));
        xtablayout.addTab(xtablayout.newTab().setText("可带看"));
        xtablayout.addTab(xtablayout.newTab().setText("不可带看"));
        showTab(0);
        xtablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                NhNumberConfirmAFragment fragment = fragments[xtablayout.getSelectedTabPosition()];
                if (fragment != null) {
                    Message message = new Message();
                    message.what = 0x123;
                    message.obj = etSearch.getText().toString().trim();
                    fragment.setData(message);
                }
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return true;
            }
            return false;
        });
    }

    private void showTab(int position) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        if (fragments[position] == null) {
            fragments[position] = NhNumberConfirmAFragment.newInstance(froms[position]);
            trx.add(R.id.container, fragments[position]);
        }
        for (NhNumberConfirmAFragment fragment : fragments) {
            if (fragment != null && fragment != fragments[position]) {
                trx.hide(fragment);
            }
        }
        trx.show(fragments[position]);
        trx.commitAllowingStateLoss();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
