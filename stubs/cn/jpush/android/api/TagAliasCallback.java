// Stand-in for the JPush SDK (a push service, not served): result of an alias/tags call.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
