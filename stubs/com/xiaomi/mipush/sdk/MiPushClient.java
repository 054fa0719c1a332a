// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push), a plain stand-in written for this
// project: no push service is contacted.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Accepts alias changes as a registered push client would; nothing is sent.
 */
public class MiPushClient {

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
