/*
 * Binding lives from the constructor to unbind: the constructor looks up every view by id under
 * source, stores it in the activity's fields and wires the bottom button's click listener, and
 * unbind sets those fields back to null.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvoria.R;

/**
 * Fills the view fields of BuyLandActivity and sends clicks on activity_button_bottom to
 * submitData.
 */
public class BuyLandActivity_ViewBinding<T extends BuyLandActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * The clicked view is kept here only so unbind can remove its listener.
   */
  private View view2131689595;

  @UiThread
  public BuyLandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etLandUse = Utils.findRequiredViewAsType(source, R.id.et_land_use, "field 'etLandUse'", EditText.class);
    // findRequiredView without a type is used because the same view is needed both for the field
    // cast and for the listener; the description names both the field and the method for the error
    // message.
    View view = Utils.findRequiredView(source, R.id.activity_button_bottom, "field 'activityButtonBottom' and method 'submitData'");
    target.activityButtonBottom = Utils.castView(view, R.id.activity_button_bottom, "field 'activityButtonBottom'", Button.class);
    view2131689595 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls submitData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can reach the activity; p0 is the clicked button.
        target.submitData(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.activityBuyLand = Utils.findRequiredViewAsType(source, R.id.activity_buy_land, "field 'activityBuyLand'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanySimple = Utils.findRequiredViewAsType(source, R.id.et_company_simple, "field 'etCompanySimple'", EditText.class);
    target.etCompanyZone = Utils.findRequiredViewAsType(source, R.id.et_company_zone, "field 'etCompanyZone'", EditText.class);
    target.rlProjectPorperty = Utils.findRequiredViewAsType(source, R.id.rl_project_porperty, "field 'rlProjectPorperty'", RelativeLayout.class);
    target.rlProjectAge = Utils.findRequiredViewAsType(source, R.id.rl_project_age, "field 'rlProjectAge'", RelativeLayout.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'etMobilePhone'", EditText.class);
    target.etWeiXin = Utils.findRequiredViewAsType(source, R.id.et_wei_xin, "field 'etWeiXin'", EditText.class);
    target.spProjectNature = Utils.findRequiredViewAsType(source, R.id.sp_project_nature, "field 'spProjectNature'", Spinner.class);
    target.spProjectYear = Utils.findRequiredViewAsType(source, R.id.sp_project_year, "field 'spProjectYear'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLandUse = null;
    target.activityButtonBottom = null;
    target.tvHeadTitle = null;
    target.textView1 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.activityBuyLand = null;
    target.textView2 = null;
    target.unit = null;
    target.etUserName = null;
    target.etCompanyName = null;
    target.etCompanySimple = null;
    target.etCompanyZone = null;
    target.rlProjectPorperty = null;
    target.rlProjectAge = null;
    target.etMobilePhone = null;
    target.etWeiXin = null;
    target.spProjectNature = null;
    target.spProjectYear = null;

    // Removing the listener matters because it holds the activity through target; leaving it would
    // keep the activity reachable from the view.
    view2131689595.setOnClickListener(null);
    view2131689595 = null;

    // Cleared last, after the listener, so a failure above leaves target set.
    this.target = null;
  }
}
