/*
 * Links PermissionLocationDialog's refuse and agree views to refuseClick and agreeClick through
 * debouncing click listeners. unbind clears both links once.
 */
package com.bratevex.xkkspy.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class PermissionLocationDialog_ViewBinding implements Unbinder {
  private PermissionLocationDialog target;

  private View refuseView;

  private View agreeView;

  public PermissionLocationDialog_ViewBinding(PermissionLocationDialog target) {
    // The decor view of the dialog's window is the root searched for the two ids.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionLocationDialog_ViewBinding(final PermissionLocationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so both buttons must exist in the layout.
    view = Utils.findRequiredView(source, R.id.refuse_tv, "method 'refuseClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refuseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'agreeClick'");
    agreeView = view;
    // A fast double tap on agree reaches agreeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.agreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the dialog.
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
