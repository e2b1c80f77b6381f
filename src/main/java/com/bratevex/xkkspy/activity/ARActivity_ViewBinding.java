/*
 * Binds ARActivity's fields to views in its layout and connects the back button to backClick.
 * unbind reverses both steps, and it may run only once.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.ARView;

public class ARActivity_ViewBinding implements Unbinder {
  private ARActivity target;

  /**
   * The back button has no field in the activity, so its view is kept here so unbind can detach
   * the listener.
   */
  private View backView;

  @UiThread
  public ARActivity_ViewBinding(ARActivity target) {
    // With no view given, the binding uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARActivity_ViewBinding(final ARActivity target, View source) {
    this.target = target;

    View view;
    target.direction_tv = Utils.findRequiredViewAsType(source, R.id.direction_tv, "field 'direction_tv'", TextView.class);
    target.ar_view = Utils.findRequiredViewAsType(source, R.id.ar_view, "field 'ar_view'", ARView.class);
    target.left_direction_tv = Utils.findRequiredViewAsType(source, R.id.left_direction_tv, "field 'left_direction_tv'", TextView.class);
    target.right_direction_tv = Utils.findRequiredViewAsType(source, R.id.right_direction_tv, "field 'right_direction_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ARActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.direction_tv = null;
    target.ar_view = null;
    target.left_direction_tv = null;
    target.right_direction_tv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
