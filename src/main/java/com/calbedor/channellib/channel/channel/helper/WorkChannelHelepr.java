/*
 * Links a channel manager popup to WorkDB: it loads subscribed and unsubscribed channels for the
 * popup, writes the user's new order and subscriptions back when something changed, and notifies a
 * ChannelDataRefreshListenter on close or item selection. getChannels records each AbsChannel in
 * mChannelMap by display name, and saveData looks channels up there, so the lists must be fetched
 * before changes can be saved. getShowChannels separately filters caller objects down to the
 * subscribed ones, in the order the stored channels sort.
 */
package com.calbedor.channellib.channel.channel.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calbedor.channellib.R;
import com.calbedor.channellib.channel.channel.ChannelAdapter;
import com.calbedor.channellib.channel.channel.ChannelEntity;
import com.calbedor.channellib.channel.channel.ChannelManagerView;
import com.calbedor.channellib.channel.channel.base.AbsChannel;
import com.calbedor.channellib.channel.channel.db.WorkDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkChannelHelepr<T extends ChannelEntity.ChannelEntityCreater> implements ChannelAdapter.DataChangeListenter, View.OnClickListener {

    private View mSwitchView;
    private View mShowView;
    private ChannelManagerView cmv;
    private Context mContext;
    /**
     * Name-to-record lookup filled while building the popup lists; a repeated name keeps only the
     * last channel put.
     */
    private Map<String, AbsChannel> mChannelMap = new HashMap<String, AbsChannel>();

    WorkDB mDB ;

    private PopupWindow popupWindow = null;
    private ChannelDataRefreshListenter mChannelDataRefreshListenter;

    public WorkChannelHelepr(Context context, ChannelDataRefreshListenter channelDataRefreshListenter, View mShowView) {
        this.mChannelDataRefreshListenter = channelDataRefreshListenter;
        this.mContext = context;
        this.mShowView = mShowView;
        mDB = WorkDB.getInstance(context);
    }

    /**
     * Must be called before the popup can be dismissed, because the dismiss listener makes this
     * view visible again.
     */
    public void setSwitchView(View switchView) {
        this.mSwitchView = switchView;
        mSwitchView.setOnClickListener(this);
    }

    @Override
    public void saveData(boolean isChanged, List<ChannelEntity> myChannels, List<ChannelEntity> otherChannels) {
        if (isChanged){
            List<AbsChannel> saveList = new ArrayList<AbsChannel>();
           // Order ids run across both lists, subscribed channels first. Example: my [A, B] and
           // other [C] give A 0, B 1 and C 2, with C unsubscribed; names missing from mChannelMap
           // are skipped and take no index.
           int sumIndex=0;
           for (ChannelEntity entity : myChannels) {
               AbsChannel ac = mChannelMap.get(entity.getName());
               if(ac != null) {
                   ac.setIsSubscible(1);
                   ac.setOrderId(sumIndex);
                   saveList.add(ac);
                   sumIndex++;
               }
           }
           for (ChannelEntity entity : otherChannels) {
               AbsChannel ac = mChannelMap.get(entity.getName());
               if(ac != null) {
                   ac.setIsSubscible(0);
                   ac.setOrderId(sumIndex);
                   saveList.add(ac);
                   sumIndex++;
               }
           }
            Log.e("helper", "saveData: " );
           mDB.saveList(saveList);
        }
    }

    @Override
    public void close(boolean isChanged) {
        // Dropping the reference makes the next showPop inflate a new popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (isChanged) {
            mChannelDataRefreshListenter.updateData();
        }
    }

    @Override
    public List<ChannelEntity> getMyChannel() {
        return getChannels(true);
    }

    @Override
    public List<ChannelEntity> getOtherChannel() {
        return getChannels(false);

    }

    /**
     * Sorts with AbsChannel's natural ordering before converting, so the entity list follows that
     * order.
     */
    private List<ChannelEntity> getChannels(boolean isMyChannel) {
        List<ChannelEntity> result = new ArrayList<ChannelEntity>();
        List<AbsChannel> categorys = null;
        if (isMyChannel) {
            categorys = mDB.getSubscribedList();
        } else {
            categorys = mDB.getUnSubscribedList();
        }
        Collections.sort(categorys);
        for (AbsChannel absChannel : categorys) {
            ChannelEntity entity = absChannel.createChannelEntity();
            result.add(entity);
            mChannelMap.put(entity.getName(),absChannel);
        }
        return result;
    }

    @Override
    public void OnItemClick(View view, boolean isEdit, int position) {
        // The popup is closed before reporting; a position of -1 only closes it.
        close(isEdit);
        if (position!=-1){
            mChannelDataRefreshListenter.onChannelSeleted(isEdit,position);
        }
    }

    @Override
    public void onClick(View view) {
        showPop();
    }

    /**
     * 显示关闭 顶部窗口
     */
    private void showPop() {
        // Acts as a toggle: a popup that is showing is dismissed, otherwise the existing or newly
        // built popup drops below mShowView.
        if (popupWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_subscribe_v2, null);
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            // A background drawable together with outside touchable lets a tap outside dismiss the
            // popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.subscribe_popwindow_anim_style);
            cmv = (ChannelManagerView) view.findViewById(R.id.cmv);
            // Routes the manager view's data and close callbacks to this helper's overrides.
            cmv.setDataChangeListenter(this);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mSwitchView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
        }
        popupWindow.showAsDropDown(mShowView);
    }



    /**
     * Callbacks to the owner: updateData after a close with changes, and onChannelSeleted with the
     * clicked position.
     */
    public interface ChannelDataRefreshListenter {
        public void updateData();
        public void onChannelSeleted(boolean isEdit,int position);
    }

    /**
     * Each non-null item becomes a bare AbsChannel carrying its name, type, fixed and subscription
     * flags, so WorkDB can match and store it. Results map back by title, so with duplicate names
     * the last item wins. Items not yet saved are stored as a side effect.
     */
    public List<T> getShowChannels(List<T> src) {
        List<AbsChannel> chanelList = new ArrayList<AbsChannel>();
        HashMap<String,T> entityMap = new HashMap<String, T>();
        for(T t: src){
            if (t == null) {
                continue;
            }
            ChannelEntity creater = t.createChannelEntity();
            AbsChannel channel = new AbsChannel();
            channel.setTitle(creater.getName());
            channel.setType(creater.getType());
            channel.setIsFix(creater.isFixed());
            channel.setIsSubscible(creater.getIsSubscrible());
            chanelList.add(channel);
            entityMap.put(creater.getName(),t);
        }
        List<AbsChannel> subScribedList = mDB.getShowSubScribedList(chanelList);
        List<T> result = new ArrayList<T>();
        for (AbsChannel absChannel : subScribedList) {
            if (entityMap.containsKey(absChannel.getTitle())) {
                result.add(entityMap.get(absChannel.getTitle()));
            }
        }
        return result;
    }
}
