/*
 * Binds the statistics screen's name label, share and excel buttons, and yearly/monthly radio
 * buttons to its activity. Each view is looked up by id under the given root, and binding fails if
 * any is missing or has the wrong type. No listeners are attached here, so the activity wires its
 * own clicks and checked-state handling. unbind nulls the five fields and the target, and a second
 * call throws.
 */
package com.dalrebex.design;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.R;

public class Design_StatisticsActivity_ViewBinding implements Unbinder {
  private Design_StatisticsActivity target;

  @UiThread
  public Design_StatisticsActivity_ViewBinding(Design_StatisticsActivity target) {
    // The decor view root means setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Design_StatisticsActivity_ViewBinding(Design_StatisticsActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.activity_statistics_tv_name, "field 'tv_name'", TextView.class);
    // btnshare is bound without a listener, so any click behaviour must be set by the activity
    // after binding.
    target.btnshare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnshare'", Button.class);
    target.btnExcel = Utils.findRequiredViewAsType(source, R.id.btn_excel, "field 'btnExcel'", Button.class);
    // The radio buttons are only stored here; this binding does not check or change which one is
    // selected.
    target.rbtnyearly = Utils.findRequiredViewAsType(source, R.id.statistics_rbtn_yearly, "field 'rbtnyearly'", RadioButton.class);
    target.rbtnmonthly = Utils.findRequiredViewAsType(source, R.id.statistics_rbtn_monthly, "field 'rbtnmonthly'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Design_StatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.btnshare = null;
    target.btnExcel = null;
    target.rbtnyearly = null;
    target.rbtnmonthly = null;
  }
}
