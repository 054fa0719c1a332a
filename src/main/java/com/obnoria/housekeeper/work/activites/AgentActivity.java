package com.obnoria.housekeeper.work.activites;

import android.os.Message;

import androidx.fragment.app.Fragment;

import com.obnoria.housekeeper.work.fragments.AgentFrg;

/**
 * 经纪人管理: three tabs (applications, in service, resigned), each an AgentFrg. The search box sends its text
 * to the selected tab's fragment as a Message with what 291.
 */
public class AgentActivity extends SearchTabsActivity {
    private final AgentFrg.From[] froms = {AgentFrg.From.orders, AgentFrg.From.valid, AgentFrg.From.invalid};

    @Override
    protected String title() {
        return "经纪人管理";
    }

    @Override
    protected String[] tabs() {
        return new String[]{"待审核", "在职", "离职"};
    }

    @Override
    protected Fragment newFragment(int position) {
        return AgentFrg.newInstance(froms[position]);
    }

    @Override
    protected void search(Fragment fragment, String text) {
        Message message = new Message();
        message.what = 291;
        message.obj = text;
        ((AgentFrg) fragment).setData(message);
    }
}
