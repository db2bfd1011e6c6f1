/*
 * Feeds a ListView with one row per File, showing the file's name, and turns taps on a row's
 * delete text into the row's position for the listener. getView recycles rows by keeping a
 * ButterKnife ViewHolder in each row's tag. The adapter reads the same List object the screen
 * holds. After the screen removes a file at the reported position, notifyDataSetChanged makes the
 * rows and their positions match the list again.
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

import java.io.File;
import java.util.List;

/**
 * The attachments chosen so far: one row per file with its name and a delete button. The screen
 * owns the list and removes the file when told which row's delete was tapped.
 */
public class AddImageAdapter extends BaseAdapter {

    /**
     * Held by reference, so the owner's removals show on the next redraw without a setter.
     */
    private List<File> fileList;
    private Context context;
    /**
     * Null until setOnDeletClickListener is called; taps before that are ignored.
     */
    private OnDeletClickListener onDeletClickListener;

    public AddImageAdapter(List<File> fileList, Context context) {
        this.fileList = fileList;
        this.context = context;
    }

    public void setOnDeletClickListener(OnDeletClickListener onDeletClickListener) {
        this.onDeletClickListener = onDeletClickListener;
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift down by one for every row after a removed file.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and bound; a recycled row already carries its holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvFileName.setText(fileList.get(position).getName());
        // A new listener is attached on every bind, replacing the one from the row's previous
        // position, so a recycled row reports its current position rather than a stale one.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeletClickListener != null) {
                    onDeletClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    public interface OnDeletClickListener {
        void onClick(int position);
    }

    static class ViewHolder {

        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
