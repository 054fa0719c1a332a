/*
 * Shows a project's detail screen with two tabs above a container holding one ShbaseFrg, built
 * from the project_id, rule_id and state extras. onCreate first looks for a fragment the
 * FragmentManager restored into the container, so a recreated activity reuses it instead of adding
 * a second copy. Otherwise it creates, adds and shows a new one. Selecting the first tab repeats
 * that create-or-show logic.
 */
package com.obnoria.housekeeper.listing.activites;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.fragments.ShbaseFrg;
import com.obnoria.housekeeper.views.WindowInsetsFrameLayout;

public class ShDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.container)
    WindowInsetsFrameLayout container;

    ShbaseFrg shbaseFrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sh_detail);
        ButterKnife.bind(this);
        xtablayout.addTab(xtablayout.newTab().setText("房源"));
        xtablayout.addTab(xtablayout.newTab().setText("外网"));
        // After a configuration change the FragmentManager re-attaches the earlier fragment to
        // R.id.container. Picking it up here keeps shbaseFrg pointing at that instance.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
        if (restored instanceof ShbaseFrg) {
            shbaseFrg = (ShbaseFrg) restored;
        }
        if (shbaseFrg == null) {
            // state falls back to 0 when the extra is missing.
            shbaseFrg = ShbaseFrg.newInstance(getIntent().getStringExtra("project_id"), getIntent().getStringExtra("rule_id"),getIntent().getIntExtra("state", 0));
            addFragment(shbaseFrg);
            showFragment(shbaseFrg);
        } else {
            if (shbaseFrg.isHidden()) {
                showFragment(shbaseFrg);
            }
        }

        xtablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    if (shbaseFrg == null) {
                        shbaseFrg = ShbaseFrg.newInstance(getIntent().getStringExtra("project_id"), getIntent().getStringExtra("rule_id"), getIntent().getIntExtra("state", 0));
                        addFragment(shbaseFrg);
                        showFragment(shbaseFrg);
                    } else {
                        if (shbaseFrg.isHidden()) {
                            showFragment(shbaseFrg);
                        }
                    }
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

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides the current fragment before showing the requested one. With shbaseFrg as the only
        // fragment, both steps touch the same instance, and show wins because it comes last.
        if (shbaseFrg != null) transaction.hide(shbaseFrg);
        transaction.show(fragment);
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost of it not being kept in that saved state.
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
