/*
 * Shows the signed-in user's name, phone, company and head image from stored preferences, and
 * routes taps to the edit screens, the head picker, the camera-checked scan and a confirmed
 * logout. A new head image takes two calls in order: the picture is uploaded first, then the path
 * the server returns is sent to changeAgentInfo, saved under head_img and redisplayed. Logout
 * calls the server, then clears the token and restarts on the login screen. View fields are valid
 * only between onCreateView and onDestroyView, where the unbinder is created and released.
 */
package com.obnoria.housekeeper.user.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.client.android.CaptureActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.PhotoActivity;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.UserService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.login.activites.LoginActivity;
import com.obnoria.housekeeper.user.activites.EditPwdActivity;
import com.obnoria.housekeeper.user.activites.EditUserInfoActivity;
import com.obnoria.housekeeper.user.activites.OptionAcitivity;
import com.obnoria.housekeeper.user.activites.PushSetActivity;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;

/**
 * 我的: the profile stored at login (refreshed on every resume, since the edit screens update the
 * preferences), the settings screens, the head image change, the QR scan and logout. The scan is
 * started from the host activity with request code 33, which MainActivity handles.
 */
public class UserFrg extends BaseFragment {

    /**
     * Request code for the picture picker; onActivityResult acts only on this code, so results for
     * other requests fall through.
     */
    private static final int REQUEST_HEAD = 1266;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, once per view.
     */
    private Unbinder unbinder;

    public static UserFrg newInstance() {
        UserFrg frg = new UserFrg();
        // getArguments() therefore returns an empty Bundle rather than null.
        frg.setArguments(new Bundle());
        return frg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_user, container, false);
        // Binding must follow inflation: ButterKnife looks up each @BindView id inside view and
        // throws if one is missing.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showProfile();
    }

    private void showProfile() {
        PreferencesManager preferences = PreferencesManager.getInstance(getActivity());
        tvName.setText(preferences.get("userName"));
        tvTel.setText(preferences.get("tel"));
        tvCompany.setText(preferences.get("company_name"));
        // The stored head_img is a path joined onto BASE_API_URL. While the image loads, or if it
        // fails, the default head shows, and circleCrop draws it round.
        Glide.with(this)
                .load(Constants.BASE_API_URL + preferences.get("head_img"))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_def_head).error(R.mipmap.ic_def_head).circleCrop())
                .into(ivHead);
    }

    @OnClick({R.id.iv_head, R.id.rl_user_info, R.id.rl_pwd, R.id.rl_push, R.id.rl_option, R.id.rl_scan, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // PhotoActivity is asked for a cropped 300 by 300 picture, which comes back
                // through onActivityResult under REQUEST_HEAD.
                startActivityForResult(new Intent(getActivity(), PhotoActivity.class)
                        .putExtra("crop", true).putExtra("width", 300).putExtra("height", 300), REQUEST_HEAD);
                break;
            case R.id.rl_user_info:
                startActivity(new Intent(getActivity(), EditUserInfoActivity.class));
                break;
            case R.id.rl_pwd:
                startActivity(new Intent(getActivity(), EditPwdActivity.class));
                break;
            case R.id.rl_push:
                startActivity(new Intent(getActivity(), PushSetActivity.class));
                break;
            case R.id.rl_option:
                startActivity(new Intent(getActivity(), OptionAcitivity.class));
                break;
            case R.id.rl_scan:
                // Started from the activity, so MainActivity.onActivityResult gets request code 33.
                PermissionAlertUtils.PermissionCheckAndAlert(getActivity(), "用于扫描二维码",
                        () -> CaptureActivity.show(getActivity(), 33), Manifest.permission.CAMERA);
                break;
            case R.id.tv_logout:
                // Logout waits for confirmation; the cancel button has no listener, so it only
                // closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定退出登录？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> logOut())
                        .show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass: the right request, the picker's success code and a result
        // intent; otherwise nothing is uploaded.
        if (requestCode == REQUEST_HEAD && resultCode == Constants.RESULTCODE_CANMERA && data != null) {
            ArrayList<TImage> images = (ArrayList<TImage>) data.getSerializableExtra("images");
            // Only the first image is uploaded, by its original path; a missing or empty list is
            // ignored.
            if (images != null && !images.isEmpty()) {
                upLoad(new File(images.get(0).getOriginalPath()));
            }
        }
    }

    /**
     * Uploads the picture, then saves the returned path as the head image.
     */
    private void upLoad(File file) {
        // The file goes into a multipart part named img under its own file name, and the same img
        // label is passed as the first argument.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        RetrofitManager.getInstance().getRetrofit().create(UserService.class)
                .upLoad("img", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view shows on subscribe, and doFinally hides it on success,
                        // error or disposal.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only code 200 counts as success, and getData() is expected to hold the
                        // uploaded image path, which starts the second call. Any other code shows
                        // the server's message and keeps the old head.
                        if (response.getCode() == 200) {
                            changeHead(response.getData().toString());
                        } else {
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors show their message, and the head stays
                        // unchanged.
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void changeHead(String head_img) {
        RetrofitManager.getInstance().getRetrofit().create(UserService.class)
                .changeAgentInfo(head_img, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view comes back for this second call after the upload's
                        // doFinally has hidden it.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode() == 200) {
                            // The path is stored before showProfile runs, because showProfile
                            // reads head_img back from the preferences; the next resume shows it
                            // too.
                            PreferencesManager.getInstance(mContext).put("head_img", head_img);
                            showMessage("头像修改成功！");
                            showProfile();
                        } else {
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Whatever the server answers, the stored token is cleared (the saved login name and password
     * stay for the login form) and the login screen replaces the task.
     */
    private void logOut() {
        RetrofitManager.getInstance().getRetrofit().create(UserService.class)
                .logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        toLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        toLogin();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void toLogin() {
        // The token is overwritten with an empty string rather than removed.
        PreferencesManager.getInstance(mContext).put("token", "");
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, so back cannot return to
        // this screen.
        startActivity(new Intent(mContext, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches their click listeners, so showProfile must not
        // run after this or it would hit null views.
        unbinder.unbind();
    }
}
