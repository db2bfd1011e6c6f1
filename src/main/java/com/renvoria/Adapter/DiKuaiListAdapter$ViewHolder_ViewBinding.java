/*
 * Looks up the seven text views of a quote row by resource id, casts each to TextView and stores
 * it in the holder. unbind nulls all seven fields and then the target, so each binding can be
 * cleared only once. The field list here and in unbind must match the holder's fields one for one.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class DiKuaiListAdapter$ViewHolder_ViewBinding<T extends DiKuaiListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiKuaiListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView fails here, with the
    // field named in the message.
    target.tvItemRound = Utils.findRequiredViewAsType(source, R.id.tv_item_round, "field 'tvItemRound'", TextView.class);
    target.tvItemPlacards = Utils.findRequiredViewAsType(source, R.id.tv_item_placards, "field 'tvItemPlacards'", TextView.class);
    target.tvItemCompany = Utils.findRequiredViewAsType(source, R.id.tv_item_company, "field 'tvItemCompany'", TextView.class);
    target.tvItemOffer = Utils.findRequiredViewAsType(source, R.id.tv_item_offer, "field 'tvItemOffer'", TextView.class);
    target.tvItemFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_floor_price, "field 'tvItemFloorPrice'", TextView.class);
    target.tvItemPremiumRate = Utils.findRequiredViewAsType(source, R.id.tv_item_premium_rate, "field 'tvItemPremiumRate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemRound = null;
    target.tvItemPlacards = null;
    target.tvItemCompany = null;
    target.tvItemOffer = null;
    target.tvItemFloorPrice = null;
    target.tvItemPremiumRate = null;
    target.tvTime = null;

    this.target = null;
  }
}
