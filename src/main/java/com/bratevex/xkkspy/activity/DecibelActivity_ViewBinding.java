/*
 * Binds DecibelActivity's band list, gauge and value text by id, and routes back_iv clicks to
 * backClick through a debounced listener. back_iv is stored only in backIvView so its listener can
 * be removed. unbind nulls the three fields, detaches that listener and throws if it is called
 * again.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.DecibelView;

public class DecibelActivity_ViewBinding implements Unbinder {
  private DecibelActivity target;

  private View backIvView;

  public DecibelActivity_ViewBinding(DecibelActivity target) {
    // Defaults the search root to the window's decor view; a missing id makes the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DecibelActivity_ViewBinding(final DecibelActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.decibel_view = Utils.findRequiredViewAsType(source, R.id.decibel_view, "field 'decibel_view'", DecibelView.class);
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
    DecibelActivity target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.decibel_view = null;
    target.value_tv = null;

    // The listener captures the activity, so it is cleared before the view reference.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
