/*
 * Collects a customer referral: the customer's name, gender, an 11-character phone number typed
 * one character per box, an ID type and number, up to two ID images, an optional customer photo,
 * and the referring agent. When the form passes its checks, everything is handed to
 * NoticeSecondActivity as intent extras. The fields can be typed by hand or filled by parsing
 * pasted text in the btn_discern branch of onClick, and that branch can also start a server lookup
 * of the agent by phone. Images come back from PhotoActivity into onActivityResult and are
 * uploaded; the requestCode field decides which ID slot an upload fills. getConfig runs at start
 * and again after an agent is picked, and decides through photo_url whether the photo section is
 * shown and whether it blocks the next step.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.PhotoActivity;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.CommonServce;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.message.ety.Advicer;
import com.obnoria.housekeeper.utils.CompressUtils;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.work.dialog.AgentRecommendDialog;
import com.obnoria.housekeeper.work.dialog.AgentRecommendOtherDialog;
import com.obnoria.housekeeper.work.ety.RecommendOtherEty;
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;

import top.zibin.luban.OnCompressListener;

public class NoticeActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so they stay null until that call
     * has run.
     */
    @BindView(R.id.et_discern)
    EditText et_discern;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    /**
     * The eleven phone boxes hold one character each, in order. tel() joins them, and parsed text
     * may put '*' into boxes for digits the source text hid.
     */
    @BindView(R.id.etPhone1)
    EditText etPhone1;
    @BindView(R.id.etPhone2)
    EditText etPhone2;
    @BindView(R.id.etPhone3)
    EditText etPhone3;
    @BindView(R.id.etPhone4)
    EditText etPhone4;
    @BindView(R.id.etPhone5)
    EditText etPhone5;
    @BindView(R.id.etPhone6)
    EditText etPhone6;
    @BindView(R.id.etPhone7)
    EditText etPhone7;
    @BindView(R.id.etPhone8)
    EditText etPhone8;
    @BindView(R.id.etPhone9)
    EditText etPhone9;
    @BindView(R.id.etPhone10)
    EditText etPhone10;
    @BindView(R.id.etPhone11)
    EditText etPhone11;
    /**
     * Shows the label of the picked ID type. The numeric id of that type is kept separately in
     * cardTypeId.
     */
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.card_id)
    EditText cardId;
    @BindView(R.id.src1)
    ImageView src1;
    @BindView(R.id.src2)
    ImageView src2;
    @BindView(R.id.tv_recommend_person)
    TextView tv_recommend_person;
    @BindView(R.id.tv_recommend_date)
    TextView tv_recommend_date;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * 图片1，图片2
     */
    private String img1 = "";
    /**
     * Together with img1, holds the server URL returned for each uploaded ID image. An empty
     * string means that slot has nothing, and img() joins the two for the next screen.
     */
    private String img2 = "";

    /**
     * Starts as an empty object rather than null, so the tv_next check depends on getName(). The
     * agent dialogs and getAgentInfo replace it with a new object, while text parsing sets fields
     * on whatever object is current.
     */
    RecommendOtherEty recommendPerson = new RecommendOtherEty();
    /**
     * Stays 0 until a type is picked, and is then sent as the string "0".
     */
    private int cardTypeId;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.tv_photo_title)
    TextView tv_photo_title;

    /**
     * Local path of the last ID image picked. It is kept because the preview is drawn from this
     * file only after the asynchronous upload succeeds.
     */
    String URL;
    private RequestOptions options; //Glide图片缓存
    /**
     * null means a required photo has not been uploaded yet, which blocks tv_next. "" means no
     * photo is needed. Any other value is what the upload returned.
     */
    private String photo_url;
    /**
     * 18 targets src1 and 20 targets src2. The two ID images share one Android request code, so
     * only this field tells their results apart.
     */
    private int requestCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        // Restores the pending slot if the activity was recreated while PhotoActivity was open, so
        // the image still lands in the right view.
        if (savedInstanceState != null) requestCode = savedInstanceState.getInt("requestCode");
        // Registers this screen with the App instance; onDestroy removes it again.
        App.getInstance().addActivity(this);
        // The report time defaults to now until the user picks another value with the time picker.
        tv_recommend_date.setText(DateUtil.getCurrentTime());

        // Each watcher moves focus to the next box once its own box has a character, so typing the
        // number flows from box to box. Box 11 has no watcher, so focus stays there at the end.
        etPhone1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The backspace handlers empty boxes with setText(null), which also fires this
                // callback. The length check keeps focus from jumping forward when a box is
                // cleared.
                if (s.length() > 0) {
                    etPhone2.requestFocus();
                }
            }
        });

        etPhone2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    etPhone3.requestFocus();
                }
            }
        });

        etPhone3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    etPhone4.requestFocus();
                }
            }
        });

        etPhone4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Boxes 4 to 7 do not move on when they hold '*', which is where parsed numbers
                // put their masked middle. The isEmpty and "" tests only repeat the length check.
                if (s.length() > 0 && !s.toString().equals("*") && !TextUtils.isEmpty(s.toString()) && !"".equals(s.toString())) {
                    etPhone5.requestFocus();
                }
            }
        });

        etPhone5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !s.toString().equals("*") && !TextUtils.isEmpty(s.toString()) && !"".equals(s.toString())) {
                    etPhone6.requestFocus();
                }
            }
        });

        etPhone6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !s.toString().equals("*") && !TextUtils.isEmpty(s.toString()) && !"".equals(s.toString())) {
                    etPhone7.requestFocus();
                }
            }
        });

        etPhone7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !s.toString().equals("*") && !TextUtils.isEmpty(s.toString()) && !"".equals(s.toString())) {
                    etPhone8.requestFocus();
                }
            }
        });

        etPhone8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike boxes 4 to 7, box 8 moves on for any character, '*' included.
                if (s.length() > 0) {
                    etPhone9.requestFocus();
                }
            }
        });

        etPhone9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    etPhone10.requestFocus();
                }
            }
        });

        etPhone10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    etPhone11.requestFocus();
                }
            }
        });
        // The backspace wiring is added after the watchers. getConfig(null) asks the server for
        // this project's photo rule before any agent is known.
        initFocus();
        getConfig(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pending ID-image slot is the only form state saved here.
        outState.putInt("requestCode", requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        App.getInstance().removeActivity(this);
    }

    /**
     * Backspace handling for the phone boxes. If the box is empty, the previous box is cleared and
     * focused; otherwise the box clears itself. Returning true consumes the key, so the EditText
     * does not also delete a character. Example: box 2 is empty and box 1 holds "3"; backspace in
     * box 2 clears box 1 and puts the cursor there.
     */
    private void initFocus() {
        etPhone1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // 67 is KeyEvent.KEYCODE_DEL. Only ACTION_DOWN is handled, so one press acts once
                // even though the matching ACTION_UP also reaches this listener. Box 1 has no
                // earlier box, so it only clears itself.
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    etPhone1.requestFocus();
                    etPhone1.setText(null);
                    return true;
                }
                return false;
            }
        });

        etPhone2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The box's own content decides the branch: empty steps back one box,
                    // otherwise only this box is emptied.
                    if (TextUtils.isEmpty(etPhone2.getText().toString())) {
                        etPhone1.requestFocus();
                        etPhone1.setText(null);
                    } else {
                        etPhone2.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });

        // Same rule as the other boxes, written as a lambda.
        etPhone3.setOnKeyListener((view, i, keyEvent) -> {
            if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(etPhone3.getText().toString())) {
                    etPhone2.requestFocus();
                    etPhone2.setText(null);
                } else {
                    etPhone3.setText(null);
                }
                return true;
            }
            return false;
        });

        etPhone4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etPhone4.getText().toString())) {
                        etPhone3.requestFocus();
                        etPhone3.setText(null);
                    } else {
                        etPhone4.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });

        etPhone5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etPhone5.getText().toString())) {
                        etPhone4.requestFocus();
                        etPhone4.setText(null);
                    } else {
                        etPhone5.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });

        etPhone6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etPhone6.getText().toString())) {
                        etPhone5.requestFocus();
                        etPhone5.setText(null);
                    } else {
                        etPhone6.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });

        etPhone7.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etPhone7.getText().toString())) {
                        etPhone6.requestFocus();
                        etPhone6.setText(null);
                    } else {
                        etPhone7.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });

        etPhone8.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etPhone8.getText().toString())) {
                        etPhone7.requestFocus();
                        etPhone7.setText(null);
                    } else {
                        etPhone8.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });

        etPhone9.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etPhone9.getText().toString())) {
                        etPhone8.requestFocus();
                        etPhone8.setText(null);
                    } else {
                        etPhone9.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });

        etPhone10.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etPhone10.getText().toString())) {
                        etPhone9.requestFocus();
                        etPhone9.setText(null);
                    } else {
                        etPhone10.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });

        etPhone11.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 67 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etPhone11.getText().toString())) {
                        etPhone10.requestFocus();
                        etPhone10.setText(null);
                    } else {
                        etPhone11.setText(null);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can hide the keyboard. The event is always passed on to super, so the
        // touched view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's rectangle in window coordinates. It
     * returns true when the touch falls outside, and false when the focused view is null or not an
     * EditText. The comparisons are strict, so a touch exactly on an edge counts as outside: a box
     * at left 100 with width 50 treats x = 100 or x = 150 as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A view that is not attached has no window token; in that case nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private char[] chars;


    @OnClick({R.id.back, R.id.btn_discern, R.id.tv_recommend_person, R.id.tv_sex, R.id.tv_next, R.id.tv_recommend_date,
            R.id.card_type, R.id.src1, R.id.src2, R.id.iv_photo})
    public void onClick(View view) {
        // One handler serves every clickable view in the annotation list, branching on the view
        // id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.src1:
                // Marks src1 as the target of the coming upload. 1024 + 234 = 1258 is the request
                // code that onActivityResult checks for ID images.
                requestCode = 18;
                startActivityForResult(new Intent(this, PhotoActivity.class), 1024 + 234);
                break;
            case R.id.src2:
                requestCode = 20;
                startActivityForResult(new Intent(this, PhotoActivity.class), 1024 + 234);
                break;
            case R.id.card_type:
                // The ID-type options come from a config cached under "common_config". If nothing
                // is cached, the picker simply does not open.
                BaseConfigEntity baseConfigEntity = PreferencesManager.getInstance(this).get("common_config", BaseConfigEntity.class);
                if(baseConfigEntity == null){
                    return;
                }
                PickViewUtils.showConditionPick(this, "请选择证件类型",baseConfigEntity.get_$2().getParam(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the same list the picker showed, so the label and the
                        // id come from one entry.
                        cardType.setText(baseConfigEntity.get_$2().getParam().get(options1).getPickerViewText());
                        cardTypeId = baseConfigEntity.get_$2().getParam().get(options1).getId();
                    }
                });
                break;
            case R.id.iv_photo:
                // Request code 1 sends the result to the customer-photo branch, which uploads
                // without compressing.
                startActivityForResult(new Intent(this, PhotoActivity.class), 1);
                break;
            // Parses pasted text one line at a time. Each line is split on the ASCII colon if
            // present, otherwise on the full-width colon, and strhave[1] is the text between the
            // first and second colon. Example: "客户电话: 138****5678" gives the key "客户电话" and the
            // value " 138****5678".
            case R.id.btn_discern:
                //按照回车分割
                String str = et_discern.getText().toString();
                String[] strs = str.split("\n");
                //每行按照冒号分割
                for (int i = 0; i < strs.length; i++) {
                    // A line with neither colon keeps this empty array, so every length > 1 test
                    // below fails and the line is ignored.
                    String[] strhave = new String[]{};

                    if (strs[i].contains(":")) {
                        strhave = strs[i].split(":");
                    } else if (strs[i].contains("：")) {
                        strhave = strs[i].split("：");
                    }
                    // Each key is trimmed, stripped of all whitespace and stripped of Unicode
                    // format characters (\p{Cf}, such as zero-width marks) before it is compared.
                    // Most customer-name keys match by contains; "客户" alone must match exactly, so
                    // other keys that only contain it fall through to the later checks. The name
                    // is stored with all whitespace removed.
                    if (strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("报备客户")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("客户姓名")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("客户名字")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("客户信息")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("客户姓氏")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("客户")) {
                        et_name.setText(strhave[1].replaceAll("\\s+", ""));
                        // Gender is guessed from a courtesy word in the name value. 先生, 哥 or 叔
                        // gives 男, and 女士, 姐, 美女 or 姨 gives 女. A value with none of these leaves
                        // tv_sex as it was.
                        if (strhave[1].contains("先生") || strhave[1].contains("哥") || strhave[1].contains("帅哥") || strhave[1].contains("先生") || strhave[1].contains("叔")) {
                            tv_sex.setText("男");
                        } else if (strhave[1].contains("女士") || strhave[1].contains("姐") || strhave[1].contains("美女") || strhave[1].contains("姨")) {
                            tv_sex.setText("女");
                        }
                    } else if (strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").contains("性别")) {
                        if (strhave[1].equals("男")) {
                            tv_sex.setText("男");
                        } else if (strhave[1].equals("女")) {
                            tv_sex.setText("女");
                        }
                    } else if (strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("客户电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("客户联系方式")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系方式")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系号码")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("报备号码")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("客户号码")) {
                        // The bare keys 联系方式, 电话, 联系号码 and 联系电话 are accepted as the customer's
                        // phone only when the previous line's key contains 客户. Each continue moves
                        // on to the next line and skips every later check for this one, including
                        // the agent checks below.
                        if (strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系方式")
                                || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("电话")
                                || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系号码")
                                || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系电话")) {
                            if (i - 1 < 0) {
                                continue;
                            }
                            String[] strhave1 = new String[]{};
                            if (strs[i - 1].contains(":")) {
                                strhave1 = strs[i - 1].split(":");
                            } else if (strs[i - 1].contains("：")) {
                                strhave1 = strs[i - 1].split("：");
                            }
                            if (strhave1.length == 0) {
                                continue;
                            }
                            if (!strhave1[0].contains("客户")) {
                                continue;
                            }
                        }

                        // The value is normalised the same way as the keys, so spaces and
                        // zero-width characters inside the number are removed before it is split
                        // into digit groups.
                        String replaceFirst = strhave[1].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "");

                        // Splitting on runs of non-digits finds the digit groups. Exactly two
                        // groups are read as a masked number: the head, then '*' padding up to 11
                        // characters, then the tail. Example: "138****5678" gives ["138", "5678"],
                        // and 11 − 3 − 4 = 4 stars rebuild "138****5678".
                        String[] split = replaceFirst.split("\\D+");
                        if (split.length == 2) {
                            StringBuilder phone = new StringBuilder();
                            phone.append(split[0]);
                            for (int j = 0; j < 11 - split[0].length() - split[1].length(); j++) {
                                phone.append("*");
                            }
                            phone.append(split[1]);
                            // Each setText fires that box's watcher, so focus moves along the
                            // boxes as they are filled.
                            etPhone1.setText(phone.substring(0, 1));
                            etPhone2.setText(phone.substring(1, 2));
                            etPhone3.setText(phone.substring(2, 3));
                            etPhone4.setText(phone.substring(3, 4));
                            etPhone5.setText(phone.substring(4, 5));
                            etPhone6.setText(phone.substring(5, 6));
                            etPhone7.setText(phone.substring(6, 7));
                            etPhone8.setText(phone.substring(7, 8));
                            etPhone9.setText(phone.substring(8, 9));
                            etPhone10.setText(phone.substring(9, 10));
                            etPhone11.setText(phone.substring(10, 11));
                        } else if (replaceFirst.length() < 11) {
                            StringBuilder phone = new StringBuilder();
                            phone.append(replaceFirst);
                            for (int j = 0; j < 11 - replaceFirst.length(); j++) {
                                phone.append("*");
                            }
                            etPhone1.setText(phone.substring(0, 1));
                            etPhone2.setText(phone.substring(1, 2));
                            etPhone3.setText(phone.substring(2, 3));
                            etPhone4.setText(phone.substring(3, 4));
                            etPhone5.setText(phone.substring(4, 5));
                            etPhone6.setText(phone.substring(5, 6));
                            etPhone7.setText(phone.substring(6, 7));
                            etPhone8.setText(phone.substring(7, 8));
                            etPhone9.setText(phone.substring(8, 9));
                            etPhone10.setText(phone.substring(9, 10));
                            etPhone11.setText(phone.substring(10, 11));
                        } else {
                            // At 11 or more characters, only the first 11 are used and the rest
                            // are dropped.
                            etPhone1.setText(replaceFirst.substring(0, 1));
                            etPhone2.setText(replaceFirst.substring(1, 2));
                            etPhone3.setText(replaceFirst.substring(2, 3));
                            etPhone4.setText(replaceFirst.substring(3, 4));
                            etPhone5.setText(replaceFirst.substring(4, 5));
                            etPhone6.setText(replaceFirst.substring(5, 6));
                            etPhone7.setText(replaceFirst.substring(6, 7));
                            etPhone8.setText(replaceFirst.substring(7, 8));
                            etPhone9.setText(replaceFirst.substring(8, 9));
                            etPhone10.setText(replaceFirst.substring(9, 10));
                            etPhone11.setText(replaceFirst.substring(10, 11));
                        }
                    }

                    // Keys naming the agent's phone. The digits are looked up on the server, and a
                    // match can replace recommendPerson.
                    if (strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("报备人电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("报备人号码")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("经纪人电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("经纪人号码")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系方式")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系号码")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("员工电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("员工号码")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("业务员电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("销冠电话")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("销冠号码")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("手机号")) {
                        if (strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系方式")
                                || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("电话")
                                || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系号码")
                                || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("联系电话")) {
                            if (i - 1 < 0) {
                                continue;
                            }
                            String[] strhave1 = new String[]{};
                            if (strs[i - 1].contains(":")) {
                                strhave1 = strs[i - 1].split(":");
                            } else if (strs[i - 1].contains("：")) {
                                strhave1 = strs[i - 1].split("：");
                            }

                            if (strhave1[0].contains("客户")) {
                                continue;
                            }
                        }

                        // Whitespace and then every non-digit are removed. Example:
                        // "138-0000-5678" becomes "13800005678". The same string is stored on
                        // recommendPerson and sent to getAgentInfo.
                        recommendPerson.setTel(strhave[1].replaceAll("\\s*", "").replaceAll("\\D+", "").replaceAll("\\p{Cf}", ""));
                        getAgentInfo(strhave[1].replaceAll("\\s*", "").replaceAll("\\D+", "").replaceAll("\\p{Cf}", ""));
                    } else if (strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("公司")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("获客渠道")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("渠道")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("战略联盟")) {
                        // The company or channel text is stored as given, without trimming.
                        recommendPerson.setCompany_name(strhave[1]);
                    } else if (strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("报备人姓名")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("渠道人员姓名")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("经纪人姓名")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("报备员工")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("经纪人")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").contains("经纪人名字")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("业务伙伴")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("报备人员")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("报备员工")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("报备业务员")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("业务员名字")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("业务员姓名")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("报备销冠")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("销冠姓名")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("销冠名字")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("渠道伙伴")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("业务精英")
                            || strhave.length > 1 && strhave[0].trim().replaceAll("\\s*", "").replaceAll("\\p{Cf}", "").equals("业务员")) {
                        // The agent's name is stored with all whitespace removed.
                        recommendPerson.setName(strhave[1].replaceAll("\\s*", ""));
                    }
                }
                // The summary label is written only when an agent name exists, whether it was just
                // parsed or set earlier by a dialog or lookup.
                if (recommendPerson.getName() != null) {
                    tv_recommend_person.setText(recommendPerson.getName() + "/" + recommendPerson.getTel());
                }
                break;
            case R.id.tv_sex:
                List<String> sexList = new ArrayList<>();
                sexList.add("男");
                sexList.add("女");
                PickViewUtils.showStringPick(this, "选择性别", sexList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes sexList, so the label shown is exactly 男 or 女, which
                        // the tv_next branch later maps to 1 or 2.
                        tv_sex.setText(sexList.get(options1));
                    }
                });
                break;
            case R.id.tv_recommend_person:
                List<String> optionsItems = new ArrayList<>();
                optionsItems.add("有云算账号");
                optionsItems.add("无云算账号");
                PickViewUtils.showStringPick(this, "", optionsItems, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Index 0 opens AgentRecommendDialog for the rule_id in the launching
                        // intent. Index 1 opens AgentRecommendOtherDialog, which takes no rule id
                        // and does not reload the config.
                        if (options1 == 0) {
                            AgentRecommendDialog.Builder()
                                    .setRule_id(getIntent().getStringExtra("rule_id"))
                                    .setOnCommitListener(new AgentRecommendDialog.OnCommitListener() {
                                        @Override
                                        public void onCommit(RecommendOtherEty data) {
                                            if (data != null) {
                                                tv_recommend_person.setText(data.getName() + "/" + data.getTel());
                                                recommendPerson = data;
                                                // Reloads the photo rule for the chosen agent. This
                                                // can reset photo_url to null and restore the
                                                // placeholder image, so a photo uploaded before the
                                                // agent was picked may have to be uploaded again.
                                                getConfig(data.getAgent_id());
                                            }
                                        }
                                    })
                                    .show(getSupportFragmentManager());
                        } else if (options1 == 1) {
                            AgentRecommendOtherDialog.Builder()
                                    .setOnCommitListener(new AgentRecommendOtherDialog.OnCommitListener() {
                                        @Override
                                        public void onCommit(RecommendOtherEty data) {
                                            if (data != null) {
                                                tv_recommend_person.setText(data.getName() + "/" + data.getTel());
                                                recommendPerson = data;
                                            }
                                        }
                                    })
                                    .show(getSupportFragmentManager());
                        }
                    }
                });
                break;
            case R.id.tv_next:
                // The checks run in this order: agent name, customer name, 11 phone characters,
                // then photo. Each failure shows one message and stops. Example: with nine boxes
                // filled, tel() has length 9 and the phone message appears; '*' characters count
                // toward the 11.
                if (recommendPerson == null || TextUtils.isEmpty(recommendPerson.getName())) {
                    showMessage("请填写报备人信息!");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    showMessage("请填写客户姓名!");
                    return;
                }
                if (tel().length() != 11) {
                    showMessage("请补全联系电话!");
                    return;
                }
                // Only null blocks here. getConfig sets "" when no photo is needed, so that case
                // passes.
                if (photo_url==null) {
                    showMessage("请上传客户照片");
                    return;
                }

                // The gender text is mapped to 1 for 男, 2 for 女, and 0 when nothing was chosen.
                int client_sex;
                if (tv_sex.getText().toString().trim().equals("男")) {
                    client_sex = 1;
                } else if (tv_sex.getText().toString().trim().equals("女")) {
                    client_sex = 2;
                } else {
                    client_sex = 0;
                }
                // card_type is sent as a string, and card_img_url is the comma-joined result of
                // img(). project_id is passed through unchanged from the intent that opened this
                // screen.
                startActivity(new Intent(this, NoticeSecondActivity.class)
                        .putExtra("recommend_person", recommendPerson)
                        .putExtra("recommend_time", tv_recommend_date.getText().toString().trim())
                        .putExtra("client_name", et_name.getText().toString().trim())
                        .putExtra("client_sex", client_sex)
                        .putExtra("client_tel", tel())
                        .putExtra("card_type", cardTypeId + "")
                        .putExtra("card_num", cardId.getText().toString().trim())
                        .putExtra("card_img_url", img())
                        .putExtra("photo_url",photo_url)
                        .putExtra("project_id", getIntent().getStringExtra("project_id"))
                );
                break;
            case R.id.tv_recommend_date:
                // The picker opens at the current time. The format only reaches minutes, so ":00"
                // is appended to give a fixed seconds field, in the shape yyyy-MM-dd HH:mm:00.
                PickViewUtils.showTimePick(this, "报备时间", DateUtil.getCurrentTimeD(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        tv_recommend_date.setText(simpleDateFormat.format(date) + ":00");
                    }
                });
                break;
        }
    }

    /**
     * Looks up an agent by phone and the intent's rule_id. The response is delivered after the
     * parsing loop has finished, so a match replaces any name or company parsed in the same pass.
     * AutoDispose ties the subscription to this activity's lifecycle, so the callback cannot reach
     * views after teardown.
     */
    private void getAgentInfo(String tel) {
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getAgentInfoByTel(tel, getIntent().getStringExtra("rule_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<RecommendOtherEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<RecommendOtherEty> baseResponse) {
                        // A non-200 code, a null data field or an error leaves the current
                        // recommendPerson and its label untouched.
                        if (baseResponse.getCode() == 200) {
                            if (baseResponse.getData() == null) {
                                return;
                            }
                            recommendPerson = baseResponse.getData();
                            // The lookup result has its tel overwritten with the number that was
                            // queried, so the label shows the parsed digits.
                            recommendPerson.setTel(tel);
                            tv_recommend_person.setText(recommendPerson.getName() + "/" + recommendPerson.getTel());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取手机号
     */
    private String tel() {
        // Empty boxes add nothing, so the length is below 11 while any box is blank. A '*' counts
        // as one character.
        return etPhone1.getText().toString().trim() +
                etPhone2.getText().toString().trim() +
                etPhone3.getText().toString().trim() +
                etPhone4.getText().toString().trim() +
                etPhone5.getText().toString().trim() +
                etPhone6.getText().toString().trim() +
                etPhone7.getText().toString().trim() +
                etPhone8.getText().toString().trim() +
                etPhone9.getText().toString().trim() +
                etPhone10.getText().toString().trim() +
                etPhone11.getText().toString().trim();
    }

    /**
     * 获取图片路径 多个逗号分隔
     */
    private String img() {
        // Joins the two uploaded ID URLs. Examples: img1 "a" and img2 "" give "a"; both set give
        // "a,b"; only img2 set gives "b"; neither gives "".
        if (TextUtils.isEmpty(img1)) {
            return TextUtils.isEmpty(img2) ? "" : img2;
        } else {
            return TextUtils.isEmpty(img2) ? img1 : img1 + "," + img2;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode parameter here is Android's request code, and it hides the field of the
        // same name. The slot is read from the field later, in updateImgSuccess.
        super.onActivityResult(requestCode, resultCode, data);
        //获取选择照片返回值
        if (data != null && null != data.getSerializableExtra("images")) {
            // ID images must also come back with Constants.RESULTCODE_CANMERA. The photo branch
            // below checks only request code 1.
            if (requestCode == 1024 + 234 && resultCode == Constants.RESULTCODE_CANMERA) {
                List<TImage> resultImages = (ArrayList<TImage>) data.getSerializableExtra("images");
                // Only the first returned image is used.
                String imgPath = resultImages.get(0).getOriginalPath();
                if (imgPath == null || TextUtils.isEmpty(imgPath)) {
                    return;
                }
                String pictureType = imgPath.substring(imgPath.lastIndexOf("."));//获取图片类型
                //判断是否为GIF格式
                if (pictureType.equals(".gif")) {
                    // A path ending in exactly ".gif" is rejected before any upload starts.
                    showMessage("暂不支持上传GIF格式图片");
                    return;
                }
                // The path is kept so the preview can be drawn once the upload returns.
                URL = imgPath;
                upLoadImg(URL);
            }else if(requestCode == 1){
                List<TImage> resultImages = (ArrayList<TImage>) data.getSerializableExtra("images");
                String imgPath = resultImages.get(0).getOriginalPath();
                if (imgPath == null || TextUtils.isEmpty(imgPath)) {
                    return;
                }

                String pictureType = imgPath.substring(imgPath.lastIndexOf("."));//获取图片类型
                //判断是否为GIF格式
                if (pictureType.equals(".gif")) {
                    ToastUtils.getInstance(this).showLongToast("暂不支持上传GIF格式图片");
                    return;
                }
                File file = new File(imgPath);

                if (file.exists()) {
                    // The preview is shown at once from the local file, but photo_url is set only
                    // when the upload succeeds.
                    iv_photo.setImageBitmap(BitmapFactory.decodeFile(imgPath));
                    upLoadFile(file);
                } else {
                    ToastUtils.getInstance(this).showLongToast("照片不存在");
                }

            }
        }

    }

    /**
     * 上传文件
     */
    private void upLoadFile(File file) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part，这里的key是img
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        // 执行请求
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(CommonServce.class)
                .upLoad("img", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the loading indicator
                    // shown in onSubscribe is always hidden.
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The server's message is shown for every response code.
                        showMessage(baseResponse.getMsg());
                        if (baseResponse.getCode() == 200) {
                            // This assignment is what lets tv_next pass when a photo is required.
                            // A failed upload leaves photo_url as getConfig last set it.
                            photo_url = (String) baseResponse.getData();
                        } else {
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getConfig(String agent_id) {
        // Fetches the photo rule for the intent's project_id and an optional agent id; null is
        // used before an agent is chosen. photo_url starts as null, so if this call fails or
        // returns a non-200 code, tv_next stays blocked until a photo is uploaded.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getAdvicer(getIntent().getStringExtra("project_id"), agent_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<Advicer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<Advicer> baseResponse) {
                        if (baseResponse.getCode() == 200) {

                            // 1 shows the photo section with the required marker and sets
                            // photo_url to null, so a photo is needed again. 2 shows the section
                            // without the marker and sets "", so the photo is optional. Any other
                            // value hides the section and sets "". The first two cases also
                            // restore the placeholder image.
                            if (baseResponse.getData().getRecommend_need_photo() == 1) {
                                ll_photo.setVisibility(View.VISIBLE);
                                iv_photo.setImageResource(R.mipmap.default_3);
                                photo_url=null;
                                tv_photo_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.asterisk_2x), null, null, null);
                            } else if (baseResponse.getData().getRecommend_need_photo() == 2) {
                                ll_photo.setVisibility(View.VISIBLE);
                                iv_photo.setImageResource(R.mipmap.default_3);
                                photo_url = "";
                                tv_photo_title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            } else {
                                ll_photo.setVisibility(View.GONE);
                                photo_url = "";
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void upLoadImg(String blogImg22Url) {
        // Compresses the picked ID image first and then uploads the compressed file. A missing
        // file only shows a message.
        File file = new File(blogImg22Url);
        if (file.exists()) {
            CompressUtils.getInstance().compress(this, file, new OnCompressListener() {
                @Override
                public void onStart() {
                    // Loading is shown during compression; the upload's own onSubscribe shows it
                    // again and its doFinally hides it.
                    showLoading();
                }

                // Receives the compressed file, which shadows the outer parameter. The upload
                // sends the compressed copy, while URL still points at the original for the
                // preview.
                @Override
                public void onSuccess(File file) {
                    // 创建 RequestBody，用于封装构建RequestBody
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // MultipartBody.Part，这里的key是img
                    MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
                    // 执行请求
                    RetrofitManager.getInstance()
                            .getRetrofit()
                            .create(CommonServce.class)
                            .upLoad("img", body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxSchedulers.io_main())
                            .doFinally(() -> {
                                hideLoading();
                            })
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NoticeActivity.this)))
                            .subscribe(new Observer<BaseResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    showLoading();
                                }

                                @Override
                                public void onNext(BaseResponse baseResponse) {
                                    showMessage(baseResponse.getMsg());
                                    if (baseResponse.getCode() == 200) {
                                        // The returned data is turned into a string and stored in
                                        // the slot chosen by the requestCode field.
                                        updateImgSuccess(baseResponse.getData().toString());
                                    } else {
                                        showMessage(baseResponse.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showMessage(e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure runs no upload, so the indicator from onStart is
                    // hidden here.
                    hideLoading();
                    showMessage(e.getMessage());
                }
            });

        } else {
            showMessage("照片不存在");
        }
    }

    public void updateImgSuccess(String imgUrl) {
        // 18 fills src1 and img1, and 20 fills src2 and img2. Any other value, such as 0 before
        // either image was tapped, changes nothing. The preview is decoded from the local file at
        // URL, not downloaded from the returned address.
        if (requestCode == 18) {
            img1 = imgUrl;
            Bitmap bm = getLoacalBitmap(URL);
            src1.setImageBitmap(bm);
        }
        if (requestCode == 20) {
            img2 = imgUrl;
            Bitmap bm = getLoacalBitmap(URL);
            src2.setImageBitmap(bm);
        }
    }

    /**
     * try-with-resources closes the stream on every path. A missing file or a read error returns
     * null, and BitmapFactory.decodeStream also returns null for data it cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
