/*
 * Shows the details of one House object passed in through the launching Intent, filling bound text
 * views in one of two ways. When the "from" extra is 1, it shows rent-related fields, relabels the
 * captions and hides four rows. Otherwise it shows price, unit price, payment, ownership and
 * mortgage fields. Both paths fill the same address, type, orientation, floor and build-year
 * views. Both also inflate one row per progress entry into the underline layout. dataToString
 * joins list values for display. The loading and message methods pass their work to LoadingUtils
 * and ToastUtils.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;
import com.obnoria.housekeeper.work.ety.House;

import java.util.List;

/*
 * 房屋详情界面
 */
public class SHPhouseDetailActivity extends BaseActivity{
    /**
     * These fields are set by ButterKnife.bind through the matching _ViewBinding class and are set
     * back to null when that binding is unbound.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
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
    @BindView(R.id.house_code)
    TextView houseCode;
    @BindView(R.id.house_codetime)
    TextView houseCodetime;
    @BindView(R.id.house_address)
    TextView houseAddress;
    @BindView(R.id.house_property_type)
    TextView housePropertyType;
    @BindView(R.id.house_area)
    TextView houseArea;
    @BindView(R.id.house_orientation)
    TextView houseOrientation;
    @BindView(R.id.house_foolor)
    TextView houseFoolor;
    @BindView(R.id.house_build_time)
    TextView houseBuildTime;
    @BindView(R.id.underline)
    UnderLineLinearLayout underline;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_rent_type)
    TextView tvRentType;
    @BindView(R.id.tv_rent_min)
    TextView tvRentMin;
    @BindView(R.id.tv_rent_max)
    TextView tvRentMax;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_rent_type)
    LinearLayout llRentType;
    @BindView(R.id.ll_min)
    LinearLayout llMin;
    @BindView(R.id.ll_max)
    LinearLayout llMax;
    /**
     * Assigned in onCreate from the Intent and read only there.
     */
    private House house;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shphouse_detail);
        // Must follow setContentView, because binding searches the window's view hierarchy for
        // every required id.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra must hold a serializable House. Both branches dereference house and its
        // getMore, getHouse and getDetail parts without any null check.
        house = (House) getIntent().getSerializableExtra("houseEty");
        // Defaults to 0, so a missing extra or any value other than 1 takes the else branch.
        int from=getIntent().getIntExtra("from",0);
        // Used only as the fallback text for orientation.
        String empty="暂无数据";
        if (from==1){
            houseArea.setText(house.getMore().getBuild_area() + "㎡");
            basePrice.setText(house.getHouse().getPrice() + "元/月");
            baseUnit.setText(house.getHouse().getDeposit() + "元");
            // Replaces the caption texts with rent-oriented labels for the value rows.
            tvPrice.setText("出租价格");
            tvDeposit.setText("押金");
            tvRentType.setText("租赁类型");
            tvRentMin.setText("最短租期");
            tvRentMax.setText("最长租期");
            // Hides the code, maximum-term, minimum-term and rent-type rows. Their TextViews are
            // still filled further down in this branch.
            llCode.setVisibility(View.GONE);
            llMax.setVisibility(View.GONE);
            llMin.setVisibility(View.GONE);
            llRentType.setVisibility(View.GONE);
            // The receive-way list becomes one comma-separated string through dataToString.
            basePayway.setText(dataToString(house.getHouse().getReceive_way()));
            baseBelong.setText(house.getHouse().getRent_type());
            baseMortgage.setText(house.getHouse().getRent_min_comment());
            // Concatenating with "" makes the argument a String whatever the getter returns. A
            // numeric value is then shown as text rather than passed to TextView's int overload,
            // which treats an int as a resource id.
            baseLimit.setText(house.getHouse().getRent_max_comment() + "");
            baseCheck.setText(house.getHouse().getCheck_way());
        houseCode.setText(house.getHouse().getHouse_code());
        houseCodetime.setText(house.getMore().getPermit_time());
        houseAddress.setText(house.getMore().getAbsolute_address());
        // Removes every occurrence of that literal from the property type. The getter's value must
        // be non-null or replace throws.
        housePropertyType.setText(house.getMore().getProperty_type().replace("参数", ""));
        // Falls back to the placeholder when the orientation is null or empty, for example ""
        // shows the placeholder.
        houseOrientation.setText(!TextUtils.isEmpty(house.getMore().getOrientation()) ? house.getMore().getOrientation() : empty);
        houseFoolor.setText(house.getMore().getFloor_type());
        houseBuildTime.setText(house.getMore().getBuild_year() + "");
        // Appends one row per progress entry, each reading "name：time". Three entries give three
        // rows. Rows are added to whatever underline already holds and are never cleared first.
        for (int i = 0; i < house.getDetail().getProgress().size(); i++) {
            // Passing underline as the parent with attachToRoot false gives the row that parent's
            // layout params, and addView then attaches it exactly once.
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_dis_rule, underline, false);
            ((TextView) inflate.findViewById(R.id.tx_action)).setText(house.getDetail().getProgress().get(i).getName() + "：" + house.getDetail().getProgress().get(i).getTime());
            ((TextView) inflate.findViewById(R.id.tx_action_time)).setText("");
            ((TextView) inflate.findViewById(R.id.tx_action_status)).setText("");
            underline.addView(inflate);
        }

        }else {
            // The non-rent branch formats the price with its own unit suffix and the unit price
            // per square metre, and fills the payment, ownership, mortgage and limit fields from
            // their sale-side getters.
            houseArea.setText(house.getMore().getBuild_area() + "㎡");
            basePrice.setText(house.getHouse().getPrice() + "万");
            baseUnit.setText(house.getHouse().getUnit_price() + "元/㎡");
            // The payment-way list is joined the same way as the receive-way list in the other
            // branch.
            basePayway.setText(dataToString(house.getHouse().getPay_way()));
            baseBelong.setText(house.getHouse().getProperty_belong());
            baseMortgage.setText(house.getHouse().getIs_mortgage());
            baseLimit.setText(house.getHouse().getProperty_limit()+"");
            baseCheck.setText(house.getHouse().getCheck_way());
            houseCode.setText(house.getHouse().getHouse_code());
            houseCodetime.setText(house.getMore().getPermit_time());
            houseAddress.setText(house.getMore().getAbsolute_address());
            housePropertyType.setText(house.getMore().getProperty_type().replace("参数", ""));
            houseOrientation.setText(!TextUtils.isEmpty(house.getMore().getOrientation()) ? house.getMore().getOrientation() : empty);
            houseFoolor.setText(house.getMore().getFloor_type());
            houseBuildTime.setText(house.getMore().getBuild_year() + "");
            // Same row-building loop as the other branch.
            for (int i = 0; i < house.getDetail().getProgress().size(); i++) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_dis_rule, underline, false);
                ((TextView) inflate.findViewById(R.id.tx_action)).setText(house.getDetail().getProgress().get(i).getName() + "：" + house.getDetail().getProgress().get(i).getTime());
                ((TextView) inflate.findViewById(R.id.tx_action_time)).setText("");
                ((TextView) inflate.findViewById(R.id.tx_action_status)).setText("");
                underline.addView(inflate);
        }

        }
    }
    /**
     * Joins the values with commas, adding a comma only once the builder already holds text.
     * ["A","B","C"] gives "A,B,C" and an empty list gives "". Because the check is on builder
     * length, a leading empty string adds no comma, so ["","B"] gives "B". A null list throws.
     */
    private String dataToString(List<String> payway) {
        StringBuilder stringBuilder=new StringBuilder();
        for (int i=0;i<payway.size();i++){
            if (stringBuilder.length()>0){
                stringBuilder.append(",");
            }
            stringBuilder.append(payway.get(i));
        }
        return stringBuilder.toString();
    }
    /**
     * Shows a loading dialog created by LoadingUtils for this activity.
     */
    @Override
    public void showLoading() {
        LoadingUtils.createLoadingDialog(this);
    }

    /**
     * Closes the dialog through LoadingUtils' static closeDialog, which takes no reference to this
     * activity.
     */
    @Override
    public void hideLoading() {
  LoadingUtils.closeDialog();
    }

    /**
     * Shows the message as a short toast through the ToastUtils instance.
     */
    @Override
    public void showMessage(String message) {
ToastUtils.getInstance(this).showShortToast(message);
    }
}
