// Stand-in for cn.jpush.android.api.JPushInterface (JPush), a plain stand-in written for this
// project: no push service is contacted.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * Answers as a push service that is running and registered.
 */
public class JPushInterface {

    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    /** Reports success (code 0) for the alias on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, new HashSet<String>()));
        }
    }
}
