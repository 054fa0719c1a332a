/*
 * Shows the signed-in user's profile from saved preferences and lets the user change sex, birth
 * date and region through pickers, then saves the changes through the user service. onCreate fills
 * the labels and seeds the province, city, district and sex fields from preferences. The pickers
 * overwrite those fields and their labels. Submit sends the fields and, on a 200 reply, writes
 * them back to preferences and closes the screen. The name label is refreshed by String events on
 * the default EventBus while the activity is registered, from onCreate to onDestroy.
 */
package com.obnoria.housekeeper.user.activites;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RegionBean;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.UserService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.utils.RegionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sub)
    TextView sub;
    @BindView(R.id.username)
    RelativeLayout username;
    @BindView(R.id.usersex)
    RelativeLayout usersex;
    @BindView(R.id.userbirth)
    RelativeLayout userbirth;
    @BindView(R.id.useraddress)
    RelativeLayout useraddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    /**
     * Options for the sex picker. Position 0 holds id 1 and position 1 holds id 2, so a picker
     * index maps directly to the id that is sent.
     */
    List<BaseConfigEntity.ParamBean> genderList = new ArrayList<>();
    /**
     * Hold region codes and the sex id as strings. They start out from preferences and are what
     * submit sends. Birth date is the exception, because submit reads it back from its label.
     */
    String province, city, district, sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        tvCompany.setText(PreferencesManager.getInstance(this).get("company_name"));
        tvName.setText(PreferencesManager.getInstance(this).get("userName"));
        tvTel.setText(PreferencesManager.getInstance(this).get("tel"));
        tvBirth.setText(PreferencesManager.getInstance(this).get("birth"));
        // 拼接已保存的省、市、区名称，找到区后结束查找
        outer:
        for (int i = 0; i < RegionManager.getInstance().getProvinceList().size(); i++) {
            // The stored province, city and district are codes, matched against the region tree.
            // Each match appends a name to the label. For example, a province and city that match
            // with no district match leave only those two names. Only a district match ends the
            // whole search early.
            if (PreferencesManager.getInstance(this).get("province").equals(RegionManager.getInstance().getProvinceList().get(i).getCode())) {
                tvAddress.setText(RegionManager.getInstance().getProvinceList().get(i).getName());
                for (int j = 0; j < RegionManager.getInstance().getProvinceList().get(i).getCity().size(); j++) {
                    if (PreferencesManager.getInstance(this).get("city").equals(RegionManager.getInstance().getProvinceList().get(i).getCity().get(j).getCode())) {
                        tvAddress.setText(tvAddress.getText().toString() + RegionManager.getInstance().getProvinceList().get(i).getCity().get(j).getName());
                        for (int k = 0; k < RegionManager.getInstance().getProvinceList().get(i).getCity().get(j).getDistrict().size(); k++) {
                            if (PreferencesManager.getInstance(this).get("district").equals(RegionManager.getInstance().getProvinceList().get(i).getCity().get(j).getDistrict().get(k).getCode())) {
                                tvAddress.setText(tvAddress.getText().toString() + RegionManager.getInstance().getProvinceList().get(i).getCity().get(j).getDistrict().get(k).getName());
                                break outer;
                            }
                        }
                    }
                }
            }
        }

        // Ids 1 and 2 line up with the stored "sex" values "1" and "2" handled below.
        genderList.add(new BaseConfigEntity.ParamBean(1, "男"));
        genderList.add(new BaseConfigEntity.ParamBean(2, "女"));

        province = PreferencesManager.getInstance(this).get("province");
        city = PreferencesManager.getInstance(this).get("city");
        // A stored value of "0" shows an empty label but keeps sex as "0". Any other string leaves
        // both the label and sex as they were.
        switch (PreferencesManager.getInstance(this).get("sex")) {
            case "1":
                tvSex.setText("男");
                sex = "1";
                break;
            case "2":
                tvSex.setText("女");
                sex = "2";
                break;
            case "0":
                tvSex.setText("");
                sex = "0";
                break;
        }
        district = PreferencesManager.getInstance(this).get("district");
    }

    @OnClick({R.id.iv_back, R.id.username, R.id.usersex, R.id.userbirth, R.id.useraddress, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.username:
                // The name is edited on another screen. This screen's name label is updated by the
                // Event handler below rather than reread here.
                startActivity(new Intent(this, EditUserNameActivity.class));
                break;
            case R.id.usersex:
                //性别选择
                PickViewUtils.showConditionPick(this, "", genderList, (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    tvSex.setText(genderList.get(options1).getPickerViewText());
                    // Stores the chosen entry's id as a string. For example, index 1 gives "2".
                    sex = genderList.get(options1).getId() + "";
                });
                break;
            case R.id.userbirth:
                //出生日期
                //时间选择器
                PickViewUtils.showTimePick(this, "", true, (date, v) -> {
                    // Only the label changes here. Submit reads the birth date from this label, so
                    // its text is exactly what gets sent and saved.
                    tvBirth.setText(DateUtil.dateToString(date));
                });
                break;
            case R.id.useraddress:
                //地址选择
                PickViewUtils.selectRegion(this, "", (options1, option2, options3, v) -> {
                    // The three indices walk parallel lists from RegionManager: cities are indexed
                    // by province and then city, and districts by province, city and district. For
                    // example, (2, 0, 3) shows the name of province 2, of its first city and of
                    // that city's fourth district, joined with no separator. It also keeps the
                    // three codes for submit.
                    tvAddress.setText(RegionManager.getInstance().getProvinceList().get(options1).getPickerViewText()
                            + RegionManager.getInstance().getCityList().get(options1).get(option2).getPickerViewText()
                            + RegionManager.getInstance().getDistrictList().get(options1).get(option2).get(options3).getPickerViewText());
                    province = RegionManager.getInstance().getProvinceList().get(options1).getCode();
                    city = RegionManager.getInstance().getCityList().get(options1).get(option2).getCode();
                    district = RegionManager.getInstance().getDistrictList().get(options1).get(option2).get(options3).getCode();
                });
                break;
            case R.id.sub:
                // The first three arguments are passed as null. The rest carry the sex id, the
                // birth label text and the three region codes. AutoDispose ties the request to
                // this activity's lifecycle.
                RetrofitManager.getInstance().getRetrofit()
                        .create(UserService.class)
                        .changeAgentInfo(null, null, null, sex, tvBirth.getText().toString(), province, city, district)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> {
                            // Paired with showLoading in onSubscribe. doFinally hides the
                            // indicator on success, on error and on disposal.
                            hideLoading();
                        })
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse baseResult) {
                                // Only code 200 writes the values to preferences and closes the
                                // screen. Otherwise the server's message is shown and the edits
                                // stay on screen, unsaved.
                                if (baseResult.getCode() == 200) {
                                    PreferencesManager.getInstance(mContext).put("sex", sex);
                                    PreferencesManager.getInstance(mContext).put("birth", tvBirth.getText().toString());
                                    PreferencesManager.getInstance(mContext).put("province", province);
                                    PreferencesManager.getInstance(mContext).put("city", city);
                                    PreferencesManager.getInstance(mContext).put("district", district);
                                    showMessage("个人信息修改成功！");
                                    finish();
                                } else {
                                    showMessage(baseResult.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // On a request error the message is shown and the stack trace is
                                // logged, and nothing is written to preferences.
                                showMessage(t.getMessage());
                                t.printStackTrace();
                                Log.e(TAG, "onError: " + t.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
        }
    }


    //使用EventBus 在主线程更新用户名
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String messageEvent) {
        // Receives any String posted to the default bus while this activity is registered,
        // delivered on the main thread, and shows it as the name. This handler does not write the
        // name to preferences.
        tvName.setText(messageEvent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops holding and calling this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
