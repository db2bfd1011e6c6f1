/*
 * Reuses the sell-announcement list fragment and changes only two hooks: the status sent with each
 * page request and the adapter that draws the rows.
 */
package com.renvoria.fragement;

import android.content.Context;
import android.widget.BaseAdapter;

import com.renvoria.Adapter.BargainGongGaoDeatilAdapter;
import com.renvoria.entity.GongGaoInfo;
import com.renvoria.entity.SellAndBargainList;

import java.util.List;

/**
 * One area's bargain announcements (status 2), listed like the sell ones.
 */
public class BargainGongGaoDetailFragement extends SellGongGaoDetailFragement {

    /**
     * Lets the system re-create the fragment; the area then comes from the arguments saved by the
     * other constructor.
     */
    public BargainGongGaoDetailFragement() {
    }

    public BargainGongGaoDetailFragement(GongGaoInfo gongGaoInfo, Context context) {
        super(gongGaoInfo, context);
    }

    @Override
    protected int status() {
        return 2;
    }

    @Override
    protected BaseAdapter createAdapter(Context context, List<SellAndBargainList> list) {
        return new BargainGongGaoDeatilAdapter(context, list);
    }
}
