/*
 * Draws two column charts for a store from values written into the code. onCreateView fills
 * columnars_list with five entries and columnars_list2 with twelve. initdata then turns each entry
 * into a column of three subcolumns, and setView adds axes and gives the data to chart1 and chart.
 * setView has to follow initdata, because it sets axes on the ColumnChartData objects that
 * initdata creates. Tapping a column in chart1 toasts that entry's label.
 */
package com.obnoria.housekeeper.store.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class StoreCountFrg extends BaseFragment {

    @BindView(R.id.chart)
    ColumnChartView chart;
    @BindView(R.id.chart1)
    ColumnChartView chart1;

    private String store_id;

    private Unbinder unbinder;


    /**
     * Both are null until initdata runs, and setView dereferences them.
     */
    ColumnChartData mColumnChartData;
    ColumnChartData mColumnChartData2;
    /**
     * Entry i in each list becomes column i and X-axis value i, so list order is chart order.
     */
    List<Ety> columnars_list2 = new ArrayList<>();
    List<Ety> columnars_list = new ArrayList<>();


    public static StoreCountFrg newInstance(String store_id) {
        StoreCountFrg fragment = new StoreCountFrg();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store_id = getArguments().getString("store_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_store_count, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Each entry holds the three subcolumn values and the label shown under its column.
        columnars_list.add(new Ety(1200, 860, 321, "2016"));
        columnars_list.add(new Ety(2605, 1860, 1321, "2017"));
        columnars_list.add(new Ety(6203, 3460, 2321, "2018"));
        columnars_list.add(new Ety(7202, 3260, 1321, "2019"));
        columnars_list.add(new Ety(11235, 5860, 3321, "2020"));

        columnars_list2.add(new Ety(1200, 860, 321, "1"));
        columnars_list2.add(new Ety(2605, 1860, 891, "2"));
        columnars_list2.add(new Ety(1203, 460, 21, "3"));
        columnars_list2.add(new Ety(4202, 260, 321, "4"));
        columnars_list2.add(new Ety(3235, 860, 421, "5"));
        columnars_list2.add(new Ety(4202, 1260, 321, "6"));
        columnars_list2.add(new Ety(5235, 2860, 1321, "7"));
        // Zero entries still reserve a column slot and an X label, so all twelve labels appear
        // even though columns 8 to 12 have zero-height bars.
        columnars_list2.add(new Ety(0, 0, 0, "8"));
        columnars_list2.add(new Ety(0, 0, 0, "9"));
        columnars_list2.add(new Ety(0, 0, 0, "10"));
        columnars_list2.add(new Ety(0, 0, 0, "11"));
        columnars_list2.add(new Ety(0, 0, 0, "12"));

        initdata();
        setView();

        return view;
    }

    public void initdata() {
        //列
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < columnars_list.size(); i++) {
            //多个柱子
            List<SubcolumnValue> values = new ArrayList<>();
            // Subcolumns are always added as ps, df, cj, each with a fixed color. Both charts use
            // the same order and colors, so they read the same way.
            values.add(new SubcolumnValue(columnars_list.get(i).getPs(), Color.parseColor("#4CAF50")));
            values.add(new SubcolumnValue(columnars_list.get(i).getDf(), Color.parseColor("#ffa51d")));
            values.add(new SubcolumnValue(columnars_list.get(i).getCj(), Color.parseColor("#ffff4444")));
            Column column = new Column(values);
            column.setHasLabels(false);
            columns.add(column);
        }
        mColumnChartData = new ColumnChartData(columns);

        //列
        List<Column> columns2 = new ArrayList<>();
        // Same construction as the first loop, but over columnars_list2, producing twelve columns.
        for (int i = 0; i < columnars_list2.size(); i++) {
            //多个柱子
            List<SubcolumnValue> values = new ArrayList<>();
            values.add(new SubcolumnValue(columnars_list2.get(i).getPs(), Color.parseColor("#4CAF50")));
            values.add(new SubcolumnValue(columnars_list2.get(i).getDf(), Color.parseColor("#ffa51d")));
            values.add(new SubcolumnValue(columnars_list2.get(i).getCj(), Color.parseColor("#ffff4444")));
            Column column = new Column(values);
            column.setHasLabels(false);
            columns2.add(column);
        }
        mColumnChartData2 = new ColumnChartData(columns2);

    }


    /**
     * Must run after initdata. Each chart gets its own X and Y axis objects.
     */
    public void setView() {
        Axis axisX = new Axis();
        //X轴
        Axis axisY = new Axis();  //Y轴
        ArrayList<AxisValue> values = new ArrayList<>();
        List<AxisValue> mAxisXValues = new ArrayList<>();
        for (int i = 0; i < columnars_list.size(); i++) {
            // X value i lines up with column i and is labelled with that entry's string, so index
            // 0 reads 2016.
            mAxisXValues.add(new AxisValue(i).setLabel("" + columnars_list.get(i).getYear()));
        }
        // Ticks run 0, 1000, …, 12000, thirteen in all, because 12000 is still below 12500. The
        // largest chart1 value, 11235, falls under the top tick.
        for (float x = 0; x < 12500; x = x + 1000) {
            AxisValue value = new AxisValue(x);
            value.setValue(x);
            values.add(value);
        }
        axisX.setValues(mAxisXValues);
        axisX.setHasLines(false); //x 轴分割线
        axisX.setLineColor(Color.parseColor("#999999"));
        axisX.setTextColor(Color.parseColor("#999999"));  //设置字体颜色
        axisY.setValues(values);  //填充Y轴的数据
        axisY.setHasLines(false); //y轴分割线
        axisY.setMaxLabelChars(6); //y轴数据长度
        axisY.setTextColor(Color.parseColor("#999999"));  //设置字体颜色
        axisY.setLineColor(Color.parseColor("#999999"));
        axisY.setTextSize(13);
        mColumnChartData.setAxisXBottom(axisX); //x 轴在底部
        mColumnChartData.setAxisYLeft(axisY);  //Y轴设置在左边
        chart1.setColumnChartData(mColumnChartData);
        chart1.setOnValueTouchListener(new ColumnChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
                // columnIndex indexes columnars_list directly, which works because column i was
                // built from entry i. The touched subcolumn's label is then set to that same
                // string.
                ToastUtils.getInstance(getActivity()).showShortToast("" + columnars_list.get(columnIndex).getYear());
                value.setLabel("" + columnars_list.get(columnIndex).getYear());
            }

            @Override
            public void onValueDeselected() {

            }
        });


        Axis axisX2 = new Axis();
        //X轴
        Axis axisY2 = new Axis();  //Y轴
        ArrayList<AxisValue> values2 = new ArrayList<>();
        List<AxisValue> mAxisXValues2 = new ArrayList<>();
        for (int i = 0; i < columnars_list2.size(); i++) {
            mAxisXValues2.add(new AxisValue(i).setLabel("" + columnars_list2.get(i).getYear()));
        }
        // Ticks run 0, 700, …, 6300, ten in all, because 7000 fails the test. The largest value in
        // columnars_list2, 5235, stays under the top tick.
        for (float x = 0; x < 7000; x = x + 700) {
            AxisValue value = new AxisValue(x);
            value.setValue(x);
            values2.add(value);
        }
        axisX2.setValues(mAxisXValues2);
        axisX2.setHasLines(false); //x 轴分割线
        axisY2.setLineColor(Color.parseColor("#999999"));

        axisX2.setTextColor(Color.parseColor("#999999"));  //设置字体颜色
        axisY2.setValues(values2);  //填充Y轴的数据
        axisY2.setHasLines(false); //y轴分割线
        axisY2.setMaxLabelChars(4); //y轴数据长度
        axisY2.setTextColor(Color.parseColor("#999999"));  //设置字体颜色
        axisY2.setLineColor(Color.parseColor("#999999"));
        axisY2.setTextSize(13);
        mColumnChartData2.setAxisXBottom(axisX2); //x 轴在底部
        mColumnChartData2.setAxisYLeft(axisY2);  //Y轴设置在左边
        // Unlike chart1, this chart gets no touch listener, so tapping its columns does nothing.
        chart.setColumnChartData(mColumnChartData2);

    }


    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        // Hides the soft keyboard of the window that view is attached to, with flags 0.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder comes from onCreateView, so this assumes the view was created.
        unbinder.unbind();
    }

    /**
     * Holds one column: three floats drawn as subcolumns in the order ps, df, cj, and the label
     * returned by getYear. As a non-static inner class, each instance keeps a reference to the
     * fragment.
     */
    class Ety {
        float ps;
        float df;
        float cj;
        String year;

        public Ety(float ps, float df, float cj, String year) {
            this.ps = ps;
            this.df = df;
            this.cj = cj;
            this.year = year;
        }

        public float getPs() {
            return ps;
        }

        public void setPs(float ps) {
            this.ps = ps;
        }

        public float getDf() {
            return df;
        }

        public void setDf(float df) {
            this.df = df;
        }

        public float getCj() {
            return cj;
        }

        public void setCj(float cj) {
            this.cj = cj;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
