package com.obnoria.housekeeper.login.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.CommonServce;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.utils.PreferencesManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 引导页。The launcher: on the first start it shows the guide pages, whose skip and enter views go
 * on; on later starts it goes on as soon as the config reply arrives. Onward means MainActivity
 * when a login token is stored, else LoginActivity. Each start fetches the common config and
 * stores it as JSON under "common_config", where the pickers read it.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    @BindView(R.id.tv_guide_skip)
    TextView tvGuideSkip;
    @BindView(R.id.btn_guide_enter)
    Button btnGuideEnter;
    private boolean entered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        boolean guided = !TextUtils.isEmpty(PreferencesManager.getInstance(this).get("guide_shown"));
        if (!guided) {
            // The banner shows the enter view on the last page only and the skip view on the others.
            mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, () -> enter());
            mBackgroundBanner.setAutoPlayAble(false);
            mBackgroundBanner.setData(R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3);
        } else {
            tvGuideSkip.setVisibility(View.GONE);
        }
        getConfig(guided);
    }

    /**
     * With enterAfter the screen goes on once the request ends, whether it succeeded or not.
     */
    private void getConfig(boolean enterAfter) {
        RetrofitManager.getInstance().getRetrofit().create(CommonServce.class)
                .config()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    if (enterAfter) {
                        enter();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<BaseConfigEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<BaseConfigEntity> response) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            PreferencesManager.getInstance(mContext).put("common_config", response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void enter() {
        if (entered) {
            return;
        }
        entered = true;
        PreferencesManager.getInstance(this).put("guide_shown", "1");
        if (TextUtils.isEmpty(PreferencesManager.getInstance(this).get("token"))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
