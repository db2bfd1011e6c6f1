/*
 * Binds the view fields of a ZhuyeFragement to views found under a layout root, and later releases
 * them. The constructor looks up each id under source and stores the view in the matching field of
 * target. It keeps target so that unbind can null those same fields. unbind then drops target, so
 * a second call throws rather than passing silently.
 */
package com.renvoria.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.renvoria.R;

/**
 * The type parameter lets a subclass of ZhuyeFragement reuse this binding, since every field is
 * set through T.
 */
public class ZhuyeFragement_ViewBinding<T extends ZhuyeFragement> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread because it walks the view tree under source.
   */
  @UiThread
  public ZhuyeFragement_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing under source or the view has
    // another type; the quoted field name goes into that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.changeCity = Utils.findRequiredViewAsType(source, R.id.change_city, "field 'changeCity'", TextView.class);
    target.llTitile = Utils.findRequiredViewAsType(source, R.id.ll_titile, "field 'llTitile'", LinearLayout.class);
    target.toutiao = Utils.findRequiredViewAsType(source, R.id.toutiao, "field 'toutiao'", TextView.class);
    target.gonggao = Utils.findRequiredViewAsType(source, R.id.gonggao, "field 'gonggao'", TextView.class);
    target.zhibo = Utils.findRequiredViewAsType(source, R.id.zhibo, "field 'zhibo'", TextView.class);
    target.kandi = Utils.findRequiredViewAsType(source, R.id.kandi, "field 'kandi'", TextView.class);
    target.tuijie = Utils.findRequiredViewAsType(source, R.id.tuijie, "field 'tuijie'", TextView.class);
    target.suoqu = Utils.findRequiredViewAsType(source, R.id.suoqu, "field 'suoqu'", TextView.class);
    target.xuqiu = Utils.findRequiredViewAsType(source, R.id.xuqiu, "field 'xuqiu'", TextView.class);
    target.tuzhan = Utils.findRequiredViewAsType(source, R.id.tuzhan, "field 'tuzhan'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.viewpagerZhuye = Utils.findRequiredViewAsType(source, R.id.viewpager_zhuye, "field 'viewpagerZhuye'", ViewPager.class);
    target.llDotZhuye = Utils.findRequiredViewAsType(source, R.id.ll_dot_zhuye, "field 'llDotZhuye'", LinearLayout.class);
    target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.rl_view_pager, "field 'rlViewPager'", RelativeLayout.class);
    // Looked up without a type, so the field takes the view as a plain View with no cast check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivTuijian = Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'ivTuijian'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.llTuijianTitle = Utils.findRequiredViewAsType(source, R.id.ll_tuijian_title, "field 'llTuijianTitle'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // The last required lookup; a layout lacking this refresh view stops binding here with an
    // exception.
    target.xrvHomeList = Utils.findRequiredViewAsType(source, R.id.xrv_home_list, "field 'xrvHomeList'", XRefreshView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a target that is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from holding views after its layout is released.
    target.etSearch = null;
    target.changeCity = null;
    target.llTitile = null;
    target.toutiao = null;
    target.gonggao = null;
    target.zhibo = null;
    target.kandi = null;
    target.tuijie = null;
    target.suoqu = null;
    target.xuqiu = null;
    target.tuzhan = null;
    target.frameLayout = null;
    target.viewpagerZhuye = null;
    target.llDotZhuye = null;
    target.rlViewPager = null;
    target.view = null;
    target.ivTuijian = null;
    target.textView = null;
    target.llTuijianTitle = null;
    target.lvList = null;
    target.xrvHomeList = null;

    // Clearing target marks this binding as spent for the guard above.
    this.target = null;
  }
}
