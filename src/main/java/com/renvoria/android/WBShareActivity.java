/*
 * Empty subclass; every share-callback behaviour comes from the inherited Umeng library activity.
 */
package com.renvoria.android;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
