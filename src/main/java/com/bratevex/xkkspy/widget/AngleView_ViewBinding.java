/*
 * Binds AngleView's two ImageView fields by looking up square_iv and line_iv under a source view.
 * unbind() nulls them, and a second call throws IllegalStateException because target is already
 * cleared.
 */
package com.bratevex.xkkspy.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class AngleView_ViewBinding implements Unbinder {
  private AngleView target;

  public AngleView_ViewBinding(AngleView target) {
    // With no separate source, the AngleView itself is the root searched for both ids.
    this(target, target);
  }

  public AngleView_ViewBinding(AngleView target, View source) {
    this.target = target;

    target.square_iv = Utils.findRequiredViewAsType(source, R.id.square_iv, "field 'square_iv'", ImageView.class);
    target.line_iv = Utils.findRequiredViewAsType(source, R.id.line_iv, "field 'line_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AngleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.square_iv = null;
    target.line_iv = null;
  }
}
