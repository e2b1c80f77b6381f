/*
 * Connects HomeBottomMenu to its inflated views. For each of the three layouts it finds the view
 * by id, stores it cast to LinearLayout in the target's field, keeps its own reference, and sets a
 * DebouncingOnClickListener that calls the matching click method. unbind reverses this, clearing
 * the target's fields and removing the three listeners, and may run only once.
 */
package com.bratevex.xkkspy.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class HomeBottomMenu_ViewBinding implements Unbinder {
  private HomeBottomMenu target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views after it has nulled
   * those fields.
   */
  private View view7f0905d7;

  private View view7f0900ed;

  private View view7f090565;

  public HomeBottomMenu_ViewBinding(HomeBottomMenu target) {
    this(target, target);
  }

  public HomeBottomMenu_ViewBinding(final HomeBottomMenu target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tool_layout, "field 'tool_layout' and method 'toolClick'");
    target.tool_layout = Utils.castView(view, R.id.tool_layout, "field 'tool_layout'", LinearLayout.class);
    view7f0905d7 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before an earlier click has been
    // handled, so a quick double tap calls toolClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.compass_layout, "field 'compass_layout' and method 'compassClick'");
    target.compass_layout = Utils.castView(view, R.id.compass_layout, "field 'compass_layout'", LinearLayout.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compassClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'setting_layout' and method 'settingClick'");
    target.setting_layout = Utils.castView(view, R.id.setting_layout, "field 'setting_layout'", LinearLayout.class);
    view7f090565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeBottomMenu target = this.target;
    // A null target means unbind has already run; a second call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_layout = null;
    target.compass_layout = null;
    target.setting_layout = null;

    // Removing each listener lets the view stop calling into the menu once it is unbound.
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
  }
}
