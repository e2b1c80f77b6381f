/*
 * Binds SettingFragment to its layout. The constructor stores five views in the fragment's fields
 * and sets debounced click listeners on six views, each calling the matching fragment method.
 * Avatar and name both call loginClick, ad_layout and vip_time_tv get no listener, and hp_layout
 * is both a field and a click target. unbind sets the five fragment fields to null first, then
 * removes the six listeners, and may run only once.
 */
package com.bratevex.xkkspy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View nameTvView;

  private View avatarIvView;

  private View hpLayoutView;

  private View mineVipIvView;

  private View fkLayoutView;

  private View gyLayoutView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception for a missing view
    // says what depends on it. castView then throws if name_tv is not a TextView.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'name_tv' and method 'loginClick'");
    target.name_tv = Utils.castView(view, R.id.name_tv, "field 'name_tv'", TextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // A second route to loginClick, so a tap on the avatar and a tap on the nickname behave alike.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatar_iv' and method 'loginClick'");
    target.avatar_iv = Utils.castView(view, R.id.avatar_iv, "field 'avatar_iv'", CircleImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that need no
    // listener, so no View field is kept for them.
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.vip_time_tv = Utils.findRequiredViewAsType(source, R.id.vip_time_tv, "field 'vip_time_tv'", TextView.class);
    // hp_layout is kept on the fragment so initViews can hide it, and here so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.hp_layout, "field 'hp_layout' and method 'hpClick'");
    target.hp_layout = Utils.castView(view, R.id.hp_layout, "field 'hp_layout'", LinearLayout.class);
    hpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hpClick();
      }
    });
    // mine_vip_iv, fk_layout and gy_layout only take clicks; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.mine_vip_iv, "method 'vipClick'");
    mineVipIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fk_layout, "method 'fkClick'");
    fkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gy_layout, "method 'gyClick'");
    gyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what lets the null check in hideAdLayout detect an unbound
    // fragment.
    target.name_tv = null;
    target.avatar_iv = null;
    target.ad_layout = null;
    target.vip_time_tv = null;
    target.hp_layout = null;

    // Clearing each listener drops the reference that its anonymous listener holds to the
    // fragment.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    hpLayoutView.setOnClickListener(null);
    hpLayoutView = null;
    mineVipIvView.setOnClickListener(null);
    mineVipIvView = null;
    fkLayoutView.setOnClickListener(null);
    fkLayoutView = null;
    gyLayoutView.setOnClickListener(null);
    gyLayoutView = null;
  }
}
