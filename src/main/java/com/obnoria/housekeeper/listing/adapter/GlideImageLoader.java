package com.obnoria.housekeeper.listing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.listing.ety.NewHouseInfo;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's pictures with Glide. An item is a project picture (its path relative to
 * Constants.BASE_API_URL) or a URL.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object model = path;
        if (path instanceof NewHouseInfo.ProjectBean.ImgBean) {
            model = Constants.BASE_API_URL + ((NewHouseInfo.ProjectBean.ImgBean) path).getImg_url();
        }
        Glide.with(context).load(model).into(imageView);
    }
}
