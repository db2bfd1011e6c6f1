/*
 * Feeds a list of DiKuaiInfo entries to a list view as single-choice rows, each showing the
 * entry's dnum, a status line and a radio button. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, fills the texts, then colours and checks the row whose
 * position equals chooseIndex. A row click only reports its position to the registered listener.
 * The adapter never changes chooseIndex itself, so the listener must call setChooseIndex and get
 * the list redrawn for the highlight to move.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;
import com.renvoria.entity.DiKuaiInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AreaChooseAdapter extends BaseAdapter {

    private Context context;
    private List<DiKuaiInfo> diKuaiInfoList;
    private OnRadioButtonChooseListener onRadioButtonChooseListener;

    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
    }

    /**
     * Starts at 0, so the first row is highlighted until told otherwise; a value outside
     * 0..count-1 highlights no row.
     */
    private int chooseIndex=0;

    /**
     * Swapping the list does not redraw anything by itself; rows show the new data the next time
     * getView runs.
     */
    public void setDiKuaiInfoList(List<DiKuaiInfo> diKuaiInfoList) {
        this.diKuaiInfoList = diKuaiInfoList;
    }

    public AreaChooseAdapter(Context context, List<DiKuaiInfo> diKuaiInfoList) {
        this.context = context;
        this.diKuaiInfoList = diKuaiInfoList;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list handed in must never be null.
        return diKuaiInfoList.size();
    }

    @Override
    public DiKuaiInfo getItem(int i) {
        return diKuaiInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        // A null view means there is no row to recycle: inflate one and keep its holder in the
        // tag, so later calls skip the view lookups.
        if (view == null){

            view= LayoutInflater.from(context).inflate(R.layout.item_zhi_bo_detail_choose_area,viewGroup,false);
            holder=new ViewHolder(view);

            view.setTag(holder);
        }else {

            holder=((ViewHolder)view.getTag());

        }
         DiKuaiInfo diKuai = getItem(i);
        holder.tvAreaName.setText(diKuai.getDnum());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        // Statuses 1 to 4 set text; any other value clears a recycled row's earlier status text.
        if (diKuai.getDstatus() == 1) {
            holder.tvAreaStatus.setText("正在直播");
        } else if (diKuai.getDstatus() == 3) {
            holder.tvAreaStatus.setText("已成交");
        } else if (diKuai.getDstatus() == 4) {
            holder.tvAreaStatus.setText("竞价停止");
        } else if (diKuai.getDstatus() == 2) {
            // Start time is in seconds, and the 1000L factor turns it into milliseconds as a long.
            // For example, 3600 becomes 3,600,000 ms, formatted as HH:mm in the device's time
            // zone.
            holder.tvAreaStatus.setText(sdf.format(new Date(diKuai.getStarttime()*1000L))+"开始");
        } else {
            holder.tvAreaStatus.setText("");
        }

        // Disabled so taps on the button itself do nothing; its checked state comes only from
        // chooseIndex below.
        holder.rbChooseArea.setEnabled(false);

        // Set on every bind, so a recycled row reports its current position i rather than the one
        // it was created for.
        holder.rlItem.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                if (AreaChooseAdapter.this.onRadioButtonChooseListener != null){

                    onRadioButtonChooseListener.onChoose(i);

                }

            }

        });

        // Both branches set every colour and the checked state, so a recycled row never keeps the
        // previous row's highlight.
        if (chooseIndex == i) {
            holder.tvAreaName.setTextColor(context.getResources().getColor(R.color.zhi_bo_detail_text_red));
            holder.tvAreaStatus.setTextColor(context.getResources().getColor(R.color.zhi_bo_detail_text_red));
            holder.rbChooseArea.setChecked(true);
        } else {
            holder.tvAreaName.setTextColor(context.getResources().getColor(R.color.zhi_bo_detail_text_blue));
            holder.tvAreaStatus.setTextColor(context.getResources().getColor(R.color.zhi_bo_detail_text_black));
            holder.rbChooseArea.setChecked(false);
        }

        return view;
    }

    public interface  OnRadioButtonChooseListener{

        void onChoose(int position);
    }

    public void setOnRadioButtonChooseListener(OnRadioButtonChooseListener onRadioButtonChooseListener) {
        this.onRadioButtonChooseListener = onRadioButtonChooseListener;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {

        @BindView(R.id.rb_choose_area)
        RadioButton rbChooseArea;
        @BindView(R.id.tv_area_name)
        TextView tvAreaName;
        @BindView(R.id.tv_area_status)
        TextView tvAreaStatus;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
