/*
 * Fills a grid with one city name per cell from cityList, recycling cells through a ButterKnife
 * ViewHolder kept in the tag. SelectOtherCityGridAdapter uses the same code by passing the
 * selection as cityList, so both grids share one cell layout. Each grid redraws from its list when
 * its adapter is notified.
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
import com.renvoria.entity.CityChoiceInfo;

import java.util.List;

/**
 * The grid of every city to choose from, one name per cell.
 */
public class SelectCityGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; the screen edits it and notifies the adapter.
     */
    private List<CityChoiceInfo> cityList;

    /**
     * chooseList, the selection, is kept by the screen and shown by the grid of chosen cities.
     */
    public SelectCityGridAdapter(List<CityChoiceInfo> cityList, List<CityChoiceInfo> chooseList, Context context) {
        // Only cityList and context are kept in fields.
        this.cityList = cityList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when cities are added or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the city name is drawn; nothing in the cell shows whether the city is chosen.
        holder.tvSelectCity.setText(cityList.get(position).getCity());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_select_city)
        TextView tvSelectCity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
