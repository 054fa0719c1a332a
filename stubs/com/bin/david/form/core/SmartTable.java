// Stand-in for com.bin.david.form.core.SmartTable (SmartTable), a small replacement written for
// this project.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * A table of TextViews: a row of column titles over one row per item. Fixed columns stay on the
 * left while the others scroll sideways; all rows scroll vertically together.
 */
public class SmartTable<T> extends FrameLayout {
    private static final int GRID_COLOR = 0xFFE0E0E0;
    private final TableConfig mConfig = new TableConfig();
    private TableData<T> mTableData;

    public SmartTable(Context context) {
        super(context);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TableConfig getConfig() {
        return mConfig;
    }

    public void setTableData(TableData<T> tableData) {
        mTableData = tableData;
        notifyDataChanged();
    }

    /** Rebuilds the cells from the current table data and config. */
    public void notifyDataChanged() {
        removeAllViews();
        if (mTableData == null) {
            return;
        }
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mConfig.isShowTableTitle() && mTableData.getTableName() != null) {
            TextView title = newCell(mTableData.getTableName(), mConfig.getTableTitleStyle(), mConfig.getVerticalPadding());
            title.setBackgroundColor(Color.TRANSPARENT);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // SmartTable draws the whole grid on one canvas and by default adds letter and number
        // sequence headers. This stub instead builds one TextView per cell and never adds sequence
        // headers, whatever TableConfig's switches say.
        LinearLayout fixedPart = new LinearLayout(context);
        LinearLayout scrollPart = new LinearLayout(context);
        for (LinearLayout part : new LinearLayout[]{fixedPart, scrollPart}) {
            part.setOrientation(LinearLayout.HORIZONTAL);
            part.setBackgroundColor(GRID_COLOR);
            part.setPadding(1, 1, 0, 0);
        }
        List<Column> columns = mTableData.getColumns();
        if (columns != null) {
            for (Column column : columns) {
                (column.isFixed() ? fixedPart : scrollPart).addView(buildColumn(column),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(scrollPart);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        if (fixedPart.getChildCount() > 0) {
            body.addView(fixedPart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        body.addView(horizontal, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        ScrollView vertical = new ScrollView(context);
        vertical.addView(body);
        root.addView(vertical, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private LinearLayout buildColumn(Column column) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = newCell(column.getColumnName(), mConfig.getColumnTitleStyle(), mConfig.getColumnTitleVerticalPadding());
        if (mConfig.getColumnTitleBackground() != null) {
            title.setBackgroundColor(mConfig.getColumnTitleBackground().getBackgroundColor());
        }
        view.addView(title, cellParams());
        FontStyle contentStyle = mConfig.getContentStyle();
        for (T row : mTableData.getT()) {
            view.addView(newCell(column.format(row), contentStyle, mConfig.getVerticalPadding()), cellParams());
        }
        return view;
    }

    private TextView newCell(String text, FontStyle style, int verticalPadding) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setSingleLine(true);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        cell.setTextColor(style.getTextColor());
        cell.setBackgroundColor(Color.WHITE);
        int horizontalPadding = mConfig.getHorizontalPadding();
        cell.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return cell;
    }

    private LinearLayout.LayoutParams cellParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 1, 1);
        return params;
    }
}
