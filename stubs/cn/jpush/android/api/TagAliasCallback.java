// Stand-in for cn.jpush.android.api.TagAliasCallback (JPush), a plain stand-in written for this
// project.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the outcome of setting an alias: code 0 means success.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
