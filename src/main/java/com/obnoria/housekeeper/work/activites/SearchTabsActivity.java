/*
 * Subclasses supply the title, the tab labels, a fragment factory per position and the search
 * action; onCreate binds the views, adds the tabs, shows tab 0 and then listens for tab changes
 * and search-key presses. showTab keeps the fragments array in step with the FragmentManager
 * through the tags "tab0" to "tab2". As a result, fragments restored after the activity is
 * recreated are found and reused rather than added a second time.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;

/**
 * A titled screen of three tabs with a search box (AgentActivity, NhNumberConfirmActivity): each tab's
 * fragment is created on first selection and then hidden or shown, and the search box sends its text to the
 * selected tab's fragment.
 */
public abstract class SearchTabsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * tabs() must return at most three labels, because both showTab and the search handler index
     * this array by tab position.
     */
    private final Fragment[] fragments = new Fragment[3];

    protected abstract String title();

    protected abstract String[] tabs();

    protected abstract Fragment newFragment(int position);

    protected abstract void search(Fragment fragment, String text);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tabs);
        ButterKnife.bind(this);
        tvTitle.setText(title());
        for (String tab : tabs()) {
            xtablayout.addTab(xtablayout.newTab().setText(tab));
        }
        // Tab 0 is shown directly, because the tab listener is attached only afterwards and so
        // does not fire for the first selection.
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
            // IME_ACTION_UNSPECIFIED has the same value as IME_NULL, which a hardware Enter key
            // reports, so that key also triggers a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                Fragment fragment = fragments[xtablayout.getSelectedTabPosition()];
                if (fragment != null) {
                    // The text is trimmed; for example "  abc " reaches search as "abc", and input
                    // of only spaces arrives as an empty string. Nothing is searched while the
                    // current tab has no fragment.
                    search(fragment, etSearch.getText().toString().trim());
                }
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // Returning true consumes the action. Any other action returns false and keeps the
                // default editor handling.
                return true;
            }
            return false;
        });
    }

    private void showTab(int position) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // After recreation the FragmentManager restores fragments by tag while this array starts
        // empty, so empty slots are refilled from findFragmentByTag first; otherwise a restored
        // fragment would stay visible beside a newly created one.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        // Only the requested slot is created; for example, the first visit to tab 2 adds
        // newFragment(2) under "tab2", and later visits find it and only show it.
        if (fragments[position] == null) {
            fragments[position] = newFragment(position);
            trx.add(R.id.container, fragments[position], "tab" + position);
        }
        // Other fragments are hidden, not removed, so each keeps its views and state between tab
        // switches.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[position]) {
                trx.hide(fragment);
            }
        }
        trx.show(fragments[position]);
        // The transaction is allowed to go through even after the state has been saved; the cost
        // is that such a late switch may be lost on restore.
        trx.commitAllowingStateLoss();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
