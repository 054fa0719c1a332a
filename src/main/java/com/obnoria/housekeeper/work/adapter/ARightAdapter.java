/*
 * Binds a list of Stock rows to a ListView-style widget, with one inflated row per item showing
 * eleven text cells. getView reuses the recycled row that the list hands in. It caches that row's
 * eleven TextView lookups in a ViewHold stored as the row's tag, so findViewById runs only when a
 * new row is inflated.
 */
package com.obnoria.housekeeper.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.ety.Stock;

import java.util.List;

public class ARightAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference as passed in and may be null; a null list makes the adapter report no
     * rows.
     */
    List<Stock> list;

    public ARightAdapter(Context context, List<Stock> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getView for a position and getItem's
        // null branch is not reached from here.
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (list != null) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
            // Inflated against parent with attachToRoot false, so the row's layout attributes are
            // resolved for the list while the list itself adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_right_item_a, parent, false);
            // Holder fields are numbered from 1 and view ids from 0, so textView1 holds
            // right_item_textview0 and textView11 holds right_item_textview10.
            viewHold.textView1 = (TextView) convertView.findViewById(R.id.right_item_textview0);
            viewHold.textView2 = (TextView) convertView.findViewById(R.id.right_item_textview1);
            viewHold.textView3 = (TextView) convertView.findViewById(R.id.right_item_textview2);
            viewHold.textView4 = (TextView) convertView.findViewById(R.id.right_item_textview3);
            viewHold.textView5 = (TextView) convertView.findViewById(R.id.right_item_textview4);
            viewHold.textView6 = (TextView) convertView.findViewById(R.id.right_item_textview5);
            viewHold.textView7 = (TextView) convertView.findViewById(R.id.right_item_textview6);
            viewHold.textView8 = (TextView) convertView.findViewById(R.id.right_item_textview7);
            viewHold.textView9 = (TextView) convertView.findViewById(R.id.right_item_textview8);
            viewHold.textView10 = (TextView) convertView.findViewById(R.id.right_item_textview9);
            viewHold.textView11 = (TextView) convertView.findViewById(R.id.right_item_textview10);
            // The else branch reads this tag back when the list passes the row in again for reuse.
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Every cell is overwritten on each bind, so a reused row keeps no text from its previous
        // item; getTxt1 fills the first cell and getTxt11 the last.
        Stock stock = (Stock) getItem(position);
        viewHold.textView1.setText(stock.getTxt1());
        viewHold.textView2.setText(stock.getTxt2());
        viewHold.textView3.setText(stock.getTxt3());
        viewHold.textView4.setText(stock.getTxt4());
        viewHold.textView5.setText(stock.getTxt5());
        viewHold.textView6.setText(stock.getTxt6());
        viewHold.textView7.setText(stock.getTxt7());
        viewHold.textView8.setText(stock.getTxt8());
        viewHold.textView9.setText(stock.getTxt9());
        viewHold.textView10.setText(stock.getTxt10());
        viewHold.textView11.setText(stock.getTxt11());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHold {
        TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11;
    }
}
