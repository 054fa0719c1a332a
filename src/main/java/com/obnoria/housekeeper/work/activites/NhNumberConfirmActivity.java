package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.obnoria.housekeeper.work.fragments.NhNumberConfirmAFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 号码确认: three tabs (to confirm, viewable, not viewable), each an NhNumberConfirmAFragment. The search box
 * sends its text to the selected tab's fragment as a Message with what 0x123. A decision posted by
 * NhNumberWaitActivity ("1", "2" or "3" on the EventBus) reloads the tabs' lists.
 */
public class NhNumberConfirmActivity extends SearchTabsActivity {
    private final NhNumberConfirmAFragment.From[] froms = {NhNumberConfirmAFragment.From.orders,
            NhNumberConfirmAFragment.From.valid, NhNumberConfirmAFragment.From.invalid};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected String title() {
        return "号码确认";
    }

    @Override
    protected String[] tabs() {
        return new String[]{"待确认", "可带看", "不可带看"};
    }

    @Override
    protected Fragment newFragment(int position) {
        return NhNumberConfirmAFragment.newInstance(froms[position]);
    }

    @Override
    protected void search(Fragment fragment, String text) {
        Message message = new Message();
        message.what = 0x123;
        message.obj = text;
        ((NhNumberConfirmAFragment) fragment).setData(message);
    }

    /** Reloads the lists of the tabs opened so far, as their pull to refresh does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String messageEvent) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NhNumberConfirmAFragment) {
                ((NhNumberConfirmAFragment) fragment).setData("0x123");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
