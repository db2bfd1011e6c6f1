/*
 * Pages through TuDiHandBook images, one ImageView per item. The constructor builds every
 * ImageView and starts its image load right away, so all images are requested before any page
 * shows. instantiateItem adds the cached view to the pager and returns it as the page key.
 * isViewFromObject matches by identity, and destroyItem removes the same view.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.entity.TuDiHandBook;

import java.util.ArrayList;
import java.util.List;

public class TuDiHandBookPagerdapter extends PagerAdapter {

    private Context context;

    private final ImagePicasso imagePicasso;

    private List<TuDiHandBook> tuDiHandBookList;

    private final HttpMethod httpMethod;

    private List<ImageView> imageViewList;

    public TuDiHandBookPagerdapter(Context context, List<TuDiHandBook> tuDiHandBookList) {
        this.tuDiHandBookList = tuDiHandBookList;
        this.context = context;
        imagePicasso = ImagePicasso.getInstance();
        httpMethod = HttpMethod.getInstance(context);
        initLoadImage();
    }

    /**
     * imageViewList is built only here, once. It matches the item list only while that list keeps
     * the size it had at construction, because getCount reads the size live.
     */
    private void initLoadImage() {
        imageViewList = new ArrayList<>();
        for (int i = 0; i < tuDiHandBookList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imagePicasso.loadWithErrorAndHolder(imageView, context, tuDiHandBookList.get(i).getImagepath());
            imageViewList.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return tuDiHandBookList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view must leave the container here: a view can have only one parent, and adding it
        // again in instantiateItem would throw while it is still attached.
        container.removeView(imageViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FIT_XY stretches each image to fill the page, without keeping its aspect ratio.
        imageViewList.get(position).setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageViewList.get(position));
        return imageViewList.get(position);
    }
}
