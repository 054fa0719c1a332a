// Stand-in for com.youth.banner.listener.OnBannerListener (youth Banner 1.x), a small replacement
// written for this project.
package com.youth.banner.listener;

/**
 * Told the index (into the images given to setImages) of the page the user tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
