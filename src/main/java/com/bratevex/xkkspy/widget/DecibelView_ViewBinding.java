/*
 * Finds DecibelView's needle image and arc view in source by id and stores them in its fields,
 * throwing if either is missing or of the wrong type; the one-argument constructor searches the
 * target itself. unbind nulls both fields and throws if it is run a second time.
 */
package com.bratevex.xkkspy.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class DecibelView_ViewBinding implements Unbinder {
  private DecibelView target;

  public DecibelView_ViewBinding(DecibelView target) {
    this(target, target);
  }

  public DecibelView_ViewBinding(DecibelView target, View source) {
    this.target = target;

    target.pointer_iv = Utils.findRequiredViewAsType(source, R.id.pointer_iv, "field 'pointer_iv'", ImageView.class);
    target.decibel_arc_view = Utils.findRequiredViewAsType(source, R.id.decibel_arc_view, "field 'decibel_arc_view'", DecibelArcView.class);
  }

  @Override
  public void unbind() {
    DecibelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointer_iv = null;
    target.decibel_arc_view = null;
  }
}
