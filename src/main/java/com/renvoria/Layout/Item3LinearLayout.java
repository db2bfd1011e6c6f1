/*
 * A LinearLayout with no added behavior; its only constructor is the one used when inflating from
 * XML.
 */
package com.renvoria.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Item3LinearLayout extends LinearLayout {
    public Item3LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
