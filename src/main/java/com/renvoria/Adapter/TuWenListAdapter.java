/*
 * Lists TuWenInfo entries in item_zhi_bo_tuwen rows, each showing the author, a formatted time and
 * HTML content in a MyWebView. The adapter holds a list view and a scroll view from its caller.
 * For each row it sets a touch listener that toggles which of those containers may intercept
 * touches, so the web view can take gestures and the outer views get them back when the finger
 * lifts. The data list can be replaced with setTuWenInfoList, and null counts as empty.
 */
package com.renvoria.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;
import com.renvoria.entity.TuWenInfo;
import com.renvoria.view.MyWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TuWenListAdapter extends BaseAdapter {

    private Context context;

    private List<TuWenInfo> tuWenInfoList;

    private ListView lvZhiBoDetailHeader;

    private ScrollView scrollView;

    public TuWenListAdapter(Context context, List<TuWenInfo> tuWenInfoList,
                            ListView lvZhiBoDetailHeader, ScrollView svZhiBoDetail) {
        this.context = context;
        this.tuWenInfoList = tuWenInfoList;
        this.lvZhiBoDetailHeader = lvZhiBoDetailHeader;
        this.scrollView = svZhiBoDetail;
    }

    /**
     * Only the reference changes; the caller must call notifyDataSetChanged afterwards for the
     * rows to update.
     */
    public void setTuWenInfoList(List<TuWenInfo> tuWenInfoList) {
        this.tuWenInfoList = tuWenInfoList;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so getItem, which would throw on null, is not reached.
        return tuWenInfoList == null ? 0 : tuWenInfoList.size();
    }

    @Override
    public TuWenInfo getItem(int position) {
        return tuWenInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_zhi_bo_tuwen, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TuWenInfo tuWenInfo = getItem(position);
        holder.tvItemZhiBoPerson.setText(tuWenInfo.getOwriter());
        // A new formatter is made per row; it uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getOtime is taken as seconds since the epoch and scaled to milliseconds. The 1000L keeps
        // the product in long arithmetic, so 1,500,000,000 s becomes 1,500,000,000,000 ms instead
        // of overflowing an int.
        String time = simpleDateFormat.format(new Date(tuWenInfo.getOtime() * 1000L));
        holder.tvItemZhiBoTime.setText(time);
        // A null base URL means relative links inside the HTML have no base to resolve against.
        holder.wvItemZhiBoTuwen.loadDataWithBaseURL(null, tuWenInfo.getOcontent(), "text/html", "utf-8", null);
        // A new listener is set on every call, so a recycled row's web view refers to this call's
        // holder.
        holder.wvItemZhiBoTuwen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // requestDisallowInterceptTouchEvent sets the flag on a group and passes it up to
                // its parents, so in each branch the last call wins for ancestors the views share.
                // On ACTION_UP the list and scroll view calls come last and release interception.
                // On other actions the scroll view call comes last, so the scroll view and its
                // parents leave the gesture to the web view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    holder.llItemTuWen.requestDisallowInterceptTouchEvent(true);
                    lvZhiBoDetailHeader.requestDisallowInterceptTouchEvent(false);
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    lvZhiBoDetailHeader.requestDisallowInterceptTouchEvent(false);
                    holder.llItemTuWen.requestDisallowInterceptTouchEvent(false);
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the web view still handle the event itself.
                return false;
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_zhi_bo_person)
        TextView tvItemZhiBoPerson;
        @BindView(R.id.tv_item_zhi_bo_time)
        TextView tvItemZhiBoTime;
        @BindView(R.id.wv_item_zhi_bo_tuwen)
        MyWebView wvItemZhiBoTuwen;
        @BindView(R.id.ll_item_tu_wen)
        LinearLayout llItemTuWen;

        ViewHolder(View view) {
            // Runs the binding class that finds all four views in this row.
            ButterKnife.bind(this, view);
        }
    }
}
