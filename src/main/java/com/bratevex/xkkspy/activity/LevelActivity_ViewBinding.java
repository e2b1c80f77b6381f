/*
 * ButterKnife binding that assigns the title, both angle texts and the LevelView to the activity's
 * fields and wires the back button to backClick. The back view is kept in a field so that unbind
 * can remove its click listener after nulling the four view fields. A second unbind throws.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.LevelView;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // The activity's window decor view serves as the source tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.shuiping_angle_tv = Utils.findRequiredViewAsType(source, R.id.shuiping_angle_tv, "field 'shuiping_angle_tv'", TextView.class);
    target.chuizhi_angle_tv = Utils.findRequiredViewAsType(source, R.id.chuizhi_angle_tv, "field 'chuizhi_angle_tv'", TextView.class);
    target.level_view = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'level_view'", LevelView.class);
    // The back view is required because a method is bound to it; if it is missing from the layout,
    // binding fails.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap calls backClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.title_tv = null;
    target.shuiping_angle_tv = null;
    target.chuizhi_angle_tv = null;
    target.level_view = null;

    // Removing the listener drops its reference to the activity held through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
