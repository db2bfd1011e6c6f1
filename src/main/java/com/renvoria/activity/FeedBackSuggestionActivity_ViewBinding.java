/*
 * Binds the activity's seven @BindView fields. The constructor looks up each view by id in source
 * and assigns it to the matching field of target. unbind() nulls those fields and drops target, so
 * the pair has to run in order: bind once, then unbind at most once.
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

public class FeedBackSuggestionActivity_ViewBinding<T extends FeedBackSuggestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackSuggestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing the id or holding a view of another type fails
    // here, with the field name in the message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvAddImage = Utils.findRequiredViewAsType(source, R.id.lv_add_image, "field 'lvAddImage'", ListView.class);
    target.tvAddInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_info, "field 'tvAddInfo'", TextView.class);
    target.rlAddImage = Utils.findRequiredViewAsType(source, R.id.rl_add_image, "field 'rlAddImage'", RelativeLayout.class);
    target.activityButtonBottom = Utils.findRequiredViewAsType(source, R.id.activity_button_bottom, "field 'activityButtonBottom'", Button.class);
    target.etFeedbackSuggestion = Utils.findRequiredViewAsType(source, R.id.et_feedback_suggestion, "field 'etFeedbackSuggestion'", EditText.class);
    target.activityFeedBackSuggestion = Utils.findRequiredViewAsType(source, R.id.activity_feed_back_suggestion, "field 'activityFeedBackSuggestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvAddImage = null;
    target.tvAddInfo = null;
    target.rlAddImage = null;
    target.activityButtonBottom = null;
    target.etFeedbackSuggestion = null;
    target.activityFeedBackSuggestion = null;

    // Clearing target is what lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
