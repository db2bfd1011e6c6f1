package com.renvoria.Utils.Picasso;

import android.content.Context;
import android.widget.ImageView;

import com.renvoria.R;
import com.squareup.picasso.Picasso;

/**
 * Loads network images into ImageViews with Picasso, showing the app icon while loading and on
 * error.
 */
public class ImagePicasso {

    private static ImagePicasso instance;

    public ImagePicasso() {
    }

    public static ImagePicasso getInstance() {
        if (instance == null) {
            instance = new ImagePicasso();
        }
        return instance;
    }

    /**
     * Loads url into imageView. A null or empty url only shows the placeholder (and cancels an
     * earlier load into the same view). A null context falls back to the view's own context.
     */
    public void loadWithErrorAndHolder(ImageView imageView, Context context, String url) {
        if (imageView == null) {
            return;
        }
        Context ctx = context != null ? context : imageView.getContext();
        String path = url == null || url.trim().isEmpty() ? null : url;
        Picasso.with(ctx)
                .load(path)
                .placeholder(R.drawable.icon)
                .error(R.drawable.icon)
                .into(imageView);
    }
}
