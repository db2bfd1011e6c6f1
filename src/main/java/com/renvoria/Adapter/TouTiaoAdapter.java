/*
 * Lists TouTiaoInfo items with a title, a time and an image in each item_tu_di_list row. Rows are
 * reused: a new row is inflated only when convertView is null, and its TuDiAdapter.ViewHolder is
 * kept as the tag. The data list can be swapped through setTouTiaoList. getCount, getItem and
 * getView then read the new list.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.entity.TouTiaoInfo;

import java.util.List;

public class TouTiaoAdapter extends BaseAdapter {

    private Context context;

    private final ImagePicasso imagePicasso;

    private List<TouTiaoInfo> touTiaoInfoList;

    /**
     * This only swaps the reference; the caller needs notifyDataSetChanged afterwards for the list
     * view to redraw with the new items.
     */
    public void setTouTiaoList(List<TouTiaoInfo> touTiaoInfoList) {
        this.touTiaoInfoList = touTiaoInfoList;
    }

    public TouTiaoAdapter(List<TouTiaoInfo> touTiaoInfoList, Context context) {
        this.touTiaoInfoList = touTiaoInfoList;
        this.context = context;
        imagePicasso = ImagePicasso.getInstance();
    }

    @Override
    public int getCount() {
        // Unlike the null check in ShangHaiShowAdapter, a null list here throws, so neither the
        // constructor nor setTouTiaoList may receive null.
        return touTiaoInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return touTiaoInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TuDiAdapter.ViewHolder holder;

        if (convertView == null) {
            // Every recycled view comes from this branch, which is what lets the else branch cast
            // its tag to TuDiAdapter.ViewHolder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tu_di_list, parent, false);
            holder = new TuDiAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TuDiAdapter.ViewHolder) convertView.getTag();
        }

        holder.tvTuidiItemTitle.setText(touTiaoInfoList.get(position).getTitle());
        holder.tvTuidiItemTime.setText(touTiaoInfoList.get(position).getTime());

        String imagepath = touTiaoInfoList.get(position).getImagepath();
        // A null or empty path takes the else branch, which passes null for the image.
        if (imagepath != null && !imagepath.isEmpty()) {
            imagePicasso.loadWithErrorAndHolder(holder.ivTuidiItemImage, context,
                    imagepath);
        } else {
            // the placeholder, not the picture of the item the row showed before
            imagePicasso.loadWithErrorAndHolder(holder.ivTuidiItemImage, context, null);
        }

        return convertView;
    }

    /**
     * Names the same three views by id as the holder getView uses for this layout.
     */
    static class ViewHolder {
        @BindView(R.id.iv_tuidi_item_image)
        ImageView ivTuidiItemImage;
        @BindView(R.id.tv_tuidi_item_title)
        TextView tvTuidiItemTitle;
        @BindView(R.id.tv_tuidi_item_time)
        TextView tvTuidiItemTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
