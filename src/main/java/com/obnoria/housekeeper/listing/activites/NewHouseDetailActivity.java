/*
 * Shows a screen with three tabs, each backed by a fragment that is created the first time its tab
 * is chosen and then kept. Switching tabs hides every existing fragment and shows the chosen one,
 * so each fragment keeps its state instead of being replaced. The project_id, rule_id and state
 * extras of the launching Intent are passed into the fragments, and the right toolbar button
 * passes project_id and rule_id on to NoticeActivity. On recreation, fragments that the
 * FragmentManager restored are picked up by type before any new one is made, so no duplicates
 * stack up in the container.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.fragments.ChannelFrg;
import com.obnoria.housekeeper.listing.fragments.NewHouseFrg;
import com.obnoria.housekeeper.listing.fragments.SaleFrg;
import com.obnoria.housekeeper.views.WindowInsetsFrameLayout;

public class NewHouseDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_right)
    TextView toolbar_right;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.container)
    WindowInsetsFrameLayout container;

    /**
     * The three tab fragments, each null until it is restored or first created. showFragment hides
     * only the fragments stored here, so a fragment must be assigned to its field before it is
     * shown, or it would stay visible when another tab is chosen.
     */
    NewHouseFrg newHouseFrg;
    ChannelFrg channelFrg;
    SaleFrg saleFrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_detail);
        ButterKnife.bind(this);
        // The default of -1 means a missing extra keeps the right button visible; only an explicit
        // is_deal of 0 hides it, and then NoticeActivity cannot be reached from this screen.
        if (getIntent().getIntExtra("is_deal", -1) == 0) {
            toolbar_right.setVisibility(View.GONE);
        }
        xtablayout.addTab(xtablayout.newTab().setText("项目"));
        xtablayout.addTab(xtablayout.newTab().setText("渠道"));
        xtablayout.addTab(xtablayout.newTab().setText("成交"));

        // After recreation the fragment manager restores the fragments added earlier; reuse them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof NewHouseFrg) {
                newHouseFrg = (NewHouseFrg) restored;
            } else if (restored instanceof ChannelFrg) {
                channelFrg = (ChannelFrg) restored;
            } else if (restored instanceof SaleFrg) {
                saleFrg = (SaleFrg) restored;
            }
        }

        // The first fragment is always shown when onCreate runs: it is built fresh if nothing was
        // restored, and shown again if it was restored hidden because another tab had been active.
        if (newHouseFrg == null) {
            // The state extra falls back to 0 when absent, while missing string extras are passed
            // on as null.
            newHouseFrg = NewHouseFrg.newInstance(getIntent().getStringExtra("project_id"),
                    getIntent().getStringExtra("rule_id"), getIntent().getIntExtra("state", 0));
            addFragment(newHouseFrg);
            // add and show are two separate commits, queued and run in that order, so the fragment
            // is already attached when it is shown.
            showFragment(newHouseFrg);
        } else if (newHouseFrg.isHidden()) {
            showFragment(newHouseFrg);
        }

        // Each case repeats the same pattern: create, add and show on first selection, or show if
        // hidden, and do nothing if the fragment is already visible. No fragment is ever removed.
        xtablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (newHouseFrg == null) {
                            newHouseFrg = NewHouseFrg.newInstance(getIntent().getStringExtra("project_id"),
                                    getIntent().getStringExtra("rule_id"), getIntent().getIntExtra("state", 0));
                            addFragment(newHouseFrg);
                            showFragment(newHouseFrg);
                        } else if (newHouseFrg.isHidden()) {
                            showFragment(newHouseFrg);
                        }
                        break;
                    case 1:
                        if (channelFrg == null) {
                            // This fragment receives only project_id, while the other two tabs
                            // also receive rule_id.
                            channelFrg = ChannelFrg.newInstance(getIntent().getStringExtra("project_id"));
                            addFragment(channelFrg);
                            showFragment(channelFrg);
                        } else if (channelFrg.isHidden()) {
                            showFragment(channelFrg);
                        }
                        break;
                    case 2:
                        if (saleFrg == null) {
                            saleFrg = SaleFrg.newInstance(getIntent().getStringExtra("project_id"),
                                    getIntent().getStringExtra("rule_id"));
                            addFragment(saleFrg);
                            showFragment(saleFrg);
                        } else if (saleFrg.isHidden()) {
                            showFragment(saleFrg);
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
    }

    /**
     * Builds one transaction that hides all three fragments that exist and then shows the
     * requested one. The requested fragment is usually among those hidden, but the operations run
     * in order, so the final show wins and exactly one fragment ends up visible.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (newHouseFrg != null)
            transaction.hide(newHouseFrg);
        if (channelFrg != null)
            transaction.hide(channelFrg);
        if (saleFrg != null)
            transaction.hide(saleFrg);
        transaction.show(fragment);
        // Committing while allowing state loss avoids an exception when a tab is chosen after the
        // state has been saved, but such a change may be missing after restoration.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment to the container without a tag, which is why onCreate finds restored
     * fragments by their class rather than by a tag.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                // Forwards the same rule_id and project_id extras this screen was started with, so
                // both screens work on the same project.
                startActivity(new Intent(this, NoticeActivity.class).putExtra("rule_id", getIntent().getStringExtra("rule_id")).putExtra("project_id", getIntent().getStringExtra("project_id")));
                break;
        }
    }
}
