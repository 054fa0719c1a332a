// Stand-in for com.vivo.push.PushClient (vivo push), a plain stand-in written for this project:
// no push service is contacted.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Answers as a registered push client: the registration id is made once per install and kept.
 */
public class PushClient {
    private static PushClient sInstance;
    private final Context mContext;

    private PushClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    public String getRegId() {
        SharedPreferences prefs = mContext.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("reg_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", id).apply();
        }
        return id;
    }
}
