// Stand-in for com.youth.banner.loader.ImageLoader (youth Banner 1.x), a small replacement written
// for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner item into an image view. Subclasses decide how a path (a URL, a bean, a
 * resource id…) becomes a picture.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view each page shows; by default a centre-cropped ImageView. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
