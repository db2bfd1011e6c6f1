/*
 * Feeds a list view from ZhiBoCityInfo entries, one city name per row, without a view holder. The
 * inflated item_city root is itself the TextView, so a recycled row is cast back and only its text
 * is reset.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvoria.R;
import com.renvoria.entity.ZhiBoCityInfo;

import java.util.List;

/**
 * The live-auction cities to choose from, one name per row. Keeps the caller's list by reference.
 */
public class ZhiBoCityAdapter extends BaseAdapter {

    private List<ZhiBoCityInfo> zhiBoCityInfoList;
    private Context context;

    public ZhiBoCityAdapter(List<ZhiBoCityInfo> zhiBoCityInfoList, Context context) {
        this.zhiBoCityInfoList = zhiBoCityInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read on each call.
        return zhiBoCityInfoList.size();
    }

    @Override
    public ZhiBoCityInfo getItem(int position) {
        return zhiBoCityInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is the name's TextView itself.
        TextView tvCityName = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
        // This works only because item_city's root is a TextView; any other root would make the
        // cast above throw ClassCastException.
        tvCityName.setText(getItem(position).getCity());
        return tvCityName;
    }
}
