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

/**
 * Binds the profile edit form. Field names differ from their resource ids, and only the ids decide
 * which view is bound.
 */
public class Design_ProfileEditActivity_ViewBinding implements Unbinder {
  private Design_ProfileEditActivity target;

  @UiThread
  public Design_ProfileEditActivity_ViewBinding(Design_ProfileEditActivity target) {
    // Requires the content view to be set already. Each lookup throws if its id is not under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Design_ProfileEditActivity_ViewBinding(Design_ProfileEditActivity target, View source) {
    this.target = target;

    target.edemi = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_emi, "field 'edemi'", EditText.class);
    target.edloandate = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_loandate, "field 'edloandate'", EditText.class);
    target.edemidate = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_emidate, "field 'edemidate'", EditText.class);
    target.edtotalinterest = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_total_interest, "field 'edtotalinterest'", EditText.class);
    target.tvtotalrepayment = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_tv_total_repaymnet, "field 'tvtotalrepayment'", TextView.class);
    // Ids are matched exactly as spelled in the layout, so renaming one side alone makes the
    // lookup throw.
    target.edamount = Utils.findRequiredViewAsType(source, R.id.activity_profile_eidit_ed_amount, "field 'edamount'", EditText.class);
    target.edinterest = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_interest, "field 'edinterest'", EditText.class);
    target.edloanname = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_loanname, "field 'edloanname'", EditText.class);
    target.edbank = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_bank, "field 'edbank'", EditText.class);
    target.edloanacno = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_loanacno, "field 'edloanacno'", EditText.class);
    target.edprocessfee = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_process_fee, "field 'edprocessfee'", EditText.class);
    target.edtenure = Utils.findRequiredViewAsType(source, R.id.activity_profile_edit_ed_tenure, "field 'edtenure'", EditText.class);
    // Only the field is bound. No click listener is attached here, so the button does nothing
    // unless one is set elsewhere.
    target.btnedit = Utils.findRequiredViewAsType(source, R.id.activity_prfile_ed_btn_edit, "field 'btnedit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Design_ProfileEditActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edemi = null;
    target.edloandate = null;
    target.edemidate = null;
    target.edtotalinterest = null;
    target.tvtotalrepayment = null;
    target.edamount = null;
    target.edinterest = null;
    target.edloanname = null;
    target.edbank = null;
    target.edloanacno = null;
    target.edprocessfee = null;
    target.edtenure = null;
    target.btnedit = null;
  }
}
