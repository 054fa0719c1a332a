/*
 * Streams one HTTP body to a fixed file name under a download directory chosen once, when the
 * class loads. It reports start, percent progress, the saved path or failure to the listener. Each
 * call starts its own thread and writes the same file, replacing what an earlier download left
 * there.
 */
package com.obnoria.housekeeper.api;

import android.content.Context;

import com.obnoria.housekeeper.api.service.ApiInterface;
import com.obnoria.housekeeper.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Downloads the app update into PATH_CHALLENGE/housekeeper.apk on a background thread.
 */
public class DownloadUtil {
    /**
     * Evaluated when the class is first used, so App.getInstance() must return a context by then.
     */
    public static final String PATH_CHALLENGE = downloadDir();
    private static final String FILE_NAME = "housekeeper.apk";

    /**
     * Prefers app-specific external storage, falls back to internal files when that is
     * unavailable, and to the JVM temp directory if a lookup throws.
     */
    private static String downloadDir() {
        Context context = App.getInstance();
        File dir = null;
        try {
            dir = context.getExternalFilesDir("download");
            if (dir == null) {
                dir = new File(context.getFilesDir(), "download");
            }
        } catch (Exception e) {
            dir = new File(System.getProperty("java.io.tmpdir"), "housekeeper");
        }
        return dir.getAbsolutePath();
    }

    public void downloadFile(final String url, final DownloadListener listener) {
        new Thread(() -> {
            listener.onStart();
            File file = new File(PATH_CHALLENGE, FILE_NAME);
            try {
                Response<ResponseBody> response = RetrofitManager.getInstance().getRetrofit()
                        .create(ApiInterface.class).downloadFile(url).execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFailure();
                    return;
                }
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // contentLength is -1 when the size is unknown; then no percentages are reported
                // until the final 100.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Reported only when the whole percent changes: for a 200000-byte
                            // body, the first 8192-byte chunk gives 8192*100/200000 = 4.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                listener.onProgress(percent);
                            }
                        }
                    }
                }
                // Ensures a closing 100 even when the size was unknown or the last step was not
                // reported.
                if (lastPercent != 100) {
                    listener.onProgress(100);
                }
                listener.onFinish(file.getAbsolutePath());
            } catch (Exception e) {
                // Removes a partial file; an exception thrown by onProgress or onFinish also lands
                // here and ends in onFailure.
                file.delete();
                listener.onFailure();
            }
        }).start();
    }
}
