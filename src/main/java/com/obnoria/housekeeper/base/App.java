/*
 * Records display metrics into static fields when the application starts, and keeps two separate
 * registries of open activities. The first is a de-duplicated linked list, used by addActivity,
 * removeActivity and exit. The second is a lazily created stack, used by addActivityTask,
 * removeActivityTask, clear, getCurrentActicity and exitApp; BaseActivity registers itself in this
 * one. getInstance builds an App only if none exists yet, and onCreate replaces that with the
 * framework-created instance.
 */
package com.obnoria.housekeeper.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class App extends Application {
    public static String HUAWEI_TOKEN = "";
    /**
     * These four fields hold -1 until getScreenSize runs from onCreate, so code that reads them
     * earlier sees that value.
     */
    public static float DIMEN_RATE = -1.0F;
    public static int DIMEN_DPI = -1;
    public static int SCREEN_WIDTH = -1;
    public static int SCREEN_HEIGHT = -1;
    private static App instance;
    /**
     * The contains check in addActivity keeps each activity in this list at most once, unlike the
     * stack below.
     */
    private List<Activity> activityLinkedList = new LinkedList();

    /**
     * Once onCreate has run, instance is the framework's application object, so callers get the
     * real context-bearing App.
     */
    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!this.activityLinkedList.contains(activity)) {
            this.activityLinkedList.add(activity);
        }

    }

    public void removeActivity(Activity activity) {
        try {
            if (this.activityLinkedList.contains(activity)) {
                this.activityLinkedList.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes each listed activity but leaves it in the list; null entries are skipped and any
     * exception is only printed.
     */
    public void exit() {
        try {
            Iterator iterator = this.activityLinkedList.iterator();

            while(iterator.hasNext()) {
                Activity activity = (Activity)iterator.next();
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onCreate() {
        super.onCreate();
        // Overwrites any instance that getInstance created earlier, so later calls return the
        // running application.
        instance = this;
        this.getScreenSize();
    }

    /**
     * Dividing density by 1.0F leaves it unchanged (3.0 gives 3.0). The swap makes the width the
     * shorter side whatever the orientation: a 2400x1080 landscape reading is stored as width
     * 1080, height 2400.
     */
    public void getScreenSize() {
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        DIMEN_RATE = dm.density / 1.0F;
        DIMEN_DPI = dm.densityDpi;
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        if (SCREEN_WIDTH > SCREEN_HEIGHT) {
            int t = SCREEN_HEIGHT;
            SCREEN_HEIGHT = SCREEN_WIDTH;
            SCREEN_WIDTH = t;
        }

    }

    /**
     * Stays null until the first addActivityTask. Unlike the list, it accepts the same activity
     * more than once.
     */
    private Stack<Activity> allActivities;
    public void addActivityTask(Activity act)
    {
        if(allActivities==null)
        {
            allActivities=new Stack<Activity>();
        }
        allActivities.push(act);
    }
    public void removeActivityTask(Activity act)
    {
        // Stack.remove(Object) drops only the first matching entry.
        if(allActivities!=null)allActivities.remove(act);
    }
    /**
     * Empties the stack without finishing any activity.
     */
    public void clear(){if(allActivities!=null)while (!allActivities.isEmpty()) allActivities.pop();}
    /**
     * Returns the top of the stack, or null when the stack does not exist yet or is empty.
     */
    public Activity getCurrentActicity(){if(allActivities!=null&&!allActivities.isEmpty())return allActivities.lastElement();return null;}

    /**
     * Finishes entries from the bottom of the stack to the top without removing them, while
     * holding the stack's monitor.
     */
    public void exitApp(){
        if(allActivities != null){
            synchronized(allActivities){
                for (int i = 0; i < allActivities.size();i++) {
                    allActivities.get(i).finish();
                }
            }
        }
    }
}
