/*
 * Runs the app's main screen: a five-tab bottom bar that adds one fragment per tab on first use
 * and shows it while hiding the rest, plus an unread badge on the message tab. On creation it also
 * registers a push alias built from the stored agent id and asks the server for the latest version
 * number, comparing it with a float derived from the installed version name. If the server's
 * number is higher, a dialog offers the download; download callbacks post codes to the shared
 * handler, which updates a progress notification and then starts the install, going through the
 * unknown-sources permission or settings screen when needed. A static field exposes the live
 * instance to other code.
 */
package com.obnoria.housekeeper;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.DownloadListener;
import com.obnoria.housekeeper.api.DownloadUtil;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.service.CommonServce;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.fragments.ListingFrg;
import com.obnoria.housekeeper.message.fragments.MsgFrg;
import com.obnoria.housekeeper.store.fragments.StoreFrg;
import com.obnoria.housekeeper.user.fragments.UserFrg;
import com.obnoria.housekeeper.utils.MyMD5Util;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.views.WindowInsetsFrameLayout;
import com.obnoria.housekeeper.work.activites.NHARonlineDetailActivity;
import com.obnoria.housekeeper.work.ety.VersionInfoEntity;
import com.obnoria.housekeeper.work.fragments.WorkFrg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in onCreate; fragments are placed into this view through its
     * layout id.
     */
    @BindView(R.id.container)
    WindowInsetsFrameLayout container;
    /**
     * Bound in onCreate before setBottomNavigationBar runs, which depends on it being non-null.
     */
    @BindView(R.id.bnv_bottom)
    BottomNavigationBar bnvBottom;
    /**
     * The message tab item, position 0, which carries the unread badge.
     */
    BottomNavigationItem bottomNavigationItem;
    /**
     * Last unread count applied to the badge; updateBadge returns early when the same positive
     * count arrives again, so the bar is not re-initialised for nothing.
     */
    private int defaultUnread = 0;

    /**
     * One field per tab, null until its tab is first selected or a restored fragment is found;
     * showFragment hides every non-null one.
     */
    MsgFrg msgFrg;
    ListingFrg listingFrg;
    StoreFrg storeFrg;
    WorkFrg workFrg;
    UserFrg userFrg;
    /**
     * Replaced with a new instance each time the server returns a download address.
     */
    DownloadUtil mDownloadUtil;
    /**
     * Created in setBottomNavigationBar during onCreate, so updateBadge must only be called after
     * that.
     */
    TextBadgeItem numberBadgeItem;
    /**
     * Built in createNotification and reused by the handler to update progress, so
     * createNotification has to run before any download message arrives.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager notificationManager;
    private Notification notification = null;
    /**
     * Every notify and cancel uses this same id, so each progress update replaces the one
     * notification instead of stacking new ones.
     */
    private int notification_id = 0;
    /**
     * Set by installProcess and read again after the install permission result to rebuild the same
     * apk path.
     */
    private File dir;

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at the instance being
     * destroyed, so a newer instance is not cleared by an older one.
     */
    public static MainActivity mainActivity;

    /**
     * Returns null before any instance is created or after the current one is destroyed.
     */
    public static MainActivity getInstance() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must bind views before setBottomNavigationBar, which reads bnvBottom.
        ButterKnife.bind(this);
        mainActivity = MainActivity.this;
        // Starts the asynchronous version check; its result arrives later on the main thread.
        getVersionCode();
        //初始化底部导航栏
        setBottomNavigationBar();
        setJpushAlias();
    }

    /**
     * 设置推送别名
     */
    private void setJpushAlias() {
        // The fixed prefix means the alias is never empty, so the emptiness check below always
        // passes.
        String jpushAlias = "middleApp_" + PreferencesManager.getInstance(mContext).get("agent_id");
        Set<String> tagsSet = new HashSet<>();
        if (!TextUtils.isEmpty(jpushAlias)) {
            tagsSet.add(jpushAlias);
            // Push must be running again before an alias can be registered.
            if (JPushInterface.isPushStopped(this.getBaseContext())) {
                JPushInterface.resumePush(this.getBaseContext());
            }
            // Result code 0 only logs success and 6002 only logs the timeout; any other code
            // schedules this method again after 60 * 1000 = 60,000 ms on the handler, and
            // onDestroy drops such pending retries.
            JPushInterface.setAlias(this.getBaseContext(), jpushAlias, (int i, String s, Set<String> set) -> {
                switch (i) {
                    case 0:
                        Log.e("TAG", "Set tag and alias success极光推送别名设置成功");
                        break;
                    case 6002:
                        Log.e("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试");
                        break;
                    default:
                        handler.postDelayed(this::setJpushAlias, 60 * 1000);
                        break;
                }
            });
        }
    }

    /**
     * A positive count is stored, shown and capped at 99 (150 shows "99", 5 shows "5"), then the
     * bar is re-initialised to render it; zero or a negative count hides the badge and clears its
     * text. A repeated positive count returns at once.
     */
    public void updateBadge(int unreadCount) {
        if (unreadCount > 0) {
            if (unreadCount == defaultUnread) return;
            else defaultUnread = unreadCount;
            numberBadgeItem.show();
            if (unreadCount >= 99) {
                if (numberBadgeItem != null) {
                    numberBadgeItem.setText("99");
                }
            } else {
                if (numberBadgeItem != null) {
                    numberBadgeItem.setText(unreadCount + "");
                }
            }
            // The badge change only becomes visible after the bar is initialised again.
            bnvBottom.initialise();
        } else {
            defaultUnread = unreadCount;
            numberBadgeItem.hide();
            if (numberBadgeItem != null) {
                numberBadgeItem.setText("");
            }
        }
    }

    /**
     * 设置底部导航栏
     */
    private void setBottomNavigationBar() {
        // Fixed mode keeps all five labels visible; static background keeps one bar colour on
        // every tab.
        bnvBottom.setMode(BottomNavigationBar.MODE_FIXED);
        bnvBottom.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        //角标
        numberBadgeItem = new TextBadgeItem()
                .setBorderWidth(4)
                .setBackgroundColorResource(R.color.red)
                .setText("")
                .setHideOnSelect(false)
                .hide();
        // The order of addItem calls fixes the positions 0 to 4 used in onTabSelected: message,
        // listing, store, work, user.
        bottomNavigationItem = new BottomNavigationItem(R.mipmap.ic_message_selected, "消息")
                .setBadgeItem(numberBadgeItem)
                .setActiveColorResource(R.color.specialColor)
                .setInactiveIconResource(R.mipmap.ic_message);
        bnvBottom.addItem(bottomNavigationItem);
        bnvBottom.addItem(new BottomNavigationItem(R.mipmap.ic_housing_selected, "房源")
                .setActiveColorResource(R.color.specialColor)
                .setInactiveIconResource(R.mipmap.ic_housing));
        bnvBottom.addItem(new BottomNavigationItem(R.mipmap.ic_customers_selected, "门店")
                .setActiveColorResource(R.color.specialColor)
                .setInactiveIconResource(R.mipmap.ic_customers));
        bnvBottom.addItem(new BottomNavigationItem(R.mipmap.ic_work_selected, "工作")
                .setActiveColorResource(R.color.specialColor)
                .setInactiveIconResource(R.mipmap.ic_work2));
        bnvBottom.addItem(new BottomNavigationItem(R.mipmap.ic_me_selected, "我的")
                .setActiveColorResource(R.color.specialColor)
                .setInactiveIconResource(R.mipmap.ic_me));
        // When the activity is recreated, the fragment manager may already hold tab fragments;
        // putting them back in the fields keeps the code below from adding a second copy.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof MsgFrg) {
                msgFrg = (MsgFrg) restored;
            } else if (restored instanceof ListingFrg) {
                listingFrg = (ListingFrg) restored;
            } else if (restored instanceof StoreFrg) {
                storeFrg = (StoreFrg) restored;
            } else if (restored instanceof WorkFrg) {
                workFrg = (WorkFrg) restored;
            } else if (restored instanceof UserFrg) {
                userFrg = (UserFrg) restored;
            }
        }
        // The message tab is the default page: it is created and added if absent, or shown if a
        // restored copy is hidden.
        if (msgFrg == null) {
            msgFrg = MsgFrg.newInstance();
            addFragment(msgFrg);
            showFragment(msgFrg);
        } else {
            if (msgFrg.isHidden()) {
                showFragment(msgFrg);
            }
        }
        // Position 0 is selected before initialise so the highlighted tab matches the fragment
        // just shown.
        bnvBottom.setFirstSelectedPosition(0);
        bnvBottom.initialise();
        bnvBottom.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                // Each case creates, adds and shows its fragment on first selection; later it only
                // shows the fragment when hidden. Unselect and reselect do nothing.
                switch (i) {
                    case 0://消息
                        if (msgFrg == null) {
                            msgFrg = MsgFrg.newInstance();
                            addFragment(msgFrg);
                            showFragment(msgFrg);
                        } else {
                            if (msgFrg.isHidden()) {
                                showFragment(msgFrg);
                            }
                        }
                        break;
                    case 1://房源
                        if (listingFrg == null) {
                            listingFrg = ListingFrg.newInstance();
                            addFragment(listingFrg);
                            showFragment(listingFrg);
                        } else {
                            if (listingFrg.isHidden()) {
                                showFragment(listingFrg);
                            }
                        }
                        break;
                    case 2://门店
                        if (storeFrg == null) {
                            storeFrg = StoreFrg.newInstance();
                            addFragment(storeFrg);
                            showFragment(storeFrg);
                        } else {
                            if (storeFrg.isHidden()) {
                                showFragment(storeFrg);
                            }
                        }
                        break;
                    case 3://工作
                        if (workFrg == null) {
                            workFrg = WorkFrg.newInstance();
                            addFragment(workFrg);
                            showFragment(workFrg);
                        } else {
                            if (workFrg.isHidden()) {
                                showFragment(workFrg);
                            }
                        }
                        break;
                    case 4://我的
                        if (userFrg == null) {
                            userFrg = UserFrg.newInstance();
                            addFragment(userFrg);
                            showFragment(userFrg);
                        } else {
                            if (userFrg.isHidden()) {
                                showFragment(userFrg);
                            }
                        }
                        break;
                }

            }

            @Override
            public void onTabUnselected(int i) {

            }

            @Override
            public void onTabReselected(int i) {

            }
        });
    }

    /**
     * 隐藏其他fragment 展示当前fragment
     *
     * @param fragment 当前fragment
     */
    private void showFragment(Fragment fragment) {
        // Hides all five tab fragments that exist and shows the target in one transaction, so two
        // tabs are never visible together; commitAllowingStateLoss lets the commit go through even
        // after state has been saved, at the cost of that change possibly not being restored.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (msgFrg != null) {
            fragmentTransaction.hide(msgFrg);
        }
        if (listingFrg != null) {
            fragmentTransaction.hide(listingFrg);
        }
        if (storeFrg != null) {
            fragmentTransaction.hide(storeFrg);
        }
        if (workFrg != null) {
            fragmentTransaction.hide(workFrg);
        }
        if (userFrg != null) {
            fragmentTransaction.hide(userFrg);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 添加fragment
     */
    private void addFragment(Fragment fragment) {
        // Committed as its own transaction before showFragment's; the two are queued in order, so
        // the add is applied before the hide and show.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending alias retries and any download progress messages still in the queue.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    /**
     * Counts non-overlapping occurrences by resuming the search just after each match: "1.2.3"
     * with "." gives 2, and "aaaa" with "aa" gives 2.
     */
    public static int getSubCount_2(String mainStr, String subStr) {
        int count = 0;
        int fromIndex = 0;

        while ((fromIndex = mainStr.indexOf(subStr, fromIndex)) != -1) {
            fromIndex = fromIndex + subStr.length();
            count++;
        }
        return count;
    }

    public float getVersionCode1() {
        float versionCode = 0;
        try {
            PackageManager packageManager = getPackageManager();
            // Looks up package info for this app's own package name.
            PackageInfo packInfo = packageManager.getPackageInfo(
                    "com.obnoria.housekeeper", 0);
            StringBuilder version_name = new StringBuilder(packInfo.versionName);
            int size = getSubCount_2(version_name.toString(), ".");
            if (size == 2) {
                version_name.deleteCharAt(version_name.lastIndexOf("."));
                versionCode = Float.valueOf(version_name.toString());
            } else {
                versionCode = Float.valueOf(version_name.toString());
            }
            Log.e(TAG, "getVersionCode: " + versionCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Asks the server for the latest version number on an IO thread and handles the reply on the
     * main thread; AutoDispose ends the subscription with the activity lifecycle. A 200 reply is
     * compared with the local version, and any other code shows the server's message.
     */
    private void getVersionCode() {
        RetrofitManager.getInstance().getRetrofit().create(CommonServce.class).getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<Float>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Float> floatBaseResponse) {
                        if (floatBaseResponse.getCode() == 200) {
                            float code = getVersionCode1();
                            // Strictly lower only: an equal version never opens the update dialog.
                            if (code < floatBaseResponse.getData()) {
                                getVersionInfo();
                            }
                        } else {
                            showMessage(floatBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * Fetches the update details; only a 200 reply opens the dialog, and other codes and errors
     * are dropped without any message.
     */
    private void getVersionInfo() {
        RetrofitManager.getInstance().getRetrofit().create(CommonServce.class).getVersionInfo(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<VersionInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<VersionInfoEntity> response) {
                        if (response.getCode() == 200) {
                            showNoticeDialog(response.getData());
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
     * Builds the update dialog from a custom layout. The update button first checks the storage
     * permissions; once granted, the dialog closes, a toast appears, and the notification is
     * created before the download starts, because the handler's progress updates rely on mBuilder.
     */
    private void showNoticeDialog(VersionInfoEntity data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvUpdate = view.findViewById(R.id.tv_update);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        View divider = view.findViewById(R.id.divider);
        final AlertDialog alertDialog = builder.setView(view).create();
        tvContent.setText(data.getContent());
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionAlertUtils.PermissionCheckAndAlert(MainActivity.this, "用于下载新版本程序", () -> {
                    alertDialog.dismiss();
                    showMessage("正在后台下载中...");
                    createNotification();
                    downloadApk();
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Any value other than "0" forces the update: the dialog cannot be dismissed by back or an
        // outside tap, and the cancel button and its divider are hidden.
        if (!data.getMust().equals("0")) {//强制更新
            alertDialog.setCancelable(false);
            divider.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        alertDialog.show();
    }

    /**
     * The server reply carries the apk address; DownloadUtil fetches it, and each listener
     * callback starts a thread that posts a code to the handler: 290 on start, 291 with progress,
     * 292 on finish, 293 on failure. A non-200 reply or a request error cancels the notification
     * that was already shown.
     */
    private void downloadApk() {
        RetrofitManager.getInstance().getRetrofit().create(CommonServce.class).download()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.getCode() == 200) {
                            mDownloadUtil = new DownloadUtil();
                            mDownloadUtil.downloadFile(response.getData(), new DownloadListener() {
                                @Override
                                public void onStart() {
                                    Log.e(TAG, "onStart: ");
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            Message message = new Message();
                                            message.what = 290;
                                            handler.sendMessage(message);
                                        }
                                    }.start();

                                }

                                @Override
                                public void onProgress(final int currentLength) {
                                    Log.e(TAG, "onLoading: " + currentLength);
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            Message message = new Message();
                                            message.what = 291;
                                            message.arg1 = currentLength;
                                            handler.sendMessage(message);

                                        }
                                    }.start();
                                }

                                @Override
                                public void onFinish(final String localPath) {
                                    Log.e(TAG, "onFinish: " + localPath);
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            // Even when sent from the UI thread, the message still
                                            // goes through the handler's queue, so the install
                                            // runs in handleMessage.
                                            runOnUiThread(() -> {
                                                Message message = new Message();
                                                message.what = 292;
                                                handler.sendMessage(message);

                                            });
                                        }
                                    }.start();
                                }

                                @Override
                                public void onFailure() {
                                    Log.e(TAG, "onFailure: ");
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            Message message = new Message();
                                            message.what = 293;
                                            handler.sendMessage(message);
                                        }
                                    }.start();
                                }
                            });
                        } else {
                            notificationManager.cancel(notification_id);
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        notificationManager.cancel(notification_id);
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Built with the no-argument constructor during field setup on the main thread, so its
     * messages are handled on the main thread and may touch the notification and start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 290:
                    // Start: resets the bar to 0 of 100 and shows "0%".
                    mBuilder.setProgress(100, 0, false);
                    mBuilder.setContentInfo("0%");
                    notificationManager.notify(notification_id, mBuilder.build());
                    break;
                case 291:
                    // Progress: arg1 becomes both the bar position and the label, so 42 shows 42
                    // of 100 and "42%".
                    mBuilder.setProgress(100, msg.arg1, false);
                    mBuilder.setContentInfo(msg.arg1 + "%");
                    notificationManager.notify(notification_id, mBuilder.build());
                    break;
                case 292:
                    // Finish: clears the progress bar and posts once more, then removes the
                    // notification right away and starts the install flow.
                    mBuilder.setContentText("正在下载...")
                            .setProgress(0, 0, false);
                    notificationManager.notify(notification_id, mBuilder.build());
                    notificationManager.cancel(notification_id);
                    installProcess();
                    break;
                case 293:
                    // Failure: only removes the notification; no message is shown.
                    notificationManager.cancel(notification_id);
                    break;
            }
        }
    };
    /**
     * Time of the last back press that showed the exit hint, read by onBackPressed.
     */
    private long lastTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 33 carries a scan result: the decoded scanned text is passed as the client id with
        // the confirmation flag set to "1". Code 10001 is the return from the unknown-sources
        // settings screen, and the install is tried again, which checks the permission once more.
        switch (requestCode) {
            case 33:
                if (resultCode == RESULT_OK && data != null) {
                    String qrcode = data.getStringExtra("SCAN_RESULT");
                    startActivity(new Intent(MainActivity.this, NHARonlineDetailActivity.class)
                            .putExtra("need_confirm", "1")
                            .putExtra("client_id", MyMD5Util.decode(qrcode)));
                }
                break;
            case 10001:
                installProcess();
                break;
        }
    }

    private void installProcess() {
        // The downloaded apk is expected as housekeeper.apk inside DownloadUtil.PATH_CHALLENGE.
        dir = new File(DownloadUtil.PATH_CHALLENGE);
        // On API 26 and above the app must be allowed to request package installs; without that it
        // asks for the permission with request code 10086 and installs from
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(dir.toString() + "/housekeeper.apk");
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10086);
            }
        } else {
            installApk(dir.toString() + "/housekeeper.apk");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10086:
                // When the permission is granted the apk is installed; otherwise the system screen
                // for unknown sources is opened for this package, and its return as code 10001
                // leads back to installProcess.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk(dir.toString() + "/housekeeper.apk");
                } else {
                    String packageName = getPackageName();
                    Uri packageURI = Uri.parse("package:" + packageName);
                    Intent intents = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intents, 10001);
                }
                break;
        }
    }

    public void createNotification() {
        // On API 26 and above a channel is created first, with low importance so progress updates
        // make no sound; both branches keep the builder in mBuilder for the handler and post the
        // first notification with the shared id.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//是否在26及以上
            String id = "channel_0123";
            String description = "渠道名0123";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(id, description, importance);
            notificationManager.createNotificationChannel(mChannel);
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setChannelId(id);
            mBuilder.setContentTitle("版本更新");
            mBuilder.setContentText("正在下载...");
            mBuilder.setContentInfo("0%");//百分比
            mBuilder.setSmallIcon(R.mipmap.icon_logo);//小图标
            notification = mBuilder.build();
        } else {
            mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle("版本更新")
                    .setContentText("正在下载...")
                    .setSmallIcon(R.mipmap.icon_logo)//小图标
                    .setContentInfo("0%");//百分比
            notification = mBuilder.build();
        }
        notificationManager.notify(notification_id, notification);
    }

    /**
     * Returns without any message when the file is missing. Below API 24 a file URI is used; from
     * API 24 a FileProvider content URI is used and the installer is granted temporary read
     * access, and the authority string must match the provider declared for the app.
     */
    public void installApk(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            //参数1　上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(this, "com.obnoria.housekeeper.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        final long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > 2000) {
            showMessage("再次点击退出应用");
            lastTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }
}
