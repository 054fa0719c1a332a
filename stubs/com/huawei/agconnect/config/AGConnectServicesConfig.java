// Stand-in for com.huawei.agconnect.config.AGConnectServicesConfig (Huawei AppGallery Connect), a
// plain stand-in written for this project.
package com.huawei.agconnect.config;

import android.content.Context;

/**
 * The app's AppGallery Connect settings. This project ships none, so every key reads as "".
 */
public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return "";
    }
}
