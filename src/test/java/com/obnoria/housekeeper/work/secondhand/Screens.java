package com.obnoria.housekeeper.work.secondhand;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Steps that the second-hand tests share: the work tab of MainActivity and its lists. */
class Screens {
    final Host host;

    Screens(Host host) {
        this.host = host;
    }

    /** Signs in, opens MainActivity's work tab (3) and taps the row with the given id there. */
    <T extends Activity> T fromWorkTab(int row) {
        host.signIn("13800000001");
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bnv_bottom)).selectTab(3);
        host.settle();
        main.findViewById(row).performClick();
        return host.follow();
    }

    /** The row at position of the list, scrolled into view. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, h != null);
        return h.itemView;
    }

    /** The texts of the row at position of the list. */
    static List<String> row(RecyclerView list, int position) {
        return Host.texts(item(list, position));
    }

    /** How many calls of the path reached the server. */
    static long calls(Host host, String path) {
        synchronized (host.server.calls) {
            return host.server.calls.stream().filter(c -> c.path.equals(path)).count();
        }
    }

    /** Scrolls the list to its end, which asks the refresh layout for the next page. */
    void loadMore(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollBy(0, 100000);
        host.settle();
    }

    /** Types the words into et_search and sends the search action, as the keyboard does. */
    void search(Activity a, String words) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(words);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.settle();
    }

    /** Taps a child view of a list row. */
    static void tapIn(RecyclerView list, int position, int child) {
        item(list, position).findViewById(child).performClick();
    }

    /** Taps the row at position of the list. */
    static void tap(RecyclerView list, int position) {
        item(list, position).performClick();
    }
}
