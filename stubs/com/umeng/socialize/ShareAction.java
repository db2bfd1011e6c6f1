package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng social SDK (com.umeng.socialize): shares a web page (this project's own
 * small replacement; the real library is not served by any registry).
 * <p>
 * open() hands the page to Android's own share sheet (ACTION_SEND, text/plain: the title as
 * EXTRA_SUBJECT, the URL and description as EXTRA_TEXT), then reports onStart and onResult to the
 * callback. The sheet does not say which app was picked, so the callback gets the first platform
 * of the display list (null when none was set).
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void open() {
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        if (web == null) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException("nothing to share"));
            }
            return;
        }
        String title = web.getTitle() != null ? web.getTitle() : "";
        String text = web.getDescription() != null && !web.getDescription().isEmpty()
                ? web.getUrl() + "\n" + web.getDescription() : web.getUrl();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (callback != null) {
            callback.onStart(platform);
        }
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
