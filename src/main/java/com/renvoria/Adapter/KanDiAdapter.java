/*
 * Shows FullViewInfo entries as cards with an image and a title. getView recycles cards through a
 * ViewHolder kept in the view's tag, sets the title, loads the image through the shared
 * ImagePicasso loader, and binds a click that opens a detail screen by router URL with the item as
 * a parameter.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.renvoria.R;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.entity.FullViewInfo;

import java.util.List;

public class KanDiAdapter extends BaseAdapter {

    private List<FullViewInfo> fullViewInfoList;
    private Context context;
    /**
     * Obtained once in the constructor through getInstance and reused for every row.
     */
    private final ImagePicasso imagePicasso;

    public KanDiAdapter(List<FullViewInfo> fullViewInfoList, Context context) {
        this.fullViewInfoList = fullViewInfoList;
        this.context = context;
        imagePicasso = ImagePicasso.getInstance();
    }

    @Override
    public int getCount() {
        // No null check, so the list passed to the constructor must not be null.
        return fullViewInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return fullViewInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.kan_di_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvKanDiTitle.setText(fullViewInfoList.get(position).getTitle());

        String imagePath = fullViewInfoList.get(position).getImagepath();

        // Images load only for a non-empty path. Otherwise the placeholder replaces whatever the
        // recycled image view showed before.
        if (imagePath != null && !imagePath.isEmpty()) {
            imagePicasso.loadWithErrorAndHolder(viewHolder.ivKanDiImage, context, imagePath);
        } else {
            imagePicasso.loadWithErrorAndHolder(viewHolder.ivKanDiImage, context, null);
        }

        // Rebound on each call so the click uses this row's current position, not the one from an
        // earlier bind.
        viewHolder.llKanDi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the route registered for this URL is an activity route.
                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://kanDiDetailActivity/");
                // The item is passed as "detailList".
                route.withParams("detailList", fullViewInfoList.get(position)).open();
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.iv_kan_di_image)
        ImageView ivKanDiImage;
        @BindView(R.id.ll_kan_di)
        LinearLayout llKanDi;
        @BindView(R.id.tv_kan_di_title)
        TextView tvKanDiTitle;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
