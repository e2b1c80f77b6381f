/*
 * Wires ToolFragment to its inflated layout. The constructor looks up the four container views by
 * id and stores them in the fragment's fields, then attaches click listeners to the five menu text
 * views, each calling its matching handler. unbind reverses this by nulling the fragment's fields
 * and detaching the listeners, and it can run only once.
 */
package com.bratevex.xkkspy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

/**
 * Keeps the fragment and each clicked view so unbind can clear exactly what the constructor set.
 */
public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  private View liangjiaoqiTvView;

  private View zhichiTvView;

  private View fenbeiyiTvView;

  private View danmuTvView;

  private View zhinanzhenyangshiTvView;

  public ToolFragment_ViewBinding(final ToolFragment target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or of the wrong type; the quoted text names the
    // field or method in that error.
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.kaiping_ad_layout = Utils.findRequiredViewAsType(source, R.id.kaiping_ad_layout, "field 'kaiping_ad_layout'", FrameLayout.class);
    target.liangjiaoqi_layout = Utils.findRequiredViewAsType(source, R.id.liangjiaoqi_layout, "field 'liangjiaoqi_layout'", LinearLayout.class);
    target.fenbeiyi_layout = Utils.findRequiredViewAsType(source, R.id.fenbeiyi_layout, "field 'fenbeiyi_layout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.liangjiaoqi_tv, "method 'liangJiaoQiClick'");
    liangjiaoqiTvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not bump the shared menu counter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liangJiaoQiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhichi_tv, "method 'zhiChiClick'");
    zhichiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhiChiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fenbeiyi_tv, "method 'fenBeiYiClick'");
    fenbeiyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fenBeiYiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_tv, "method 'shouChiDanMuClick'");
    danmuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shouChiDanMuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhinanzhenyangshi_tv, "method 'zhiNanZhenYangShiClick'");
    zhinanzhenyangshiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhiNanZhenYangShiClick();
      }
    });
  }

  @Override
  public void unbind() {
    ToolFragment target = this.target;
    // Because target is cleared before anything else, a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_layout = null;
    target.kaiping_ad_layout = null;
    target.liangjiaoqi_layout = null;
    target.fenbeiyi_layout = null;

    // Listeners are removed so the views stop referencing the fragment through the click closures.
    liangjiaoqiTvView.setOnClickListener(null);
    liangjiaoqiTvView = null;
    zhichiTvView.setOnClickListener(null);
    zhichiTvView = null;
    fenbeiyiTvView.setOnClickListener(null);
    fenbeiyiTvView = null;
    danmuTvView.setOnClickListener(null);
    danmuTvView = null;
    zhinanzhenyangshiTvView.setOnClickListener(null);
    zhinanzhenyangshiTvView = null;
  }
}
