/*
 * Shows one row per ShangHaiInfo in list_display_item_layout, with a stretched image above a
 * title. Rows are inflated only when no recycled view is given. Each new row keeps its ViewHolder
 * as the tag, and recycled rows read it back. The list is stored by reference and read live on
 * every call.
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
import com.renvoria.entity.ShangHaiInfo;

import java.util.List;

public class ShangHaiAdapter extends BaseAdapter {

    private Context context;

    private final ImagePicasso imagePicasso;

    private List<ShangHaiInfo> shangHaiInfoList;

    public ShangHaiAdapter(List<ShangHaiInfo> shangHaiInfoList, Context context) {
        this.shangHaiInfoList = shangHaiInfoList;
        this.context = context;
        imagePicasso = ImagePicasso.getInstance();
    }

    @Override
    public int getCount() {
        // A null list makes this throw, so the constructor needs a non-null list.
        return shangHaiInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return shangHaiInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so they shift when items are inserted or removed earlier in the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_display_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // FIT_XY stretches the picture to the view's bounds on both axes and ignores its aspect
        // ratio. It is set on every call, so new and recycled rows look the same.
        holder.ivDisplayItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A load starts for every row, recycled or not, so each row asks for the image of its
        // current item.
        imagePicasso.loadWithErrorAndHolder(holder.ivDisplayItemImage, context,
                shangHaiInfoList.get(position).getImagepath());
        holder.tvDisplayItemTitle.setText(shangHaiInfoList.get(position).getTitle());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_display_item_image)
        ImageView ivDisplayItemImage;
        @BindView(R.id.tv_display_item_title)
        TextView tvDisplayItemTitle;

        ViewHolder(View view) {
            // Fills the two fields from this row view through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }
}
