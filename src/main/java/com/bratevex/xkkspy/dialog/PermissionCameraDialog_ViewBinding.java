/*
 * Attaches PermissionCameraDialog's refuse and agree buttons to refuseClick and agreeClick, and
 * detaches them on unbind. The dialog has no bound fields, so only the two views are kept.
 */
package com.bratevex.xkkspy.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class PermissionCameraDialog_ViewBinding implements Unbinder {
  private PermissionCameraDialog target;

  private View refuseView;

  private View agreeView;

  public PermissionCameraDialog_ViewBinding(PermissionCameraDialog target) {
    // Binds against the window's decor view, which holds the layout once the content is set.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionCameraDialog_ViewBinding(final PermissionCameraDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refuse_tv, "method 'refuseClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refuseClick();
      }
    });
    // A missing agree_tv throws here rather than failing later on a click.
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
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Nulling the listeners releases the views' hold on the dialog.
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
