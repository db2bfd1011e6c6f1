/*
 * Fills each bound view field of SettingActivity from a root view and clears them again on unbind.
 * The constructor looks up each id under source and casts it to the field's type, failing at once
 * if a view is missing or of another type; the quoted field name goes into that error. unbind
 * nulls every field and then the held target, so a second call throws.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread and assigns all ten fields before returning, so the activity can use any
   * of them right after binding.
   */
  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rlNoticeJpsuh = Utils.findRequiredViewAsType(source, R.id.rl_notice_jpsuh, "field 'rlNoticeJpsuh'", RelativeLayout.class);
    target.tvCacheContent = Utils.findRequiredViewAsType(source, R.id.tv_cache_content, "field 'tvCacheContent'", TextView.class);
    target.ivCleanCache = Utils.findRequiredViewAsType(source, R.id.iv_clean_cache, "field 'ivCleanCache'", ImageView.class);
    target.rlCleanCache = Utils.findRequiredViewAsType(source, R.id.rl_clean_cache, "field 'rlCleanCache'", RelativeLayout.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.rlInfoItem = Utils.findRequiredViewAsType(source, R.id.rl_info_item, "field 'rlInfoItem'", RelativeLayout.class);
    target.quitLogin = Utils.findRequiredViewAsType(source, R.id.quit_login, "field 'quitLogin'", Button.class);
    target.activitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'activitySetting'", LinearLayout.class);
    target.ibJpushState = Utils.findRequiredViewAsType(source, R.id.ib_jpush_state, "field 'ibJpushState'", ImageButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.rlNoticeJpsuh = null;
    target.tvCacheContent = null;
    target.ivCleanCache = null;
    target.rlCleanCache = null;
    target.tvItemName = null;
    target.rlInfoItem = null;
    target.quitLogin = null;
    target.activitySetting = null;
    target.ibJpushState = null;

    // Dropping the target last releases the activity and lets the null check above catch a second
    // unbind.
    this.target = null;
  }
}
