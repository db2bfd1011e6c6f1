/*
 * Feeds a list view from RecommendInfo entries, one row per entry with a title, a time and an
 * image. getView reuses a recycled row's ViewHolder from its tag, or inflates item_tu_di_list and
 * tags a new one. It then fills the two texts and, when the entry has an image path, hands the
 * ImageView and path to the ImagePicasso helper fetched in the constructor.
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
import com.renvoria.entity.RecommendInfo;

import java.util.List;

/**
 * 土地推介列表的adapter. Its row layout and ViewHolder are also used by TouTiaoAdapter and
 * ShangHaiShowAdapter.
 */
public class TuDiAdapter extends BaseAdapter {

    private Context context;
    /**
     * Fetched once here and reused by every getView call rather than looked up per row.
     */
    private final ImagePicasso imagePicasso;
    /**
     * Kept by reference and must be non-null, since getCount reads its size.
     */
    private List<RecommendInfo> recommendInfoList;

    public TuDiAdapter(Context context, List<RecommendInfo> recommendInfoList) {
        this.context = context;
        this.recommendInfoList = recommendInfoList;
        imagePicasso = ImagePicasso.getInstance();
    }

    @Override
    public int getCount() {
        return recommendInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tu_di_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each get(position) reads the same entry; a position at or past the list's size makes
        // List.get throw IndexOutOfBoundsException.
        holder.tvTuidiItemTitle.setText(recommendInfoList.get(position).getTitle());
        holder.tvTuidiItemTime.setText(recommendInfoList.get(position).getTime());
        String imagepath = recommendInfoList.get(position).getImagepath();
        // A null or empty path starts no image load.
        if (imagepath != null && !imagepath.isEmpty()) {
            imagePicasso.loadWithErrorAndHolder(holder.ivTuidiItemImage, context, imagepath);
        }
        return convertView;
    }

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
