/*
 * Connects JieSuoDialog's three image views to its closeClick, adClick and vipClick methods, and
 * undoes this on unbind. No fields of the dialog are set, so the target is kept only to detect a
 * second unbind.
 */
package com.bratevex.xkkspy.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class JieSuoDialog_ViewBinding implements Unbinder {
  private JieSuoDialog target;

  private View closeView;

  private View adView;

  private View vipView;

  public JieSuoDialog_ViewBinding(JieSuoDialog target) {
    // The decor view holds the content only after setContentView, which onCreate calls before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public JieSuoDialog_ViewBinding(final JieSuoDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, so all three views are required.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_iv, "method 'adClick'");
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.adClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_iv, "method 'vipClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.vipClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners breaks the views' references back to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    adView.setOnClickListener(null);
    adView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
