/*
 * Wires a FileListsAdapter row to its ViewHolder: the constructor finds the name and path
 * TextViews by id in the row and stores them in the holder. unbind nulls both fields and the
 * target. A missing id, or a view that is not a TextView, fails as soon as a row is bound.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class FileListsAdapter$ViewHolder_ViewBinding<T extends FileListsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FileListsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvFilePath'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind meets the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFileName = null;
    target.tvFilePath = null;

    this.target = null;
  }
}
