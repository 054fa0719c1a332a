/*
 * Shows one shop listing passed in through the launching Intent. onCreate inflates the layout,
 * binds the views with ButterKnife, reads the serialized Shop, and then takes one of two branches
 * chosen by the integer extra "from". A value of 1 relabels several headings, hides four layout
 * sections and fills the fields from the rent-related getters. Any other value fills the price,
 * unit price, pay way, ownership and mortgage fields instead. Both branches share the address,
 * property, utility and progress-timeline code, and dataToString turns list values into one line
 * of text.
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
import com.obnoria.housekeeper.work.ety.Shop;

import java.util.List;

public class SHPshopDetailActivity extends BaseActivity {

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
    @BindView(R.id.house_format)
    TextView houseFormat;
    @BindView(R.id.house_unformat)
    TextView houseUnformat;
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
     * Set once in onCreate from the Intent extra, and every displayed value is read through it.
     * Its getHouse, getMore and getDetail parts must all be non-null for either branch.
     */
    Shop house;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.base_rent_type)
    TextView baseRentType;
    /**
     * llShow, llShow1, llMin and llMax are hidden only when "from" is 1; otherwise they keep their
     * layout visibility.
     */
    @BindView(R.id.ll_show1)
    LinearLayout llShow1;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_min)
    LinearLayout llMin;
    @BindView(R.id.ll_max)
    LinearLayout llMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar settings are applied to the window before the content is set.
        // ButterKnife.bind must come after setContentView because it finds the annotated views in
        // the inflated content, and every field use below depends on that binding.
        StatusBarCompat.setFitsSystemWindows(getWindow(), true);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_shpshop_detail);
        ButterKnife.bind(this);
        setTitle("房源信息");

        // The "shopEty" extra must hold a Shop: the cast throws ClassCastException for any other
        // Serializable type, and both branches dereference house without a check.
        house = (Shop) getIntent().getSerializableExtra("shopEty");

        toolbarBack.setOnClickListener(view -> finish());

        // A missing "from" extra gives 0, so any launch that does not pass 1 falls through to the
        // else branch.
        int from = getIntent().getIntExtra("from", 0);
        // This branch reuses the same views under different headings. For example, the base_belong
        // and base_mortgage slots show the minimum and maximum rent comments, and base_limit shows
        // the level.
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
            basePrice.setText(house.getHouse().getPrice() + "元/月");
            baseUnit.setText(house.getHouse().getDeposit() + "元");
            // receive_way is a list, and dataToString turns it into one comma-separated line.
            basePayway.setText(dataToString(house.getHouse().getReceive_way()));
            baseBelong.setText(house.getHouse().getRent_min_comment());
            baseMortgage.setText(house.getHouse().getRent_max_comment());
            baseLimit.setText(house.getHouse().getLevel());
            baseCheck.setText(house.getHouse().getCheck_way());
            houseCode.setText(house.getHouse().getHouse_code());
            houseAddress.setText(house.getMore().getAbsolute_address());
            // Removes every occurrence of the literal text from the property type before display;
            // getProperty_type must not return null here.
            String property_type = house.getMore().getProperty_type().replace("参数", "");
            housePropertyType.setText(property_type);
            houseBuildTime.setText(house.getMore().getBuild_year() + "");
            baseUptime.setText(house.getHouse().getCreate_time());

            houseWidth.setText(house.getDetail().getShop_width() + "m");
            houseHeight.setText(house.getDetail().getShop_height() + "m");
            houseFoolorNum.setText(house.getDetail().getFloor_num() + "");
            houseFormat.setText(house.getDetail().getFormat_tags());
            // The unformat field always gets the fixed placeholder text, because no getter feeds
            // it.
            houseUnformat.setText("暂无数据");
            // An is_rent of 1 selects the first label, and every other value, including 0, selects
            // the second.
            houseIsrent.setText(house.getDetail().getIs_rent() == 1 ? "已出租" : "未出租");
            houseRentOverTime.setText(house.getDetail().getRent_over_time());


            propertyCompanyName.setText(house.getMore().getProperty_company_name());

            propertyCost.setText(house.getMore().getProperty_cost());
            // Each utility field falls back to the placeholder text when TextUtils.isEmpty reports
            // null or an empty string.
            heatSupply.setText(TextUtils.isEmpty(house.getMore().getHeat_supply()) ? "暂无数据" : house.getMore().getHeat_supply());
            waterSupply.setText(TextUtils.isEmpty(house.getMore().getWater_supply()) ? "暂无数据" : house.getMore().getWater_supply());
            powerSupply.setText(TextUtils.isEmpty(house.getMore().getPower_supply()) ? "暂无数据" : house.getMore().getPower_supply());

            // Builds the timeline. Each progress entry inflates an item_dis_rule row with
            // attachToRoot false, so the row takes its layout params from underline but is
            // attached explicitly by addView. An entry named "Signed" with time "10:00" gives the
            // row text "Signed：10:00", joined by a full-width colon, and the row's other two text
            // slots are cleared. Rows are appended in list order.
            for (int i = 0; i < house.getDetail().getProgress().size(); i++) {
                View v = LayoutInflater.from(SHPshopDetailActivity.this).inflate(R.layout.item_dis_rule, underline, false);
                TextView tv_action = v.findViewById(R.id.tx_action);
                tv_action.setText(house.getDetail().getProgress().get(i).getName() + "：" + house.getDetail().getProgress().get(i).getTime());
                TextView tv_action_status = v.findViewById(R.id.tx_action_time);
                tv_action_status.setText("");
                TextView tv_action_tel = v.findViewById(R.id.tx_action_status);
                tv_action_tel.setText("");
                underline.addView(v);//progress
            }
        } else {
            // Unlike branch 1, the area here comes from getMore rather than getHouse. The price
            // gets a different unit suffix, and the unit price per square metre is shown in
            // baseUnit.
            houseArea.setText(house.getMore().getBuild_area() + "㎡");
            basePrice.setText(house.getHouse().getPrice() + "万");
            baseUnit.setText(house.getHouse().getUnit_price() + "元/㎡");
            basePayway.setText(dataToString(house.getHouse().getPay_way()));
            //房源归属
            baseBelong.setText(house.getHouse().getProperty_belong());
            baseMortgage.setText(house.getHouse().getIs_mortgage());
            // property_limit is concatenated with an empty string, so any non-String value is
            // shown through its string form.
            baseLimit.setText(house.getHouse().getProperty_limit() + "");
            baseCheck.setText(house.getHouse().getCheck_way());
            houseCode.setText(house.getHouse().getHouse_code());
            houseAddress.setText(house.getMore().getAbsolute_address());
            String property_type = house.getMore().getProperty_type().replace("参数", "");
            housePropertyType.setText(property_type);
            houseBuildTime.setText(house.getMore().getBuild_year() + "");
            baseUptime.setText(house.getHouse().getCreate_time());

            houseWidth.setText(house.getDetail().getShop_width() + "m");
            houseHeight.setText(house.getDetail().getShop_height() + "m");
            houseFoolorNum.setText(house.getDetail().getFloor_num() + "");
            houseFormat.setText(house.getDetail().getFormat_tags());
            houseUnformat.setText("暂无数据");
            houseIsrent.setText(house.getDetail().getIs_rent() == 1 ? "已出租" : "未出租");
            // Unlike branch 1, the rent end time row is shown only when is_rent is 1 and is GONE
            // (taking no space) otherwise. Its text is still set in both cases.
            houseRentOverTime.setVisibility(house.getDetail().getIs_rent() == 1 ? View.VISIBLE : View.GONE);
            houseRentOverTime.setText(house.getDetail().getRent_over_time());


            propertyCompanyName.setText(house.getMore().getProperty_company_name());

            propertyCost.setText(house.getMore().getProperty_cost());
            heatSupply.setText(TextUtils.isEmpty(house.getMore().getHeat_supply()) ? "暂无数据" : house.getMore().getHeat_supply());
            waterSupply.setText(TextUtils.isEmpty(house.getMore().getWater_supply()) ? "暂无数据" : house.getMore().getWater_supply());
            powerSupply.setText(TextUtils.isEmpty(house.getMore().getPower_supply()) ? "暂无数据" : house.getMore().getPower_supply());


            for (int i = 0; i < house.getDetail().getProgress().size(); i++) {
                View v = LayoutInflater.from(SHPshopDetailActivity.this).inflate(R.layout.item_dis_rule, underline, false);
                TextView tv_action = v.findViewById(R.id.tx_action);
                tv_action.setText(house.getDetail().getProgress().get(i).getName() + "：" + house.getDetail().getProgress().get(i).getTime());
                TextView tv_action_status = v.findViewById(R.id.tx_action_time);
                tv_action_status.setText("");
                TextView tv_action_tel = v.findViewById(R.id.tx_action_status);
                tv_action_tel.setText("");
                underline.addView(v);//progress
            }
        }

    }

    /**
     * Joins the list with commas and no spaces: ["A","B","C"] gives "A,B,C", and an empty list
     * gives "". The separator check uses the builder's length, so a leading empty element adds no
     * comma: ["", "B"] gives "B". The value must not be null.
     */
    private String dataToString(List<String> value) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < value.size(); i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(value.get(i));
        }

        return stringBuilder.toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
