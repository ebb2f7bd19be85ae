// Stand-in for the JPush client SDK (cn.jpush.android.api), written for this project from its
// callers: told how setting an alias ended.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
