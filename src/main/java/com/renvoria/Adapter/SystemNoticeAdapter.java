/*
 * Feeds a list view from a list of NoticeInfo entries, one row per entry showing its title,
 * content and time. getCount and getItem read the list directly. getView inflates item_notice only
 * when no recycled row is offered, and keeps the row's ViewHolder in its tag so later binds skip
 * the view lookups.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;
import com.renvoria.entity.NoticeInfo;

import java.util.List;

/**
 * Rows of the system notices: title, text and time.
 */
public class SystemNoticeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and must not be null, since getCount reads its size on every layout pass.
     */
    private List<NoticeInfo> noticeInfoList;

    public SystemNoticeAdapter(Context context, List<NoticeInfo> noticeInfoList) {
        this.context = context;
        this.noticeInfoList = noticeInfoList;
    }

    @Override
    public int getCount() {
        return noticeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false takes the parent's layout params without adding
            // the row, which the list then adds itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoticeInfo noticeInfo = noticeInfoList.get(position);
        holder.tvNoticeTitle.setText(noticeInfo.getTitle());
        holder.tvNoticeContent.setText(noticeInfo.getContent());
        holder.tvNoticeTime.setText(noticeInfo.getTime());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_notice_title)
        TextView tvNoticeTitle;
        @BindView(R.id.tv_notice_content)
        TextView tvNoticeContent;
        @BindView(R.id.tv_notice_time)
        TextView tvNoticeTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
