/*
 * Lists FuJianInfo attachments as one name per row. Rows are recycled through a ButterKnife
 * ViewHolder stored in the row's tag, so only the text changes when a row is reused. The list is
 * kept by reference and is never replaced, so the owner edits it in place and notifies the
 * adapter.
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
import com.renvoria.entity.FuJianInfo;

import java.util.List;

/**
 * The attachments of an analysis report in the popup above the download button: one name per row.
 */
public class FuJianPoupAdapter extends BaseAdapter {

    private List<FuJianInfo> fuJianInfoList;
    private Context context;

    public FuJianPoupAdapter(List<FuJianInfo> fuJianInfoList, Context context) {
        this.fuJianInfoList = fuJianInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fuJianInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the FuJianInfo as Object; the popup's click handler casts it back.
        return fuJianInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated and bound once; recycled rows reuse the tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fu_jian, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvFuJianName.setText(fuJianInfoList.get(position).getName());
        return convertView;
    }

    /**
     * Caches the single name TextView to avoid id lookups on recycled rows.
     */
    static class ViewHolder {

        @BindView(R.id.tv_fu_jian_name)
        TextView tvFuJianName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
