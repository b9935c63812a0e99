/*
 * Finds the outstanding-amount TextInputLayout in the view tree and stores it in the activity's
 * field. Unbind clears that field and may run once, because the first call sets the target to
 * null.
 */
package com.dalrebex.PrePaymentModule;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.R;
import com.google.android.material.textfield.TextInputLayout;

public class PrePaymentCalculationActivity_ViewBinding implements Unbinder {
  private PrePaymentCalculationActivity target;

  @UiThread
  public PrePaymentCalculationActivity_ViewBinding(PrePaymentCalculationActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePaymentCalculationActivity_ViewBinding(PrePaymentCalculationActivity target,
      View source) {
    this.target = target;

    target.outstandingAmountLayout = Utils.findRequiredViewAsType(source, R.id.tilOutstandingAmount, "field 'tilOutstandingAmount'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrePaymentCalculationActivity target = this.target;
    // A repeated unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outstandingAmountLayout = null;
  }
}
