/*
 * Binds the profile statistics activity's title text, the btn_share and btn_excel buttons and the
 * yearly and monthly radio buttons from a root view into its fields. Unbind nulls the same fields
 * again.
 */
package com.dalrebex.design.profile;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.R;

public class Design_ProfileStatisticsActivity_ViewBinding implements Unbinder {
  private Design_ProfileStatisticsActivity target;

  @UiThread
  public Design_ProfileStatisticsActivity_ViewBinding(Design_ProfileStatisticsActivity target) {
    // The decor view serves as the root here, so call this after setContentView, or each required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Design_ProfileStatisticsActivity_ViewBinding(Design_ProfileStatisticsActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, and the quoted string is used only
    // for that message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.activity_statistics_tv_name, "field 'tv_name'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnshare'", Button.class);
    target.excelButton = Utils.findRequiredViewAsType(source, R.id.btn_excel, "field 'btnExcel'", Button.class);
    target.yearlyRadio = Utils.findRequiredViewAsType(source, R.id.statistics_rbtn_yearly, "field 'rbtnyearly'", RadioButton.class);
    target.monthlyRadio = Utils.findRequiredViewAsType(source, R.id.statistics_rbtn_monthly, "field 'rbtnmonthly'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because this.target is nulled before the fields are cleared, a repeated unbind fails fast on
    // the guard.
    Design_ProfileStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.shareButton = null;
    target.excelButton = null;
    target.yearlyRadio = null;
    target.monthlyRadio = null;
  }
}
