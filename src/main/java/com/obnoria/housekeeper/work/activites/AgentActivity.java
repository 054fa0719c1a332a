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
import com.obnoria.housekeeper.work.fragments.AgentFrg;

/**
 * 经纪人管理: three tabs (applications, in service, resigned), each an AgentFrg created on first
 * selection and then hidden or shown. The search box sends its text to the selected tab's
 * fragment as a Message with what 291.
 */
public class AgentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.container)
    FrameLayout container;
    private final AgentFrg[] fragments = new AgentFrg[3];
    private final AgentFrg.From[] froms = {AgentFrg.From.orders, AgentFrg.From.valid, AgentFrg.From.invalid};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tabs);
        ButterKnife.bind(this);
        tvTitle.setText("经纪人管理");
        xtablayout.addTab(xtablayout.newTab().setText("待审核"));
        xtablayout.addTab(xtablayout.newTab().setText("在职"));
        xtablayout.addTab(xtablayout.newTab().setText("离职"));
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
                AgentFrg fragment = fragments[xtablayout.getSelectedTabPosition()];
                if (fragment != null) {
                    Message message = new Message();
                    message.what = 291;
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
            fragments[position] = AgentFrg.newInstance(froms[position]);
            trx.add(R.id.container, fragments[position]);
        }
        for (AgentFrg fragment : fragments) {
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
