/*
 * Feeds a ListView with one text row per string, inflating layout_left_item_a and reusing recycled
 * rows through a tag-held ViewHold. A null list is treated as empty.
 */
package com.obnoria.housekeeper.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnoria.housekeeper.R;

import java.util.List;

/**
 * List adapter for the fixed left column: one name per row, the row height matching ARightAdapter's
 * rows so both columns line up.
 */
public class ALeftAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-private and neither copied nor observed here, so changes to it show only after the
     * owner calls notifyDataSetChanged.
     */
    List<String> list;

    public ALeftAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getView or getItem for it.
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (list != null) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // A recycled row already carries its ViewHold in its tag, so the findViewById lookup runs
        // only when a row is first inflated.
        if (convertView == null) {
            viewHold = new ViewHold();
            // Passing the parent with attachToRoot set to false lets the item layout's own size
            // parameters apply without adding the row to the list itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item_a, parent, false);
            viewHold.textView = (TextView) convertView.findViewById(R.id.left_item_textview);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // getItem returns the list element, so a null entry shows as empty text.
        viewHold.textView.setText((String) getItem(position));
        return convertView;
    }

    static class ViewHold {
        TextView textView;
    }
}
