/*
 * Lists ShangHaiShow items in item_tu_di_list rows that show a title, a time and an image. getView
 * keeps the row's views in a TuDiAdapter.ViewHolder stored as the view tag. Because of that, every
 * recycled view must have come from this same getView for the cast to hold. A null list is treated
 * as empty by the count, so no rows are requested for it.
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
import com.renvoria.entity.ShangHaiShow;

import java.util.List;

public class ShangHaiShowAdapter extends BaseAdapter {

    private Context context;

    private final ImagePicasso imagePicasso;

    private List<ShangHaiShow> shangHaiShows;

    /**
     * Unlike the other adapters in this package, this constructor takes the context first and the
     * list second.
     */
    public ShangHaiShowAdapter(Context context, List<ShangHaiShow> shangHaiShows) {
        this.shangHaiShows = shangHaiShows;
        this.context = context;
        imagePicasso = ImagePicasso.getInstance();
    }

    @Override
    public int getCount() {
        // With a null list this returns 0, so getItem and getView are not called until a list
        // exists.
        return shangHaiShows == null ? 0 : shangHaiShows.size();
    }

    @Override
    public Object getItem(int position) {
        return shangHaiShows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TuDiAdapter.ViewHolder holder;

        if (convertView == null) {
            // The holder type is fixed by this branch; the else branch casts the tag back to that
            // same type.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tu_di_list, viewGroup, false);
            holder = new TuDiAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TuDiAdapter.ViewHolder) convertView.getTag();
        }

        holder.tvTuidiItemTitle.setText(shangHaiShows.get(position).getTitle());
        holder.tvTuidiItemTime.setText(shangHaiShows.get(position).getTime());

        String imagepath = shangHaiShows.get(position).getImagepath();
        // A non-empty path loads that picture; a null or empty path goes to the else branch
        // instead.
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
     * Binds the same three ids in item_tu_di_list as the holder used in getView.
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
