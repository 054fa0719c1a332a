/*
 * Collects a client's visit details before handing them to NHRagentvialidlSecondActivity. It
 * gathers an 11-character phone number, a name, a card type, a card number and up to two card
 * photos. The phone number is split over eleven one-character boxes, filled in from the
 * "client_tel" extra, where a '*' marks a digit the user must supply. Text watchers move focus
 * forward as characters are typed, and key listeners move it back on delete. Each photo is picked
 * through PhotoActivity, compressed and uploaded, and the server's reply is stored in img1 or img2
 * depending on the requestCode field set when the user tapped a photo slot. On next, the boxes are
 * checked, checkDiffer compares them with the original characters, an optional confirmation dialog
 * appears, and every value is forwarded as intent extras.
 */
package com.obnoria.housekeeper.work.activites;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.PhotoActivity;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.CommonServce;
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.utils.CompressUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;

import top.zibin.luban.OnCompressListener;

public class NHRagentvialidlActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.card_id)
    EditText cardId;
    /**
     * First photo slot: tapping it sets requestCode to 18, and a successful upload stores its
     * result in img1 and shows the picked file here.
     */
    @BindView(R.id.src1)
    ImageView src1;
    /**
     * Second photo slot: tapping it sets requestCode to 20, and a successful upload stores its
     * result in img2 and shows the picked file here.
     */
    @BindView(R.id.src2)
    ImageView src2;
    @BindView(R.id.name)
    EditText name;

    /**
     * Set from the id of the entry chosen in the card-type picker; it stays 0 if nothing is
     * picked, and is forwarded as the string "0" in that case.
     */
    private int cardTypeId;//证件id

    /**
     * The eleven boxes each hold one character of the phone number; tel() joins them in order 1 to
     * 11, and the forwarded "tel" extra uses only boxes 4 to 7.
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
     * Values returned by the server for the two uploaded photos; they stay empty until an upload
     * with code 200 succeeds, and img() joins them for the "card_img_url" extra.
     */
    private String img1 = "";
    private String img2 = "";

    private RequestOptions options;
    /**
     * Local path of the most recently picked photo, written in onActivityResult just before the
     * upload and read again in updateImgSuccess to decode the image shown in the slot.
     */
    String URL;

    /**
     * Slot marker rather than a launch code: 18 means the first photo slot and 20 the second. It
     * is saved and restored across recreation so that an upload finishing after PhotoActivity
     * returns still lands in the right slot.
     */
    private int requestCode;

    /**
     * Characters of the original "client_tel" extra, kept for the whole session so checkDiffer can
     * compare each box against the number the activity was opened with.
     */
    private char[] chars;

    /**
     * Bound to the back view and closes the screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nhragentvialidl);
        ButterKnife.bind(this);
        // Restored before anything else so that a photo result delivered to a recreated activity
        // still knows which slot it belongs to.
        if (savedInstanceState != null) requestCode = savedInstanceState.getInt("requestCode");
        // Registers with the App's activity list; onDestroy removes it again.
        App.getInstance().addActivity(this);

        // Each character goes into its own box; boxes beyond the string's length stay empty, and
        // characters past the eleventh are not shown. For example, "138****5678" puts "*" into
        // boxes 4 to 7.
        chars = getIntent().getStringExtra("client_tel").toCharArray();
        if (chars.length > 0) {
            etPhone1.setText(chars[0] + "");
        }
        if (chars.length > 1) {
            etPhone2.setText(chars[1] + "");
        }
        if (chars.length > 2) {
            etPhone3.setText(chars[2] + "");
        }
        if (chars.length > 3) {
            etPhone4.setText(chars[3] + "");
        }
        if (chars.length > 4) {
            etPhone5.setText(chars[4] + "");
        }
        if (chars.length > 5) {
            etPhone6.setText(chars[5] + "");
        }
        if (chars.length > 6) {
            etPhone7.setText(chars[6] + "");
        }
        if (chars.length > 7) {
            etPhone8.setText(chars[7] + "");
        }
        if (chars.length > 8) {
            etPhone9.setText(chars[8] + "");
        }
        if (chars.length > 9) {
            etPhone10.setText(chars[9] + "");
        }
        if (chars.length > 10) {
            etPhone11.setText(chars[10] + "");
        }
        // Pre-fills the name from the "client_name" extra; the user can edit it before it is
        // forwarded.
        name.setText(getIntent().getStringExtra("client_name"));
        // Glide options with default_2 as both the placeholder image and the error image.
        options = new RequestOptions();
        options.placeholder(R.mipmap.default_2);
        options.error(R.mipmap.default_2);

        // The watchers are added only after the boxes are pre-filled, so pre-filling does not move
        // focus. From here on, any non-empty box passes focus to the next one.
        etPhone1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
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
            public void afterTextChanged(Editable editable) {
                // Boxes 4 to 7 move focus forward only when their content is not "*". This means a
                // masked box keeps focus until its star is replaced with a real character.
                if (editable.length() > 0 && !editable.toString().equals("*") && !TextUtils.isEmpty(editable.toString()) && !"".equals(editable.toString())) {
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && !editable.toString().equals("*") && !TextUtils.isEmpty(editable.toString()) && !"".equals(editable.toString())) {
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && !editable.toString().equals("*") && !TextUtils.isEmpty(editable.toString()) && !"".equals(editable.toString())) {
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && !editable.toString().equals("*") && !TextUtils.isEmpty(editable.toString()) && !"".equals(editable.toString())) {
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
            public void afterTextChanged(Editable editable) {
                // Boxes 8 to 10 go back to the plain length check; box 11 gets no watcher because
                // no box follows it.
                if (editable.length() > 0) {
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    etPhone11.requestFocus();
                }
            }
        });

        // Must run after the views are bound, because it installs the delete-key listeners on all
        // eleven boxes.
        initFocus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate; without it, a result returned after the activity is
        // recreated would see requestCode 0 and update neither photo slot.
        outState.putInt("requestCode", requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }

    /**
     * Makes the delete key work across boxes. If the focused box is empty, focus moves to the
     * previous box and that box is cleared; otherwise the focused box itself is cleared. With "1",
     * "3", "" in boxes 1 to 3 and focus on box 3, one press clears box 2 and moves there, and a
     * second press clears box 1.
     */
    private void initFocus() {
        etPhone1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                /*删除键*/
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    etPhone1.requestFocus();
                    // Box 1 has no previous box, so it only clears itself. setText(null) triggers
                    // its watcher with length 0, so focus does not jump forward.
                    etPhone1.setText(null);
                    return true;
                }
                return false;
            }
        });
        etPhone2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                /*删除键*/
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // An empty box means the user wants to go back: focus steps to box 1 and
                    // clears it. The boxes from 3 onward repeat this pattern with their own
                    // neighbour.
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
        etPhone3.setOnKeyListener((view, keyCode, event) -> {
            /*删除键*/
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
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

    /**
     * On each finger-down, hides the keyboard if a text box has focus and the touch falls outside
     * it. The event is always passed on, so taps on other views still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's rectangle in window coordinates. The
     * comparisons are strict, so a touch exactly on an edge counts as outside. For example, a box
     * at left 100 and width 60 spans 100 to 160, and a touch at x 170 returns true. Returns false
     * when nothing is focused or the focused view is not an EditText.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A view that is no longer attached can give a null token; in that case nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Central click handler for back, the card-type field, both photo slots and the next button.
     */
    @OnClick({R.id.back, R.id.card_type, R.id.src1, R.id.src2, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.card_type:
                // The card-type list comes from the "common_config" entry in PreferencesManager.
                // If that entry is missing, the tap does nothing and no picker is shown.
                BaseConfigEntity baseConfigEntity = PreferencesManager.getInstance(this).get("common_config", BaseConfigEntity.class);
                if (baseConfigEntity == null) return;
                PickViewUtils.showConditionPick(this, "请选择证件类型", baseConfigEntity.get_$2().getParam(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index of the chosen row; the same index gives both the
                        // text shown and the id kept in cardTypeId.
                        cardType.setText(baseConfigEntity.get_$2().getParam().get(options1).getPickerViewText());
                        cardTypeId = baseConfigEntity.get_$2().getParam().get(options1).getId();
                    }
                });
                break;
            case R.id.src1: {
                // Both photo slots launch PhotoActivity with the same code 1258; only the
                // requestCode field tells the two slots apart when the result comes back.
                requestCode = 18;
                startActivityForResult(new Intent(this, PhotoActivity.class), 1258);
            }
            break;
            case R.id.src2: {
                requestCode = 20;
                startActivityForResult(new Intent(this, PhotoActivity.class), 1258);
            }
            break;
            case R.id.tv_next:
                // When "tel_complete_state" is 2, every box must be non-empty and free of '*'. The
                // nested checks stop at the first box that fails, focus it and set hasTel to true,
                // so hasTel true here means the number is incomplete.
                if (getIntent().getIntExtra("tel_complete_state", 0) == 2) {
                    boolean hasTel = false;
                    if (!etPhone1.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone1.getText().toString().trim())) {
                        if (!etPhone2.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone2.getText().toString().trim())) {
                            if (!etPhone3.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone3.getText().toString().trim())) {
                                if (!etPhone4.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone4.getText().toString().trim())) {
                                    if (!etPhone5.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone5.getText().toString().trim())) {
                                        if (!etPhone6.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone6.getText().toString().trim())) {
                                            if (!etPhone7.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone7.getText().toString().trim())) {
                                                if (!etPhone8.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone8.getText().toString().trim())) {
                                                    if (!etPhone9.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone9.getText().toString().trim())) {
                                                        if (!etPhone10.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone10.getText().toString().trim())) {
                                                            if (!etPhone11.getText().toString().trim().contains("*") && !TextUtils.isEmpty(etPhone11.getText().toString().trim())) {
                                                                hasTel = false;
                                                            } else {
                                                                hasTel = true;
                                                                etPhone11.requestFocus();
                                                            }
                                                        } else {
                                                            hasTel = true;
                                                            etPhone10.requestFocus();
                                                        }
                                                    } else {
                                                        hasTel = true;
                                                        etPhone9.requestFocus();
                                                    }
                                                } else {
                                                    hasTel = true;
                                                    etPhone8.requestFocus();
                                                }
                                            } else {
                                                hasTel = true;
                                                etPhone7.requestFocus();
                                            }
                                        } else {
                                            hasTel = true;
                                            etPhone6.requestFocus();
                                        }
                                    } else {
                                        hasTel = true;
                                        etPhone5.requestFocus();
                                    }
                                } else {
                                    hasTel = true;
                                    etPhone4.requestFocus();
                                }
                            } else {
                                hasTel = true;
                                etPhone3.requestFocus();
                            }
                        } else {
                            hasTel = true;
                            etPhone2.requestFocus();
                        }
                    } else {
                        hasTel = true;
                        etPhone1.requestFocus();
                    }

                    if (hasTel) {
                        // Clears every box still holding '*' so the user can type over it. For
                        // example, an untouched "138****5678" focuses box 4 and empties boxes 4 to
                        // 7 before showing the message.
                        if (etPhone1.getText().toString().trim().contains("*")) {
                            etPhone1.setText("");
                        }
                        if (etPhone2.getText().toString().trim().contains("*")) {
                            etPhone2.setText("");
                        }
                        if (etPhone3.getText().toString().trim().contains("*")) {
                            etPhone3.setText("");
                        }
                        if (etPhone4.getText().toString().trim().contains("*")) {
                            etPhone4.setText("");
                        }
                        if (etPhone5.getText().toString().trim().contains("*")) {
                            etPhone5.setText("");
                        }
                        if (etPhone6.getText().toString().trim().contains("*")) {
                            etPhone6.setText("");
                        }
                        if (etPhone7.getText().toString().trim().contains("*")) {
                            etPhone7.setText("");
                        }
                        if (etPhone8.getText().toString().trim().contains("*")) {
                            etPhone8.setText("");
                        }
                        if (etPhone9.getText().toString().trim().contains("*")) {
                            etPhone9.setText("");
                        }
                        if (etPhone10.getText().toString().trim().contains("*")) {
                            etPhone10.setText("");
                        }
                        if (etPhone11.getText().toString().trim().contains("*")) {
                            etPhone11.setText("");
                        }
                        showMessage("请补全联系电话!");
                        return;
                    }
                    /*判断号码不相同*/
                    if (checkDiffer()) {
                        new AlertDialog.Builder(this)
                                .setMessage("您确认到访的号码和报备时不一致，是否确认到访？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // "client_tel" carries the full joined number, "tel" only
                                        // boxes 4 to 7, "card_type" the picked id as a string, and
                                        // "card_img_url" the comma-joined upload results.
                                        // "client_id", "wish" and "project_id" are passed through
                                        // from the incoming intent.
                                        startActivity(new Intent(NHRagentvialidlActivity.this, NHRagentvialidlSecondActivity.class)
                                                .putExtra("client_id", getIntent().getStringExtra("client_id"))
                                                .putExtra("client_tel", tel())
                                                .putExtra("card_type", cardTypeId + "")
                                                .putExtra("card_num", cardId.getText().toString().trim())
                                                .putExtra("client_name", name.getText().toString().trim())
                                                .putExtra("card_img_url", img())
                                                .putExtra("tel", etPhone4.getText().toString().trim() + etPhone5.getText().toString().trim() + etPhone6.getText().toString().trim() + etPhone7.getText().toString().trim())
                                                .putExtra("wish", getIntent().getBooleanExtra("wish",false))
                                                .putExtra("project_id",getIntent().getStringExtra("project_id")));
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                        return;
                    }
                    // Same extras as the dialog path; this runs when checkDiffer finds no change
                    // to the visible digits.
                    startActivity(new Intent(this, NHRagentvialidlSecondActivity.class)
                            .putExtra("client_id", getIntent().getStringExtra("client_id"))
                            .putExtra("client_tel", tel())
                            .putExtra("card_type", cardTypeId + "")
                            .putExtra("card_num", cardId.getText().toString().trim())
                            .putExtra("client_name", name.getText().toString().trim())
                            .putExtra("card_img_url", img())
                            .putExtra("tel", etPhone4.getText().toString().trim() + etPhone5.getText().toString().trim() + etPhone6.getText().toString().trim() + etPhone7.getText().toString().trim())
                            .putExtra("wish", getIntent().getBooleanExtra("wish", false))
                            .putExtra("project_id", getIntent().getStringExtra("project_id")));
                    return;
                }
                // For any other "tel_complete_state", only the total length is checked, and a '*'
                // counts as a character. For example, an untouched "138****5678" has length 11 and
                // passes; then checkDiffer ignores the starred positions.
                if (tel().length() != 11) {
                    showMessage("请补全联系电话 !");
                    return;
                }
                /*判断号码不相同*/
                if (checkDiffer()) {
                    // Same confirmation and forwarding as in the state-2 branch, so both branches
                    // send identical extras.
                    new AlertDialog.Builder(this)
                            .setMessage("您确认到访的号码和报备时不一致，是否确认到访？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(NHRagentvialidlActivity.this, NHRagentvialidlSecondActivity.class)
                                            .putExtra("client_id", getIntent().getStringExtra("client_id"))
                                            .putExtra("client_tel", tel())
                                            .putExtra("card_type", cardTypeId + "")
                                            .putExtra("card_num", cardId.getText().toString().trim())
                                            .putExtra("client_name", name.getText().toString().trim())
                                            .putExtra("card_img_url", img())
                                            .putExtra("tel", etPhone4.getText().toString().trim() + etPhone5.getText().toString().trim() + etPhone6.getText().toString().trim() + etPhone7.getText().toString().trim())
                                            .putExtra("wish", getIntent().getBooleanExtra("wish",false))
                                            .putExtra("project_id",getIntent().getStringExtra("project_id")));
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                    return;
                }
                startActivity(new Intent(this, NHRagentvialidlSecondActivity.class)
                        .putExtra("client_id", getIntent().getStringExtra("client_id"))
                        .putExtra("client_tel", tel())
                        .putExtra("card_type", cardTypeId + "")
                        .putExtra("card_num", cardId.getText().toString().trim())
                        .putExtra("client_name", name.getText().toString().trim())
                        .putExtra("card_img_url", img())
                        .putExtra("tel", etPhone4.getText().toString().trim() + etPhone5.getText().toString().trim() + etPhone6.getText().toString().trim() + etPhone7.getText().toString().trim())
                        .putExtra("wish", getIntent().getBooleanExtra("wish", false))
                        .putExtra("project_id", getIntent().getStringExtra("project_id")));
                return;
        }
    }

    /**
     * 判断号码不相同
     *
     * @return 如果号码不一致 true  反之false
     */
    private boolean checkDiffer() {
        // Checks positions 0 to 10 in order and returns true at the first position where the
        // original is not '*' and the box differs. This requires the original number to have at
        // least eleven characters. For example, original "138****5678" and typed "13812345679"
        // differ at the last position ('8' against '9'), so the result is true.
        if (!String.valueOf(chars[0]).equals("*") && !String.valueOf(chars[0]).equals(etPhone1.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[1]).equals("*") && !String.valueOf(chars[1]).equals(etPhone2.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[2]).equals("*") && !String.valueOf(chars[2]).equals(etPhone3.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[3]).equals("*") && !String.valueOf(chars[3]).equals(etPhone4.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[4]).equals("*") && !String.valueOf(chars[4]).equals(etPhone5.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[5]).equals("*") && !String.valueOf(chars[5]).equals(etPhone6.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[6]).equals("*") && !String.valueOf(chars[6]).equals(etPhone7.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[7]).equals("*") && !String.valueOf(chars[7]).equals(etPhone8.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[8]).equals("*") && !String.valueOf(chars[8]).equals(etPhone9.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[9]).equals("*") && !String.valueOf(chars[9]).equals(etPhone10.getText().toString().trim()))
            return true;
        if (!String.valueOf(chars[10]).equals("*") && !String.valueOf(chars[10]).equals(etPhone11.getText().toString().trim()))
            return true;
        // Positions that were '*' in the original never count as a difference, whatever the user
        // typed there.
        return false;
    }

    /**
     * Joins the two upload results with a comma and drops empty ones. Only img2 set gives img2;
     * both set gives "img1,img2"; neither set gives an empty string.
     */
    private String img() {
        if (TextUtils.isEmpty(img1)) {
            if (TextUtils.isEmpty(img2)) {
                return "";
            } else {
                return img2;
            }
        } else {
            if (TextUtils.isEmpty(img2)) {
                return img1;
            } else {
                return img1 + "," + img2;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1258 && resultCode == Constants.RESULTCODE_CANMERA) {
            // Only the first returned image is used.
            ArrayList<TImage> images = (ArrayList<TImage>) data.getSerializableExtra("images");
            String uri = images.get(0).getOriginalPath();
            if (uri != null && !TextUtils.isEmpty(uri)) {
                // The extension is taken from the last '.' in the path, and only an exact ".gif"
                // match is rejected before uploading.
                String str = uri.substring(uri.lastIndexOf("."));
                if (str.equals(".gif")) {
                    showMessage("暂不支持上传GIF格式图片");
                } else {
                    // Stored before the upload starts so that updateImgSuccess can later show the
                    // original local file in the chosen slot.
                    URL = uri;
                    upLoadImg(uri);
                }
            }
        }

    }

    /**
     * Checks that the file exists, compresses it, then uploads the compressed copy. The loading
     * indicator is shown when compression starts and hidden in doFinally, or in the compression
     * error callback if compression fails.
     */
    public void upLoadImg(String uri) {
        File file = new File(uri);
        if (!file.exists()) {
            showMessage("照片不存在");
            return;
        }
        CompressUtils.getInstance().compress(this, file, new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(File file) {

                // Sends the compressed file as multipart form data in a part named "img", under
                // the file's own name.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestBody);

                RetrofitManager.getInstance().getRetrofit().create(CommonServce.class).upLoad("img", part)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> hideLoading())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NHRagentvialidlActivity.this)))
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                // The server message is always shown. On code 200, the response
                                // data is turned into a string and stored for the current slot;
                                // any other code shows the message a second time.
                                showMessage(response.getMsg());
                                if (response.getCode() == 200)
                                    updateImgSuccess(response.getData().toString());
                                else
                                    showMessage(response.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or parse failure only shows the error text; img1 and
                                // img2 keep their previous values.
                                showMessage(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                // Compression failed, so no upload happens; the loading indicator started in
                // onStart is hidden here.
                hideLoading();
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * Joins the trimmed boxes in order. Empty boxes add nothing, so a length below 11 means some
     * box is blank. Boxes that still hold '*' keep the star in the result.
     */
    private String tel() {
        return etPhone1.getText().toString().trim() + etPhone2.getText().toString().trim() +
                etPhone3.getText().toString().trim() + etPhone4.getText().toString().trim() +
                etPhone5.getText().toString().trim() + etPhone6.getText().toString().trim() +
                etPhone7.getText().toString().trim() + etPhone8.getText().toString().trim() +
                etPhone9.getText().toString().trim() + etPhone10.getText().toString().trim() +
                etPhone11.getText().toString().trim();
    }

    /**
     * Uses the requestCode field to choose the slot: 18 updates img1 and src1, 20 updates img2 and
     * src2. The preview is decoded from URL, the uncompressed original, rather than from the
     * uploaded copy.
     */
    public void updateImgSuccess(String msg) {
        if (requestCode == 18) {
            img1 = msg;
            Bitmap bm = getLoacalBitmap(URL);
            src1.setImageBitmap(bm);
        }
        if (requestCode == 20) {
            img2 = msg;
            Bitmap bm = getLoacalBitmap(URL);
            src2.setImageBitmap(bm);
        }
    }

    /**
     * Decodes a bitmap from a local file path, and try-with-resources closes the stream. A missing
     * file or a read error returns null, which leaves the ImageView empty when passed to
     * setImageBitmap.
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
