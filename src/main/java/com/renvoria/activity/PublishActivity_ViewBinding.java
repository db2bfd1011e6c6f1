/*
 * Binds PublishActivity's view fields by looking up each id in the source view, and clears them on
 * unbind. The constructor fills all eight fields before returning; unbind nulls the same eight and
 * its own target reference, so a second unbind throws IllegalStateException.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or its view has another type, and the
    // quoted field description names the field in that error.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.activityPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activityPublish'", LinearLayout.class);
    target.lvAddImage = Utils.findRequiredViewAsType(source, R.id.lv_add_image, "field 'lvAddImage'", ListView.class);
    target.tvAddInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_info, "field 'tvAddInfo'", TextView.class);
    target.rlAddImage = Utils.findRequiredViewAsType(source, R.id.rl_add_image, "field 'rlAddImage'", RelativeLayout.class);
    target.activityButtonBottom = Utils.findRequiredViewAsType(source, R.id.activity_button_bottom, "field 'activityButtonBottom'", Button.class);
    target.etArticleTitle = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'etArticleTitle'", EditText.class);
    target.etArticleContent = Utils.findRequiredViewAsType(source, R.id.et_article_content, "field 'etArticleContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.activityPublish = null;
    target.lvAddImage = null;
    target.tvAddInfo = null;
    target.rlAddImage = null;
    target.activityButtonBottom = null;
    target.etArticleTitle = null;
    target.etArticleContent = null;

    // Clearing target marks the binding as used up, so a later unbind hits the check above.
    this.target = null;
  }
}
