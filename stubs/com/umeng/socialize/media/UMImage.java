package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK (com.umeng.socialize): an image from the app's resources,
 * used as a share thumbnail (this project's own small replacement; the real library is not served
 * by any registry). The share sheet of this stand-in sends text only, so the image is not kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
