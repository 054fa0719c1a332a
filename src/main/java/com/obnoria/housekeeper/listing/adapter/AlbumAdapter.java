/*
 * Backs a swipeable full-screen image viewer: each page is a zoomable PhotoView that Glide fills
 * from Constants.BASE_API_URL followed by the entry's img_url. Tapping any page finishes the
 * hosting activity. Because getItemPosition always reports POSITION_NONE, every page is rebuilt
 * whenever notifyDataSetChanged is called.
 */
package com.obnoria.housekeeper.listing.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.listing.ety.AlbumEntity;

import java.util.List;

public class AlbumAdapter extends PagerAdapter {

    private List<AlbumEntity.DataBean> imageUrls = null;
    private Activity activity = null;
    RequestOptions options;

    public AlbumAdapter(List<AlbumEntity.DataBean> imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        // One shared options object gives every load the same drawable, both while loading and
        // when the load fails.
        options = new RequestOptions();
        options.placeholder(R.mipmap.default_2);
        options.error(R.mipmap.default_2);
    }

    /**
     * 在页面滚动时，ViewPager能加载3个View，所对应的index分别为new_index-1,new_index,new_index +1
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Throws if the list is null or the position is out of range; getCount returns 0 for a
        // null list, so the pager should not ask in that case.
        String img_url = imageUrls.get(position).getImg_url();

        PhotoView view = new PhotoView((activity));
        view.setBackgroundColor(Color.BLACK);// 设置背景
        Glide.with(activity).load(Constants.BASE_API_URL + img_url).apply(options).into(view);
        container.addView(view);
        view.setOnClickListener(v -> {
            activity.finish();
        });
        // The view itself is the page key, which lets isViewFromObject compare by identity and
        // destroyItem cast it back to a View.
        return view;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
