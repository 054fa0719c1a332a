package com.obnoria.housekeeper.work;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** What the work tests do on a screen as a finger would: lay it out, reach list rows, tap texts in dialogs. */
final class Ui {
    private Ui() {
    }

    /** Lays the window out on a phone-sized screen, so lists have rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row view at position of the list, scrolled into sight. */
    static View row(Activity a, RecyclerView list, int position) {
        layout(a.getWindow().getDecorView());
        list.scrollToPosition(position);
        layout(a.getWindow().getDecorView());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Scrolls the list to its end, as a finger does to load more. */
    static void scrollToEnd(Activity a, RecyclerView list) {
        layout(a.getWindow().getDecorView());
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
    }

    /** The shown (not hidden) fragment's view of the activity. */
    static View shown(FragmentActivity a) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no fragment shown");
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the view showing the text in the latest dialog. */
    static void tap(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Chooses the item of the latest option picker and confirms it. */
    static void pick(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = wheel(d.getWindow().getDecorView());
        assertNotNull("no picker", wheel);
        int i = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " not in " + Arrays.toString(wheel.getDisplayedValues()), i >= 0);
        wheel.setValue(wheel.getMinValue() + i);
        tap("确定");
    }

    /** The items of the latest option picker. */
    static java.util.List<String> choices() {
        NumberPicker wheel = wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return Arrays.asList(wheel.getDisplayedValues()).subList(0, wheel.getMaxValue() - wheel.getMinValue() + 1);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker f = wheel(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts of a view, joined. */
    static String texts(View v) {
        return String.join("|", Host.texts(v));
    }
}
