/*
 * Fetches an image from a url through Glide as a Bitmap, writes it as a JPEG into the device's
 * Pictures collection, and then reports the Bitmap. If loading or saving throws, it reports
 * failure instead. run() blocks while Glide loads.
 */
package com.obnoria.housekeeper.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Downloads a picture and saves it to the phone's pictures (the gallery). Run it on a background
 * thread; the callback is called on that thread.
 */
public class DownLoadImageService implements Runnable {
    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();
    }

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            // submit().get() waits for the download and decode. Glide rejects this call on the
            // main thread, and that too ends in onDownLoadFailed.
            Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            save(bitmap);
            // Success is reported only after the save has finished, so the gallery already holds
            // the file.
            callBack.onDownLoadSuccess(bitmap);
        } catch (Exception e) {
            callBack.onDownLoadFailed();
        }
    }

    private void save(Bitmap bitmap) throws Exception {
        // The millisecond time keeps names unique across saves, giving housekeeper_<millis>.jpg.
        String name = "housekeeper_" + System.currentTimeMillis() + ".jpg";
        // From Android 10 the image is inserted through MediaStore under Pictures. Older versions
        // write a file into the public Pictures directory and then add it to MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                // A null uri is turned into an exception so that run() reports failure instead of
                // writing nowhere.
                throw new IllegalStateException("no gallery");
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
        }
    }
}
