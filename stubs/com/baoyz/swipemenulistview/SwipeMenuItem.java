package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): one button of a row menu
 * (this project's own small replacement; the real library is not served by any registry).
 */
public class SwipeMenuItem {

    private Drawable background;
    /** Width in pixels; 0 means as wide as the title. */
    private int width;
    private String title;
    /** Text size in sp; 0 means the default size. */
    private int titleSize;
    private int titleColor = Color.BLACK;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }
}
