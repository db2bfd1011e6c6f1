/*
 * Runs third-party sign-in through Umeng's UMShareAPI for QQ and WeChat and fetches the signed-in
 * user's platform profile. Obtain the object through getIntance, which refreshes the API and
 * activity on every call, then call a login method or getUserInfo; results arrive asynchronously
 * through the UMAuthListener given.
 */
package com.renvoria.Utils;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginByThird {

    /**
     * Keeps the activity from the latest getIntance call, so later logins use that screen until
     * the next call replaces it.
     */
    private static LoginByThird intance;
    private UMShareAPI mShareAPI;
    private Activity activity;

    public LoginByThird(UMShareAPI mShareAPI, Activity activity) {
        this.activity = activity;
        this.mShareAPI = mShareAPI;
    }

    /**
     * Lazy singleton: each call hands it the caller's mShareAPI and activity, so a login runs on the
     * screen that asked for it.
     */
    public static LoginByThird getIntance(UMShareAPI mShareAPI, Activity activity) {
        if (intance == null) {
            intance = new LoginByThird(mShareAPI, activity);
        } else {
            intance.mShareAPI = mShareAPI;
            intance.activity = activity;
        }
        return intance;
    }

    public void loginByQQ(UMAuthListener umAuthListener) {
        login(SHARE_MEDIA.QQ, umAuthListener);
    }

    public void loginByWeChat(UMAuthListener umAuthListener) {
        login(SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    private void login(SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        mShareAPI.doOauthVerify(activity, share_media, umAuthListener);
    }

    public void getUserInfo(SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        mShareAPI.getPlatformInfo(activity, share_media, umAuthListener);
    }
}
