/*
 * Connects AltitudeActivity's four text fields and its back button to the views in the layout, and
 * undoes that in unbind. Each view is looked up by id under the source root, and a missing id
 * stops the binding. Clicks on back_iv go through a debouncing listener to backClick. unbind may
 * run only once, because it sets target to null and a second call throws.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class AltitudeActivity_ViewBinding implements Unbinder {
  private AltitudeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View backView;

  @UiThread
  public AltitudeActivity_ViewBinding(AltitudeActivity target) {
    // With no root given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AltitudeActivity_ViewBinding(final AltitudeActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.qiya_tv = Utils.findRequiredViewAsType(source, R.id.qiya_tv, "field 'qiya_tv'", TextView.class);
    target.haiba_tv = Utils.findRequiredViewAsType(source, R.id.haiba_tv, "field 'haiba_tv'", TextView.class);
    target.dizhi_tv = Utils.findRequiredViewAsType(source, R.id.dizhi_tv, "field 'dizhi_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    AltitudeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.qiya_tv = null;
    target.haiba_tv = null;
    target.dizhi_tv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
