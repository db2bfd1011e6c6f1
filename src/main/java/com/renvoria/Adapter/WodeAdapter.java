/*
 * Feeds a list view from WoDeCollectionInfo entries, showing each entry's title and creation time.
 * getView leaves row creation and recycling to ViewHolder.of. That method either returns the
 * holder stored in a recycled row's tag, or inflates item_wo_de and tags a fresh holder. getView
 * then returns the holder's own view as the row.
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
import com.renvoria.entity.WoDeCollectionInfo;

import java.util.List;

/**
 * The user's favourites: title and the time it was collected. The row layout and its ViewHolder
 * also serve the other lists of the mine area.
 */
public class WodeAdapter extends BaseAdapter {
    private List<WoDeCollectionInfo> woDeCollectionInfoList;
    private Context context;

    public WodeAdapter(List<WoDeCollectionInfo> woDeCollectionInfoList, Context context) {
        this.woDeCollectionInfoList = woDeCollectionInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read on every call.
        return woDeCollectionInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return woDeCollectionInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, context);
        holder.tvItemTitle.setText(woDeCollectionInfoList.get(position).getTitle());
        holder.tvItemTime.setText(woDeCollectionInfoList.get(position).getCreatetime());
        // For a recycled row this is the same convertView, since its holder was built around it.
        return holder.view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        /**
         * Kept so that of and getView can hand back the row from the holder alone.
         */
        final View view;

        ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * The holder of a recycled row, or of a newly inflated item_wo_de row.
         */
        static ViewHolder of(View convertView, ViewGroup parent, Context context) {
            if (convertView != null) {
                return (ViewHolder) convertView.getTag();
            }
            ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wo_de, parent, false));
            // The tag is what of reads back for a recycled row; without it, that read would return
            // null.
            holder.view.setTag(holder);
            return holder;
        }
    }
}
