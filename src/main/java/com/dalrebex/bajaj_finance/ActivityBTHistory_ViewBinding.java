/*
 * Binds the history screen's list to its activity and releases it again. The constructor looks up
 * the RecyclerView by id under the given root and stores it in the activity's field. unbind nulls
 * that field and this binding's target, so a second unbind call throws.
 */
package com.dalrebex.bajaj_finance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.R;

public class ActivityBTHistory_ViewBinding implements Unbinder {
  private ActivityBTHistory target;

  @UiThread
  public ActivityBTHistory_ViewBinding(ActivityBTHistory target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBTHistory_ViewBinding(ActivityBTHistory target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBTHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
