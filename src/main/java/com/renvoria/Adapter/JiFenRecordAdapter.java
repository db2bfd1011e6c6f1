/*
 * Shows points records in WodeAdapter's two-line row: a label for the record's type followed by a
 * signed point change, with the record's time below it. The holder comes from
 * WodeAdapter.ViewHolder.of, so this list looks like the other personal lists. Positions double as
 * ids.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvoria.Utils.JiFenUtil;
import com.renvoria.entity.JifenRecord;

import java.util.List;

/**
 * The points history: what each change was for with the points gained or spent (for example
 * "每日签到 +2"), and when (rows of WodeAdapter's layout).
 */
public class JiFenRecordAdapter extends BaseAdapter {
    private List<JifenRecord> jifenRecordList;
    private Context context;

    public JiFenRecordAdapter(List<JifenRecord> jifenRecordList, Context context) {
        this.jifenRecordList = jifenRecordList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return jifenRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return jifenRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder's view field is the row handed back to the ListView.
        WodeAdapter.ViewHolder holder = WodeAdapter.ViewHolder.of(convertView, parent, context);
        JifenRecord record = jifenRecordList.get(position);
        // Only positive values get a "+": 5 becomes "+5", -3 stays "-3" with its own minus sign,
        // and 0 shows as "0" with no sign.
        String points = record.getPoints() > 0 ? "+" + record.getPoints() : String.valueOf(record.getPoints());
        // JiFenUtil.JiFenType gives the label for the record's type, and a space separates it from
        // the points.
        holder.tvItemTitle.setText(JiFenUtil.JiFenType(record.getType()) + " " + points);
        holder.tvItemTime.setText(record.getTime());
        return holder.view;
    }
}
