package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng social SDK (com.umeng.socialize): third-party sign-in (this project's own
 * small replacement; the real library is not served by any registry). The QQ / WeChat sign-in
 * services are not rebuilt here, so every call reports onError to its listener at once.
 */
public class UMShareAPI {

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, listener);
    }

    private void unavailable(SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, new UnsupportedOperationException(
                    "sign-in with " + platform + " is not available in this build"));
        }
    }
}
