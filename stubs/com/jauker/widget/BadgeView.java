package com.jauker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for BadgeView (com.jauker.widget): a TextView used as an unread badge (this project's
 * own small replacement; the real library is not served by any registry). The app only declares
 * a field of this type, so it adds nothing to TextView.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
