/*
 * Shows SellAndBargainList entries as rows with a title, a date and an animated badge. getView
 * recycles rows through a ViewHolder kept in the view's tag and fills every field on each call, so
 * no stale content from a reused row survives. The list is read directly by position and is never
 * copied.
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
import com.renvoria.entity.SellAndBargainList;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BargainGongGaoDeatilAdapter extends BaseAdapter {

    private List<SellAndBargainList> sellAndBargainList;

    private Context context;

    public BargainGongGaoDeatilAdapter(Context context, List<SellAndBargainList> sellAndBargainList) {
        this.sellAndBargainList = sellAndBargainList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Both arms of the conditional yield the list size, so this is just size(); the list must
        // not be null.
        return sellAndBargainList.size() == 0 ? 0 : sellAndBargainList.size();
    }

    @Override
    public Object getItem(int position) {
        return sellAndBargainList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.gong_gao_detail_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A use value of 1 shows the badge; any other value hides it with GONE, so a recycled row
        // drops a badge left from an earlier item and takes no space.
        if (sellAndBargainList.get(position).getUse() == 1) {
            holder.gifNew.setImageResource(R.drawable.gif_new);
            holder.gifNew.setVisibility(View.VISIBLE);
        } else {
            holder.gifNew.setVisibility(View.GONE);
        }

        holder.tvGongGaoItemTitle.setText(sellAndBargainList.get(position).getTitle());
        // Appending "" shows the created value in its raw string form, with no date formatting.
        holder.tvGongGaoItemDate.setText(sellAndBargainList.get(position).getCreated() + "");
        return convertView;
    }

    /**
     * Static holder, so it keeps no reference to the adapter.
     */
    static class ViewHolder {

        @BindView(R.id.tv_gong_gao_item_title)
        TextView tvGongGaoItemTitle;
        @BindView(R.id.gif_new)
        GifImageView gifNew;
        @BindView(R.id.tv_gong_gao_item_date)
        TextView tvGongGaoItemDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
