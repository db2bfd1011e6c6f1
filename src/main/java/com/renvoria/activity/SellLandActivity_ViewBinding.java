/*
 * Connects SellLandActivity's fields to views found by id under the source view, and routes clicks
 * on the bottom button to target.submitData. The constructor fills every field before returning,
 * so the activity can use them right after binding. unbind sets them all to null, detaches the
 * click listener and forgets the target, and it may run only once per binder.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvoria.R;

public class SellLandActivity_ViewBinding<T extends SellLandActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the bottom button so that unbind can remove the click listener placed on it.
   */
  private View view2131689595;

  @UiThread
  public SellLandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when the id has no view under source or the view is
    // not of the given class; the string names the field for that message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
    target.rlItemCity = Utils.findRequiredViewAsType(source, R.id.rl_item_city, "field 'rlItemCity'", RelativeLayout.class);
    target.etDetailPosition = Utils.findRequiredViewAsType(source, R.id.et_detail_position, "field 'etDetailPosition'", EditText.class);
    target.etLandUse = Utils.findRequiredViewAsType(source, R.id.et_land_use, "field 'etLandUse'", EditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'etMobilePhone'", EditText.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.etWeiXin = Utils.findRequiredViewAsType(source, R.id.et_wei_xin, "field 'etWeiXin'", EditText.class);
    target.rlProjectPorperty = Utils.findRequiredViewAsType(source, R.id.rl_project_porperty, "field 'rlProjectPorperty'", RelativeLayout.class);
    target.rlProjectAge = Utils.findRequiredViewAsType(source, R.id.rl_project_age, "field 'rlProjectAge'", RelativeLayout.class);
    target.etRongJi = Utils.findRequiredViewAsType(source, R.id.et_rong_ji, "field 'etRongJi'", EditText.class);
    target.rlBagarinMethod = Utils.findRequiredViewAsType(source, R.id.rl_bagarin_method, "field 'rlBagarinMethod'", RelativeLayout.class);
    target.tvSellItem = Utils.findRequiredViewAsType(source, R.id.tv_sell_item, "field 'tvSellItem'", TextView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.rlSellItemPrice = Utils.findRequiredViewAsType(source, R.id.rl_sell_item_price, "field 'rlSellItemPrice'", RelativeLayout.class);
    target.lvAddImageFujian = Utils.findRequiredViewAsType(source, R.id.lv_add_image_fujian, "field 'lvAddImageFujian'", ListView.class);
    // The button is looked up as a plain View first because it needs both a typed field and a
    // listener; the message names the field and submitData, so a missing view reports both uses.
    View view = Utils.findRequiredView(source, R.id.activity_button_bottom, "field 'activityButtonBottom' and method 'submitData'");
    target.activityButtonBottom = Utils.castView(view, R.id.activity_button_bottom, "field 'activityButtonBottom'", Button.class);
    view2131689595 = view;
    // DebouncingOnClickListener passes one click to doClick and ignores further clicks until the
    // main thread has run its reset, so a quick double tap calls submitData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as submitData's argument.
        target.submitData(p0);
      }
    });
    target.activitySellLand = Utils.findRequiredViewAsType(source, R.id.activity_sell_land, "field 'activitySellLand'", LinearLayout.class);
    target.tvAddInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_info, "field 'tvAddInfo'", TextView.class);
    target.rlAddImage = Utils.findRequiredViewAsType(source, R.id.rl_add_image, "field 'rlAddImage'", RelativeLayout.class);
    // The six spinners are bound like the other fields; this binder only assigns them and attaches
    // no adapters or listeners to them.
    target.spProvince = Utils.findRequiredViewAsType(source, R.id.sp_province, "field 'spProvince'", Spinner.class);
    target.spCity = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'spCity'", Spinner.class);
    target.spArea = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'spArea'", Spinner.class);
    target.spProjectNature = Utils.findRequiredViewAsType(source, R.id.sp_project_nature, "field 'spProjectNature'", Spinner.class);
    target.spProjectYear = Utils.findRequiredViewAsType(source, R.id.sp_project_year, "field 'spProjectYear'", Spinner.class);
    target.spTranType = Utils.findRequiredViewAsType(source, R.id.sp_tran_type, "field 'spTranType'", Spinner.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.etProjectPrice = Utils.findRequiredViewAsType(source, R.id.et_project_price, "field 'etProjectPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, so they can be released
    // along with the layout.
    target.tvHeadTitle = null;
    target.textView4 = null;
    target.etProjectName = null;
    target.rlItemCity = null;
    target.etDetailPosition = null;
    target.etLandUse = null;
    target.unit = null;
    target.textView10 = null;
    target.etMobilePhone = null;
    target.textView11 = null;
    target.etWeiXin = null;
    target.rlProjectPorperty = null;
    target.rlProjectAge = null;
    target.etRongJi = null;
    target.rlBagarinMethod = null;
    target.tvSellItem = null;
    target.yuan = null;
    target.rlSellItemPrice = null;
    target.lvAddImageFujian = null;
    target.activityButtonBottom = null;
    target.activitySellLand = null;
    target.tvAddInfo = null;
    target.rlAddImage = null;
    target.spProvince = null;
    target.spCity = null;
    target.spArea = null;
    target.spProjectNature = null;
    target.spProjectYear = null;
    target.spTranType = null;
    target.etComment = null;
    target.etProjectPrice = null;

    // The listener is removed before the field is dropped, so afterwards the button no longer
    // holds a listener that reaches the activity through target.
    view2131689595.setOnClickListener(null);
    view2131689595 = null;

    this.target = null;
  }
}
