/*
 * Stores AbsChannel records in the workchannel table through the DataDB base class and offers
 * filtered views over everything saved. Each query reads the full saved list and then filters or
 * matches it in memory by the subscription flag. getShowSubScribedList also stores channels from a
 * source list that are not yet saved, then returns the subscribed ones sorted by AbsChannel's
 * natural order.
 */
package com.calbedor.channellib.channel.channel.db;

import android.content.Context;

import com.calbedor.channellib.channel.channel.base.AbsChannel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.endlessstudio.dbhelper.DataDB;
import net.endlessstudio.dbhelper.query.QueryClauseBuilder;

public class WorkDB extends DataDB<AbsChannel> {

    private static WorkDB sInstance;

    /**
     * Lazily creates one shared instance; later calls return it whatever context they pass, so the
     * first caller's context is the one kept.
     */
    public static WorkDB getInstance(Context context){
        if (sInstance==null){
            sInstance = new WorkDB(context);
        }
        return sInstance;
    }
    
    public WorkDB(Context context) {
        super(context);
    }

    @Override
    protected Class<AbsChannel> getItemClass() {
        return AbsChannel.class;
    }

    public List<AbsChannel> getSubscribedList(){
        List<AbsChannel> all = getSavedList();
        List<AbsChannel> result = new ArrayList<AbsChannel>();
        for (AbsChannel absChannel : all) {
            if (absChannel.IsSubscrible()){
                result.add(absChannel);
            }
        }
        return result;
    }


    public List<AbsChannel> getUnSubscribedList() {
        List<AbsChannel> all = getSavedList();
        List<AbsChannel> result = new ArrayList<AbsChannel>();
        for (AbsChannel absChannel : all) {
            if (!absChannel.IsSubscrible()){
                result.add(absChannel);
            }
        }
        return result;
    }

    public void saveList(List<AbsChannel> saveList) {
        for (AbsChannel absChannel : saveList) {
            updateOrInsert(absChannel);
        }
    }

    /**
     * Passes a clause built with no conditions added, so no query condition narrows the result.
     */
    public List<AbsChannel> getSavedList(){
      return get(new QueryClauseBuilder().create());
    }

    @Override
    public String getTableName() {
        return "workchannel";
    }

    /**
     * A stored record wins over its src counterpart, and its subscription flag decides inclusion;
     * matching uses AbsChannel's equals. Example: src [A saved unsubscribed, B unsaved subscribed,
     * C saved subscribed] returns sorted [B, C] and saves only B.
     */
    public List<AbsChannel> getShowSubScribedList(List<AbsChannel> src) {
        List<AbsChannel> saved = getSavedList();
        List<AbsChannel> result = new ArrayList<AbsChannel>();
        List<AbsChannel> newAdd = new ArrayList<AbsChannel>();
        for (AbsChannel absChannel : src) {
            int indexOf = saved.indexOf(absChannel);
            if (indexOf!=-1){
                AbsChannel temp = saved.get(indexOf);
                if (temp.IsSubscrible()){
                    result.add(temp);
                }
            }else{
                if (absChannel.IsSubscrible()){
                    result.add(absChannel);
                }
                newAdd.add(absChannel);
            }
        }
        if (newAdd.size()>0){
            saveList(newAdd);
        }
        Collections.sort(result);
        return result;
    }

    @Override
    public void clear() {
        delete(getSavedList());
    }

    /**
     * Reads the type argument of the generic superclass, AbsChannel here, and instantiates it
     * through its no-argument constructor; any reflection failure is rethrown unchecked.
     */
    AbsChannel getInstanceOfT(){
        Type type = getClass().getGenericSuperclass();
        Class<?> t = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            return (AbsChannel) t.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
