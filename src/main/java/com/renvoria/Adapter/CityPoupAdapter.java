package com.renvoria.Adapter;

import android.content.Context;

import com.renvoria.entity.CityChoiceInfo;

import java.util.List;

/**
 * The cities of GongGaoActivity's popup picker, shown like CityAdapter's.
 */
public class CityPoupAdapter extends CityAdapter {

    public CityPoupAdapter(List<CityChoiceInfo> cityChoiceInfoList, Context context) {
        super(cityChoiceInfoList, context);
    }
}
