/*
 * Binds ZhiBoDetailActivity's thirty views to its fields by id and releases them in unbind(). The
 * constructor looks up text labels, lists, buttons, an edit box, an image, a scroll view, two
 * layouts and two refresh containers under the given root. It writes each one straight into the
 * activity, so every field must be reachable from this package. unbind() nulls the same fields and
 * then drops target. It must run on the UI thread after the constructor, and only once.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.renvoria.R;

public class ZhiBoDetailActivity_ViewBinding<T extends ZhiBoDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhiBoDetailActivity_ViewBinding(T target, View source) {
    // Each lookup resolves one id under source and casts the view to the declared widget type. An
    // id missing from the layout, or a view of another type, fails binding with a message naming
    // the field.
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvZhiBoDiKuai = Utils.findRequiredViewAsType(source, R.id.lv_zhi_bo_di_kuai, "field 'lvZhiBoDiKuai'", ListView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'tvMeasure'", TextView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", TextView.class);
    // The field textView3 takes its name straight from the layout id textView3.
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvVolumeRate = Utils.findRequiredViewAsType(source, R.id.tv_volume_rate, "field 'tvVolumeRate'", TextView.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tvStartPrice'", TextView.class);
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_price, "field 'tvDealPrice'", TextView.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.tvOverflowRate = Utils.findRequiredViewAsType(source, R.id.tv_overflow_rate, "field 'tvOverflowRate'", TextView.class);
    target.tvGetCompany = Utils.findRequiredViewAsType(source, R.id.tv_get_company, "field 'tvGetCompany'", TextView.class);
    target.lvZhiBoDetailHeader = Utils.findRequiredViewAsType(source, R.id.lv_zhi_bo_detail_header, "field 'lvZhiBoDetailHeader'", ListView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.ivBrief = Utils.findRequiredViewAsType(source, R.id.iv_brief, "field 'ivBrief'", ImageView.class);
    target.etAssess = Utils.findRequiredViewAsType(source, R.id.et_assess, "field 'etAssess'", EditText.class);
    target.btnSendAssess = Utils.findRequiredViewAsType(source, R.id.btn_send_assess, "field 'btnSendAssess'", Button.class);
    target.lvAssessList = Utils.findRequiredViewAsType(source, R.id.lv_assess_list, "field 'lvAssessList'", ListView.class);
    target.btnLookMore = Utils.findRequiredViewAsType(source, R.id.btn_look_more, "field 'btnLookMore'", Button.class);
    target.svZhiBoDetail = Utils.findRequiredViewAsType(source, R.id.sv_zhi_bo_detail, "field 'svZhiBoDetail'", ScrollView.class);
    target.tvZhiBoDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_zhi_bo_detail_time, "field 'tvZhiBoDetailTime'", TextView.class);
    target.llZhiboPriceZero = Utils.findRequiredViewAsType(source, R.id.ll_zhibo_price_zero, "field 'llZhiboPriceZero'", LinearLayout.class);
    target.llZhiboPrice = Utils.findRequiredViewAsType(source, R.id.ll_zhibo_price, "field 'llZhiboPrice'", LinearLayout.class);
    target.zhiBoDetailTitle = Utils.findRequiredViewAsType(source, R.id.zhi_bo_detail_title, "field 'zhiBoDetailTitle'", TextView.class);
    target.tvTuwen = Utils.findRequiredViewAsType(source, R.id.tv_tuwen, "field 'tvTuwen'", TextView.class);
    // Two separate XRefreshView containers are bound, each with its own id, so each needs its own
    // listener setup in the activity.
    target.xrvZhiboList = Utils.findRequiredViewAsType(source, R.id.xrv_zhibo_list, "field 'xrvZhiboList'", XRefreshView.class);
    // The layout id xrv_zhibo__tuwen_list has a double underscore that the field name does not
    // show. Search by this exact id when changing the layout.
    target.xrvZhiboTuWenList = Utils.findRequiredViewAsType(source, R.id.xrv_zhibo__tuwen_list, "field 'xrvZhiboTuWenList'", XRefreshView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
    target.lvZhiBoTuwen = Utils.findRequiredViewAsType(source, R.id.lv_zhi_bo_tuwen, "field 'lvZhiBoTuwen'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes a second unbind throw
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here. A view added above must also be
    // nulled in this list, or the activity keeps that view after unbind.
    target.tvHeadTitle = null;
    target.lvZhiBoDiKuai = null;
    target.tvNumber = null;
    target.tvArea = null;
    target.tvMeasure = null;
    target.tvPurpose = null;
    target.textView3 = null;
    target.tvVolumeRate = null;
    target.tvStartPrice = null;
    target.tvDealPrice = null;
    target.tvFloorPrice = null;
    target.tvOverflowRate = null;
    target.tvGetCompany = null;
    target.lvZhiBoDetailHeader = null;
    target.tvBrief = null;
    target.ivBrief = null;
    target.etAssess = null;
    target.btnSendAssess = null;
    target.lvAssessList = null;
    target.btnLookMore = null;
    target.svZhiBoDetail = null;
    target.tvZhiBoDetailTime = null;
    target.llZhiboPriceZero = null;
    target.llZhiboPrice = null;
    target.zhiBoDetailTitle = null;
    target.tvTuwen = null;
    target.xrvZhiboList = null;
    target.xrvZhiboTuWenList = null;
    target.tvBaojia = null;
    target.lvZhiBoTuwen = null;

    // Dropping target last means the binding no longer references the activity once unbinding is
    // done.
    this.target = null;
  }
}
