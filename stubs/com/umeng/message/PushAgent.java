package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push SDK (com.umeng.message): the push client, which binds the signed-in
 * user to an alias and hands arriving messages to the app's handler (this project's own small
 * replacement; the real library is not served by any registry). There is no push service behind
 * it: aliases are recorded here, one per alias type, and the callback is told the outcome at once;
 * pushToAlias plays the push server's part.
 */
public class PushAgent {

    private static PushAgent instance;

    /** Alias type to alias. */
    private final Map<String, String> aliases = new HashMap<>();

    private Context context;

    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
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

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /**
     * The push server's part: a message pushed to alias (of the alias type) reaches the handler on
     * the main thread when this client has that alias bound and a handler set; otherwise it is lost.
     */
    public static void pushToAlias(String alias, String type, UMessage message) {
        PushAgent agent;
        synchronized (PushAgent.class) {
            agent = instance;
        }
        if (agent == null) {
            return;
        }
        synchronized (agent.aliases) {
            if (alias == null || !alias.equals(agent.aliases.get(type))) {
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (agent.messageHandler != null) {
                agent.messageHandler.dealWithNotificationMessage(agent.context, message);
            }
        });
    }
}
