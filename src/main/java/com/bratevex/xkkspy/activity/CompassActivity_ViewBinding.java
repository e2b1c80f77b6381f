/*
 * Binds CompassActivity's title, angle, dial and location views by id, and routes back_iv clicks
 * to backClick through a debounced listener. back_iv has no activity field, so it is kept only in
 * backIvView for unbind. unbind nulls the four fields, detaches the listener and throws if it is
 * called a second time.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.CompassView;

public class CompassActivity_ViewBinding implements Unbinder {
  private CompassActivity target;

  private View backIvView;

  public CompassActivity_ViewBinding(CompassActivity target) {
    // Searches the whole window's decor view; findRequiredView throws if any of these ids is
    // missing.
    this(target, target.getWindow().getDecorView());
  }

  public CompassActivity_ViewBinding(final CompassActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.angle_tv = Utils.findRequiredViewAsType(source, R.id.angle_tv, "field 'angle_tv'", TextView.class);
    target.compass_view = Utils.findRequiredViewAsType(source, R.id.compass_view, "field 'compass_view'", CompassView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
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
    CompassActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.angle_tv = null;
    target.compass_view = null;
    target.location_tv = null;

    // The listener is removed first, since it captures the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
