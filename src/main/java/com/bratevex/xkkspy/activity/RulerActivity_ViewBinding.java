/*
 * Stores value_tv from the layout in the activity and sends back_iv clicks through a debouncing
 * listener to backClick. unbind reverses both steps.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

/**
 * Binds the ruler screen's reading text and its back click.
 */
public class RulerActivity_ViewBinding implements Unbinder {
  private RulerActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View backIvView;

  public RulerActivity_ViewBinding(RulerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RulerActivity_ViewBinding(final RulerActivity target, View source) {
    this.target = target;

    View view;
    target.value_tv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'value_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind sets target to null, so any later call throws.
    RulerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value_tv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
