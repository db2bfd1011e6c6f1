/*
 * Shows BaoJiaInfo entries as rows of round, number, company, offer, floor price, premium rate and
 * time. getView recycles rows through a ViewHolder kept in the view's tag and rewrites every text
 * on each call. A list set through the setter takes effect only when the list view next asks for
 * rows.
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
import com.renvoria.entity.BaoJiaInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DiKuaiListAdapter extends BaseAdapter {

    private List<BaoJiaInfo> baoJiaInfoList;

    /**
     * Replaces the list without redrawing; a null list is allowed and counts as empty.
     */
    public void setBaoJiaInfoList(List<BaoJiaInfo> baoJiaInfoList) {
        this.baoJiaInfoList = baoJiaInfoList;
    }

    private Context context;

    public DiKuaiListAdapter(Context context, List<BaoJiaInfo> baoJiaInfoList) {
        this.context = context;
        this.baoJiaInfoList = baoJiaInfoList;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem is never called on it by the list view.
        return baoJiaInfoList == null ? 0 : baoJiaInfoList.size();
    }

    @Override
    public BaoJiaInfo getItem(int i) {
        return baoJiaInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.item_di_kuai_list, viewGroup, false);
            holder = new ViewHolder(view);

            view.setTag(holder);

        } else {

            holder = ((ViewHolder) view.getTag());

        }

        BaoJiaInfo baoJiaInfo = getItem(i);

        // Appending "" turns each number into text; passing an int straight to setText would be
        // taken as a string resource id.
        holder.tvItemRound.setText(baoJiaInfo.getLunci()+"");
        holder.tvItemPlacards.setText(baoJiaInfo.getHaoma()+"");
        holder.tvItemCompany.setText(baoJiaInfo.getDanwei());
        holder.tvItemOffer.setText(baoJiaInfo.getBaojia()+"");
        holder.tvItemFloorPrice.setText(baoJiaInfo.getLoumianjia()+"");
        holder.tvItemPremiumRate.setText(baoJiaInfo.getYijialv()+"");

        // Addtime is in seconds and is scaled to milliseconds as a long. For example, 90061
        // becomes 90,061,000 ms, which prints as 01:01:01 in UTC and in the device's own time zone
        // on screen; the date part is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(baoJiaInfo.getAddtime()*1000L);
        String time = sdf.format(date);

        holder.tvTime.setText(time);

        return view;

    }

    static class ViewHolder {

        @BindView(R.id.tv_item_round)
        TextView tvItemRound;
        @BindView(R.id.tv_item_placards)
        TextView tvItemPlacards;
        @BindView(R.id.tv_item_company)
        TextView tvItemCompany;
        @BindView(R.id.tv_item_offer)
        TextView tvItemOffer;
        @BindView(R.id.tv_item_floor_price)
        TextView tvItemFloorPrice;
        @BindView(R.id.tv_item_premium_rate)
        TextView tvItemPremiumRate;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
