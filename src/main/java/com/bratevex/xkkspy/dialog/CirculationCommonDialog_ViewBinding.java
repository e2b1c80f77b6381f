/*
 * Wires CirculationCommonDialog's layout to its field and click handlers. The constructor looks up
 * the text field and two buttons in the given root view and sends their clicks to cancelClick and
 * confirmClick. unbind reverses this once.
 */
package com.bratevex.xkkspy.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class CirculationCommonDialog_ViewBinding implements Unbinder {
  private CirculationCommonDialog target;

  private View cancelView;

  private View confirmView;

  public CirculationCommonDialog_ViewBinding(CirculationCommonDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CirculationCommonDialog_ViewBinding(final CirculationCommonDialog target, View source) {
    this.target = target;

    View view;
    // Throws if common_et is absent or is not an EditText, so a layout mismatch fails at bind time
    // instead of on click.
    target.common_et = Utils.findRequiredViewAsType(source, R.id.common_et, "field 'common_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'cancelClick'");
    cancelView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap cannot store the same
    // text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    CirculationCommonDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_et = null;

    // Clearing the listeners drops the views' references back to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
