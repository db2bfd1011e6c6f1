/*
 * Shows a list of CityChoiceInfo as one city name per row. A recycled row is reused as is and only
 * its text is reset. getItem returns CityChoiceInfo rather than Object, so callers read the chosen
 * city without a cast. CityPoupAdapter draws its rows through this code unchanged.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvoria.R;
import com.renvoria.entity.CityChoiceInfo;

import java.util.List;

/**
 * The cities to choose from, one name per row. Keeps the caller's list by reference.
 */
public class CityAdapter extends BaseAdapter {

    /**
     * Held by reference; the caller's later edits appear after the adapter is notified.
     */
    private List<CityChoiceInfo> cityChoiceInfoList;
    private Context context;

    public CityAdapter(List<CityChoiceInfo> cityChoiceInfoList, Context context) {
        this.cityChoiceInfoList = cityChoiceInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cityChoiceInfoList.size();
    }

    @Override
    public CityChoiceInfo getItem(int position) {
        return cityChoiceInfoList.get(position);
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
        // The item at this position supplies only its city name; any other field is not shown.
        tvCityName.setText(getItem(position).getCity());
        return tvCityName;
    }
}
