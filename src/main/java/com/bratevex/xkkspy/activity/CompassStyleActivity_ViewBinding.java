/*
 * Binds CompassStyleActivity's list, preview image and two ad containers, and routes back_iv
 * clicks to backClick through a debounced listener. The constructor's lookups throw if an id is
 * missing from the searched root. unbind nulls those four fields, detaches the back listener and
 * refuses a second call.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class CompassStyleActivity_ViewBinding implements Unbinder {
  private CompassStyleActivity target;

  private View backIvView;

  public CompassStyleActivity_ViewBinding(CompassStyleActivity target) {
    // With only the activity given, the search root is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompassStyleActivity_ViewBinding(final CompassStyleActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.compass_iv = Utils.findRequiredViewAsType(source, R.id.compass_iv, "field 'compass_iv'", ImageView.class);
    // kaiping_ad_layout must exist in the layout, because it is looked up as a required view.
    target.kaiping_ad_layout = Utils.findRequiredViewAsType(source, R.id.kaiping_ad_layout, "field 'kaiping_ad_layout'", FrameLayout.class);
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
    CompassStyleActivity target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.ad_layout = null;
    target.compass_iv = null;
    target.kaiping_ad_layout = null;

    // The listener is dropped before the view, since it captures the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
