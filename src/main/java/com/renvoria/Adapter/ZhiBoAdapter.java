/*
 * Feeds a list view from ZhiBoListInfo entries, one row per auction with a title, its times and a
 * status label. setZhiBoListInfoList swaps the list, and setOnClickListener sets a single row-tap
 * callback. getView reuses or inflates the row and fills it. It also installs a click handler that
 * forwards the row's position to that callback, if one is set when the row is tapped.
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
import com.renvoria.entity.ZhiBoListInfo;

import java.util.List;

/**
 * The live auctions of a city: title, time and whether it is live. A row tap is reported to the
 * onClickListener with the row's position.
 */
public class ZhiBoAdapter extends BaseAdapter {

    private List<ZhiBoListInfo> zhiBoListInfoList;
    private Context context;
    /**
     * May stay null, in which case taps are ignored. It is read at tap time, so it can be set
     * after rows are drawn.
     */
    private onClickListener onClickListener;

    public ZhiBoAdapter(List<ZhiBoListInfo> zhiBoListInfoList, Context context) {
        this.zhiBoListInfoList = zhiBoListInfoList;
        this.context = context;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter to redraw.
     */
    public void setZhiBoListInfoList(List<ZhiBoListInfo> zhiBoListInfoList) {
        this.zhiBoListInfoList = zhiBoListInfoList;
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // Reads the current list, so a list passed to setZhiBoListInfoList counts from the next
        // layout pass.
        return zhiBoListInfoList.size();
    }

    /**
     * Returns the entry type directly, so getView needs no cast.
     */
    @Override
    public ZhiBoListInfo getItem(int position) {
        return zhiBoListInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhi_bo, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZhiBoListInfo zhiBo = getItem(position);
        holder.tvZhiBoTitle.setText(zhiBo.getTitle());
        holder.tvZhiBoTimes.setText(zhiBo.getTimes());
        // Only status 1 gives the first label; any other value, including 0 or an unknown code,
        // gives the second.
        holder.tvZhiBoStatus.setText(zhiBo.getStatus() == 1 ? "直播中" : "已结束");
        // Re-attached on every bind so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Example: tapping the third row passes 2, the position captured when that row
                    // was last bound.
                    onClickListener.onClickItem(position);
                }
            }
        });
        return convertView;
    }

    public interface onClickListener {
        /**
         * Receives the tapped row's zero-based position.
         */
        void onClickItem(int i);
    }

    static class ViewHolder {
        @BindView(R.id.tv_zhi_bo_title)
        TextView tvZhiBoTitle;
        @BindView(R.id.tv_zhi_bo_times)
        TextView tvZhiBoTimes;
        @BindView(R.id.tv_zhi_bo_status)
        TextView tvZhiBoStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
