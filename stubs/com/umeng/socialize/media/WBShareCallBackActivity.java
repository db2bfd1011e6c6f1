package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng social SDK (com.umeng.socialize): the activity Sina Weibo returns share
 * results to (this project's own small replacement; the real library is not served by any
 * registry). Nothing shares through Weibo in this build, so it just closes.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
