/*
 * Binds CompassView's pan_iv and zhen_iv fields by id lookup under a source view. unbind() nulls
 * both fields and the stored target, and calling it twice throws IllegalStateException.
 */
package com.bratevex.xkkspy.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class CompassView_ViewBinding implements Unbinder {
  private CompassView target;

  public CompassView_ViewBinding(CompassView target) {
    // With no separate source, the CompassView itself is the root searched for both ids.
    this(target, target);
  }

  public CompassView_ViewBinding(CompassView target, View source) {
    this.target = target;

    target.pan_iv = Utils.findRequiredViewAsType(source, R.id.pan_iv, "field 'pan_iv'", ImageView.class);
    target.zhen_iv = Utils.findRequiredViewAsType(source, R.id.zhen_iv, "field 'zhen_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompassView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pan_iv = null;
    target.zhen_iv = null;
  }
}
