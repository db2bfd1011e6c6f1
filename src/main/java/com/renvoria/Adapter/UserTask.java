/*
 * An AsyncTask with String parameters, Integer progress and an Integer result; its background step
 * returns null.
 */
package com.renvoria.Adapter;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

public class UserTask extends AsyncTask<String,Integer,Integer> {
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    private ViewPager viewPager;

    private boolean isLooper;


    @Override
    protected Integer doInBackground(String... params) {
        return null;
    }
}
