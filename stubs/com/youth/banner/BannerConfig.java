// Stand-in for com.youth.banner.BannerConfig (youth Banner 1.x), a small replacement written for
// this project.
package com.youth.banner;

/**
 * Values for Banner.setBannerStyle and Banner.setIndicatorGravity.
 */
public class BannerConfig {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** "current/total" text at the bottom right. */
    public static final int NUM_INDICATOR = 2;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    public static final int TIME = 2000;
}
