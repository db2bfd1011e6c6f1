/*
 * Lists search results from the caller's list, which is held by reference, so the caller's later
 * edits show once the list is refreshed. Each row shows a title, a time, a fixed Chinese label
 * chosen from the entry's type string, and an image loaded through the shared image loader. Rows
 * are recycled: the first inflation creates a ViewHolder and stores it in the view's tag, and
 * later calls reuse it without looking up views again.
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
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.SearchOkinfo;

import java.util.List;

/**
 * 搜索详情的adapter
 */
public class SearchDetailListAdapter extends BaseAdapter {
    /**
     * A null list reports zero rows, so getView is then never called and its unchecked get calls
     * are never reached.
     */
    private List<SearchOkinfo> searchOkinfoList;
    private Context context;
    private final ImagePicasso imagePicasso;

    public SearchDetailListAdapter(List<SearchOkinfo> searchOkinfoList, Context context) {
        this.searchOkinfoList = searchOkinfoList;
        this.context = context;
        imagePicasso = ImagePicasso.getInstance();
    }

    @Override
    public int getCount() {
        return searchOkinfoList == null ? 0 : searchOkinfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchOkinfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            // attachToRoot is false because the list adds the returned row itself.
            holder = new ViewHolder(convertView = LayoutInflater.from(context).inflate(R.layout.item_search_detail_list, parent, false));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvSearchItemTitle.setText(searchOkinfoList.get(position).getTitle());
        holder.tvSearchItemTime.setText(searchOkinfoList.get(position).getTime());
        String type = searchOkinfoList.get(position).getType();
        // Switching on a null type throws NullPointerException. "report", which
        // showCollectionArticle also accepts, is not listed here and falls to the default case.
        switch (type) {
            case "toutiao":
                holder.tvSearchItemType.setText("土拍头条");
                break;
            case "analysis":
                holder.tvSearchItemType.setText("分析报告");
                break;
            case "recommend":
                holder.tvSearchItemType.setText("土地推介");
                break;
            case "doc":
                holder.tvSearchItemType.setText("土拍报告");
                break;
            case "auction":
                holder.tvSearchItemType.setText("土拍公告");
                break;
            case "shanghai":
                holder.tvSearchItemType.setText("上海土展");
                break;
            default:
                // An unknown type shows the raw value as a toast and an empty label, so a recycled
                // row does not keep the earlier item's label.
                holder.tvSearchItemType.setText("");
                ToastUtils.showToast(context, type);
        }

        // Loads on every bind, including recycled rows, so each row gets its own entry's image.
        imagePicasso.loadWithErrorAndHolder(holder.ivSearchItemImage, context, searchOkinfoList.get(position).getImagepath());


        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_search_item_image)
        ImageView ivSearchItemImage;
        @BindView(R.id.tv_search_item_title)
        TextView tvSearchItemTitle;
        @BindView(R.id.tv_search_item_type)
        TextView tvSearchItemType;
        @BindView(R.id.tv_search_item_time)
        TextView tvSearchItemTime;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
