/*
 * Looks up angle_view and angle_tv by id under a root view and stores them in the activity's
 * fields. It also attaches debouncing click listeners that call resetClick and backClick. unbind
 * clears those fields and detaches both listeners. It works only once: the first call sets target
 * to null and a second call throws.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.AngleView;

/**
 * Binds the protractor screen's views and its reset and back clicks.
 */
public class AngleActivity_ViewBinding implements Unbinder {
  private AngleActivity target;

  /**
   * Both click views are held only so unbind can remove their listeners.
   */
  private View resetTvView;

  private View backIvView;

  public AngleActivity_ViewBinding(AngleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the one-argument constructor passes the window's
   * decor view.
   */
  public AngleActivity_ViewBinding(final AngleActivity target, View source) {
    this.target = target;

    View view;
    target.angle_view = Utils.findRequiredViewAsType(source, R.id.angle_view, "field 'angle_view'", AngleView.class);
    target.angle_tv = Utils.findRequiredViewAsType(source, R.id.angle_tv, "field 'angle_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'resetClick'");
    resetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetClick();
      }
    });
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
    AngleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.angle_view = null;
    target.angle_tv = null;

    resetTvView.setOnClickListener(null);
    resetTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
