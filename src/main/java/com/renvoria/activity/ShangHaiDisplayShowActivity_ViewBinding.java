/*
 * Connects the four views of the ShangHaiDisplayShowActivity layout to that activity's title,
 * list, root and refresh fields, and later releases them. The constructor finds each view by id
 * under the given root and casts it to the field's type, failing if a view is missing or of
 * another kind. unbind sets the same four fields to null and drops the target.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.renvoria.R;

public class ShangHaiDisplayShowActivity_ViewBinding<T extends ShangHaiDisplayShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShangHaiDisplayShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvShowList = Utils.findRequiredViewAsType(source, R.id.lv_show_list, "field 'lvShowList'", ListView.class);
    target.activityShangHaiDisplayShow = Utils.findRequiredViewAsType(source, R.id.activity_shang_hai_display_show, "field 'activityShangHaiDisplayShow'", LinearLayout.class);
    target.xrvShanghaiShowList = Utils.findRequiredViewAsType(source, R.id.xrv_shanghai_show_list, "field 'xrvShanghaiShowList'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, the target is null, so calling it again throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvShowList = null;
    target.activityShangHaiDisplayShow = null;
    target.xrvShanghaiShowList = null;

    // Clearing the target arms the check above; subclasses that override unbind must call this
    // version.
    this.target = null;
  }
}
