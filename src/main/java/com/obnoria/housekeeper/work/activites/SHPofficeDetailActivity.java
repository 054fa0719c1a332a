/*
 * Shows one office listing, passed in the launching Intent as an Office object, by filling a fixed
 * detail layout from its three parts: getHouse, getDetail and getMore. onCreate does all the work
 * in order: it styles the window, sets the layout, binds the views through ButterKnife, reads the
 * extras and then fills the text views. The integer extra "from" picks between two fillings of the
 * same views: 1 gives rental wording and hides some rows, and any other value gives sale pricing.
 * Both paths end by adding one row per progress entry to the underline container, and dataToString
 * joins list values for the payment row.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.StatusBarUtil;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;
import com.obnoria.housekeeper.work.ety.Office;

import java.util.List;

public class SHPofficeDetailActivity extends BaseActivity {

    /**
     * These fields are package-private rather than private because the generated
     * SHPofficeDetailActivity_ViewBinding in the same package assigns them directly. They stay
     * null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.base_price)
    TextView basePrice;
    @BindView(R.id.base_unit)
    TextView baseUnit;
    @BindView(R.id.base_payway)
    TextView basePayway;
    @BindView(R.id.base_belong)
    TextView baseBelong;
    @BindView(R.id.base_mortgage)
    TextView baseMortgage;
    @BindView(R.id.base_limit)
    TextView baseLimit;
    @BindView(R.id.base_check)
    TextView baseCheck;
    @BindView(R.id.base_uptime)
    TextView baseUptime;
    @BindView(R.id.house_code)
    TextView houseCode;
    @BindView(R.id.house_address)
    TextView houseAddress;
    @BindView(R.id.house_property_type)
    TextView housePropertyType;
    @BindView(R.id.house_area)
    TextView houseArea;
    @BindView(R.id.house_width)
    TextView houseWidth;
    @BindView(R.id.house_height)
    TextView houseHeight;
    @BindView(R.id.house_foolorNum)
    TextView houseFoolorNum;
    @BindView(R.id.house_isrent)
    TextView houseIsrent;
    @BindView(R.id.house_rent_over_time)
    TextView houseRentOverTime;
    @BindView(R.id.house_build_time)
    TextView houseBuildTime;
    @BindView(R.id.property_company_name)
    TextView propertyCompanyName;
    @BindView(R.id.property_cost)
    TextView propertyCost;
    @BindView(R.id.heat_supply)
    TextView heatSupply;
    @BindView(R.id.water_supply)
    TextView waterSupply;
    @BindView(R.id.power_supply)
    TextView powerSupply;

    @BindView(R.id.underline)
    UnderLineLinearLayout underline;
    /**
     * Set once from the "officeEty" extra and read by both branches. Every row below dereferences
     * it and its house, detail and more parts, so the Intent must carry a non-null Office with all
     * three parts present.
     */
    private Office house;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_show1)
    LinearLayout llShow1;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.base_rent_type)
    TextView baseRentType;
    @BindView(R.id.ll_min)
    LinearLayout llMin;
    @BindView(R.id.ll_max)
    LinearLayout llMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setFitsSystemWindows(getWindow(), true);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_shpoffice_detail);
        // Must follow setContentView, because the binding searches the window's decor view. Every
        // bound id is required, so binding earlier would fail on the first view it cannot find.
        ButterKnife.bind(this);
        // Both the custom toolbar text and the activity title are set to the listing-information
        // caption.
        toolbarTitle.setText("房源信息");
        setTitle("房源信息");
        house = (Office) getIntent().getSerializableExtra("officeEty");


        toolbarBack.setOnClickListener(v -> finish());

        // A missing extra defaults to 0, so only an explicit 1 selects the rental layout; 0, 2 or
        // any other value shows the sale layout.
        int from = getIntent().getIntExtra("from", 0);
        // The rental branch reuses the sale rows. It hides llShow, llShow1, llMin and llMax and
        // relabels the captions to rent price, deposit, shortest term, longest term and listing
        // grade. As a result the base* views show rental values under those captions: baseBelong
        // holds the minimum-term comment, baseMortgage the maximum-term comment and baseLimit the
        // level.
        if (from == 1) {
            llShow.setVisibility(View.GONE);
            tvPrice.setText("出租价格");
            tvDeposit.setText("押金");
            tvMin.setText("最短租期");
            tvMax.setText("最长租期");
            llShow1.setVisibility(View.GONE);
            llMax.setVisibility(View.GONE);
            llMin.setVisibility(View.GONE);
            tvGrade.setText("房源等级");
            baseRentType.setText(house.getHouse().getRent_type());
            houseArea.setText(house.getHouse().getBuild_area() + "㎡");
            // Rent is shown per month, so a price of 3000 gives "3000元/月", and the deposit below
            // is shown in yuan.
            basePrice.setText(house.getHouse().getPrice() + "元/月");
            baseUnit.setText(house.getHouse().getDeposit() + "元");
            // The receive_way list is joined with commas by dataToString.
            basePayway.setText(dataToString(house.getHouse().getReceive_way()));
            baseBelong.setText(house.getHouse().getRent_min_comment());
            baseMortgage.setText(house.getHouse().getRent_max_comment());
            baseLimit.setText(house.getHouse().getLevel());
            baseCheck.setText(house.getHouse().getCheck_way());
            houseCode.setText(house.getHouse().getHouse_code());
            houseAddress.setText(house.getDetail().getAbsolute_address());
            // Every occurrence of "参数" is removed from the property type text before display; a
            // type without it is shown unchanged.
            housePropertyType.setText(house.getDetail().getProperty_type().replace("参数", ""));
            // Build time is never read from the data: both branches always show the "暂无数据" (no
            // data) placeholder.
            houseBuildTime.setText("暂无数据");
            baseUptime.setText(house.getMore().getCreate_time());

            houseWidth.setText(house.getDetail().getOffice_width() + "m");
            houseHeight.setText(house.getDetail().getOffice_height() + "m");
            houseFoolorNum.setText(TextUtils.isEmpty(house.getDetail().getFloor_type()) ? "暂无数据" : house.getDetail().getFloor_type());
            // Only is_rent == 1 counts as rented ("已出租"); any other value, including 0, shows
            // "未出租".
            houseIsrent.setText(house.getDetail().getIs_rent() == 1 ? "已出租" : "未出租");
            houseRentOverTime.setText(house.getMore().getRent_over_time());
            propertyCompanyName.setText(house.getMore().getProperty_company_name());
            propertyCost.setText(house.getMore().getProperty_cost() + "元/月");
            heatSupply.setText(TextUtils.isEmpty(house.getMore().getHeat_supply()) ? "暂无数据" : house.getMore().getHeat_supply());
            waterSupply.setText(TextUtils.isEmpty(house.getMore().getWater_supply()) ? "暂无数据" : house.getMore().getWater_supply());
            powerSupply.setText(TextUtils.isEmpty(house.getMore().getPower_supply()) ? "暂无数据" : house.getMore().getPower_supply());
            for (int i = 0; i < house.getDetail().getProgress().size(); i++) {
                // Passing underline as the parent with attachToRoot false gives the row the
                // container's layout params, while the explicit addView below does the one
                // attachment. Each row reads "name：time" with a full-width colon, and the two
                // other text views are blanked.
                View scoreView = LayoutInflater.from(this).inflate(R.layout.item_dis_rule, underline, false);
                ((TextView) scoreView.findViewById(R.id.tx_action))
                        .setText(house.getDetail().getProgress().get(i).getName()+"："+house.getDetail().getProgress().get(i).getTime());
                ((TextView) scoreView.findViewById(R.id.tx_action_time))
                        .setText("");
                ((TextView) scoreView.findViewById(R.id.tx_action_status))
                        .setText("");
                underline.addView(scoreView);
            }
        } else {
            houseArea.setText(house.getHouse().getBuild_area() + "㎡");
            // Sale price is in 万 (ten thousand yuan), so 150 gives "150万", and the unit price is
            // per square metre.
            basePrice.setText(house.getHouse().getPrice() + "万");
            baseUnit.setText(house.getHouse().getUnit_price() + "元/㎡");
            basePayway.setText(dataToString(house.getHouse().getPay_way()));
            baseBelong.setText(house.getHouse().getProperty_belong());
            baseMortgage.setText(house.getHouse().getIs_mortgage());
            // TextUtils.isEmpty treats null and "" alike, so either value shows the placeholder.
            baseLimit.setText(TextUtils.isEmpty(house.getHouse().getProperty_limit()) ? "暂无数据" : house.getHouse().getProperty_limit());
            baseCheck.setText(house.getHouse().getCheck_way());
            houseCode.setText(house.getHouse().getHouse_code());
            houseAddress.setText(house.getDetail().getAbsolute_address());
            housePropertyType.setText(house.getDetail().getProperty_type().replace("参数", ""));
            houseBuildTime.setText("暂无数据");
            baseUptime.setText(house.getMore().getCreate_time());

            // Here width and height fall back to the placeholder when empty, so "m" is appended
            // only to a real value.
            houseWidth.setText(TextUtils.isEmpty(house.getDetail().getOffice_width()) ? "暂无数据" : house.getDetail().getOffice_width() + "m");
            houseHeight.setText(TextUtils.isEmpty(house.getDetail().getOffice_height()) ? "暂无数据" : house.getDetail().getOffice_height() + "m");
            houseFoolorNum.setText(TextUtils.isEmpty(house.getDetail().getFloor_type()) ? "暂无数据" : house.getDetail().getFloor_type());
            houseIsrent.setText(house.getDetail().getIs_rent() == 1 ? "已出租" : "未出租");
            // The rent-end row is shown only for a rented listing; the rental branch leaves its
            // visibility as the layout defines it.
            houseRentOverTime.setVisibility(house.getDetail().getIs_rent() == 1 ? View.VISIBLE : View.GONE);
            houseRentOverTime.setText(house.getMore().getRent_over_time());
            propertyCompanyName.setText(house.getMore().getProperty_company_name());
            // Property cost is per square metre here, against per month in the rental branch.
            propertyCost.setText(house.getMore().getProperty_cost() + "元/㎡");
            heatSupply.setText(TextUtils.isEmpty(house.getMore().getHeat_supply()) ? "暂无数据" : house.getMore().getHeat_supply());
            waterSupply.setText(TextUtils.isEmpty(house.getMore().getWater_supply()) ? "暂无数据" : house.getMore().getWater_supply());
            powerSupply.setText(TextUtils.isEmpty(house.getMore().getPower_supply()) ? "暂无数据" : house.getMore().getPower_supply());
            // These progress rows are built exactly as in the rental branch: one per entry, in
            // list order, and an empty list adds nothing.
            for (int i = 0; i < house.getDetail().getProgress().size(); i++) {
                View scoreView = LayoutInflater.from(this).inflate(R.layout.item_dis_rule, underline, false);
                ((TextView) scoreView.findViewById(R.id.tx_action))
                        .setText(house.getDetail().getProgress().get(i).getName()+"："+house.getDetail().getProgress().get(i).getTime());
                ((TextView) scoreView.findViewById(R.id.tx_action_time))
                        .setText("");
                ((TextView) scoreView.findViewById(R.id.tx_action_status))
                        .setText("");
                underline.addView(scoreView);
            }
        }
    }

    /**
     * Joins with "," and no spaces. A comma is added only when the builder already holds text, so
     * ["a","b"] gives "a,b", an empty list gives "", and leading empty strings add no comma
     * (["","x"] gives "x"). The list must be non-null because size() is called directly.
     */
    private String dataToString(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(list.get(i));
        }
        return stringBuilder.toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
