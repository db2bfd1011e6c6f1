package com.renvoria.Adapter;

import android.content.Context;

import com.renvoria.entity.NoticeInfo;

import java.util.List;

/**
 * Rows of the land pushes and live previews, shown as the system notices.
 */
public class PreviewAdapter extends SystemNoticeAdapter {

    public PreviewAdapter(Context context, List<NoticeInfo> noticeInfoList) {
        super(context, noticeInfoList);
    }
}
