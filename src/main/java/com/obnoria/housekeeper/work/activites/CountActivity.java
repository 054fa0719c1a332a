/*
 * Shows one of four report fragments in a single container and switches between them with an
 * XTabLayout. onCreate adds the tabs and shows position 0, then registers the listener so later
 * selections call showTab. showTab reuses fragments held in the array or already attached under
 * the tag "tab" plus the index, adds the missing one and hides the others.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.work.fragments.CountCompanyFrg;
import com.obnoria.housekeeper.work.fragments.CountStoreFrg;

/**
 * 门店统计: the store performance report for today, this month and in total (CountCompanyFrg with
 * type "1", "2", "3"), and the store table (CountStoreFrg). Each tab's fragment is created on
 * first selection and then hidden or shown.
 */
public class CountActivity extends BaseActivity {

    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Indexed by tab position, with one slot per tab. An entry stays null until that tab is first
     * shown or its fragment is found by tag.
     */
    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count);
        ButterKnife.bind(this);
        xtablayout.addTab(xtablayout.newTab().setText("今日"));
        xtablayout.addTab(xtablayout.newTab().setText("本月"));
        xtablayout.addTab(xtablayout.newTab().setText("累计"));
        xtablayout.addTab(xtablayout.newTab().setText("门店"));
        // The listener is registered only below, so the first tab's fragment is shown here
        // directly.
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
    }

    private void showTab(int position) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Fragments the manager restored after recreation are picked up by tag here, so they
            // are reused instead of being added a second time.
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        if (fragments[position] == null) {
            // Tabs 0 to 2 map to report types "1", "2" and "3"; for example, position 1 gives
            // CountCompanyFrg.newInstance("2"). Position 3 is the store table.
            fragments[position] = position == 3 ? CountStoreFrg.newInstance() : CountCompanyFrg.newInstance("" + (position + 1));
            trx.add(R.id.container, fragments[position], "tab" + position);
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[position]) {
                trx.hide(fragment);
            }
        }
        trx.show(fragments[position]);
        // Commits even after the state was saved, at the cost that this switch can be lost if the
        // activity is restored.
        trx.commitAllowingStateLoss();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
