/*
 * Binds the profile edit form to its activity: twelve text fields and one save button, all found
 * by id under the given root. The binding attaches no listeners, so any save or text handling must
 * be set up by the activity itself after binding. unbind nulls each field and the target, and a
 * second call throws. The error descriptions use names like 'edemi' that match neither the ids nor
 * the Java fields, so the id is the reliable key when a lookup fails.
 */
package com.dalrebex.design;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.R;

public class Design_ProfileEditActivity_ViewBinding implements Unbinder {
  private Design_ProfileEditActivity target;

  @UiThread
  public Design_ProfileEditActivity_ViewBinding(Design_ProfileEditActivity target) {
    // Looks up views in the whole window, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Design_ProfileEditActivity_ViewBinding(Design_ProfileEditActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not an EditText; the message names
    // 'edemi', which is how emiEdit is reported.
    target.emiEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_emi, "field 'edemi'", EditText.class);
    target.loanDateEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_loandate, "field 'edloandate'", EditText.class);
    target.emiDateEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_emidate, "field 'edemidate'", EditText.class);
    target.totalInterestEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_total_interest, "field 'edtotalinterest'", EditText.class);
    // totalRepaymentView is the one display-only TextView in the form, unlike the other fields,
    // which are all EditTexts.
    target.totalRepaymentView = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_tv_total_repaymnet, "field 'tvtotalrepayment'", TextView.class);
    // The id spelled activity_profile_eidit_ed_amount must match the layout exactly, because it is
    // the key used in the lookup.
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_eidit_ed_amount, "field 'edamount'", EditText.class);
    target.interestEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_interest, "field 'edinterest'", EditText.class);
    target.loanNameEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_loanname, "field 'edloanname'", EditText.class);
    target.bankEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_bank, "field 'edbank'", EditText.class);
    target.loanAccountEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_loanacno, "field 'edloanacno'", EditText.class);
    target.processFeeEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_process_fee, "field 'edprocessfee'", EditText.class);
    target.tenureEdit = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_tenure, "field 'edtenure'", EditText.class);
    // The save button is bound as a plain Button with no click handler, so pressing it does
    // nothing unless the activity adds a listener.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.activity_prfile_ed_btn_edit, "field 'btnedit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Design_ProfileEditActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emiEdit = null;
    target.loanDateEdit = null;
    target.emiDateEdit = null;
    target.totalInterestEdit = null;
    target.totalRepaymentView = null;
    target.amountEdit = null;
    target.interestEdit = null;
    target.loanNameEdit = null;
    target.bankEdit = null;
    target.loanAccountEdit = null;
    target.processFeeEdit = null;
    target.tenureEdit = null;
    target.saveButton = null;
  }
}
