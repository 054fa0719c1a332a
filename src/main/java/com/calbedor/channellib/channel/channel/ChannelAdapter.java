/*
 * Drives the channel editor grid from two lists that it edits in place. Positions map to a title
 * row, my channels, a second title row, then the other channels. Each tap or drag moves entries
 * between or within these lists and sets isChanged. An edit flag, flipped by the title row's
 * button, decides what a tap on one of my channels does and whether ItemTouchHelper may start a
 * drag.
 */
package com.calbedor.channellib.channel.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.channellib.R;

import java.util.Collections;
import java.util.List;

/**
 * The grid of the channel editor: a "my channels" title, the subscribed channels, an "other
 * channels" title, then the channels not subscribed.
 * <ul>
 * <li>Tapping another channel subscribes it (it moves to the end of my channels).</li>
 * <li>"编辑" switches to edit mode: tapping one of my channels that is not fixed unsubscribes it,
 * and my channels can be dragged into a new order (fixed ones stay in place). "完成" ends it.</li>
 * <li>Outside edit mode, tapping one of my channels chooses it: the changes are saved and the
 * listener hears OnItemClick(view, changed, its index among my channels).</li>
 * </ul>
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    static final int TYPE_MY_TITLE = 0;
    static final int TYPE_MY = 1;
    static final int TYPE_OTHER_TITLE = 2;
    static final int TYPE_OTHER = 3;

    private final Context context;
    private final List<ChannelEntity> myChannels;
    private final List<ChannelEntity> otherChannels;
    private final DataChangeListenter listener;
    /**
     * Read by isMovable and isLongPressDragEnabled, so toggling it also turns dragging on and off.
     */
    private boolean isEdit;
    /**
     * Set by every add, remove or reorder and never cleared in this class, so once true it stays
     * true for this adapter.
     */
    private boolean isChanged;
    private ItemTouchHelper touchHelper;

    /** The owner of the channel lists, told of changes and choices. */
    public interface DataChangeListenter {
        void saveData(boolean isChanged, List<ChannelEntity> myChannels, List<ChannelEntity> otherChannels);

        void close(boolean isChanged);

        List<ChannelEntity> getMyChannel();

        List<ChannelEntity> getOtherChannel();

        void OnItemClick(View view, boolean isEdit, int position);
    }

    public ChannelAdapter(Context context, List<ChannelEntity> myChannels, List<ChannelEntity> otherChannels, DataChangeListenter listener) {
        this.context = context;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
        this.listener = listener;
    }

    /** Lets my channels be dragged into a new order in edit mode. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                // Only non-fixed entries of my channels may be dragged, in any direction; the 0
                // swipe flags turn swiping off.
                return isMovable(holder.getAdapterPosition())
                        ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0)
                        : 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                int fromPos = from.getAdapterPosition();
                int toPos = to.getAdapterPosition();
                // A drop over a title, another section or a fixed channel is refused, so fixed
                // channels keep their places.
                if (!isMovable(fromPos) || !isMovable(toPos)) {
                    return false;
                }
                // Adapter positions are list index + 1 because the title row sits at 0.
                Collections.swap(myChannels, fromPos - 1, toPos - 1);
                isChanged = true;
                notifyItemMoved(fromPos, toPos);
                // The list swap exchanges two items, but notifyItemMoved shifts the ones between.
                // From 2 to 5 with A B C D, the first move shows B C D A, and moving 4 back to 2
                // gives D B C A, matching the list.
                if (Math.abs(fromPos - toPos) > 1) {
                    notifyItemMoved(fromPos < toPos ? toPos - 1 : toPos + 1, fromPos);
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press starts a drag only in edit mode.
                return isEdit;
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private boolean isMovable(int position) {
        return isEdit && getItemViewType(position) == TYPE_MY && !myChannels.get(position - 1).isFixed();
    }

    public boolean isChanged() {
        return isChanged;
    }

    public List<ChannelEntity> getMyChannels() {
        return myChannels;
    }

    public List<ChannelEntity> getOtherChannels() {
        return otherChannels;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 of my channels and 2 others: 0 is a title, 1 to 3 are mine, 4 is the second
        // title, and 5 and 6 are the others.
        if (position == 0) {
            return TYPE_MY_TITLE;
        }
        if (position <= myChannels.size()) {
            return TYPE_MY;
        }
        if (position == myChannels.size() + 1) {
            return TYPE_OTHER_TITLE;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the titles, so even with both lists empty the grid shows both titles.
        return myChannels.size() + otherChannels.size() + 2;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_MY_TITLE || viewType == TYPE_OTHER_TITLE
                ? R.layout.channel_title_item : R.layout.channel_item;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_MY_TITLE:
                holder.title.setText("我的频道");
                holder.subtitle.setText(isEdit ? "拖动排序，点击删除" : "点击进入频道");
                holder.edit.setVisibility(View.VISIBLE);
                holder.edit.setText(isEdit ? "完成" : "编辑");
                holder.edit.setOnClickListener(v -> {
                    isEdit = !isEdit;
                    // Rebinds every row so the subtitles, button text and delete marks follow the
                    // new mode.
                    notifyDataSetChanged();
                });
                break;
            case TYPE_OTHER_TITLE:
                holder.title.setText("其他频道");
                holder.subtitle.setText("点击添加频道");
                holder.edit.setVisibility(View.GONE);
                break;
            case TYPE_MY: {
                ChannelEntity entity = myChannels.get(position - 1);
                holder.name.setText(entity.getName());
                holder.name.setTextColor(ContextCompat.getColor(context,
                        entity.isFixed() ? R.color.channel_fixed_text : R.color.channel_text));
                holder.delete.setVisibility(isEdit && !entity.isFixed() ? View.VISIBLE : View.GONE);
                // The position is read at click time, because drags move holders without rebinding
                // them.
                holder.itemView.setOnClickListener(v -> onMyChannelClick(v, holder.getAdapterPosition()));
                break;
            }
            default: {
                // Other channels start after my channels and both titles, hence the - 2.
                ChannelEntity entity = otherChannels.get(position - myChannels.size() - 2);
                holder.name.setText("+ " + entity.getName());
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.channel_text));
                holder.delete.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> onOtherChannelClick(holder.getAdapterPosition()));
                break;
            }
        }
    }

    private void onMyChannelClick(View view, int position) {
        // Skips clicks on a row that the adapter no longer places.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int index = position - 1;
        ChannelEntity entity = myChannels.get(index);
        if (isEdit) {
            if (entity.isFixed()) {
                return;
            }
            myChannels.remove(index);
            // An unsubscribed channel goes to the front of the other channels, so it shows up
            // there first.
            otherChannels.add(0, entity);
            isChanged = true;
            notifyDataSetChanged();
        } else {
            // Saves before reporting the choice, so the listener already holds the new lists when
            // OnItemClick arrives; the flag passed on is isChanged, not the edit mode.
            if (isChanged) {
                listener.saveData(true, myChannels, otherChannels);
            }
            listener.OnItemClick(view, isChanged, index);
        }
    }

    private void onOtherChannelClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Same index mapping as in onBindViewHolder; the channel is appended after all of my
        // channels.
        ChannelEntity entity = otherChannels.remove(position - myChannels.size() - 2);
        myChannels.add(entity);
        isChanged = true;
        notifyDataSetChanged();
    }

    /**
     * One holder type serves both layouts; onBindViewHolder touches title, subtitle and edit only
     * on title rows, and name and delete only on channel rows.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;
        final TextView edit;
        final TextView name;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.channel_title);
            subtitle = itemView.findViewById(R.id.channel_subtitle);
            edit = itemView.findViewById(R.id.channel_edit);
            name = itemView.findViewById(R.id.channel_name);
            delete = itemView.findViewById(R.id.channel_delete);
        }
    }
}
