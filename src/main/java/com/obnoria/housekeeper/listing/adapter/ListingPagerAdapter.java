/*
 * Feeds a tab pager whose pages are supplied fragments, one per ListingEty, titled by the entity's
 * tag. Pages that scroll away are hidden rather than detached, and instantiateItem shows them
 * again. setNewFragments swaps in new fragment and entity lists by first removing every fragment
 * it recorded. notifyDataSetChanged snapshots the current titles into preIds, which
 * getItemPosition later uses to tell whether a page moved, stayed or vanished.
 */
package com.obnoria.housekeeper.listing.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.obnoria.housekeeper.base.LazyBaseFragment;
import com.obnoria.housekeeper.listing.ety.ListingEty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListingPagerAdapter extends FragmentPagerAdapter {

    Context context;
    List<ListingEty> houseEntityList;
    List<Fragment> fragmentList;
    FragmentManager fragmentManager;

    /**
     * Next number handed out in IdsMap, starting at 1; each tag gets a number the first time
     * notifyDataSetChanged sees it, and a tag seen before keeps its number.
     */
    int id = 1;  //页面id
    Map<String, Integer> IdsMap = new HashMap<>();
    /**
     * Titles in page order as of the last notifyDataSetChanged.
     */
    List<String> preIds = new ArrayList<>();

    private List<String> tags;

    public ListingPagerAdapter(FragmentManager fm, Context context, List<ListingEty> houseEntityList, List<Fragment> fragmentList) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
        this.houseEntityList = houseEntityList;
        this.fragmentList = fragmentList;
        this.tags = new ArrayList<>();

    }

    @Override
    public Fragment getItem(int position) {
        // The page count comes from houseEntityList, so fragmentList must be at least that long.
        Fragment fragment = fragmentList.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return houseEntityList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return houseEntityList.get(position).getTag();
    }

    /**
     * Matches by title, not by object. Example: old titles [A, B, C], new [B, C]. Fragment B has
     * old index 1 and new index 0, so it returns 0. Fragment A is not found, so it returns
     * POSITION_NONE and is dropped. A title at the same index in both lists returns
     * POSITION_UNCHANGED.
     */
    @Override
    public int getItemPosition(Object object) {
        LazyBaseFragment fragment = (LazyBaseFragment) object;
        String title = fragment.getTitle();
        int oldPosition = preIds.indexOf(fragment.getTitle());
        int newPosition = POSITION_NONE;
        for (int i = 0, size = getCount(); i < size; i++) {
            if (getPageTitle(i).equals(title)) {
                newPosition = i;
                break;
            }
        }
        if (newPosition != POSITION_NONE && newPosition == oldPosition) {
            return POSITION_UNCHANGED;
        }
        if (newPosition != POSITION_NONE) {
            return newPosition;
        }
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        for (ListingEty houseEntity : houseEntityList) {
            if (!IdsMap.containsKey(houseEntity.getTag())) {
                IdsMap.put(houseEntity.getTag(), id++);
            }
        }
        // The super call asks getItemPosition about each page, so preIds must still hold the old
        // titles here; it is refreshed only afterwards.
        super.notifyDataSetChanged();
        preIds.clear();
        for (int i = 0, size = getCount(); i < size; i++) {
            preIds.add((String) getPageTitle(i));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Builds the same "android:switcher:<container id>:<item id>" tag that
        // FragmentPagerAdapter uses, so setNewFragments can find this fragment later.
        String tag = makeFragmentName(container.getId(), getItemId(position));
        tags.add(tag);
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Needed because destroyItem only hid the fragment; commitAllowingStateLoss lets this run
        // even after state has been saved.
        ft.show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The super implementation is not called, so the fragment stays attached. The bounds check
        // skips positions past the current list.
        if (position < fragmentList.size()) {
            Fragment fragment = fragmentList.get(position);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(fragment).commitAllowingStateLoss();
        }

    }

    public void setNewFragments(List<Fragment> fragments, List<ListingEty> houseEntityList) {
        if (this.tags != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < tags.size(); i++) {
                Fragment fragment = fragmentManager.findFragmentByTag(tags.get(i));
                ft.remove(fragment);
            }
            ft.commit();
            // Runs the removals at once; otherwise super.instantiateItem could find an old
            // fragment under the same tag and reuse it instead of the new one.
            fragmentManager.executePendingTransactions();
            tags.clear();
        }
        this.fragmentList = fragments;
        this.houseEntityList = houseEntityList;
        notifyDataSetChanged();
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
