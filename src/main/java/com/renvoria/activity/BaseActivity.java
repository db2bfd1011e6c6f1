package com.renvoria.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's screens. Fragments are the support library's, so screens are support
 * FragmentActivities.
 */
public class BaseActivity extends FragmentActivity {
}
