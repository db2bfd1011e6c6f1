/*
 * Shows FileBean entries as rows of file name over full path. Rows are recycled through a
 * ButterKnife ViewHolder kept in each row's tag. Both texts come from the entry's path: the name
 * is the path's last element. getItem returns FileBean, so the caller can read the chosen path
 * without a cast.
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
import com.renvoria.entity.FileBean;

import java.io.File;
import java.util.List;

/**
 * The documents found on the device to choose an attachment from: name and path per row.
 */
public class FileListsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; the owner fills it and notifies the adapter.
     */
    private List<FileBean> fileBeanList;

    public FileListsAdapter(Context context, List<FileBean> fileBeanList) {
        this.context = context;
        this.fileBeanList = fileBeanList;
    }

    @Override
    public int getCount() {
        return fileBeanList.size();
    }

    @Override
    public FileBean getItem(int position) {
        return fileBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated and bound only when nothing is offered for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String path = fileBeanList.get(position).getPath();
        // File.getName takes the last path element, for example "/sdcard/docs/plan.pdf" gives
        // "plan.pdf"; the path line below shows the full string unchanged.
        viewHolder.tvFileName.setText(new File(path).getName());
        viewHolder.tvFilePath.setText(path);
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_file_path)
        TextView tvFilePath;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
