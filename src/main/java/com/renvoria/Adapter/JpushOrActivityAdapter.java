/*
 * Shows activity notices in the system-notice row layout, then makes each whole row open the
 * activity detail screen. The superclass builds and fills the row. This class only attaches a
 * click that routes to the detail screen with the notice's type, id and title.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.renvoria.entity.NoticeInfo;

import java.util.List;

/**
 * Rows of the activity notices, shown as the system notices; a tap opens the activity's page.
 */
public class JpushOrActivityAdapter extends SystemNoticeAdapter {

    public JpushOrActivityAdapter(Context context, List<NoticeInfo> noticeInfoList) {
        super(context, noticeInfoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass handles inflating, recycling and the texts, so this override only adds
        // the click.
        View view = super.getView(position, convertView, parent);
        final NoticeInfo noticeInfo = (NoticeInfo) getItem(position);
        // Set on every bind, so a recycled row opens the notice now at its position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://huoDongDetailActivity/");
                route.withParams("arc_type", noticeInfo.getArc_type());
                route.withParams("arc_id", noticeInfo.getArc_id());
                route.withParams("title", noticeInfo.getTitle()).open();
            }
        });
        return view;
    }
}
