// Stand-in for com.youth.banner.Transformer (youth Banner 1.x), a small replacement written for
// this project.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.DepthPageTransformer;

/**
 * Page change animations for Banner.setBannerAnimation.
 */
public class Transformer {
    public static Class<? extends PageTransformer> DepthPage = DepthPageTransformer.class;
}
