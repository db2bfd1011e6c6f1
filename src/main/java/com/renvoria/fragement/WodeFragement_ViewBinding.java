/*
 * Connects WodeFragement's annotated view fields to the views in an inflated layout, and
 * disconnects them again. The constructor looks up each id in the source view and assigns it, cast
 * to the field's declared type, to the matching field on the target. ButterKnife's
 * findRequiredViewAsType fails at that point if an id is missing from the layout or has another
 * view type, and the quoted field name is used in that failure's message. unbind nulls every one
 * of those fields and then forgets the target, so a second call throws.
 */
package com.renvoria.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class WodeFragement_ViewBinding<T extends WodeFragement> implements Unbinder {
  /**
   * Holds the fragment whose fields are being bound; it becomes null after unbind, which is the
   * state checked there.
   */
  protected T target;

  @UiThread
  public WodeFragement_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, and any single missing view stops the constructor before the
    // remaining fields are set.
    target.wodeName = Utils.findRequiredViewAsType(source, R.id.wode_name, "field 'wodeName'", TextView.class);
    target.wodeTouxiang = Utils.findRequiredViewAsType(source, R.id.wode_touxiang, "field 'wodeTouxiang'", ImageView.class);
    target.wodeJifen = Utils.findRequiredViewAsType(source, R.id.wode_jifen, "field 'wodeJifen'", TextView.class);
    target.wodeQiandao = Utils.findRequiredViewAsType(source, R.id.wode_qiandao, "field 'wodeQiandao'", TextView.class);
    target.fabuNum = Utils.findRequiredViewAsType(source, R.id.fabu_num, "field 'fabuNum'", TextView.class);
    target.xiazaiNum = Utils.findRequiredViewAsType(source, R.id.xiazai_num, "field 'xiazaiNum'", TextView.class);
    target.shoucangNum = Utils.findRequiredViewAsType(source, R.id.shoucang_num, "field 'shoucangNum'", TextView.class);
    // The username text field is bound here as well, even though the fragment itself never writes
    // to it.
    target.tvItemUsername = Utils.findRequiredViewAsType(source, R.id.tv_item_username, "field 'tvItemUsername'", TextView.class);
    target.wodeRlUserInfo = Utils.findRequiredViewAsType(source, R.id.wode_rl_user_info, "field 'wodeRlUserInfo'", RelativeLayout.class);
    target.wodeRlJifenGuize = Utils.findRequiredViewAsType(source, R.id.wode_rl_jifen_guize, "field 'wodeRlJifenGuize'", RelativeLayout.class);
    target.wodeRlAboutRenvoria = Utils.findRequiredViewAsType(source, R.id.wode_rl_about_renvoria, "field 'wodeRlAboutRenvoria'", RelativeLayout.class);
    target.wodeRlFankui = Utils.findRequiredViewAsType(source, R.id.wode_rl_fankui, "field 'wodeRlFankui'", RelativeLayout.class);
    target.wodeRlSetting = Utils.findRequiredViewAsType(source, R.id.wode_rl_setting, "field 'wodeRlSetting'", RelativeLayout.class);
    target.llWoPublish = Utils.findRequiredViewAsType(source, R.id.ll_wo_publish, "field 'llWoPublish'", LinearLayout.class);
    target.llWoDownload = Utils.findRequiredViewAsType(source, R.id.ll_wo_download, "field 'llWoDownload'", LinearLayout.class);
    target.llWodeCollection = Utils.findRequiredViewAsType(source, R.id.ll_wode_collection, "field 'llWodeCollection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, for example after the view has already been torn down once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing every view reference lets the old view hierarchy be collected while the fragment
    // itself lives on.
    target.wodeName = null;
    target.wodeTouxiang = null;
    target.wodeJifen = null;
    target.wodeQiandao = null;
    target.fabuNum = null;
    target.xiazaiNum = null;
    target.shoucangNum = null;
    target.tvItemUsername = null;
    target.wodeRlUserInfo = null;
    target.wodeRlJifenGuize = null;
    target.wodeRlAboutRenvoria = null;
    target.wodeRlFankui = null;
    target.wodeRlSetting = null;
    target.llWoPublish = null;
    target.llWoDownload = null;
    target.llWodeCollection = null;

    // Dropping the target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
