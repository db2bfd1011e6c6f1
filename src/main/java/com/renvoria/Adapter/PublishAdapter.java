/*
 * Lists PublishInfo entries as rows of title and time in WodeAdapter's shared row layout.
 * setPublishInfoList only swaps the list reference, so the caller notifies the adapter to redraw.
 * getView reads the list at the current position on every call, and positions double as ids.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvoria.entity.PublishInfo;

import java.util.List;

/**
 * The user's publishes: title and publish time (rows of WodeAdapter's layout).
 */
public class PublishAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, since getCount reads its size.
     */
    private List<PublishInfo> publishInfoList;

    public PublishAdapter(Context context, List<PublishInfo> publishInfoList) {
        this.context = context;
        this.publishInfoList = publishInfoList;
    }

    public void setPublishInfoList(List<PublishInfo> publishInfoList) {
        this.publishInfoList = publishInfoList;
    }

    @Override
    public int getCount() {
        return publishInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return publishInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // WodeAdapter.ViewHolder.of gets the recycled view, the parent and the context, and
        // returns a holder whose view field is the row to return.
        WodeAdapter.ViewHolder holder = WodeAdapter.ViewHolder.of(convertView, parent, context);
        holder.tvItemTitle.setText(publishInfoList.get(position).getTitle());
        // The time is shown as stored, without formatting.
        holder.tvItemTime.setText(publishInfoList.get(position).getTime());
        return holder.view;
    }
}
