/*
 * Lists DownloadInfo entries as rows of title and time. It borrows WodeAdapter's row holder, so it
 * shares that layout. setDownloadInfoList only replaces the list reference, so the caller notifies
 * the adapter to redraw. Positions double as ids.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvoria.entity.DownloadInfo;

import java.util.List;

/**
 * The user's downloads: title and download time (rows of WodeAdapter's layout).
 */
public class DownloadAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on every count and draw, so it must not be null.
     */
    private List<DownloadInfo> downloadInfoList;

    public DownloadAdapter(Context context, List<DownloadInfo> downloadInfoList) {
        this.context = context;
        this.downloadInfoList = downloadInfoList;
    }

    public void setDownloadInfoList(List<DownloadInfo> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
    }

    @Override
    public int getCount() {
        return downloadInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // WodeAdapter.ViewHolder.of is given the recycled view, the parent and the context, and
        // hands back a holder whose view field is the row this method returns.
        WodeAdapter.ViewHolder holder = WodeAdapter.ViewHolder.of(convertView, parent, context);
        holder.tvItemTitle.setText(downloadInfoList.get(position).getTitle());
        // Time is shown as the text the entry carries; no formatting is applied here.
        holder.tvItemTime.setText(downloadInfoList.get(position).getTime());
        return holder.view;
    }
}
