/*
 * Shows a statistics screen with a single-series column chart, a three-line chart and two vertical
 * lists, all filled from values built in code when the view is inflated. onCreateView binds the
 * views, fills columnars_list and columnars_list1 with Ety rows, then calls initdata, setView and
 * setLineChart in that order. setView only decorates the ColumnChartData that initdata creates, so
 * those two must keep that order. The column chart plots only the ps value of each columnars_list
 * row, while the line chart plots ps, df and cj of each columnars_list1 row against the row's
 * index.
 */
package com.obnoria.housekeeper.work.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class CountNhFrg extends BaseFragment {

    /**
     * These view fields are filled by CountNhFrg_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so they are null before that call.
     */
    @BindView(R.id.column_chart)
    ColumnChartView columnChart;
    @BindView(R.id.order_store)
    RecyclerView orderStore;
    @BindView(R.id.order_agent)
    RecyclerView orderAgent;
    Unbinder unbinder;
    String store_id;
    /**
     * Reassigned for each list, so after onCreateView it refers to the orderAgent adapter.
     */
    BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * The same list instance backs both RecyclerView adapters, so rows added to it appear in both
     * lists, but only the orderAgent adapter writes the text into its rows.
     */
    ArrayList<String> mDatas = new ArrayList<>();
    @BindView(R.id.line_chart)
    LineChartView lineChart;
    /**
     * Created by initdata and completed with axes and fill ratio by setView; it is null until
     * initdata runs.
     */
    ColumnChartData columnChartData;

    /**
     * One data row with three float measures and a text label; in columnars_list the label names a
     * category, in columnars_list1 it is a year that gets a suffix on the X axis.
     */
    class Ety {
        float ps;
        float df;//到访
        float cj;//成交
        String year;//年份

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

    /**
     * Source of the line chart: row i becomes X position i, so the eight rows span X values 0 to
     * 7.
     */
    List<Ety> columnars_list1 = new ArrayList<>();
    /**
     * Source of the column chart: one column per row, three in all.
     */
    List<Ety> columnars_list = new ArrayList<>();
    /**
     * Point lists for the three lines, filled by setLineChart and never cleared.
     */
    private List<PointValue> ps = new ArrayList<>();
    private List<PointValue> df = new ArrayList<>();
    private List<PointValue> cj = new ArrayList<>();
    /**
     * X labels for the line chart, indexed the same way as the point lists.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();

    /**
     * Puts store_id into the arguments bundle so that it survives fragment re-creation and can be
     * read back in onCreate.
     */
    public static CountNhFrg newInstance(String store_id) {
        CountNhFrg fragment = new CountNhFrg();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the fragment to be built through newInstance; without arguments, getArguments
        // returns null and this line throws.
        store_id = getArguments().getString("store_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_nh_count, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both lists must be filled before initdata, setView and setLineChart run, since those
        // methods iterate them.
        columnars_list.add(new Ety(2605f, 1860f, 1321f, "报备"));
        columnars_list.add(new Ety(1200f, 860f, 321f, "到访"));
        columnars_list.add(new Ety(800f, 450f, 121f, "成交"));

        columnars_list1.add(new Ety(800f, 450f, 121f, "2015"));
        columnars_list1.add(new Ety(1200f, 860f, 321f, "2016"));
        columnars_list1.add(new Ety(2605f, 1860f, 1321f, "2017"));
        columnars_list1.add(new Ety(6203f, 3460f, 2321f, "2018"));
        columnars_list1.add(new Ety(7202f, 3260f, 1321f, "2019"));
        columnars_list1.add(new Ety(11235f, 5860f, 1321f, "2020"));
        columnars_list1.add(new Ety(13235f, 4860f, 3321f, "2021"));
        columnars_list1.add(new Ety(8235f, 3860f, 321f, "2022"));
        initdata();
        setView();
        setLineChart();
        orderStore.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The convert body is empty, so rows in this list show the item layout as inflated.
        orderStore.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.listitem_order_a, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        });
        orderAgent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDatas.add("张三/1300000001/郫县一店");
        mDatas.add("李四/1300000002/郫县七分行");
        mDatas.add("王二/1300000003/郫县四店");
        orderAgent.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.listitem_order_a, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.list_item_tv, item);
            }
        });
        return view;
    }

    /**
     * Builds one Column per columnars_list row, each holding a single grey SubcolumnValue of that
     * row's ps with its label shown. For example, the three rows give columns of 2605, 1200 and
     * 800.
     */
    public void initdata() {
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < columnars_list.size(); i++) {
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            subcolumnValues.add(new SubcolumnValue(columnars_list.get(i).getPs(), Color.parseColor("#B6B6B6")));
            Column column = new Column(subcolumnValues);
            column.setHasLabels(true);
            columns.add(column);
        }
        columnChartData = new ColumnChartData(columns);
    }

    /**
     * Row i yields an X label of its year plus a suffix and three points at X = i. For example,
     * the 2017 row at i = 2 gives (2, 2605), (2, 1860) and (2, 1321). The three lines share
     * straight segments and circle points of radius 2 and differ only in colour.
     */
    public void setLineChart() {
        for (int i = 0; i < columnars_list1.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(columnars_list1.get(i).getYear() + "年"));
        }
        for (int i = 0; i < columnars_list1.size(); i++) {
            ps.add(new PointValue(i, columnars_list1.get(i).getPs()));
            df.add(new PointValue(i, columnars_list1.get(i).getDf()));
            cj.add(new PointValue(i, columnars_list1.get(i).getCj()));
        }
        List<Line> lines = new ArrayList<>();
        Line line1 = new Line(ps).setColor(Color.parseColor("#1976D2"));
        line1.setShape(ValueShape.CIRCLE);
        line1.setCubic(false);
        line1.setFilled(false);
        line1.setHasLines(true);
        line1.setHasPoints(true);
        line1.setStrokeWidth(1);
        line1.setPointRadius(2);

        lines.add(line1);

        Line line2 = new Line(df).setColor(Color.parseColor("#30556E"));
        line2.setShape(ValueShape.CIRCLE);
        line2.setCubic(false);
        line2.setFilled(false);
        line2.setHasLines(true);
        line2.setHasPoints(true);
        line2.setStrokeWidth(1);
        line2.setPointRadius(2);

        lines.add(line2);
        Line line3 = new Line(cj).setColor(Color.parseColor("#4184A2"));
        line3.setShape(ValueShape.CIRCLE);
        line3.setCubic(false);
        line3.setFilled(false);
        line3.setHasLines(true);
        line3.setHasPoints(true);
        line3.setStrokeWidth(1);
        line3.setPointRadius(2);

        lines.add(line3);

        LineChartData lineData = new LineChartData();
        lineData.setLines(lines);
        //坐标轴
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.parseColor("#999999"));
        axisX.setTextSize(10);
        axisX.setMaxLabelChars(8);
        axisX.setValues(mAxisXValues);
        lineData.setAxisXBottom(axisX);
        axisX.setHasLines(false);
        Axis axisY = new Axis();
        axisY.setTextSize(10);
        axisY.setMaxLabelChars(6);
        axisY.setTextColor(Color.parseColor("#999999"));
        lineData.setAxisYLeft(axisY);
        lineChart.setZoomEnabled(true);
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        // Zoom is limited to horizontal and at most twice the normal size, and horizontal drags
        // are allowed to scroll the chart inside its container.
        lineChart.setMaxZoom((float) 2);//缩放比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineData.setBaseValue(Float.NEGATIVE_INFINITY);
        lineChart.setLineChartData(lineData);
        // Tapping a point shows its Y value as a float string: the ps point of the 2015 row shows
        // 800.0.
        lineChart.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                Toast.makeText(getActivity(), value.getY() + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onValueDeselected() {
            }
        });
    }

    /**
     * Labels X positions 0 to 2 with the year field of each columnars_list row, matching the
     * column indices built by initdata. The local mAxisXValues hides the field of the same name,
     * so the line chart labels are left untouched.
     */
    public void setView() {
        Axis axisX = new Axis();
        List<AxisValue> mAxisXValues = new ArrayList<>();
        for (int i = 0; i < columnars_list.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(columnars_list.get(i).getYear()));
        }
        axisX.setValues(mAxisXValues);
        axisX.setHasLines(false);
        axisX.setTextColor(Color.parseColor("#999999"));
        columnChartData.setAxisXBottom(axisX);
        // setHasLines is called twice in this chain and the later false wins, so the Y axis draws
        // no grid lines but keeps its separation line.
        columnChartData.setAxisYLeft(new Axis().setHasLines(true).
                setTextColor(Color.parseColor("#999999")).
                setMaxLabelChars(5).
                setTextSize(12).
                setHasLines(false).
                setHasSeparationLine(true));
        // Touch handling is turned off, so taps and gestures on the column chart do nothing.
        columnChart.setInteractive(false);
        //柱子的宽度由fillRatio和maxColumnWidth确定
        columnChartData.setFillRatio(0.3f);
        columnChart.setMaxZoom((float) 3);//缩放比例
        columnChart.setColumnChartData(columnChartData);
    }
}
