package com.obnoria.housekeeper.work.report;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.utils.PreferencesManager;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** What the report tests do on screens: rows of lists, the last dialog's buttons and wheels. */
final class Ui {
    private Ui() {
    }

    /** Signs in the first manager and stores the server's config as GuideActivity does. */
    static Host host() throws Exception {
        Host host = new Host();
        host.signIn("13800000001");
        PreferencesManager.getInstance(host.app).put("common_config",
                new Gson().fromJson(host.server.db.values.get("config"), BaseConfigEntity.class));
        return host;
    }

    static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder vh = null;
        for (int i = 0; i < 2 && vh == null; i++) {
            if (i > 0) rv.scrollToPosition(position);
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 20000);
            vh = rv.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, vh);
        return vh.itemView;
    }

    /** Scrolls the list to its end, as a finger would, which asks the refresh layout for more. */
    static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 800);
        rv.scrollBy(0, 100000);
    }

    static List<String> rowTexts(RecyclerView rv, int position) {
        return Host.texts(row(rv, position));
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /**
     * Picks a picture from the album through PhotoActivity, which the caller started for a result, and hands
     * PhotoActivity's result back to the caller.
     */
    static void photo(Host host, Activity caller) {
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        Activity photo = host.start(asked.intent);
        click(photo.findViewById(R.id.tv_album));
        Intent album = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(host, "picture.jpg"))));
        shadowOf(caller).receiveResult(asked.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        host.settle();
    }

    /** A small file in the app's cache, as a picked one. */
    static File file(Host host, String name) {
        File f = new File(host.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** Clicks the view, once earlier clicks are through (ButterKnife lets one click through at a time). */
    static void click(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses Enter in the field, as a keyboard's search key does. */
    static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Clicks the view of the last dialog that shows the text. */
    static void tap(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        click(v);
    }

    /** Turns the wheels of the last picker to the indexes and confirms. */
    static void pick(int... indexes) {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] i = {0};
        wheels(root, indexes, i);
        tap("确定");
    }

    private static void wheels(View v, int[] indexes, int[] i) {
        if (v instanceof NumberPicker) {
            if (i[0] < indexes.length) ((NumberPicker) v).setValue(indexes[i[0]++]);
        } else if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) wheels(((ViewGroup) v).getChildAt(k), indexes, i);
        }
    }

    static View findClass(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = findClass(((ViewGroup) v).getChildAt(k), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = find(((ViewGroup) v).getChildAt(k), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
