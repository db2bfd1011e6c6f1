/*
 * Draws comments as rows of nickname, formatted time and text. Rows are recycled through a
 * ButterKnife ViewHolder kept in each row's tag. setCommentList swaps in a new list, and getCount
 * and getView read whichever list is current, so the swap shows once the adapter is notified.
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
import com.renvoria.entity.Comment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The comments on a live auction: who, when and what.
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read on every count and draw, so it must not be null.
     */
    private List<Comment> commentList;

    public CommentAdapter(Context context, List<Comment> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter to redraw.
     */
    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Comment getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list swaps.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating and binding happen only for a new row; a recycled row reuses its tagged
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Comment comment = getItem(position);
        holder.tvCommentName.setText(comment.getNick_name());
        // addtime is in seconds.
        holder.tvCommentTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(comment.getAddtime() * 1000L)));
        holder.tvCommentContent.setText(comment.getComment());
        return convertView;
    }

    /**
     * Holds the row's three TextViews so recycled rows skip the id lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tv_comment_name)
        TextView tvCommentName;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
