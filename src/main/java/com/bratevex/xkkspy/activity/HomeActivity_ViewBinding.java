/*
 * ButterKnife binding that looks up the pager, bottom menu, ad container and float menu by id and
 * assigns them to the activity's fields. Each lookup is required, so a view missing from the
 * layout or of the wrong type fails at bind time. unbind nulls all four fields and rejects a
 * second call.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.HomeBottomMenu;
import com.leon.base.widget.DragMenuView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The activity's window decor view is the tree searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.home_bottom_menu = Utils.findRequiredViewAsType(source, R.id.home_bottom_menu, "field 'home_bottom_menu'", HomeBottomMenu.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", DragMenuView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.home_bottom_menu = null;
    target.ad_layout = null;
    target.float_menu = null;
  }
}
