/*
 * Looks up five views of the statistics screen under a root view and stores them in the activity's
 * fields, then sets those fields back to null on unbind. Build it once the activity's layout is
 * set, and call unbind at most once per instance.
 */
package com.dalrebex.design.advance_emi;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.R;

public class ActivityStatisticsAdvanceEMI_ViewBinding implements Unbinder {
  private ActivityStatisticsAdvanceEMI target;

  @UiThread
  public ActivityStatisticsAdvanceEMI_ViewBinding(ActivityStatisticsAdvanceEMI target) {
    // The one-argument form uses the window's decor view as the root, so the content view must
    // already be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStatisticsAdvanceEMI_ViewBinding(ActivityStatisticsAdvanceEMI target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // appears only in that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.activity_statistics_tv_name, "field 'tv_name'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnshare'", Button.class);
    target.excelButton = Utils.findRequiredViewAsType(source, R.id.btn_excel, "field 'btnExcel'", Button.class);
    target.yearlyRadio = Utils.findRequiredViewAsType(source, R.id.statistics_rbtn_yearly, "field 'rbtnyearly'", RadioButton.class);
    target.monthlyRadio = Utils.findRequiredViewAsType(source, R.id.statistics_rbtn_monthly, "field 'rbtnmonthly'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStatisticsAdvanceEMI target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.shareButton = null;
    target.excelButton = null;
    target.yearlyRadio = null;
    target.monthlyRadio = null;
  }
}
