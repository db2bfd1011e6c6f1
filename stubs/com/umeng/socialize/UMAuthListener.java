package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng social SDK (com.umeng.socialize): receives the outcome of a third-party
 * sign-in (this project's own small replacement; the real library is not served by any
 * registry). Sign-in is not available in this build, so only failures are reported.
 */
public interface UMAuthListener {

    void onError(SHARE_MEDIA platform, Throwable throwable);
}
