/*
 * Keeps only the requested permissions not yet granted, dropping storage ones the running Android
 * makes moot, then shows a rationale dialog and, on confirm, requests them. For a
 * ComponentActivity a one-shot result launcher is registered under a fresh key, and the callback
 * runs only if every requested permission came back granted. Other activities fall back to
 * ActivityCompat with request code 0, and from that path the callback is never run here.
 */
package com.obnoria.housekeeper.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs an action that needs permissions. When they are all held the action runs at once;
 * otherwise a dialog first explains why they are needed, then Android asks for them, and the
 * action runs once they are granted. Storage permissions that the running Android no longer
 * grants (it lets the system pickers read files without them) are not asked for.
 */
public class PermissionAlertUtils {
    /**
     * Gives each registration a distinct key, so two pending requests on the same registry never
     * share an entry.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public interface CheckAndAlertCallBack {
        void ensure();
    }

    /**
     * When nothing is missing, callBack runs right away, inside this call; a null activity makes
     * the whole call do nothing.
     */
    public static void PermissionCheckAndAlert(Activity activity, String rationale, CheckAndAlertCallBack callBack, String... permissions) {
        if (activity == null) {
            return;
        }
        final String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callBack.ensure();
            return;
        }
        // Cancel only closes the dialog: the action does not run and no toast appears.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(rationale)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> request(activity, callBack, missing))
                .show();
    }

    private static String[] missing(Activity activity, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            // WRITE_EXTERNAL_STORAGE is skipped from Android 11 (R), READ_EXTERNAL_STORAGE from
            // Android 13; for example, asking for READ_EXTERNAL_STORAGE and CAMERA on Android 13
            // checks CAMERA only.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                continue;
            }
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result.toArray(new String[0]);
    }

    private static void request(Activity activity, CheckAndAlertCallBack callBack, String[] permissions) {
        if (!(activity instanceof ComponentActivity)) {
            // The result of this request goes to the activity's onRequestPermissionsResult, which
            // this class does not handle.
            ActivityCompat.requestPermissions(activity, permissions, 0);
            return;
        }
        // A one-element array lets the result lambda reach its own launcher, which only exists
        // once register has returned.
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        // Registering straight on the registry, without a lifecycle owner, is allowed at any time,
        // but the launcher stays registered until unregister is called.
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission_alert_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // The launcher is unregistered on its first result, so each one is used once
                    // and does not stay in the registry.
                    holder[0].unregister();
                    boolean granted = true;
                    for (String permission : permissions) {
                        Boolean value = result.get(permission);
                        // A permission missing from the result map counts as refused, and one
                        // refusal fails the whole request; an empty map therefore leads to the
                        // toast.
                        granted &= value != null && value;
                    }
                    if (granted) {
                        callBack.ensure();
                    } else {
                        ToastUtils.getInstance(activity).showShortToast("未获得所需权限");
                    }
                });
        holder[0].launch(permissions);
    }
}
