/*
 * Hosts three tabs for one store, backed by fragments in R.id.container: store detail, agents and
 * report. Each fragment is created on its tab's first selection and added once. After that,
 * switching tabs only hides every existing fragment and shows the chosen one, so each fragment
 * keeps its state between tabs. On recreation, the fragments that the fragment manager restored
 * are found by type and put back into the fields, so they are reused instead of being added a
 * second time. The detail fragment is shown at startup.
 */
package com.obnoria.housekeeper.store.activites;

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
import com.obnoria.housekeeper.store.ety.StoreEty;
import com.obnoria.housekeeper.store.fragments.StoreAgentFrg;
import com.obnoria.housekeeper.store.fragments.StoreCountFrg;
import com.obnoria.housekeeper.store.fragments.StoreDetailFrg;
import com.obnoria.housekeeper.views.WindowInsetsFrameLayout;

public class StoreDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.container)
    WindowInsetsFrameLayout container;

    /**
     * The three fragment fields stay null until first use, and showFragment hides only the ones
     * that are non-null.
     */
    private StoreDetailFrg storeDetailFrg;
    private StoreAgentFrg storeAgentFrg;
    private StoreCountFrg storeCountFrg;

    /**
     * Deserialized from the "ety" extra and passed only to the detail fragment.
     */
    private StoreEty ety;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);
        // The order in which tabs are added fixes positions 0, 1 and 2, which the switch in
        // onTabSelected relies on.
        xtablayout.addTab(xtablayout.newTab().setText("门店"));
        xtablayout.addTab(xtablayout.newTab().setText("经纪人"));
        xtablayout.addTab(xtablayout.newTab().setText("报表"));
        ety = (StoreEty) getIntent().getSerializableExtra("ety");
        // After a restore, fragments that were already added come back without the fields pointing
        // to them. Matching them by class here prevents a second copy being added on top.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof StoreDetailFrg) {
                    storeDetailFrg = (StoreDetailFrg) f;
                } else if (f instanceof StoreAgentFrg) {
                    storeAgentFrg = (StoreAgentFrg) f;
                } else if (f instanceof StoreCountFrg) {
                    storeCountFrg = (StoreCountFrg) f;
                }
            }
        }
            // Runs for both fresh and restored starts. A new detail fragment is created only when
            // none was restored, and a restored but hidden one is brought back to the front.
            if (storeDetailFrg == null) {
                storeDetailFrg = StoreDetailFrg.newInstance(getIntent().getStringExtra("store_id"), ety);
                addFragment(storeDetailFrg);
                showFragment(storeDetailFrg);
            } else {
                if (storeDetailFrg.isHidden()) {
                    showFragment(storeDetailFrg);
                }
            }


        // Registered after the initial fragment setup; each case below follows the same
        // create-add-show-once, then show-if-hidden pattern for its position.
        xtablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                switch (tab.getPosition()){

                    case 0:
                        if (storeDetailFrg == null) {
                            storeDetailFrg = StoreDetailFrg.newInstance(getIntent().getStringExtra("store_id"), ety);
                            addFragment(storeDetailFrg);
                            showFragment(storeDetailFrg);
                        } else {
                            // Skips the transaction when the fragment is already visible.
                            // showFragment would still hide the others, but here nothing else can
                            // be showing.
                            if (storeDetailFrg.isHidden()) {
                                showFragment(storeDetailFrg);
                            }
                        }

                        break;

                    case 1:

                        // The agent and report fragments get only the store id, not ety.
                        if (storeAgentFrg == null) {
                            storeAgentFrg = StoreAgentFrg.newInstance(getIntent().getStringExtra("store_id"));

                            addFragment(storeAgentFrg);
                            showFragment(storeAgentFrg);
                        } else {
                            if (storeAgentFrg.isHidden()) {
                                showFragment(storeAgentFrg);
                            }
                        }

                        break;
                    case 2:

                        if (storeCountFrg == null) {
                            storeCountFrg = StoreCountFrg.newInstance(getIntent().getStringExtra("store_id"));

                            addFragment(storeCountFrg);

                            showFragment(storeCountFrg);
                        } else {
                            if (storeCountFrg.isHidden()) {
                                showFragment(storeCountFrg);
                            }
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
     * Builds one transaction that hides all three non-null fragments and then shows the target.
     * Because show comes after the hides, the target ends up visible even though it is among those
     * hidden. Example: switching from the store tab to the agent tab hides the detail and agent
     * fragments, then shows the agent fragment.
     */
    public void showFragment(Fragment showFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

         if(storeDetailFrg != null){
            ft.hide(storeDetailFrg);
        }
        if(storeAgentFrg != null){
            ft.hide(storeAgentFrg);
        }
        if(storeCountFrg != null ){
            ft.hide(storeCountFrg);
        }
        ft.show(showFragment);

        // commitAllowingStateLoss does not throw if the activity's state was already saved; such a
        // transaction may be lost on restore.
        ft.commitAllowingStateLoss();

    }

    /**
     * Adds in its own transaction. Callers follow it with showFragment, and the two commits run in
     * that order, so the new fragment ends up visible with the others hidden.
     */
    public void addFragment(Fragment addFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, addFragment);
        ft.commitAllowingStateLoss();

    }

    /**
     * Closes the screen along with all of its tab fragments.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick() {
        finish();

    }
}
