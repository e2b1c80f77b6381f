/*
 * Wires HomeFragment's layout to its click handlers. The constructor looks up eight views by id,
 * keeps each in a field, and gives each a debounced listener that calls the matching fragment
 * method. unbind detaches all eight. No view is stored on the fragment itself, so unbind changes
 * only listeners and this object's own fields.
 */
package com.bratevex.xkkspy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private HomeFragment target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View spyIvView;

  private View ljqCvView;

  private View zcCvView;

  private View fbyCvView;

  private View czyCvView;

  private View vipLayoutView;

  private View hbclCvView;

  private View znzCvView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the method in the message, if the given layout has no view
    // with this id. So every id here must exist in that layout.
    view = Utils.findRequiredView(source, R.id.spy_iv, "method 'spyClick'");
    spyIvView = view;
    // DebouncingOnClickListener ignores a tap that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ljq_cv, "method 'ljqClick'");
    ljqCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ljqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_cv, "method 'zcClick'");
    zcCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fby_cv, "method 'fbyClick'");
    fbyCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fbyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.czy_cv, "method 'czyClick'");
    czyCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.czyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_layout, "method 'vipClick'");
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hbcl_cv, "method 'hbclClick'");
    hbclCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hbclClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.znz_cv, "method 'znzClick'");
    znzCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.znzClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference that its anonymous listener holds to the
    // fragment.
    spyIvView.setOnClickListener(null);
    spyIvView = null;
    ljqCvView.setOnClickListener(null);
    ljqCvView = null;
    zcCvView.setOnClickListener(null);
    zcCvView = null;
    fbyCvView.setOnClickListener(null);
    fbyCvView = null;
    czyCvView.setOnClickListener(null);
    czyCvView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
    hbclCvView.setOnClickListener(null);
    hbclCvView = null;
    znzCvView.setOnClickListener(null);
    znzCvView = null;
  }
}
