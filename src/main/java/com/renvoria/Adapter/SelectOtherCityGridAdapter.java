package com.renvoria.Adapter;

import android.content.Context;

import com.renvoria.entity.CityChoiceInfo;

import java.util.List;

/**
 * The grid of the chosen cities: the same cells as the grid of every city, over the selection.
 */
public class SelectOtherCityGridAdapter extends SelectCityGridAdapter {

    public SelectOtherCityGridAdapter(List<CityChoiceInfo> chooseList, Context context) {
        super(chooseList, chooseList, context);
    }
}
