/*
 * Connects the activity's widgets to its fields and sends widget events to its handler methods.
 * The constructor finds each required view in the source tree, casts it, and assigns it to the
 * activity. For interactive views it also attaches a listener whose callback forwards to a named
 * method on the activity. Views with listeners are kept in private fields, together with their
 * text watchers, so unbind can detach those listeners and drop the bound references. The
 * constructor must run before any handler can fire, and unbind may be called once; a second call
 * throws.
 */
package com.dalrebex.bajaj_finance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityBFEmi_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null value is
   * how a second unbind call is detected.
   */
  private ActivityBFEmi target;

  /**
   * Each view field keeps a widget that got a listener, so unbind can still detach that listener
   * after the activity's own field for the widget has been set to null.
   */
  private View view7f090325;

  private View view7f090328;

  private View view7f0901fb;

  /**
   * Each TextWatcher field keeps the exact watcher added to its text field, because
   * removeTextChangedListener needs that same instance to take it off again.
   */
  private TextWatcher view7f0901fbTextWatcher;

  private View view7f0901f6;

  private TextWatcher view7f0901f6TextWatcher;

  private View view7f0901f1;

  private TextWatcher view7f0901f1TextWatcher;

  private View view7f0901ea;

  private TextWatcher view7f0901eaTextWatcher;

  private View view7f0901fe;

  private TextWatcher view7f0901feTextWatcher;

  private View view7f0901ec;

  private TextWatcher view7f0901ecTextWatcher;

  private View view7f090201;

  private TextWatcher view7f090201TextWatcher;

  private View view7f0901fc;

  private TextWatcher view7f0901fcTextWatcher;

  private View view7f0902d8;

  private View view7f0902d7;

  private View view7f0901f9;

  private TextWatcher view7f0901f9TextWatcher;

  private View view7f0902d5;

  private View view7f0902d6;

  private View view7f0901f2;

  private TextWatcher view7f0901f2TextWatcher;

  private View view7f0902d3;

  private View view7f0902d4;

  private View view7f090146;

  private View view7f090143;

  @UiThread
  public ActivityBFEmi_ViewBinding(ActivityBFEmi target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole window;
    // the content layout must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBFEmi_ViewBinding(final ActivityBFEmi target, View source) {
    // Stored first so that unbind can later find the activity and clear it.
    this.target = target;

    // A scratch variable reused for each widget: the widget is found untyped, cast into the
    // activity's field, then kept in a view field when a listener is attached.
    View view;
    // findRequiredView throws if the id is missing from the tree; the description string only
    // feeds that error message, naming the field and the handler.
    view = Utils.findRequiredView(source, R.id.spCompany, "field 'spCompany' and method 'onItemSelectedSpCompany'");
    // castView throws, naming the field, if the view it found is not a Spinner.
    target.spCompany = Utils.castView(view, R.id.spCompany, "field 'spCompany'", Spinner.class);
    view7f090325 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Forwards the spinner and the selected position to the activity; the row view and the row
      // id are not passed on.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam casts the AdapterView argument to Spinner for the handler's first parameter;
        // picking the third entry, for example, calls the handler with position 2.
        target.onItemSelectedSpCompany(Utils.<Spinner>castParam(p0, "onItemSelected", 0, "onItemSelectedSpCompany", 0, Spinner.class), p2);
      }

      // The activity is not told when the selection is cleared.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The second spinner follows the same pattern but forwards to onItemSelectedSpBankSegment.
    view = Utils.findRequiredView(source, R.id.spSegmant, "field 'spSegmant' and method 'onItemSelectedSpBankSegment'");
    target.spSegmant = Utils.castView(view, R.id.spSegmant, "field 'spSegmant'", Spinner.class);
    view7f090328 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedSpBankSegment(Utils.<Spinner>castParam(p0, "onItemSelected", 0, "onItemSelectedSpBankSegment", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.etSanctionedAmount, "field 'etSanctionedAmount' and method 'onSanctionedAmountChange'");
    target.etSanctionedAmount = Utils.castView(view, R.id.etSanctionedAmount, "field 'etSanctionedAmount'", TextInputEditText.class);
    view7f0901fb = view;
    // The watcher forwards only onTextChanged, passing the whole current text; typing 1, 0, 0 into
    // an empty field calls onSanctionedAmountChange with 1, then 10, then 100.
    view7f0901fbTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSanctionedAmountChange(p0);
      }

      // The before and after callbacks are left empty, so the handler sees each change once.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901fbTextWatcher);
    // Same watcher pattern for the outstanding amount; setting this field's text from code also
    // reaches onOutstandingAmountChange.
    view = Utils.findRequiredView(source, R.id.etOutstandingAmount, "field 'etOutstandingAmount' and method 'onOutstandingAmountChange'");
    target.etOutstandingAmount = Utils.castView(view, R.id.etOutstandingAmount, "field 'etOutstandingAmount'", TextInputEditText.class);
    view7f0901f6 = view;
    view7f0901f6TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOutstandingAmountChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901f6TextWatcher);
    // Each edit of this field is forwarded to onEMIPaidChange with the full current text.
    view = Utils.findRequiredView(source, R.id.etEMIPaid, "field 'etEMIPaid' and method 'onEMIPaidChange'");
    target.etEMIPaid = Utils.castView(view, R.id.etEMIPaid, "field 'etEMIPaid'", TextInputEditText.class);
    view7f0901f1 = view;
    view7f0901f1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEMIPaidChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901f1TextWatcher);
    // tvMultipliers gets no listener, so no view field is kept for it and unbind only clears the
    // activity's reference.
    target.tvMultipliers = Utils.findRequiredViewAsType(source, R.id.tvMultipliers, "field 'tvMultipliers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etBTAmount, "field 'etBTAmount' and method 'onBTAmountChange'");
    target.etBTAmount = Utils.castView(view, R.id.etBTAmount, "field 'etBTAmount'", TextInputEditText.class);
    view7f0901ea = view;
    view7f0901eaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBTAmountChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901eaTextWatcher);
    // The layout id etToupAmount fills the field etTopupAmount and calls the handler
    // onToupAmountChange; the spellings differ, and each must match its declaration as written.
    view = Utils.findRequiredView(source, R.id.etToupAmount, "field 'etTopupAmount' and method 'onToupAmountChange'");
    target.etTopupAmount = Utils.castView(view, R.id.etToupAmount, "field 'etTopupAmount'", TextInputEditText.class);
    view7f0901fe = view;
    view7f0901feTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onToupAmountChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901feTextWatcher);
    // Each change to etBTROI goes to onBTROIChange with the full current text.
    view = Utils.findRequiredView(source, R.id.etBTROI, "field 'etBTROI' and method 'onBTROIChange'");
    target.etBTROI = Utils.castView(view, R.id.etBTROI, "field 'etBTROI'", TextInputEditText.class);
    view7f0901ec = view;
    view7f0901ecTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBTROIChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901ecTextWatcher);
    // As with etToupAmount, the id etToupROI is spelled differently from the field etTopupROI that
    // it fills.
    view = Utils.findRequiredView(source, R.id.etToupROI, "field 'etTopupROI' and method 'onToupROIChange'");
    target.etTopupROI = Utils.castView(view, R.id.etToupROI, "field 'etTopupROI'", TextInputEditText.class);
    view7f090201 = view;
    view7f090201TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onToupROIChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090201TextWatcher);
    view = Utils.findRequiredView(source, R.id.etTenure, "field 'etTenure' and method 'onTenureChange'");
    // Cast to a plain EditText, unlike the neighbouring TextInputEditText fields, so the
    // activity's field must be declared with a compatible type.
    target.etTenure = Utils.castView(view, R.id.etTenure, "field 'etTenure'", EditText.class);
    view7f0901fc = view;
    view7f0901fcTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTenureChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901fcTextWatcher);
    // The radio buttons get a debouncing click listener, which can drop a click that follows
    // another too closely; the handler receives the clicked view.
    view = Utils.findRequiredView(source, R.id.rbTenureYears, "field 'rbTenureYears' and method 'onClickRbTenureYears'");
    target.rbTenureYears = Utils.castView(view, R.id.rbTenureYears, "field 'rbTenureYears'", RadioButton.class);
    view7f0902d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbTenureYears(p0);
      }
    });
    // The month button has its own handler, so each unit choice reaches the activity through a
    // separate method.
    view = Utils.findRequiredView(source, R.id.rbTenureMonth, "field 'rbTenureMonth' and method 'onClickRbTenureMonth'");
    target.rbTenureMonth = Utils.castView(view, R.id.rbTenureMonth, "field 'rbTenureMonth'", RadioButton.class);
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbTenureMonth(p0);
      }
    });
    // The two EMI result fields are bound without listeners, so writing to them triggers no
    // handler here.
    target.etBTEmi = Utils.findRequiredViewAsType(source, R.id.etBTEmi, "field 'etBTEmi'", TextInputEditText.class);
    target.etToupEmi = Utils.findRequiredViewAsType(source, R.id.etToupEmi, "field 'etToupEmi'", TextInputEditText.class);
    // Edits to the processing-fees field reach onProcessingFeesChange; like etTenure, this field
    // is bound as a plain EditText.
    view = Utils.findRequiredView(source, R.id.etProcessingFees, "field 'etProcessingFees' and method 'onProcessingFeesChange'");
    target.etProcessingFees = Utils.castView(view, R.id.etProcessingFees, "field 'etProcessingFees'", EditText.class);
    view7f0901f9 = view;
    view7f0901f9TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onProcessingFeesChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901f9TextWatcher);
    // The two fee radio buttons call separate handlers, one per button, rather than a single
    // handler that is told which button was clicked.
    view = Utils.findRequiredView(source, R.id.rbProfeesPR, "field 'rbProfeesPR' and method 'onClickRbProfeesPR'");
    target.rbProfeesPR = Utils.castView(view, R.id.rbProfeesPR, "field 'rbProfeesPR'", RadioButton.class);
    view7f0902d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbProfeesPR(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbProfeesRS, "field 'rbProfeesRS' and method 'onClickRbProfeesRS'");
    target.rbProfeesRS = Utils.castView(view, R.id.rbProfeesRS, "field 'rbProfeesRS'", RadioButton.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbProfeesRS(p0);
      }
    });
    target.etProcessingGST = Utils.findRequiredViewAsType(source, R.id.etProcessingGST, "field 'etProcessingGST'", TextInputEditText.class);
    // Edits to the insurance field follow the same watcher pattern and are forwarded to
    // onInsuranceChange.
    view = Utils.findRequiredView(source, R.id.etInsurance, "field 'etInsurance' and method 'onInsuranceChange'");
    target.etInsurance = Utils.castView(view, R.id.etInsurance, "field 'etInsurance'", EditText.class);
    view7f0901f2 = view;
    view7f0901f2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInsuranceChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901f2TextWatcher);
    view = Utils.findRequiredView(source, R.id.rbInsurancePR, "field 'rbInsurancePR' and method 'onClickRbInsurancePR'");
    target.rbInsurancePR = Utils.castView(view, R.id.rbInsurancePR, "field 'rbInsurancePR'", RadioButton.class);
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbInsurancePR(p0);
      }
    });
    // The handler name onClickrbRbInsuranceRS must match the activity's method exactly as it is
    // spelled.
    view = Utils.findRequiredView(source, R.id.rbInsuranceRS, "field 'rbInsuranceRS' and method 'onClickrbRbInsuranceRS'");
    target.rbInsuranceRS = Utils.castView(view, R.id.rbInsuranceRS, "field 'rbInsuranceRS'", RadioButton.class);
    view7f0902d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickrbRbInsuranceRS(p0);
      }
    });
    // The insurance, total and customer fields and the scroll view below are bound without
    // listeners, so unbind just sets them to null.
    target.etInsuranceGST = Utils.findRequiredViewAsType(source, R.id.etInsuranceGST, "field 'etInsuranceGST'", TextInputEditText.class);
    target.etToupEMIInsurance = Utils.findRequiredViewAsType(source, R.id.etToupEMIInsurance, "field 'etToupEMIInsurance'", TextInputEditText.class);
    target.etTotalEMI = Utils.findRequiredViewAsType(source, R.id.etTotalEMI, "field 'etTotalEMI'", TextInputEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.etCustomerName, "field 'etCustomerName'", TextInputEditText.class);
    target.etCustomerMobile = Utils.findRequiredViewAsType(source, R.id.etCustomerMobile, "field 'etCustomerMobile'", TextInputEditText.class);
    target.etCustomerRemarks = Utils.findRequiredViewAsType(source, R.id.etCustomerRemarks, "field 'etCustomerRemarks'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClickBtnSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view7f090146 = view;
    // The save button forwards the clicked view to onClickBtnSave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHistory, "field 'btnHistory' and method 'onClickBtnHistory'");
    target.btnHistory = Utils.castView(view, R.id.btnHistory, "field 'btnHistory'", Button.class);
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickBtnHistory takes no arguments, so the clicked view is not passed on here, unlike
        // in the save button's handler.
        target.onClickBtnHistory();
      }
    });
    // The two text input layouts are bound last, without listeners.
    target.tilOutstandingAmount = Utils.findRequiredViewAsType(source, R.id.tilOutstandingAmount, "field 'tilOutstandingAmount'", TextInputLayout.class);
    target.tilSanctionedAmount = Utils.findRequiredViewAsType(source, R.id.tilSanctionedAmount, "field 'tilSanctionedAmount'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable because the field is cleared next, while the activity's fields
    // still need resetting.
    ActivityBFEmi target = this.target;
    // A second unbind, or one after the binding has been cleared, throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so if a later step throws the binding still counts as
    // cleared.
    this.target = null;

    // Dropping the activity's references lets the views be released even if the activity lives on;
    // any later use of these fields in the activity meets null.
    target.spCompany = null;
    target.spSegmant = null;
    target.etSanctionedAmount = null;
    target.etOutstandingAmount = null;
    target.etEMIPaid = null;
    target.tvMultipliers = null;
    target.etBTAmount = null;
    target.etTopupAmount = null;
    target.etBTROI = null;
    target.etTopupROI = null;
    target.etTenure = null;
    target.rbTenureYears = null;
    target.rbTenureMonth = null;
    target.etBTEmi = null;
    target.etToupEmi = null;
    target.etProcessingFees = null;
    target.rbProfeesPR = null;
    target.rbProfeesRS = null;
    target.etProcessingGST = null;
    target.etInsurance = null;
    target.rbInsurancePR = null;
    target.rbInsuranceRS = null;
    target.etInsuranceGST = null;
    target.etToupEMIInsurance = null;
    target.etTotalEMI = null;
    target.scrollView = null;
    target.etCustomerName = null;
    target.etCustomerMobile = null;
    target.etCustomerRemarks = null;
    target.btnSave = null;
    target.btnHistory = null;
    target.tilOutstandingAmount = null;
    target.tilSanctionedAmount = null;

    ((AdapterView<?>) view7f090325).setOnItemSelectedListener(null);
    // The spinner's listener has just been set to null, so selections no longer reach the
    // activity, and then its reference is dropped.
    view7f090325 = null;
    ((AdapterView<?>) view7f090328).setOnItemSelectedListener(null);
    view7f090328 = null;
    ((TextView) view7f0901fb).removeTextChangedListener(view7f0901fbTextWatcher);
    // The watcher field is set to null only after removeTextChangedListener has used it; reversing
    // the two would pass null instead of the watcher that was added, leaving it attached.
    view7f0901fbTextWatcher = null;
    view7f0901fb = null;
    ((TextView) view7f0901f6).removeTextChangedListener(view7f0901f6TextWatcher);
    view7f0901f6TextWatcher = null;
    view7f0901f6 = null;
    ((TextView) view7f0901f1).removeTextChangedListener(view7f0901f1TextWatcher);
    view7f0901f1TextWatcher = null;
    view7f0901f1 = null;
    ((TextView) view7f0901ea).removeTextChangedListener(view7f0901eaTextWatcher);
    view7f0901eaTextWatcher = null;
    view7f0901ea = null;
    ((TextView) view7f0901fe).removeTextChangedListener(view7f0901feTextWatcher);
    view7f0901feTextWatcher = null;
    view7f0901fe = null;
    ((TextView) view7f0901ec).removeTextChangedListener(view7f0901ecTextWatcher);
    view7f0901ecTextWatcher = null;
    view7f0901ec = null;
    ((TextView) view7f090201).removeTextChangedListener(view7f090201TextWatcher);
    view7f090201TextWatcher = null;
    view7f090201 = null;
    ((TextView) view7f0901fc).removeTextChangedListener(view7f0901fcTextWatcher);
    view7f0901fcTextWatcher = null;
    view7f0901fc = null;
    // Once their listeners are set to null, clicks on the radio buttons stop reaching the
    // activity.
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    ((TextView) view7f0901f9).removeTextChangedListener(view7f0901f9TextWatcher);
    view7f0901f9TextWatcher = null;
    view7f0901f9 = null;
    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    ((TextView) view7f0901f2).removeTextChangedListener(view7f0901f2TextWatcher);
    view7f0901f2TextWatcher = null;
    view7f0901f2 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
    // The save and history buttons are released last, in the same way as the radio buttons.
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
  }
}
