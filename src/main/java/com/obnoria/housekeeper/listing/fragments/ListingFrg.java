/*
 * Seeds one tag, stores it in preferences, reads back the shown subset through WorkChannelHelepr
 * and creates one BnewHouseFrg page for each shown tag. The tag list and the fragment list are the
 * same instances given to ListingPagerAdapter, so filling them before setAdapter is enough. Later,
 * the helper calls updateData to rebuild the pages or onChannelSeleted to switch pages, and a
 * deferred target index waits in needShowPosition until the next rebuild.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.calbedor.channellib.channel.channel.helper.WorkChannelHelepr;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.adapter.ListingPagerAdapter;
import com.obnoria.housekeeper.listing.ety.ListingEty;
import com.obnoria.housekeeper.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab pager whose tags are stored under "tagList". WorkChannelHelepr picks the shown ones, and
 * each tab gets a BnewHouseFrg page.
 */
public class ListingFrg extends BaseFragment implements WorkChannelHelepr.ChannelDataRefreshListenter {
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.choose_iv)
    ImageView chooseIv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    /**
     * A value of -1 means no page switch is pending. Otherwise it holds the index that loadTags
     * selects after the pages are rebuilt.
     */
    private int needShowPosition = -1;
    private List<ListingEty> listingEties = new ArrayList<>();
    private List<Fragment> mDatas = new ArrayList<>();
    private ListingPagerAdapter mAdapter;
    private WorkChannelHelepr<ListingEty> dataHelepr;

    public static ListingFrg newInstance() {
        ListingFrg fragment = new ListingFrg();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_listing, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        List<ListingEty> list = new ArrayList<>();

        list.add(new ListingEty("新房", 0, "新房", 44));
        List<ListingEty> childlist = new ArrayList<>();
        // Copies each seed into a type-1 tag whose id is its index. Indexes 0 and 1 are fixed and
        // subscribed, index 2 is subscribed only, and any other index is neither. With one seed,
        // only i=0 runs, so the single tag is fixed and subscribed.
        for (int i = 0; i < list.size(); i++) {
            ListingEty tag = new ListingEty();
            tag.setType(1);
            tag.setParam(list.get(i).getParam());
            tag.setType_id(list.get(i).getType_id());
            tag.setTag(list.get(i).getTag());
            tag.setId(i);
            if (i == 0 || i == 1) {
                tag.setIsFix(1);
                tag.setAbs_isSubscible(1);
            } else if (i == 2) {
                tag.setIsFix(0);
                tag.setAbs_isSubscible(1);
            } else {
                tag.setIsFix(0);
                tag.setAbs_isSubscible(0);
            }

            childlist.add(tag);
        }

        // getShowChannels below reads its input from this key, so the write must happen before
        // that call.
        PreferencesManager.getInstance(getActivity()).putDataList(
                "tagList", childlist);




        // The adapter gets the lists while they are still empty. It sees their later contents
        // because they are filled in place before setAdapter.
        mAdapter = new ListingPagerAdapter(getChildFragmentManager(), getActivity(), listingEties, mDatas);
        dataHelepr = new WorkChannelHelepr<>(getActivity(), this, line);
        dataHelepr.setSwitchView(chooseIv);
        xtablayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        List<ListingEty> arrayList = dataHelepr.getShowChannels(PreferencesManager.getInstance(mContext)
                .getDataList("tagList"));
        listingEties.clear();
        listingEties.addAll(arrayList);
        mDatas.clear();
        // Creates one page per shown tag, so page i lines up with tab i. Every page gets
        // empty-string arguments.
        for (int i = 0; i < listingEties.size(); i++) {
            mDatas.add(BnewHouseFrg.newInstance("",""));
        }
        viewpager.setAdapter(mAdapter);
        // Must follow setAdapter, because the tabs are built from the adapter's pages.
        xtablayout.setupWithViewPager(viewpager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Rebuilds tags and pages from the stored list on each call, making new BnewHouseFrg instances
     * instead of reusing the old ones.
     */
    private void loadTags() {
        List<ListingEty> breakingChannels = dataHelepr.getShowChannels(PreferencesManager.getInstance(mContext).getDataList("tagList"));
        listingEties.clear();
        listingEties.addAll(breakingChannels);
        mDatas.clear();
        for (int i = 0; i < listingEties.size(); i++) {
            mDatas.add(BnewHouseFrg.newInstance("",""));
        }
        mAdapter.setNewFragments(mDatas, listingEties);
        mAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the deferred index points into the rebuilt pages. The
        // value is then reset so the switch happens only once.
        if (needShowPosition != -1) {//展示某个定位点位置
            viewpager.setCurrentItem(needShowPosition);
            needShowPosition = -1;
        }
    }

    @Override
    public void updateData() {
        // Callback from WorkChannelHelepr when its channel data changes.
        loadTags();
    }

    /*点击currentTagIndex*/
    @Override
    public void onChannelSeleted(boolean gotoCategory,
                                 int currentTagIndex) {
        // When gotoCategory is false, the page switches at once. When it is true, the index is
        // only stored and is applied by the next loadTags.
        if (!gotoCategory) {
            viewpager.setCurrentItem(currentTagIndex);
        } else {//需要重新拉取
            needShowPosition = currentTagIndex;
        }
    }
}
