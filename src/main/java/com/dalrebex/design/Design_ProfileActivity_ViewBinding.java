/*
 * Binds the six summary TextViews of the profile screen to its activity and clears them again in
 * unbind. The activity's field names differ from the layout ids, for example loan_amt is filled
 * from R.id.tvLoanAmount. The error descriptions name the ids, not the Java fields. No listeners
 * are attached, so unbind only nulls fields.
 */
package com.dalrebex.design;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.R;

public class Design_ProfileActivity_ViewBinding implements Unbinder {
  private Design_ProfileActivity target;

  @UiThread
  public Design_ProfileActivity_ViewBinding(Design_ProfileActivity target) {
    // The decor view root requires the content view to be set already, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Design_ProfileActivity_ViewBinding(Design_ProfileActivity target, View source) {
    this.target = target;

    // A missing view produces an error naming 'tvLoanAmount', so search the layout id, not
    // loan_amt, when tracing such a failure.
    target.loan_amt = Utils.findRequiredViewAsType(source, R.id.tvLoanAmount, "field 'tvLoanAmount'", TextView.class);
    target.emi = Utils.findRequiredViewAsType(source, R.id.tvEMI, "field 'tvEMI'", TextView.class);
    target.interestpaid = Utils.findRequiredViewAsType(source, R.id.tvInterestPaid, "field 'tvInterestPaid'", TextView.class);
    target.principalpaid = Utils.findRequiredViewAsType(source, R.id.tvPrincipalPaid, "field 'tvPrincipalPaid'", TextView.class);
    target.amountpaid = Utils.findRequiredViewAsType(source, R.id.tvAmountPaid, "field 'tvAmountPaid'", TextView.class);
    target.outstandingamount = Utils.findRequiredViewAsType(source, R.id.tvOutStandingAmount, "field 'tvOutStandingAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Design_ProfileActivity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loan_amt = null;
    target.emi = null;
    target.interestpaid = null;
    target.principalpaid = null;
    target.amountpaid = null;
    target.outstandingamount = null;
  }
}
