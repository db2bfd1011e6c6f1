/*
 * Sets a ShangHaiAdapter row holder's image and title fields from the views with the matching ids,
 * and clears them in unbind. After one unbind the target is null, and any further call throws.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class ShangHaiAdapter$ViewHolder_ViewBinding<T extends ShangHaiAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShangHaiAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from source or if its view is not an ImageView. The quoted text
    // names the field in the message.
    target.ivDisplayItemImage = Utils.findRequiredViewAsType(source, R.id.iv_display_item_image, "field 'ivDisplayItemImage'", ImageView.class);
    target.tvDisplayItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_display_item_title, "field 'tvDisplayItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDisplayItemImage = null;
    target.tvDisplayItemTitle = null;

    this.target = null;
  }
}
