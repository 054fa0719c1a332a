package com.obnoria.housekeeper.base;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.obnoria.housekeeper.R;

/**
 * Shows the picture of the "url" extra full screen in a zoomable view; the back image closes it.
 */
public class PicDetailActivity extends BaseActivity {

    PhotoView photoview;
    ImageView album_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        ButterKnife.bind(this);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(photoview);
        album_back.setOnClickListener(v -> finish());
    }
}
