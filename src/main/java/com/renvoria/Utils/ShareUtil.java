/*
 * Opens Umeng's share panel offering QQ, WeChat, WeChat Moments and Sina. share builds the panel
 * with a callback whose handlers are all empty, so share outcomes are ignored; shareUrl wraps a
 * link as a web card with title, description and the app icon as thumbnail and opens that panel.
 * Each topic method builds its link by appending the id to a fixed endpoint and passes it to
 * shareUrl.
 */
package com.renvoria.Utils;

import android.app.Activity;

import com.renvoria.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    public static ShareAction share(final Activity activity) {
        // A new ShareAction per call, bound to the given activity; callers can attach media before
        // open, as shareUrl does.
        return new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }

    public static void shareUrl(final Activity activity, String url, String title, String introduction) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(introduction);
        UMImage image = new UMImage(activity, R.drawable.icon);
        web.setThumb(image);
        // withMedia attaches the card; open shows the panel, and sharing starts when the user
        // picks a platform.
        share(activity).withMedia(web).open();
    }


    public static void shareArticle(Activity activity, Long id, String title, String introduction) {
        // The id is concatenated as a string, so a null id gives id=null in the link.
        String url = "http://web.api.landshare.example//api/share/article?id=" + id;
        shareUrl(activity, url, title, introduction);
    }

    public static void shareAuction(Activity activity, Long id, String title, String introduction) {
        String url = "http://web.api.landshare.example//api/share/auction?id=" + id;
        shareUrl(activity, url, title, introduction);
    }

    public static void shareAnalysis(Activity activity, Long id, String title, String introduction) {
        // Uses the page path rather than the share path that the other topic links use.
        String url = "http://web.api.landshare.example//api/page/analysis?id=" + id;
        shareUrl(activity, url, title, introduction);
    }

    public static void shareReporte(Activity activity, Long id, String title, String introduction) {
        String url = "http://web.api.landshare.example//api/share/report?id=" + id;
        shareUrl(activity, url, title, introduction);
    }

    public static void shareRecommend(Activity activity, Long id, String title, String introduction) {
        String url = "http://web.api.landshare.example//api/share/recommend?id=" + id;
        shareUrl(activity, url, title, introduction);
    }

    public static void shareShanghai(Activity activity, Long id, String title, String introduction) {
        String url = "http://web.api.landshare.example//api/share/shanghai?id=" + id;
        shareUrl(activity, url, title, introduction);
    }
}
