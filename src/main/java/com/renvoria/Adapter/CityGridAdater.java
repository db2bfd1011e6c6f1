/*
 * Fills a grid with one centred TextView per GongGaoInfo, showing its city name. Cells are built
 * in code rather than inflated from a layout. A recycled cell keeps its gravity and padding, so a
 * reused cell only has its text replaced.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvoria.entity.GongGaoInfo;

import java.util.List;

/**
 * 城市网格的adapter: one cell per city name. The screen handles the taps.
 */
public class CityGridAdater extends BaseAdapter {

    private List<GongGaoInfo> gongGaoList;
    private Context context;

    public CityGridAdater(List<GongGaoInfo> gongGaoList, Context context) {
        this.gongGaoList = gongGaoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return gongGaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return gongGaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view handed back by the grid is one this adapter made, so the cast to
        // TextView holds.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // These are raw pixels, not dp, so the cell's height changes with screen density.
            cell.setPadding(0, 24, 0, 24);
        }
        cell.setText(gongGaoList.get(position).getCity());
        return cell;
    }
}
