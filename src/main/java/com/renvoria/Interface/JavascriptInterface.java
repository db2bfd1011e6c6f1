/*
 * Object meant for a web view: openImage carries the annotation that lets page script call it by
 * name once this object is registered with the web view.
 */
package com.renvoria.Interface;

import android.content.Context;

import com.renvoria.Utils.Picasso.ImagePicasso;

public class JavascriptInterface {

    private Context context;
    private final ImagePicasso imagePicasso;

    public JavascriptInterface(Context context) {
        this.context = context;
        imagePicasso = ImagePicasso.getInstance();
    }

    @android.webkit.JavascriptInterface
    public void openImage(String img) {
    }
}
