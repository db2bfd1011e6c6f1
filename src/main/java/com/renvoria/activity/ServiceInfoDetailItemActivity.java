/*
 * Shows the service info detail item layout, with no setup beyond the base activity.
 */
package com.renvoria.activity;

import android.os.Bundle;

import com.renvoria.R;

public class ServiceInfoDetailItemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_info_detail_item);

    }
}
