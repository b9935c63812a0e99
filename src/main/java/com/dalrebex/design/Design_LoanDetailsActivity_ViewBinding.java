/*
 * Connects the loan details screen's layout to its activity. The constructor stores two dozen
 * TextViews and three buttons in the activity's fields. The schedule, edit and share buttons all
 * send their clicks to one onClick method, so the activity tells them apart by the view it
 * receives. The three button views are also kept here so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.dalrebex.design;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.R;

public class Design_LoanDetailsActivity_ViewBinding implements Unbinder {
  private Design_LoanDetailsActivity target;

  /**
   * These three fields hold the clickable views so unbind can detach their listeners once the
   * activity's own references are gone.
   */
  private View btnScheduleView;

  private View btnEditView;

  private View btnShareView;

  @UiThread
  public Design_LoanDetailsActivity_ViewBinding(Design_LoanDetailsActivity target) {
    // Uses the window's decor view, so the activity must have set its content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Design_LoanDetailsActivity_ViewBinding(final Design_LoanDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: if any id is absent from the inflated layout, binding throws and
    // names the field in the message.
    target.tvLoanName = Utils.findRequiredViewAsType(source, R.id.tvLoanName, "field 'tvLoanName'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tvAccountNo, "field 'tvAccountNo'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tvLoanAmount, "field 'tvLoanAmount'", TextView.class);
    target.tvInterestRate = Utils.findRequiredViewAsType(source, R.id.tvInterestRate, "field 'tvInterestRate'", TextView.class);
    target.tvTenure = Utils.findRequiredViewAsType(source, R.id.tvTenure, "field 'tvTenure'", TextView.class);
    target.tvEMI = Utils.findRequiredViewAsType(source, R.id.tvEMI, "field 'tvEMI'", TextView.class);
    target.tvProcessingFees = Utils.findRequiredViewAsType(source, R.id.tvProcessingFees, "field 'tvProcessingFees'", TextView.class);
    target.tvLoanDate = Utils.findRequiredViewAsType(source, R.id.tvLoanDate, "field 'tvLoanDate'", TextView.class);
    target.tvFirstEMIDate = Utils.findRequiredViewAsType(source, R.id.tvFirstEMIDate, "field 'tvFirstEMIDate'", TextView.class);
    target.tvTotalInterest = Utils.findRequiredViewAsType(source, R.id.tvTotalInterest, "field 'tvTotalInterest'", TextView.class);
    target.tvTotalRepayment = Utils.findRequiredViewAsType(source, R.id.tvTotalRepayment, "field 'tvTotalRepayment'", TextView.class);
    // The description names both the field and the handler, so a missing btnSchedule reports that
    // it breaks both of them.
    view = Utils.findRequiredView(source, R.id.btnSchedule, "field 'btnSchedule' and method 'onClick'");
    target.btnSchedule = Utils.castView(view, R.id.btnSchedule, "field 'btnSchedule'", Button.class);
    btnScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Schedule, edit and share all reach this same method; the activity must switch on the
        // passed view or its id to choose the action.
        target.onClick(p0);
      }
    });
    // btnEdit gets a separate debouncing listener instance, so its filtering of repeated clicks is
    // independent of btnSchedule's.
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These paid and outstanding TextViews are bound after the buttons, but all lookups run before
    // the constructor returns, so the order has no effect on the activity.
    target.tvLoanPaid = Utils.findRequiredViewAsType(source, R.id.tvLoanPaid, "field 'tvLoanPaid'", TextView.class);
    target.tvRemainsEMI = Utils.findRequiredViewAsType(source, R.id.tvRemainsEMI, "field 'tvRemainsEMI'", TextView.class);
    target.tvLastEMIDate = Utils.findRequiredViewAsType(source, R.id.tvLastEMIDate, "field 'tvLastEMIDate'", TextView.class);
    target.tvInterestPaid = Utils.findRequiredViewAsType(source, R.id.tvInterestPaid, "field 'tvInterestPaid'", TextView.class);
    target.tvPrincipalPaid = Utils.findRequiredViewAsType(source, R.id.tvPrincipalPaid, "field 'tvPrincipalPaid'", TextView.class);
    target.tvTotalPaid = Utils.findRequiredViewAsType(source, R.id.tvTotalPaid, "field 'tvTotalPaid'", TextView.class);
    target.tvOutstandingInterest = Utils.findRequiredViewAsType(source, R.id.tvOutstandingInterest, "field 'tvOutstandingInterest'", TextView.class);
    target.tvOutstandingPrincipal = Utils.findRequiredViewAsType(source, R.id.tvOutstandingPrincipal, "field 'tvOutstandingPrincipal'", TextView.class);
    target.tvOutstandingTotal = Utils.findRequiredViewAsType(source, R.id.tvOutstandingTotal, "field 'tvOutstandingTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Design_LoanDetailsActivity target = this.target;
    // target is checked and cleared first, so a second call throws IllegalStateException instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoanName = null;
    target.tvAccountNo = null;
    target.tvBankName = null;
    target.tvLoanAmount = null;
    target.tvInterestRate = null;
    target.tvTenure = null;
    target.tvEMI = null;
    target.tvProcessingFees = null;
    target.tvLoanDate = null;
    target.tvFirstEMIDate = null;
    target.tvTotalInterest = null;
    target.tvTotalRepayment = null;
    target.btnSchedule = null;
    target.btnEdit = null;
    target.btnShare = null;
    target.tvLoanPaid = null;
    target.tvRemainsEMI = null;
    target.tvLastEMIDate = null;
    target.tvInterestPaid = null;
    target.tvPrincipalPaid = null;
    target.tvTotalPaid = null;
    target.tvOutstandingInterest = null;
    target.tvOutstandingPrincipal = null;
    target.tvOutstandingTotal = null;

    // The listeners are removed after the fields are nulled; that works because this binding kept
    // its own references to the button views.
    btnScheduleView.setOnClickListener(null);
    btnScheduleView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
