/*
 * Shows BagrainReportInfo entries as rows of title, introduction and time. Rows are recycled
 * through a ButterKnife ViewHolder kept in each row's tag. The day, week and preview lists can
 * each use their own instance over their own list, since the adapter keeps only the list and
 * context it was given.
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
import com.renvoria.fragement.BagrainReportInfo;

import java.util.List;

/**
 * The day, week and preview report lists: title, introduction and date per row.
 */
public class ReportAdapter extends BaseAdapter {

    /**
     * Held by reference, so the owning screen adds pages to it and notifies the adapter.
     */
    private List<BagrainReportInfo> reportList;
    private Context context;

    public ReportAdapter(List<BagrainReportInfo> reportList, Context context) {
        this.reportList = reportList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reportList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and bind once per new row; reused rows take their holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BagrainReportInfo report = reportList.get(position);
        viewHolder.tvReportTitle.setText(report.getTitle());
        viewHolder.tvReportIntroduce.setText(report.getIntroducein());
        // The time text is shown as stored in the report.
        viewHolder.tvReportTime.setText(report.getTime());
        return convertView;
    }

    /**
     * Caches the three TextViews so recycled rows skip the id lookups.
     */
    static class ViewHolder {

        @BindView(R.id.tv_report_title)
        TextView tvReportTitle;
        @BindView(R.id.tv_report_introduce)
        TextView tvReportIntroduce;
        @BindView(R.id.tv_report_time)
        TextView tvReportTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
