/*
 * Connects AboutActivity's two text fields and six click handlers to views in the layout, each
 * click going through a debouncing listener. Every clickable view is also kept in a field of its
 * own, and unbind uses these fields to detach the listeners and drop the references. Calling
 * unbind a second time throws.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * A separate field for each clickable view lets unbind reach every listener without searching
   * the layout again.
   */
  private View beiAnHaoView;

  private View backView;

  private View yonghuxieyiView;

  private View yinsizhengceView;

  private View sdkView;

  private View shoujiView;

  /**
   * When no root is given, the decor view is used, so the whole window is searched.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    // This view is both a bound field and a click target, so it is looked up once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.bei_an_hao_tv, "field 'bei_an_hao_tv' and method 'beiAnHaoClick'");
    // The cast checks that the view really is a TextView and names the field in the error if it is
    // not.
    target.bei_an_hao_tv = Utils.castView(view, R.id.bei_an_hao_tv, "field 'bei_an_hao_tv'", TextView.class);
    beiAnHaoView = view;
    // The debouncing wrapper drops rapid repeat taps, so one tap makes one call to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beiAnHaoClick();
      }
    });
    // The reference to the view variable is reused for each click target; only the stored fields
    // keep each view.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // The four link rows have no fields in the activity and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.yonghuxieyi_layout, "method 'yonghuxieyiClick'");
    yonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yonghuxieyiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce_layout, "method 'yinsizhengceClick'");
    yinsizhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yinsizhengceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdk_layout, "method 'sdkClick'");
    sdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sdkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shouji_layout, "method 'shoujiClick'");
    shoujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shoujiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Because target is cleared right away, a second unbind fails here and never reaches the
    // null-outs below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version_tv = null;
    target.bei_an_hao_tv = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the finished activity.
    beiAnHaoView.setOnClickListener(null);
    beiAnHaoView = null;
    backView.setOnClickListener(null);
    backView = null;
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    yinsizhengceView.setOnClickListener(null);
    yinsizhengceView = null;
    sdkView.setOnClickListener(null);
    sdkView = null;
    shoujiView.setOnClickListener(null);
    shoujiView = null;
  }
}
