package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng social SDK's WeChat part (com.umeng.weixin): the activity WeChat returns
 * share and sign-in results to (this project's own small replacement; the real library is not
 * served by any registry). Nothing talks to WeChat in this build, so it just closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
