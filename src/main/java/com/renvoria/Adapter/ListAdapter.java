/*
 * Shows the home list's items as rows of image, title and time, reusing the row layout and
 * ViewHolder of ServiceDetailFragement3List. A tap hands the item's type, title, id and
 * introduction to the home fragment currently in the main screen's container, and that fragment
 * picks the detail screen. The list can be swapped with setItemsList, after which the owner
 * notifies the adapter.
 */
package com.renvoria.Adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvoria.R;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.entity.ShouYeItemsInfo;
import com.renvoria.fragement.ZhuyeFragement;

import java.util.ArrayList;

/**
 * Rows of the home list: image, title and time (the row layout and holder of the analysis list).
 * A tap opens the item's detail screen through the home fragment, chosen by the item's type.
 */
public class ListAdapter extends BaseAdapter {

    /**
     * Must be a FragmentActivity hosting R.id.fragment_container, because a tap casts it to reach
     * the fragment manager.
     */
    private Activity activity;
    private ArrayList<ShouYeItemsInfo> itemsList;
    /**
     * The shared loader instance, fetched once per adapter.
     */
    private final ImagePicasso imagePicasso = ImagePicasso.getInstance();

    public ListAdapter(ArrayList<ShouYeItemsInfo> itemsList, Activity activity) {
        this.itemsList = itemsList;
        this.activity = activity;
    }

    public void setItemsList(ArrayList<ShouYeItemsInfo> itemsList) {
        this.itemsList = itemsList;
    }

    @Override
    public int getCount() {
        return itemsList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The borrowed holder requires item_tu_di_list to hold the views that holder binds.
        ServiceDetailFragement3List.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_tu_di_list, parent, false);
            holder = new ServiceDetailFragement3List.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServiceDetailFragement3List.ViewHolder) convertView.getTag();
        }
        final ShouYeItemsInfo item = itemsList.get(position);
        // The shared ImagePicasso helper loads the item's image path into the row's image view.
        imagePicasso.loadWithErrorAndHolder(holder.ivTuidiItemImage, activity, item.getImagepath());
        holder.tvTuidiItemTitle.setText(item.getTitle());
        holder.tvTuidiItemTime.setText(item.getTime());
        // The whole row takes the tap. The listener is replaced on each bind, so a recycled row
        // opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the list is shown only while the home fragment is in the main screen's container
                ZhuyeFragement zhuyeFragement = (ZhuyeFragement) ((FragmentActivity) activity)
                        .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // Which detail screen opens depends on the item's type, decided inside
                // showCollectionArticle.
                zhuyeFragement.showCollectionArticle(item.getType(), item.getTitle(), item.getId(), item.getIntroducein());
            }
        });
        return convertView;
    }
}
