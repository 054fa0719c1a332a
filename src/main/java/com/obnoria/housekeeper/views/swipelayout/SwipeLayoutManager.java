/*
 * Keeps one shared manager, created lazily through the holder class, that records at most one open
 * SwipeLayout. A layout may swipe only when it is the recorded one or when none is recorded.
 * closeOpenInstance closes the recorded layout's menu and forgets it.
 */
package com.obnoria.housekeeper.views.swipelayout;

public class SwipeLayoutManager {

    private SwipeLayout openInstance;

    private static class LazyHolder {  
        private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();  
    }

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void setOpenInstance(SwipeLayout openInstance) {
        this.openInstance = openInstance;
    }

    public boolean isCouldSwipe(SwipeLayout swipeLayout) {
        if (isOpenInstance(swipeLayout)) {
            return true;
        } else {
            // Any other recorded layout blocks this one; with nothing recorded the result is true.
            return openInstance != null? false : true;
        }
    }
    
    public boolean isOpenInstance(SwipeLayout swipeLayout) {
        return swipeLayout == openInstance;
    }

    public void closeOpenInstance() {
        if (openInstance != null) {
            openInstance.closeDeleteMenu();
            openInstance = null;
        }
    }
}
