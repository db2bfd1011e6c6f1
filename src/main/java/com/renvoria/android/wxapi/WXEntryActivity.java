/*
 * Empty subclass whose behaviour comes wholly from the inherited Umeng callback activity.
 */
package com.renvoria.android.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
