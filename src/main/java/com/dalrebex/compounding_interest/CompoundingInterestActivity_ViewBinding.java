/*
 * Connects the compounding-interest screen's layout to its activity. The constructor looks up
 * every input, result and button view by id and stores it in the activity's fields. It routes
 * principal text changes to onPrincipalChange and each of the five buttons to its own handler
 * method. The views that carry listeners are also kept in this binding's own fields, because
 * unbind must detach those listeners after nulling the activity's references. Both steps run on
 * the UI thread, and unbind may run only once per binding.
 */
package com.dalrebex.compounding_interest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.R;
import com.google.android.material.textfield.TextInputLayout;

public class CompoundingInterestActivity_ViewBinding implements Unbinder {
  private CompoundingInterestActivity target;

  /**
   * Kept separately from target.etPrincipal so unbind can still remove the watcher after the
   * activity's field has been nulled.
   */
  private View etPrincipalView;

  /**
   * Held so the same watcher instance can be passed to removeTextChangedListener, which needs the
   * exact object that was added.
   */
  private TextWatcher etPrincipalWatcher;

  /**
   * Each of the button view fields here exists only so unbind can clear that view's click
   * listener.
   */
  private View btnYearView;

  private View btnMonthView;

  private View btnCalculateView;

  private View btnResetView;

  private View btnShareView;

  @UiThread
  public CompoundingInterestActivity_ViewBinding(CompoundingInterestActivity target) {
    // Takes the whole window tree as the root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompoundingInterestActivity_ViewBinding(final CompoundingInterestActivity target,
      View source) {
    this.target = target;

    View view;
    target.spCompoundingFrequency = Utils.findRequiredViewAsType(source, R.id.spCompoundingFrequency, "field 'spCompoundingFrequency'", Spinner.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.etPrincipal, "field 'etPrincipal' and method 'onPrincipalChange'");
    // castView checks the found view's type, so a layout where etPrincipal is not an EditText
    // fails here, at bind time.
    target.etPrincipal = Utils.castView(view, R.id.etPrincipal, "field 'etPrincipal'", EditText.class);
    etPrincipalView = view;
    // Only onTextChanged forwards to the activity; it passes the current text on every edit,
    // including edits made from code such as a reset.
    etPrincipalWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPrincipalChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPrincipalWatcher);
    target.tilPrincipalAmount = Utils.findRequiredViewAsType(source, R.id.tilPrincipalAmount, "field 'tilPrincipalAmount'", TextInputLayout.class);
    target.etInterestRate = Utils.findRequiredViewAsType(source, R.id.etInterestRate, "field 'etInterestRate'", EditText.class);
    target.etTenure = Utils.findRequiredViewAsType(source, R.id.etTenure, "field 'etTenure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnYear, "field 'btnYear' and method 'onClickbtnYear'");
    target.btnYear = Utils.castView(view, R.id.btnYear, "field 'btnYear'", Button.class);
    btnYearView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on btnYear reaches
    // onClickbtnYear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnYear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onClickbtnMonth'");
    target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
    btnMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnMonth(p0);
      }
    });
    // Views from here to llResult are bound for display only and get no listeners, so unbind
    // clears nothing on them beyond the fields.
    target.tilTenure = Utils.findRequiredViewAsType(source, R.id.tilTenure, "field 'tilTenure'", TextInputLayout.class);
    target.tvCompoundAmount = Utils.findRequiredViewAsType(source, R.id.tvCompoundAmount, "field 'tvCompoundAmount'", TextView.class);
    target.tvPrincipalAmount = Utils.findRequiredViewAsType(source, R.id.tvPrincipalAmount, "field 'tvPrincipalAmount'", TextView.class);
    target.tvCompoundPR = Utils.findRequiredViewAsType(source, R.id.tvCompoundPR, "field 'tvCompoundPR'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    // btnCalculate, btnReset and btnShare each get their own listener and map one-to-one to
    // onCalculate, onReset and onShare.
    view = Utils.findRequiredView(source, R.id.btnCalculate, "field 'btnCalculate' and method 'onCalculate'");
    target.btnCalculate = Utils.castView(view, R.id.btnCalculate, "field 'btnCalculate'", Button.class);
    btnCalculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalculate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onReset'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShare'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompoundingInterestActivity target = this.target;
    // target is cleared before any other work, so a repeated unbind fails fast instead of touching
    // already released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding views of a layout that is being torn
    // down.
    target.spCompoundingFrequency = null;
    target.etPrincipal = null;
    target.tilPrincipalAmount = null;
    target.etInterestRate = null;
    target.etTenure = null;
    target.btnYear = null;
    target.btnMonth = null;
    target.tilTenure = null;
    target.tvCompoundAmount = null;
    target.tvPrincipalAmount = null;
    target.tvCompoundPR = null;
    target.tvTotalAmount = null;
    target.llResult = null;
    target.btnCalculate = null;
    target.btnReset = null;
    target.btnShare = null;

    ((TextView) etPrincipalView).removeTextChangedListener(etPrincipalWatcher);
    // The watcher was removed just above, while etPrincipalView was still set, so the view no
    // longer calls into the activity.
    etPrincipalWatcher = null;
    etPrincipalView = null;

    // Each click listener refers to target, so clearing it stops a released view from invoking
    // handlers on the activity.
    btnYearView.setOnClickListener(null);
    btnYearView = null;
    btnMonthView.setOnClickListener(null);
    btnMonthView = null;
    btnCalculateView.setOnClickListener(null);
    btnCalculateView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
