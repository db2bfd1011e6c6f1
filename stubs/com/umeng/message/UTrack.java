package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK (com.umeng.message): holds the callback type of push-alias
 * calls (this project's own small replacement; the real library is not served by any registry).
 */
public final class UTrack {

    private UTrack() {
    }

    /**
     * Receives the outcome of an alias call.
     */
    public interface ICallBack {

        void onMessage(boolean isSuccess, String message);
    }
}
