/*
 * Routes clicks on PermissionARDialog's refuse and agree buttons to refuseClick and agreeClick.
 * unbind removes both listeners and may be called only once.
 */
package com.bratevex.xkkspy.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class PermissionARDialog_ViewBinding implements Unbinder {
  private PermissionARDialog target;

  private View refuseView;

  private View agreeView;

  public PermissionARDialog_ViewBinding(PermissionARDialog target) {
    // The window's decor view is the search root for both buttons.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionARDialog_ViewBinding(final PermissionARDialog target, View source) {
    this.target = target;

    View view;
    // Throws if refuse_tv is missing, so the layout must contain both buttons.
    view = Utils.findRequiredView(source, R.id.refuse_tv, "method 'refuseClick'");
    refuseView = view;
    // Debouncing drops a quick second click, so the listener does not get a duplicate choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refuseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'agreeClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.agreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // After unbind the target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
