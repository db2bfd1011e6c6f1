/*
 * Wires a CommentAdapter row to its ViewHolder: the constructor finds the name, time and content
 * TextViews by id in the row and stores them in the holder. unbind nulls those three fields and
 * then its own target. The lookups fail as soon as a row is bound if item_comment lacks one of the
 * ids or holds another view type.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call leaves target null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommentName = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;

    this.target = null;
  }
}
