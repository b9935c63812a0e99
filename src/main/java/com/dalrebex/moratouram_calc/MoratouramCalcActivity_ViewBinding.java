/*
 * Connects the moratorium calculator activity to its layout: each of its view fields is looked up
 * by id and stored, text changes in the principal field and clicks on five buttons are forwarded
 * to the activity, and unbind reverses all of it. The binding keeps its own references to the six
 * views that carry listeners, because unbind nulls the activity's fields first and detaches the
 * listeners afterwards through these private copies. All wiring happens in the constructor; unbind
 * is valid once.
 */
package com.dalrebex.moratouram_calc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MoratouramCalcActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private MoratouramCalcActivity target;

  /**
   * The raw principal-amount view, kept so unbind can remove the watcher from the same object it
   * was added to.
   */
  private View etPrincipalAmountView;

  /**
   * The exact watcher instance added in the constructor; removeTextChangedListener needs this same
   * object, so a freshly made watcher would not detach it.
   */
  private TextWatcher etPrincipalAmountTextWatcher;

  /**
   * Views of the five buttons wired to onClick, held only so unbind can clear their click
   * listeners.
   */
  private View btnCalculateView;

  private View btnResetView;

  private View btnSchedualXView;

  private View btnSchedualYView;

  private View btnSchedualZView;

  @UiThread
  public MoratouramCalcActivity_ViewBinding(MoratouramCalcActivity target) {
    // Uses the decor view as the search root, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup and listener is set up here in order; if any id is missing, the exception stops
   * binding partway, and the fields assigned before it stay set.
   */
  @UiThread
  public MoratouramCalcActivity_ViewBinding(final MoratouramCalcActivity target, View source) {
    this.target = target;

    View view;
    // Finding the untyped view first and casting separately keeps a plain View for attaching the
    // watcher, while the field still gets a type check; a missing or mistyped view throws with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.etPrincipalAmount, "field 'etPrincipalAmount' and method 'onOutstandingAmountChange'");
    target.etPrincipalAmount = Utils.castView(view, R.id.etPrincipalAmount, "field 'etPrincipalAmount'", TextInputEditText.class);
    etPrincipalAmountView = view;
    // Only onTextChanged forwards, passing the field's whole current text after each edit: typing
    // 3 after "12" hands the activity "123", not just the new digit.
    etPrincipalAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOutstandingAmountChange(p0);
      }

      // Left empty because nothing needs to run before or after an edit.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPrincipalAmountTextWatcher);
    // Plain lookups with no listener; the binding does not keep their views because unbind only
    // has to null the activity's fields.
    target.etMoratoriumPeriod = Utils.findRequiredViewAsType(source, R.id.etMoratoriumPeriod, "field 'etMoratoriumPeriod'", TextInputEditText.class);
    target.tilPrincipalAmount = Utils.findRequiredViewAsType(source, R.id.tilPrincipalAmount, "field 'tilPrincipalAmount'", TextInputLayout.class);
    target.etInterestRate = Utils.findRequiredViewAsType(source, R.id.etInterestRate, "field 'etInterestRate'", TextInputEditText.class);
    target.etEMI = Utils.findRequiredViewAsType(source, R.id.etEMI, "field 'etEMI'", TextInputEditText.class);
    target.tilEMI = Utils.findRequiredViewAsType(source, R.id.tilEMI, "field 'tilEMI'", TextInputLayout.class);
    // The calculate button is stored in the activity and given a listener that calls
    // target.onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.btnCalculate, "field 'btnCalculate' and method 'onClick'");
    target.btnCalculate = Utils.castView(view, R.id.btnCalculate, "field 'btnCalculate'", Button.class);
    btnCalculateView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it by posting to the main thread, so a second tap on any bound button before that
    // post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reset routes to the same onClick; the view argument is the only thing that tells the five
    // buttons apart there.
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Result table: each metric has X, Y and Z cells plus its own TableRow, bound in row order
    // from principal down to tenure difference.
    target.row1 = Utils.findRequiredViewAsType(source, R.id.row1, "field 'row1'", TableRow.class);
    target.tvPrincipalX = Utils.findRequiredViewAsType(source, R.id.tvPrincipalX, "field 'tvPrincipalX'", TextView.class);
    target.tvPrincipalY = Utils.findRequiredViewAsType(source, R.id.tvPrincipalY, "field 'tvPrincipalY'", TextView.class);
    target.tvPrincipalZ = Utils.findRequiredViewAsType(source, R.id.tvPrincipalZ, "field 'tvPrincipalZ'", TextView.class);
    target.rowPrincipal = Utils.findRequiredViewAsType(source, R.id.rowPrincipal, "field 'rowPrincipal'", TableRow.class);
    target.tvEMIX = Utils.findRequiredViewAsType(source, R.id.tvEMIX, "field 'tvEMIX'", TextView.class);
    target.tvEMIY = Utils.findRequiredViewAsType(source, R.id.tvEMIY, "field 'tvEMIY'", TextView.class);
    target.tvEMIZ = Utils.findRequiredViewAsType(source, R.id.tvEMIZ, "field 'tvEMIZ'", TextView.class);
    target.rowEMI = Utils.findRequiredViewAsType(source, R.id.rowEMI, "field 'rowEMI'", TableRow.class);
    target.tvTenureX = Utils.findRequiredViewAsType(source, R.id.tvTenureX, "field 'tvTenureX'", TextView.class);
    target.tvTenureY = Utils.findRequiredViewAsType(source, R.id.tvTenureY, "field 'tvTenureY'", TextView.class);
    target.tvTenureZ = Utils.findRequiredViewAsType(source, R.id.tvTenureZ, "field 'tvTenureZ'", TextView.class);
    target.rowTenure = Utils.findRequiredViewAsType(source, R.id.rowTenure, "field 'rowTenure'", TableRow.class);
    target.tvInterestX = Utils.findRequiredViewAsType(source, R.id.tvInterestX, "field 'tvInterestX'", TextView.class);
    target.tvInterestY = Utils.findRequiredViewAsType(source, R.id.tvInterestY, "field 'tvInterestY'", TextView.class);
    target.tvInterestZ = Utils.findRequiredViewAsType(source, R.id.tvInterestZ, "field 'tvInterestZ'", TextView.class);
    target.rowInterest = Utils.findRequiredViewAsType(source, R.id.rowInterest, "field 'rowInterest'", TableRow.class);
    target.tvTotalPaymentX = Utils.findRequiredViewAsType(source, R.id.tvTotalPaymentX, "field 'tvTotalPaymentX'", TextView.class);
    target.tvTotalPaymentY = Utils.findRequiredViewAsType(source, R.id.tvTotalPaymentY, "field 'tvTotalPaymentY'", TextView.class);
    target.tvTotalPaymentZ = Utils.findRequiredViewAsType(source, R.id.tvTotalPaymentZ, "field 'tvTotalPaymentZ'", TextView.class);
    target.rowTotalPayment = Utils.findRequiredViewAsType(source, R.id.rowTotalPayment, "field 'rowTotalPayment'", TableRow.class);
    target.tvInterestDifferenceX = Utils.findRequiredViewAsType(source, R.id.tvInterestDifferenceX, "field 'tvInterestDifferenceX'", TextView.class);
    target.tvInterestDifferenceY = Utils.findRequiredViewAsType(source, R.id.tvInterestDifferenceY, "field 'tvInterestDifferenceY'", TextView.class);
    target.tvInterestDifferenceZ = Utils.findRequiredViewAsType(source, R.id.tvInterestDifferenceZ, "field 'tvInterestDifferenceZ'", TextView.class);
    target.rowInterestDifference = Utils.findRequiredViewAsType(source, R.id.rowInterestDifference, "field 'rowInterestDifference'", TableRow.class);
    target.tvEMIDifferenceX = Utils.findRequiredViewAsType(source, R.id.tvEMIDifferenceX, "field 'tvEMIDifferenceX'", TextView.class);
    target.tvEMIDifferenceY = Utils.findRequiredViewAsType(source, R.id.tvEMIDifferenceY, "field 'tvEMIDifferenceY'", TextView.class);
    target.tvEMIDifferenceZ = Utils.findRequiredViewAsType(source, R.id.tvEMIDifferenceZ, "field 'tvEMIDifferenceZ'", TextView.class);
    target.rowEMIDifference = Utils.findRequiredViewAsType(source, R.id.rowEMIDifference, "field 'rowEMIDifference'", TableRow.class);
    target.tvTenureDifferenceX = Utils.findRequiredViewAsType(source, R.id.tvTenureDifferenceX, "field 'tvTenureDifferenceX'", TextView.class);
    target.tvTenureDifferenceY = Utils.findRequiredViewAsType(source, R.id.tvTenureDifferenceY, "field 'tvTenureDifferenceY'", TextView.class);
    target.tvTenureDifferenceZ = Utils.findRequiredViewAsType(source, R.id.tvTenureDifferenceZ, "field 'tvTenureDifferenceZ'", TextView.class);
    target.rowTenureDifference = Utils.findRequiredViewAsType(source, R.id.rowTenureDifference, "field 'rowTenureDifference'", TableRow.class);
    // Three schedule buttons, one for each X, Y and Z column, wired exactly like calculate and
    // reset.
    view = Utils.findRequiredView(source, R.id.btnSchedualX, "field 'btnSchedualX' and method 'onClick'");
    target.btnSchedualX = Utils.castView(view, R.id.btnSchedualX, "field 'btnSchedualX'", Button.class);
    btnSchedualXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSchedualY, "field 'btnSchedualY' and method 'onClick'");
    target.btnSchedualY = Utils.castView(view, R.id.btnSchedualY, "field 'btnSchedualY'", Button.class);
    btnSchedualYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSchedualZ, "field 'btnSchedualZ' and method 'onClick'");
    target.btnSchedualZ = Utils.castView(view, R.id.btnSchedualZ, "field 'btnSchedualZ'", Button.class);
    btnSchedualZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The result container, scroll view, moratorium-period spinner and column titles are plain
    // lookups with nothing to detach later.
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.spMoratoriumPeriod = Utils.findRequiredViewAsType(source, R.id.spMoratoriumPeriod, "field 'spMoratoriumPeriod'", Spinner.class);
    target.titleX = Utils.findRequiredViewAsType(source, R.id.titleX, "field 'titleX'", TextView.class);
    target.titleY = Utils.findRequiredViewAsType(source, R.id.titleY, "field 'titleY'", TextView.class);
    target.titleZ = Utils.findRequiredViewAsType(source, R.id.titleZ, "field 'titleZ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything is cleared, so the guard catches a
    // repeated call and the rest works on the local reference.
    MoratouramCalcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it let go of its views; the listeners stay attached
    // until the block below removes them.
    target.etPrincipalAmount = null;
    target.etMoratoriumPeriod = null;
    target.tilPrincipalAmount = null;
    target.etInterestRate = null;
    target.etEMI = null;
    target.tilEMI = null;
    target.btnCalculate = null;
    target.btnReset = null;
    target.row1 = null;
    target.tvPrincipalX = null;
    target.tvPrincipalY = null;
    target.tvPrincipalZ = null;
    target.rowPrincipal = null;
    target.tvEMIX = null;
    target.tvEMIY = null;
    target.tvEMIZ = null;
    target.rowEMI = null;
    target.tvTenureX = null;
    target.tvTenureY = null;
    target.tvTenureZ = null;
    target.rowTenure = null;
    target.tvInterestX = null;
    target.tvInterestY = null;
    target.tvInterestZ = null;
    target.rowInterest = null;
    target.tvTotalPaymentX = null;
    target.tvTotalPaymentY = null;
    target.tvTotalPaymentZ = null;
    target.rowTotalPayment = null;
    target.tvInterestDifferenceX = null;
    target.tvInterestDifferenceY = null;
    target.tvInterestDifferenceZ = null;
    target.rowInterestDifference = null;
    target.tvEMIDifferenceX = null;
    target.tvEMIDifferenceY = null;
    target.tvEMIDifferenceZ = null;
    target.rowEMIDifference = null;
    target.tvTenureDifferenceX = null;
    target.tvTenureDifferenceY = null;
    target.tvTenureDifferenceZ = null;
    target.rowTenureDifference = null;
    target.btnSchedualX = null;
    target.btnSchedualY = null;
    target.btnSchedualZ = null;
    target.llResult = null;
    target.scrollView = null;
    target.spMoratoriumPeriod = null;
    target.titleX = null;
    target.titleY = null;
    target.titleZ = null;

    ((TextView) etPrincipalAmountView).removeTextChangedListener(etPrincipalAmountTextWatcher);
    // The watcher was removed from the view just above; dropping both references releases the
    // anonymous class, which captured target.
    etPrincipalAmountTextWatcher = null;
    etPrincipalAmountView = null;
    // Each click listener is an anonymous class holding target, so it has to be unset on the view
    // itself, not just dropped here, or the views would keep the activity reachable.
    btnCalculateView.setOnClickListener(null);
    btnCalculateView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSchedualXView.setOnClickListener(null);
    btnSchedualXView = null;
    btnSchedualYView.setOnClickListener(null);
    btnSchedualYView = null;
    btnSchedualZView.setOnClickListener(null);
    btnSchedualZView = null;
  }
}
