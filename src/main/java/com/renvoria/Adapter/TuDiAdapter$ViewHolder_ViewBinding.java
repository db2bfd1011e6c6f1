/*
 * Fills a TuDiAdapter row holder's image, title and time fields from the row view, and clears them
 * on unbind. The constructor looks each view up by its id, and ButterKnife throws if a view is
 * missing or of the wrong type.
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

public class TuDiAdapter$ViewHolder_ViewBinding<T extends TuDiAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TuDiAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTuidiItemImage = Utils.findRequiredViewAsType(source, R.id.iv_tuidi_item_image, "field 'ivTuidiItemImage'", ImageView.class);
    target.tvTuidiItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_tuidi_item_title, "field 'tvTuidiItemTitle'", TextView.class);
    target.tvTuidiItemTime = Utils.findRequiredViewAsType(source, R.id.tv_tuidi_item_time, "field 'tvTuidiItemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the last step nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTuidiItemImage = null;
    target.tvTuidiItemTitle = null;
    target.tvTuidiItemTime = null;

    // Dropping the holder reference marks this binding as cleared.
    this.target = null;
  }
}
