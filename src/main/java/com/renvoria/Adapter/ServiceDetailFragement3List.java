/*
 * Feeds a list view with one row per ReportAreaInfo, each row showing an image, a title and a time
 * from item_tu_di_list. The constructor stores the caller's list by reference, so edits made to it
 * later show once the list view refreshes. getView inflates a row only when no recycled view is
 * offered, and it keeps the ViewHolder as the view's tag so later calls reuse the views already
 * found.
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
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ReportAreaInfo;

import java.util.List;

public class ServiceDetailFragement3List extends BaseAdapter {

    private Context context;

    private final ImagePicasso imagePicasso;

    private List<ReportAreaInfo> reportAreaList;

    private final HttpMethod httpMethod;

    public ServiceDetailFragement3List(List<ReportAreaInfo> reportAreaList, Context context) {
        this.reportAreaList = reportAreaList;
        this.context = context;
        imagePicasso = ImagePicasso.getInstance();
        httpMethod = HttpMethod.getInstance(context);
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, so the list passed to the constructor must
        // not be null.
        return reportAreaList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportAreaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row was created by this method, so its tag is a ViewHolder and the cast below
        // holds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tu_di_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty image path also shows a toast. Every row sets its image (the placeholder
        // when there is no path), title and time, so a recycled row keeps nothing of its last item.
        if (reportAreaList.get(position).getImagepath() == null || reportAreaList.get(position).getImagepath().isEmpty()) {
            ToastUtils.showToast(context, "服务器端没出现没有图片");
        }
        imagePicasso.loadWithErrorAndHolder(holder.ivTuidiItemImage, context,
                reportAreaList.get(position).getImagepath());
        holder.tvTuidiItemTitle.setText(reportAreaList.get(position).getTitle());
        holder.tvTuidiItemTime.setText(reportAreaList.get(position).getTime());


        return convertView;
    }

    /**
     * Keeps a row's three child views so they are found once per inflated row instead of on every
     * getView call.
     */
    static class ViewHolder {
        @BindView(R.id.iv_tuidi_item_image)
        ImageView ivTuidiItemImage;
        @BindView(R.id.tv_tuidi_item_title)
        TextView tvTuidiItemTitle;
        @BindView(R.id.tv_tuidi_item_time)
        TextView tvTuidiItemTime;

        ViewHolder(View view) {
            // Runs the matching binding class, which fills the three fields from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
