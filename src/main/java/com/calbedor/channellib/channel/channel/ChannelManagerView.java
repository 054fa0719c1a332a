/*
 * Hosts the channel grid and its close button. Once a listener is set, it builds a ChannelAdapter
 * over the listener's own lists. Closing hands the edited lists back through saveData when
 * anything changed, then calls close. Title rows span the full width of the grid.
 */
package com.calbedor.channellib.channel.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.channellib.R;

/**
 * The channel editor shown in the channel popup: my channels and the other channels in a grid
 * (see ChannelAdapter) under a bar whose close button saves the changes and closes the editor.
 */
public class ChannelManagerView extends LinearLayout {
    /**
     * Four columns: each channel takes one cell and each title takes a whole row.
     */
    private static final int SPAN = 4;
    private final RecyclerView recyclerView;
    private ChannelAdapter adapter;
    private ChannelAdapter.DataChangeListenter listener;

    public ChannelManagerView(Context context) {
        this(context, null);
    }

    public ChannelManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.channel_manager_view, this, true);
        recyclerView = findViewById(R.id.channel_recycler);
        GridLayoutManager manager = new GridLayoutManager(context, SPAN);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup can run before setDataChangeListenter supplies an adapter; a
                // full-width title is assumed then.
                int type = adapter != null ? adapter.getItemViewType(position) : ChannelAdapter.TYPE_MY_TITLE;
                return type == ChannelAdapter.TYPE_MY_TITLE || type == ChannelAdapter.TYPE_OTHER_TITLE ? SPAN : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        findViewById(R.id.channel_close).setOnClickListener(v -> close());
    }

    /** Shows the listener's channels and reports changes and choices to it. */
    public void setDataChangeListenter(ChannelAdapter.DataChangeListenter listener) {
        this.listener = listener;
        adapter = new ChannelAdapter(getContext(), listener.getMyChannel(), listener.getOtherChannel(), listener);
        recyclerView.setAdapter(adapter);
        // Dragging is wired to the same RecyclerView that the adapter now fills.
        adapter.attachToRecyclerView(recyclerView);
    }

    private void close() {
        // Without a listener there is no adapter either, so the close button does nothing.
        if (listener == null) {
            return;
        }
        boolean changed = adapter.isChanged();
        if (changed) {
            listener.saveData(true, adapter.getMyChannels(), adapter.getOtherChannels());
        }
        // close is called in every case, with changed telling whether saveData ran.
        listener.close(changed);
    }
}
