package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push SDK (com.umeng.message): the push client, which binds the signed-in
 * user to an alias (this project's own small replacement; the real library is not served by any
 * registry). There is no push service behind it: aliases are recorded here, one per alias type,
 * and the callback is told the outcome at once.
 */
public class PushAgent {

    private static PushAgent instance;

    /** Alias type to alias. */
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Records alias under type (replacing the earlier alias of that type) and calls back
     * onMessage(true, ...); an empty alias or type is refused with onMessage(false, ...).
     */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean ok = alias != null && !alias.isEmpty() && type != null && !type.isEmpty();
        String message;
        synchronized (aliases) {
            if (ok) {
                aliases.put(type, alias);
                message = "alias " + alias + " set for type " + type;
            } else {
                message = "alias and type must not be empty";
            }
        }
        if (callBack != null) {
            callBack.onMessage(ok, message);
        }
    }
}
