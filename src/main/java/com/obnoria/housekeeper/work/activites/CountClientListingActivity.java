/*
 * Builds a statistics screen from fixed in-memory data and shows it in three hellocharts views.
 * The pie chart gets six seeded random slices, the line chart gets eleven yearly records, and the
 * column chart gets twelve monthly records. onCreate sets up the pie and fills both Ety lists. It
 * then calls initdata, which turns the monthly list into column data, and setView, which builds
 * the line chart and adds axes to that same column data, so initdata must run first. Each record's
 * three values feed three lines and three subcolumns in matching colors, and the toolbar icons
 * open pick lists that close on any choice.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.UtilTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Chart views are null until ButterKnife binds them in onCreate, and the point and axis lists
 * start empty and are filled only by setView.
 */
public class CountClientListingActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.pie_chart)
    PieChartView pieChart;
    /**
     * Points for the three lines, one per yearly record at x equal to its index; setView only
     * appends to these lists, so calling it again would double every line.
     */
    private List<PointValue> ps = new ArrayList<>();
    private List<PointValue> df = new ArrayList<>();
    private List<PointValue> cj = new ArrayList<>();
    /**
     * X-axis labels for the line chart; entry i labels the points at x = i, so index 0 reads
     * "2015年".
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    @BindView(R.id.line_chart)
    LineChartView lineChart;

    @BindView(R.id.column_chart)
    ColumnChartView columnChart;
    //模型数据
    List<Ety> columnars_list = new ArrayList<>();
    List<Ety> columnars_list1 = new ArrayList<>();
    //柱状图数据源
    ColumnChartData mColumnChartData1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_client_listing);
        // Must come before any chart call, since every chart field is still null until binding
        // fills it.
        ButterKnife.bind(this);

        //--------饼状图
        pieChart.setViewportCalculationEnabled(true);
        pieChart.setChartRotation(120, true);   //初始偏转120°
        pieChart.setChartRotationEnabled(true); //可以旋转
        pieChart.setCircleFillRatio(100);//饼图占控件比例
        final PieChartData pd = new PieChartData();
        pd.setHasLabels(true);
        pd.setHasLabelsOnlyForSelected(false);
        pd.setHasLabelsOutside(true); //扇区文字信息是否显示在圆圈外部
        pd.setHasCenterCircle(true); //设置是否有中心圆
        pd.setCenterCircleColor(Color.WHITE);//设置中心圆所在饼状图的颜色
        pd.setCenterCircleScale(0.5f);  //设置中心圆所占饼图的半径比例
        pd.setCenterText1("客户等级"); //圆中心的文字
        pd.setCenterText1Color(Color.BLACK);
        pd.setCenterText1FontSize(13);
        pd.setValueLabelsTextColor(Color.WHITE);  //设置每一个扇区中文字的颜色
        List<SliceValue> values = new ArrayList<SliceValue>();
        SliceValue sliceValue;
        // A fixed seed gives the same six slice sizes on every launch; nextInt(100) keeps each
        // size in 0 to 99, and a 0 gives a slice with no area.
        Random rd = new Random(1);
        for (int i = 0; i < 6; ++i) {
            float dian = rd.nextInt(100);

            sliceValue = new SliceValue(dian, UtilTools.pickColor());
            // The int is held as a float, so its text ends in ".0", which is stripped: 42 becomes
            // "42.0组" and then "42组".
            sliceValue.setLabel((dian + "组").replace(".0", ""));

            values.add(sliceValue);
        }
        pd.setValues(values); //添加扇区
        pieChart.setCircleFillRatio(0.8f); //控制饼状图比例，数值越小饼状图越小
        pieChart.setPieChartData(pd);

        // Touching a slice writes its raw float value, such as "42.0", as the second center line
        // of pd, the same data object handed to the chart.
        pieChart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                // 选中值变动事件
                pd.setCenterText2(String.valueOf(sliceValue.getValue()));
            }

            @Override
            public void onValueDeselected() {
            }
        });

        //-------折线图与柱状图数据


        columnars_list.add(new Ety(800f, 450f, 121f, "2015"));
        columnars_list.add(new Ety(1200f, 860f, 321f, "2016"));
        columnars_list.add(new Ety(2605f, 1860f, 1321f, "2017"));
        columnars_list.add(new Ety(6203f, 3460f, 2321f, "2018"));
        columnars_list.add(new Ety(7202f, 3260f, 1321f, "2019"));
        columnars_list.add(new Ety(11235f, 5860f, 1321f, "2020"));
        columnars_list.add(new Ety(13235f, 4860f, 3321f, "2021"));
        columnars_list.add(new Ety(8235f, 3860f, 321f, "2022"));
        columnars_list.add(new Ety(7235f, 1260f, 521f, "2023"));
        columnars_list.add(new Ety(8235f, 560f, 121f, "2024"));
        columnars_list.add(new Ety(11235f, 2160f, 321f, "2025"));
        columnars_list1.add(new Ety(1200f, 460f, 121f, "1"));
        columnars_list1.add(new Ety(2605f, 860f, 241f, "2"));
        columnars_list1.add(new Ety(1203f, 460f, 47f, "3"));
        columnars_list1.add(new Ety(2202f, 1260f, 121f, "4"));
        columnars_list1.add(new Ety(1235f, 860f, 71f, "5"));
        columnars_list1.add(new Ety(1235f, 760f, 491f, "6"));
        columnars_list1.add(new Ety(2235f, 1360f, 356f, "7"));
        columnars_list1.add(new Ety(2345f, 1422f, 241f, "8"));
        columnars_list1.add(new Ety(2656f, 1456f, 167f, "9"));
        columnars_list1.add(new Ety(2345f, 1778f, 186f, "10"));
        // Months 11 and 12 hold zero in all three values, so their columns have no height.
        columnars_list1.add(new Ety(0, 0f, 0f, "11"));
        columnars_list1.add(new Ety(0, 0f, 0f, "12"));

        // Order matters: setView adds axes to mColumnChartData1, which only initdata creates, so
        // swapping these two calls throws a NullPointerException.
        initdata();//数据初始化
        setView();//视图初始化
    }

    @OnClick({R.id.toolbar_back, R.id.iv_date, R.id.iv_type})
    public void onViewClicked(View view) {
        // One handler serves all three bound icons and branches on the clicked view's id.
        int id = view.getId();
        switch (id) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_date:
                AlertDialog.Builder builder = new AlertDialog.Builder(CountClientListingActivity.this);
                builder.setTitle("请选择时间"); //设置标题
                final String[] items = {"全部", "2015", "2016", "2017", "2018", "2019", "2020", "2021", "2022", "2023", "2024", "2025"};
                // Item 0 starts checked; choosing any item only dismisses the dialog, and the
                // chosen index is not read.
                builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();//关闭dialog
                    }
                });
                builder.create().show(); //显示对话框
                break;
            case R.id.iv_type:
                AlertDialog.Builder builderst = new AlertDialog.Builder(CountClientListingActivity.this);
                builderst.setTitle("请选择类型"); //设置标题
                final String[] itemsst = {"价格区间", "物业类型", "面积", "置业目的", "客户等级"};
                builderst.setSingleChoiceItems(itemsst, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();//关闭dialog
                    }
                });
                builderst.create().show(); //显示对话框
                break;
        }
    }

    /**
     * Builds one column per monthly record, each with three subcolumns in the same three colors
     * the line chart uses, so a color stands for the same value in both charts. Labels stay hidden
     * until a column is selected.
     */
    public void initdata() {
        List<Column> columns = new ArrayList<Column>();

        for (int i = 0; i < columnars_list1.size(); i++) {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            values.add(new SubcolumnValue(columnars_list1.get(i).getPs(), Color.parseColor("#1976d2")));
            values.add(new SubcolumnValue(columnars_list1.get(i).getDf(), Color.parseColor("#30556E")));
            values.add(new SubcolumnValue(columnars_list1.get(i).getCj(), Color.parseColor("#4184A2")));
            Column column = new Column(values);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);

        }
        // Kept in a field because setView adds both axes to this same object before handing it to
        // the column chart.
        mColumnChartData1 = new ColumnChartData(columns);
    }

    public void setView() {
        // Each label's axis position is the list index, which is also the x of the points built
        // below, so label i sits under point i.
        for (int i = 0; i < columnars_list.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(columnars_list.get(i).getYear() + "年"));

        }

        //加载线条数据
        for (int i = 0; i < columnars_list.size(); i++) {
            ps.add(new PointValue(i, columnars_list.get(i).getPs()));
            df.add(new PointValue(i, columnars_list.get(i).getDf()));
            cj.add(new PointValue(i, columnars_list.get(i).getCj()));
        }

        // The three lines share one style and differ only in color, and each color matches one
        // subcolumn color in initdata.
        List<Line> mLines = new ArrayList<Line>();      //创建多条线
        Line jy = new Line(ps).setColor(Color.parseColor("#1976d2"));
        jy.setShape(ValueShape.CIRCLE);    //数据点形状
        jy.setCubic(false);  //true:曲线 false:直线
        jy.setFilled(false); //是否整体填充
        jy.setHasLines(true);//是否画线
        jy.setHasPoints(true);//是否画点
        jy.setStrokeWidth(1);//设置曲线线条粗细
        jy.setPointRadius(2);//圆点半径
        mLines.add(jy);

        Line gg = new Line(df).setColor(Color.parseColor("#30556E"));
        gg.setShape(ValueShape.CIRCLE);
        gg.setCubic(false);
        gg.setFilled(false);
        gg.setHasLines(true);
        gg.setHasPoints(true);
        gg.setStrokeWidth(1);
        gg.setPointRadius(2);
        mLines.add(gg);

        Line cs = new Line(cj).setColor(Color.parseColor("#4184A2"));
        cs.setShape(ValueShape.CIRCLE);
        cs.setCubic(false);
        cs.setFilled(false);
        cs.setHasLines(true);
        cs.setHasPoints(true);
        cs.setStrokeWidth(1);
        cs.setPointRadius(2);
        mLines.add(cs);


        //创建LineChartData
        LineChartData lineChartData = new LineChartData();
        lineChartData.setLines(mLines);

        //x轴坐标样式
        Axis axisX = new Axis();
        //设置坐标轴的字体颜色首先设置成深灰
        axisX.setHasTiltedLabels(false);  //x轴坐标是否倾斜
        axisX.setTextColor(Color.parseColor("#999999"));
        //x轴字体大小
        axisX.setTextSize(10);
        //x轴标签最大字符数
        axisX.setMaxLabelChars(8);
        axisX.setValues(mAxisXValues);
        lineChartData.setAxisXBottom(axisX);
        //是否显示网格线
        axisX.setHasLines(false);
        //y轴坐标样式
        Axis axisY = new Axis();
        //y轴字体大小
        axisY.setTextSize(10);
        axisY.setMaxLabelChars(6);
        //设置坐标轴的字体颜色首先设置成深灰
        axisY.setTextColor(Color.parseColor("#999999"));

        lineChartData.setAxisYLeft(axisY);

        lineChart.setZoomEnabled(true);  //设置是否支持缩放
        lineChart.setInteractive(true); //可与用户互动
        lineChart.setZoomType(ZoomType.HORIZONTAL); //设置缩放方向
        lineChart.setMaxZoom(2);  //设置缩放级别
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);


        // Sets the baseline that area fills would run to as low as possible; none of these lines
        // is filled.
        lineChartData.setBaseValue(Float.NEGATIVE_INFINITY); //设置基线数值，即多边形填充颜色的基线
        lineChart.setLineChartData(lineChartData);
        // Tapping a point shows its y value as text; the first point of the first line, for
        // example, shows "800.0".
        lineChart.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, int i1, PointValue pointValue) {
                Toast.makeText(CountClientListingActivity.this, pointValue.getY() + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onValueDeselected() {

            }
        });

        //---------------柱状图
        /***********月度成交***************/
        Axis axis_x_month = new Axis(); //X轴
        Axis axisY_ye = new Axis();  //Y轴
        List<AxisValue> axisValues_y = new ArrayList<>();//y轴坐标
        List<AxisValue> axisValues = new ArrayList<>();
        // Month labels take index i as their axis position, matching column i built in initdata,
        // so index 0 reads "1月".
        for (int i = 0; i < columnars_list1.size(); i++) {
            AxisValue axisValue = new AxisValue(i);//参数value表示坐标在axis上的位置
            axisValue.setLabel(columnars_list1.get(i).getYear() + "月"); //坐标文字显示
            axisValues.add(axisValue);
        }
        // Fixed y labels from 0 up to 2500 in steps of 500, six in all; the loop stops before
        // 3000, so monthly values above 2500, such as 2656, reach past the top label.
        for (float i = 0; i < 3000; i = i + 500) {
            AxisValue axisValue_y = new AxisValue(i);//参数value表示坐标在axis上的位置
            axisValue_y.setValue(i); //坐标位置
            axisValues_y.add(axisValue_y);
        }
        axis_x_month.setValues(axisValues);
        axis_x_month.setHasLines(false);  //X轴上的横向线
        axis_x_month.setTextSize(10);
        mColumnChartData1.setAxisXBottom(axis_x_month);

        axisY_ye.setLineColor(Color.parseColor("#999999")); //y轴线条颜色
        axis_x_month.setTextColor(Color.parseColor("#999999"));
        axisY_ye.setValues(axisValues_y);
        axisY_ye.setHasLines(false);  //Y轴上的横向线
        axisY_ye.setMaxLabelChars(5);
        axisY_ye.setTextColor(Color.parseColor("#999999"));
        axisY_ye.setLineColor(Color.parseColor("#999999"));
        axisY_ye.setTextSize(10);
        mColumnChartData1.setAxisYLeft(axisY_ye);

        columnChart.setZoomEnabled(true);  //设置是否支持缩放
        columnChart.setInteractive(true); //可与用户互动
        columnChart.setZoomType(ZoomType.HORIZONTAL); //设置缩放方向
        // Attached last, once both axes have been set on the data.
        columnChart.setColumnChartData(mColumnChartData1);

    }


    //模型类
    class Ety {
        /**
         * One record's three values, in the order the constructor takes them; each feeds one line
         * and one subcolumn.
         */
        float ps;
        float df;
        float cj;
        /**
         * Label text only: yearly records hold a year and monthly records a month number, and the
         * charts append 年 or 月 to it.
         */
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
