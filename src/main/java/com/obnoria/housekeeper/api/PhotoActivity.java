/*
 * Runs a one-shot image pick. A tap chooses the camera, after a permission check, or the system
 * content picker. onActivityResult turns what came back into a local file path, optionally crops
 * it, and finishes with that path. Camera pictures go to a cache file whose path is kept in
 * photoFile and saved across recreation, while album pictures are copied into the cache. Failures
 * show a message and leave the activity open for another try.
 */
package com.obnoria.housekeeper.api;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.devio.takephoto.model.TImage;

/**
 * Picks one picture from the camera or the album and returns it to the caller with result code
 * RESULTCODE_CANMERA and "images", a list holding one TImage whose original path is a local file.
 * With the "crop" extra the picture is centre-cropped and scaled to "width" x "height" (GIFs are
 * passed on unchanged, the callers reject them). Cancel, or back, returns nothing.
 */
public class PhotoActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Target file of the camera capture: set in openCamera and read back in onActivityResult.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // Restored so a camera result still finds its file if the activity was recreated while the
        // camera was in front.
        String saved = savedInstanceState == null ? null : savedInstanceState.getString("photoFile");
        if (saved != null) {
            photoFile = new File(saved);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @OnClick({R.id.tv_camera, R.id.tv_album, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // openCamera runs only once the camera permission is available.
                PermissionAlertUtils.PermissionCheckAndAlert(this, "用于拍照上传图片", () -> openCamera(), Manifest.permission.CAMERA);
                break;
            case R.id.tv_album:
                // Any image type can come back, including GIFs, which copyToCache keeps as .gif.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void openCamera() {
        // A new timestamped name per attempt, so an earlier photo is not overwritten.
        photoFile = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "com.obnoria.housekeeper.fileProvider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            showMessage("无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album leaves the choice open.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        TImage.FromType fromType = TImage.FromType.OTHER;
        // With EXTRA_OUTPUT the picture lands in photoFile, not in data; an empty file counts as a
        // failure.
        if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.length() > 0) {
            path = photoFile.getAbsolutePath();
            fromType = TImage.FromType.CAMERA;
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            path = copyToCache(data.getData());
        }
        if (path == null) {
            showMessage("获取图片失败");
            return;
        }
        // Falls back to 800 x 480 when the caller gives no size.
        if (getIntent().getBooleanExtra("crop", false) && !path.endsWith(".gif")) {
            path = crop(path, getIntent().getIntExtra("width", 800), getIntent().getIntExtra("height", 480));
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(TImage.of(path, fromType));
        // The path list is the only payload, read by callers under the key images.
        setResult(Constants.RESULTCODE_CANMERA, new Intent().putExtra("images", images));
        finish();
    }

    /**
     * Copies an album picture into the cache, keeping ".gif" for GIFs, so the caller gets a file
     * path.
     */
    private String copyToCache(Uri uri) {
        // The suffix follows only the MIME type the resolver reports; anything not reported as a
        // GIF is saved as .jpg.
        String suffix = "image/gif".equals(getContentResolver().getType(uri)) ? ".gif" : ".jpg";
        File file = new File(getCacheDir(), "album_" + System.currentTimeMillis() + suffix);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Cuts the largest centred width:height area and scales it to width x height. Returns the
     * source path when the picture cannot be decoded.
     */
    private String crop(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Halves while both sides stay at least the target: 4000 x 3000 for 800 x 480 gives a
        // sample of 4, decoding about 1000 x 750.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return path;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        // Keeps the full width when the picture is taller than the target ratio: 1000 x 750 for
        // 800 x 480 compares 480000 with 600000 and sets h = 1000*480/800 = 600.
        if (w * height > h * width) {
            w = h * width / height;
        } else {
            h = w * height / width;
        }
        // Centred: the 1000 x 600 cut starts at x 0, y (750-600)/2 = 75.
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Bitmap scaled = Bitmap.createScaledBitmap(cut, width, height, true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, so a cropped result is a .jpg.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }
}
