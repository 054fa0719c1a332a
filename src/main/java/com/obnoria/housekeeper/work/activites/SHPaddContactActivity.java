/*
 * Shows a form for a rights-holder contact and runs it in one of three modes, chosen by the "edit"
 * intent extra. A value of 1 fills every field from the passed "data" object and locks it
 * read-only, 2 prefills the same fields but leaves them editable, and any other value (0 by
 * default) shows an empty form for adding. Within modes 1 and 2, a "TAG" extra of 291 or 293 means
 * "data" is a Purchasing.ContactInfoBean whose phones are one comma-separated string, while any
 * other TAG means a ContactBean with a phone list. Picker dialogs for gender, relationship, card
 * type and region write their choice into the text views and, for the first three, into the
 * gender, reportType and cardType fields. The more button restarts this same activity in mode 2
 * with the current bean, and a touch outside a focused EditText closes the soft keyboard.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calbedor.channellib.channel.channel.AutoScaleTextView;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.RegionBean;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.utils.RegionManager;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.work.ety.ContactBean;
import com.obnoria.housekeeper.work.ety.Purchasing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHPaddContactActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lb)
    TextView tvLb;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.report_contact)
    EditText reportContact;
    @BindView(R.id.report_gender)
    TextView reportGender;
    @BindView(R.id.report_relationship)
    TextView reportRelationship;
    @BindView(R.id.report_phone1)
    EditText reportPhone1;
    @BindView(R.id.report_phone2)
    EditText reportPhone2;
    @BindView(R.id.report_card_type)
    TextView reportCardType;
    @BindView(R.id.report_card_no)
    EditText reportCardNo;
    @BindView(R.id.report_address)
    TextView reportAddress;
    @BindView(R.id.report_address_msg)
    EditText reportAddressMsg;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Holds the second phone EditText; the add-phone button shows or hides it, and it is forced
     * visible when the loaded data carries two numbers.
     */
    @BindView(R.id.report_phone2_container)
    LinearLayout reportPhone2Container;
    @BindView(R.id.report_add_phone)
    ImageView reportAddPhone;
    @BindView(R.id.showadd01)
    LinearLayout showadd01;
    @BindView(R.id.showadd02)
    TextView showadd02;
    /**
     * Used only as a width reference: its measured width is copied onto reportShip and
     * reportContactrp before the first draw, so those two views line up with it.
     */
    @BindView(R.id.placeholder1)
    TextView placeholder1;
    @BindView(R.id.report_ship)
    AutoScaleTextView reportShip;
    @BindView(R.id.report_contactrp)
    TextView reportContactrp;
    /**
     * Sex code of the chosen gender: 0 until a choice is made or a bean is loaded, then 1 or 2
     * from the genderList ids, or whatever code the bean carried in edit mode.
     */
    private int gender = 0;
    /**
     * Id of the chosen card type, taken from the get_$2 config list or seeded from the bean in
     * edit mode; it stays 0 when nothing has been chosen.
     */
    private int cardType;
    /**
     * Id of the relationship to the owner; it starts at 1 rather than 0, so a new form that never
     * opens the relationship picker still holds 1.
     */
    private int reportType = 1;

    /**
     * Filled only in modes 1 and 2 when TAG is neither 291 nor 293; the more button forwards it as
     * "data".
     */
    private ContactBean contactBean;
    /**
     * Filled only for TAG 291 or 293 in modes 1 and 2; the load branches are exclusive, so at most
     * one of the two beans is set per launch.
     */
    Purchasing.ContactInfoBean purchasingContactInfoBean;

    private Map<String, String> cityMap = new HashMap<>();
    /**
     * Picker options for gender; ids 1 and 2 match the sex codes that the load branches compare
     * against, so a picked item and a loaded bean use the same values.
     */
    private List<BaseConfigEntity.ParamBean> genderList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shpadd_contact);
        ButterKnife.bind(this);
        // Order matters: picker index 0 maps to id 1 and index 1 maps to id 2.
        genderList.add(new BaseConfigEntity.ParamBean(1, "男"));
        genderList.add(new BaseConfigEntity.ParamBean(2, "女"));
        // Widths are known only after layout (getWidth is 0 before that), so the copy runs in a
        // pre-draw callback rather than directly in onCreate.
        placeholder1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LinearLayout.LayoutParams mgetChangesBean = (LinearLayout.LayoutParams) reportShip.getLayoutParams();
                mgetChangesBean.width = placeholder1.getWidth();
                reportShip.setLayoutParams(mgetChangesBean);
                LinearLayout.LayoutParams mgetChangesBean1 = (LinearLayout.LayoutParams) reportContactrp.getLayoutParams();
                mgetChangesBean1.width = placeholder1.getWidth();
                reportContactrp.setLayoutParams(mgetChangesBean1);
                // 移除监听对象
                placeholder1.getViewTreeObserver().removeOnPreDrawListener(this);
                // The listener has just removed itself, so the copy happens once instead of before
                // every frame; returning true lets the current draw go ahead.
                return true;
            }
        });
        // Mode 1 (read-only view). Each of its three branches fills the form from the bean, hides
        // commit and add-phone, swaps showadd01 for showadd02, disables every input and clears the
        // hints so empty values show blank rather than placeholder text.
        if (getIntent().getIntExtra("edit", 0) == 1) {//查看
            if (getIntent().getIntExtra("TAG", 0) == 291) {
                // Requires "data" to be a Purchasing.ContactInfoBean; an extra of another type
                // makes the cast throw.
                purchasingContactInfoBean = (Purchasing.ContactInfoBean) getIntent().getSerializableExtra("data");
                reportContact.setText(purchasingContactInfoBean.getName());
                //性别
                if (purchasingContactInfoBean.getSex() == 1) {
                    // Sex 1 shows 男 and 2 shows 女; any other code leaves the text empty and clears
                    // the hint, so the row reads blank.
                    reportGender.setText("男");
                } else if (purchasingContactInfoBean.getSex() == 2) {
                    reportGender.setText("女");
                } else {
                    reportGender.setHint("");
                }
                //与业主的关系
                reportRelationship.setText(purchasingContactInfoBean.getReport_type());
                // Tel is a comma-joined string: "a,b" gives two numbers and shows the second row,
                // and "a" gives one. Anything after a second comma, as in "a,b,c", is not shown,
                // and an empty string still yields one empty element.
                String[] tels = purchasingContactInfoBean.getTel().split(",");
                if (tels.length > 1) {
                    reportPhone2Container.setVisibility(View.VISIBLE);
                    reportPhone1.setText(tels[0]);
                    reportPhone2.setText(tels[1]);
                } else {
                    reportPhone1.setText(tels[0]);
                }
                reportCardType.setText(purchasingContactInfoBean.getCard_type());
                reportCardNo.setText(purchasingContactInfoBean.getCard_id());
                reportAddressMsg.setText(purchasingContactInfoBean.getAddress());
                tvCommit.setVisibility(View.GONE);
                reportContact.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportGender.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportRelationship.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportPhone1.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportPhone2.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportCardNo.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportCardType.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                showadd02.setVisibility(View.VISIBLE);
                reportAddPhone.setVisibility(View.GONE);
                // Both purchasing tags use the rights-holder heading, while the owner branch below
                // sets its own heading.
                tvTitle.setText("权益人信息");
                tvLb.setText("权益人信息");
                reportAddressMsg.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                showadd01.setVisibility(View.GONE);
                reportContact.setEnabled(false);
                reportGender.setEnabled(false);
                reportRelationship.setEnabled(false);
                reportPhone2.setEnabled(false);
                reportPhone1.setEnabled(false);
                reportCardNo.setEnabled(false);
                reportCardType.setEnabled(false);
                reportAddressMsg.setEnabled(false);
                reportContact.setHint("");
                reportGender.setHint("");
                reportRelationship.setHint("");
                reportPhone2.setHint("");
                reportPhone1.setHint("");
                reportCardNo.setHint("");
                reportCardType.setHint("");
                reportAddressMsg.setHint("");
            } else if (getIntent().getIntExtra("TAG", 0) == 293) {
                // Same read-only fill as TAG 291; the two branches make the same calls and differ
                // only in statement order.
                purchasingContactInfoBean = (Purchasing.ContactInfoBean) getIntent().getSerializableExtra("data");
                reportContact.setText(purchasingContactInfoBean.getName());
                //性别
                if (purchasingContactInfoBean.getSex() == 1) {
                    reportGender.setText("男");
                } else if (purchasingContactInfoBean.getSex() == 2) {
                    reportGender.setText("女");
                } else {
                    reportGender.setHint("");
                }
                //与业主的关系
                reportRelationship.setText(purchasingContactInfoBean.getReport_type());
                String[] tels = purchasingContactInfoBean.getTel().split(",");
                if (tels.length > 1) {
                    reportPhone2Container.setVisibility(View.VISIBLE);
                    reportPhone1.setText(tels[0]);
                    reportPhone2.setText(tels[1]);
                } else {
                    reportPhone1.setText(tels[0]);
                }
                reportCardType.setText(purchasingContactInfoBean.getCard_type());
                reportCardNo.setText(purchasingContactInfoBean.getCard_id());
                reportAddressMsg.setText(purchasingContactInfoBean.getAddress());
                tvCommit.setVisibility(View.GONE);
                reportContact.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportGender.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportRelationship.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportPhone1.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportPhone2.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportCardNo.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportCardType.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                showadd02.setVisibility(View.VISIBLE);
                reportAddPhone.setVisibility(View.GONE);

                reportAddressMsg.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                showadd01.setVisibility(View.GONE);
                reportContact.setEnabled(false);
                tvTitle.setText("权益人信息");
                tvLb.setText("权益人信息");
                reportGender.setEnabled(false);
                reportRelationship.setEnabled(false);
                reportPhone2.setEnabled(false);
                reportPhone1.setEnabled(false);
                reportCardNo.setEnabled(false);
                reportCardType.setEnabled(false);
                reportAddressMsg.setEnabled(false);
                reportContact.setHint("");
                reportGender.setHint("");
                reportRelationship.setHint("");
                reportPhone2.setHint("");
                reportPhone1.setHint("");
                reportCardNo.setHint("");
                reportCardType.setHint("");
                reportAddressMsg.setHint("");
            } else {
                // Owner branch: the more button is made visible first, and the isEdit extra then
                // decides its final state.
                ivMore.setVisibility(View.VISIBLE);
                tvTitle.setText("业主信息");
                tvLb.setText("业主信息");
                // When isEdit is true the button becomes INVISIBLE, which keeps its space in the
                // title bar, rather than GONE.
                if (getIntent().getBooleanExtra("isEdit", false)) {
                    ivMore.setVisibility(View.INVISIBLE);
                } else {
                    ivMore.setVisibility(View.VISIBLE);
                }
                // Requires "data" to be a ContactBean, because any TAG other than 291 and 293,
                // including a missing TAG read as 0, lands in this branch.
                contactBean = (ContactBean) getIntent().getSerializableExtra("data");
                reportContact.setText(contactBean.getName());
                //性别
                if (contactBean.getSex() == 1) {
                    reportGender.setText("男");
                } else if (contactBean.getSex() == 2) {
                    reportGender.setText("女");
                } else {
                    reportGender.setHint("");
                }
                //与业主的关系
                reportRelationship.setText(contactBean.getReport_type());
                // The phone list must hold at least one entry, since get(0) is called on both
                // paths; a third entry and beyond is not shown.
                List<String> tels = contactBean.getTel();
                if (tels.size() > 1) {
                    reportPhone2Container.setVisibility(View.VISIBLE);
                    reportPhone1.setText(tels.get(0));
                    reportPhone2.setText(tels.get(1));
                } else {
                    reportPhone1.setText(tels.get(0));
                }
                // The form shows getCard_type_name; the numeric getCard_type is read only in mode
                // 2, to seed cardType.
                reportCardType.setText(contactBean.getCard_type_name());
                reportCardNo.setText(contactBean.getCard_id());
                reportAddressMsg.setText(contactBean.getAddress());
                tvCommit.setVisibility(View.GONE);
                reportContact.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportGender.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportRelationship.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportPhone1.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportPhone2.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportCardNo.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                reportCardType.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                showadd02.setVisibility(View.VISIBLE);
                reportAddPhone.setVisibility(View.GONE);
                reportAddressMsg.setBackgroundResource(R.drawable.form_tv_enabled_bg);
                showadd01.setVisibility(View.GONE);
                reportContact.setEnabled(false);
                reportGender.setEnabled(false);
                reportRelationship.setEnabled(false);
                reportPhone2.setEnabled(false);
                reportPhone1.setEnabled(false);
                reportCardNo.setEnabled(false);
                reportCardType.setEnabled(false);
                reportAddressMsg.setEnabled(false);
                reportContact.setHint("");
                reportGender.setHint("");
                reportRelationship.setHint("");
                reportPhone2.setHint("");
                reportPhone1.setHint("");
                reportCardNo.setHint("");
                reportCardType.setHint("");
                reportAddressMsg.setHint("");
            }
        } else if (getIntent().getIntExtra("edit", 0) == 2) {//修改
            // Mode 2 (edit). These branches mirror mode 1 but keep the inputs enabled and the
            // commit button visible. They also copy the bean's sex, card type id and report type
            // id into the state fields, so a picker the user leaves untouched keeps the stored
            // value.
            if (getIntent().getIntExtra("TAG", 0) == 291) {
                tvTitle.setText("修改权益人");
                tvLb.setText("权益人信息");
                ivMore.setVisibility(View.GONE);
                purchasingContactInfoBean = (Purchasing.ContactInfoBean) getIntent().getSerializableExtra("data");
                // Seeded before the text fill. For example, a bean with sex 2 sets gender to 2 and
                // shows 女 without the picker being opened.
                gender = purchasingContactInfoBean.getSex();
                cardType = purchasingContactInfoBean.getCard_type_id();
                reportType = purchasingContactInfoBean.getReport_type_id();
                reportContact.setText(purchasingContactInfoBean.getName());
                //性别
                if (purchasingContactInfoBean.getSex() == 1) {
                    reportGender.setText("男");
                } else if (purchasingContactInfoBean.getSex() == 2) {
                    reportGender.setText("女");
                } else {
                    reportGender.setHint("");
                }
                //与业主的关系
                reportRelationship.setText(purchasingContactInfoBean.getReport_type());
                String[] tels = purchasingContactInfoBean.getTel().split(",");
                if (tels.length > 1) {
                    reportPhone2Container.setVisibility(View.VISIBLE);
                    reportPhone1.setText(tels[0]);
                    reportPhone2.setText(tels[1]);
                } else {
                    reportPhone1.setText(tels[0]);
                }
                reportCardType.setText(purchasingContactInfoBean.getCard_type());
                reportCardNo.setText(purchasingContactInfoBean.getCard_id());
                reportAddressMsg.setText(purchasingContactInfoBean.getAddress());
            } else if (getIntent().getIntExtra("TAG", 0) == 293) {
                // Same as TAG 291: both purchasing tags read getCard_type_id for cardType.
                tvTitle.setText("修改权益人");
                tvLb.setText("权益人信息");
                ivMore.setVisibility(View.GONE);
                purchasingContactInfoBean = (Purchasing.ContactInfoBean) getIntent().getSerializableExtra("data");
                gender = purchasingContactInfoBean.getSex();
                cardType = purchasingContactInfoBean.getCard_type_id();
                reportType = purchasingContactInfoBean.getReport_type_id();
                reportContact.setText(purchasingContactInfoBean.getName());
                //性别
                if (purchasingContactInfoBean.getSex() == 1) {
                    reportGender.setText("男");
                } else if (purchasingContactInfoBean.getSex() == 2) {
                    reportGender.setText("女");
                } else {
                    reportGender.setHint("");
                }
                //与业主的关系
                reportRelationship.setText(purchasingContactInfoBean.getReport_type());
                String[] tels = purchasingContactInfoBean.getTel().split(",");
                if (tels.length > 1) {
                    reportPhone2Container.setVisibility(View.VISIBLE);
                    reportPhone1.setText(tels[0]);
                    reportPhone2.setText(tels[1]);
                } else {
                    reportPhone1.setText(tels[0]);
                }
                reportCardType.setText(purchasingContactInfoBean.getCard_type());
                reportCardNo.setText(purchasingContactInfoBean.getCard_id());
                reportAddressMsg.setText(purchasingContactInfoBean.getAddress());
            } else {
                tvTitle.setText("修改权益人");
                tvLb.setText("权益人信息");
                ivMore.setVisibility(View.GONE);
                contactBean = (ContactBean) getIntent().getSerializableExtra("data");
                gender = contactBean.getSex();
                // ContactBean's card type id comes from getCard_type, unlike the purchasing
                // branches, which use getCard_type_id.
                cardType = contactBean.getCard_type();
                reportType = contactBean.getReport_type_id();
                reportContact.setText(contactBean.getName());
                //性别
                if (contactBean.getSex() == 1) {
                    reportGender.setText("男");
                } else if (contactBean.getSex() == 2) {
                    reportGender.setText("女");
                } else {
                    reportGender.setHint("");
                }
                //与业主的关系
                reportRelationship.setText(contactBean.getReport_type());
                List<String> tels = contactBean.getTel();
                if (tels.size() > 1) {
                    reportPhone2Container.setVisibility(View.VISIBLE);
                    reportPhone1.setText(tels.get(0));
                    reportPhone2.setText(tels.get(1));
                } else {
                    reportPhone1.setText(tels.get(0));
                }
                reportCardType.setText(contactBean.getCard_type_name());
                reportCardNo.setText(contactBean.getCard_id());
                reportAddressMsg.setText(contactBean.getAddress());
            }
        } else {
            // Add mode, reached when "edit" is absent or holds any value other than 1 or 2. Fields
            // start empty and the state fields keep their defaults (gender 0, cardType 0,
            // reportType 1).
            tvTitle.setText("添加权益人");
            tvLb.setText("权益人信息");
            ivMore.setVisibility(View.GONE);
            // Attached only in add mode, so that a card number cannot be typed before a card type
            // is chosen.
            reportCardNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing with setText("") fires afterTextChanged again, but with length 0
                    // the check is skipped, so the reset does not loop.
                    if (s.length() > 0) {
                        // Checks the displayed card-type text, which the picker sets together with
                        // cardType. A first character typed while no type is shown is removed, and
                        // a toast is raised.
                        if (TextUtils.isEmpty(reportCardType.getText().toString().trim())) {
                            showMessage("请先选择证件类型！");
                            reportCardNo.setText("");
                        }
                    }
                }
            });
        }


    }

    //点击空白处隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, so a drag that starts inside a field and ends outside it
        // does not close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // v is non-null here, because isShouldHideInput returns false for null.
                hideSoftInput(v.getWindowToken());
            }
        }
        // Always passes the event on, so the touched view still receives it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds; with no focus, or focus on another kind of view, it returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // Bounds come from the view's position in the window, and the event coordinates are
            // compared against them. For example, left 40, top 300, width 600 and height 100 give
            // the open box x 40..640, y 300..400, so a touch at (700, 350) is outside and returns
            // true.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons mean that a touch exactly on an edge, such as x == 40, counts as
            // outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A null token, as for a view not attached to a window, is skipped.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Loading hooks from BaseActivity; both showing and closing go through LoadingUtils.
     */
    @Override
    public void showLoading() {
        LoadingUtils.createLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.closeDialog();

    }

    /**
     * Toast hook from BaseActivity; the card-number watcher in add mode also uses it for its
     * warning.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils.getInstance(this).showShortToast(msg);

    }

    /**
     * Dispatches by view id. Each picker branch sets a text view, and every picker except the city
     * picker also sets a state field.
     */
    @OnClick({R.id.iv_back, R.id.iv_more,R.id.report_relationship, R.id.report_gender,R.id.report_card_type, R.id.report_address, R.id.report_add_phone, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Reopens this activity in mode 2 with the same TAG and bean, so the edit screen
                // takes the matching branch; "from" is passed through unchanged.
                if (getIntent().getIntExtra("TAG", 0) == 291) {
                    startActivity(new Intent(SHPaddContactActivity.this, SHPaddContactActivity.class).putExtra("edit", 2).putExtra("TAG", 291).putExtra("from", getIntent().getStringExtra("from")).putExtra("data", purchasingContactInfoBean));
                } else if (getIntent().getIntExtra("TAG", 0) == 293) {
                    startActivity(new Intent(SHPaddContactActivity.this, SHPaddContactActivity.class).putExtra("edit", 2).putExtra("TAG", 293).putExtra("from", getIntent().getStringExtra("from")).putExtra("data", purchasingContactInfoBean));
                } else {
                    // No TAG is put here, so the new instance reads TAG as 0 and takes the
                    // ContactBean branch.
                    startActivity(new Intent(SHPaddContactActivity.this, SHPaddContactActivity.class).putExtra("edit", 2).putExtra("from", getIntent().getStringExtra("from")).putExtra("data", contactBean));
                }
                break;
            case R.id.report_gender://性别
                // options1 is the index into genderList; for example, index 1 gives the text 女 and
                // sets gender to 2.
                PickViewUtils.showConditionPick(this, "请选择权益人性别", genderList, (options1, options2, options3, v) -> {
                    reportGender.setText(genderList.get(options1).getPickerViewText());
                    gender = genderList.get(options1).getId();
                });
                break;
            case R.id.report_relationship://与业主关系
                // Relationship options come from the "common_config" entry in preferences; if that
                // entry is missing, the click does nothing.
                BaseConfigEntity baseConfigEntitys = PreferencesManager.getInstance(this).get("common_config", BaseConfigEntity.class);
                if (baseConfigEntitys != null) {
                    PickViewUtils.selectRegion(SHPaddContactActivity.this, "与业主的关系", baseConfigEntitys.get_$30().getParam(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Shows the item's getParam text and stores its id; both are looked up
                            // by options1 in the same get_$30 list.
                            reportRelationship.setText(baseConfigEntitys.get_$30().getParam().get(options1).getParam());
                            reportType = baseConfigEntitys.get_$30().getParam().get(options1).getId();
                        }
                    });
                }
                break;
            case R.id.report_card_type://证件类型
                // Same config lookup as for the relationship, using the get_$2 list; in add mode,
                // choosing a type also lets the card-number field accept input.
                BaseConfigEntity baseConfigEntityss = PreferencesManager.getInstance(this).get("common_config", BaseConfigEntity.class);
                if (baseConfigEntityss != null) {
                    PickViewUtils.selectRegion(SHPaddContactActivity.this, "请选择证件类型", baseConfigEntityss.get_$2().getParam(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            reportCardType.setText(baseConfigEntityss.get_$2().getParam().get(options1).getParam());
                            cardType = baseConfigEntityss.get_$2().getParam().get(options1).getId();
                        }
                    });
                }

                break;
            case R.id.report_address://城市
                // Opens the three-level region picker, whose lists come from RegionManager.
                PickViewUtils.selectRegion(SHPaddContactActivity.this, "请选择城市", new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        StringBuilder sb = new StringBuilder();
                        // options1 indexes the provinces, options2 the cities of that province and
                        // options3 the districts of that city, and the three names are joined with
                        // no separator. The result goes only into reportAddress; no id is stored.
                        sb.append(RegionManager.getInstance().getProvinceList().get(options1).getPickerViewText())
                                .append(RegionManager.getInstance().getCityList().get(options1).get(options2).getPickerViewText())
                                .append(RegionManager.getInstance().getDistrictList().get(options1).get(options2).get(options3).getPickerViewText());
                        reportAddress.setText(sb.toString());
                    }
                });
                break;
            case R.id.report_add_phone:
                // Toggles the second phone row and swaps the icon: the remove icon while the row
                // is shown and the add icon while it is hidden. Mode 1 hides this button, so only
                // mode 2 and add mode reach this branch.
                if (reportPhone2Container.getVisibility() == View.GONE) {
                    reportAddPhone.setImageResource(R.mipmap.icon_remove);
                    reportPhone2Container.setVisibility(View.VISIBLE);
                } else {
                    reportAddPhone.setImageResource(R.mipmap.ic_add_2);
                    reportPhone2Container.setVisibility(View.GONE);
                }
                break;
        }
    }

}
