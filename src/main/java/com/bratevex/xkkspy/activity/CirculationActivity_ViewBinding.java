/*
 * Wires a CirculationActivity's views into its fields and sends six view clicks to its handler
 * methods, then undoes both in unbind. The constructor searches a root view for each required id,
 * casts it when a typed field needs it, and keeps each clicked view in a private field so unbind
 * can later detach its listener. Every click goes through ButterKnife's DebouncingOnClickListener,
 * which filters out rapid repeat clicks. unbind may run only once per binding, because the second
 * call finds target already null and throws.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.MarqueeTextView;

public class CirculationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private CirculationActivity target;

  /**
   * Each of these View fields holds a click target only so unbind can remove its listener. The
   * send, chang yong, she zhi and add common views have no matching field on the activity.
   */
  private View danmuTvView;

  private View backIvView;

  private View sendTvView;

  private View changYongTvView;

  private View sheZhiTvView;

  private View addCommonTvView;

  public CirculationActivity_ViewBinding(CirculationActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content. A missing id makes findRequiredView throw, with the quoted description
    // in the message.
    this(target, target.getWindow().getDecorView());
  }

  public CirculationActivity_ViewBinding(final CirculationActivity target, View source) {
    this.target = target;

    View view;
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", FrameLayout.class);
    // danmu_tv is both a field and a click target, so it is found once as a plain View. It is then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.danmu_tv, "field 'danmu_tv' and method 'danMuClick'");
    target.danmu_tv = Utils.castView(view, R.id.danmu_tv, "field 'danmu_tv'", MarqueeTextView.class);
    danmuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.danMuClick();
      }
    });
    target.danmu_et = Utils.findRequiredViewAsType(source, R.id.danmu_et, "field 'danmu_et'", EditText.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.setting_layout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'setting_layout'", LinearLayout.class);
    target.size_rv = Utils.findRequiredViewAsType(source, R.id.size_rv, "field 'size_rv'", RecyclerView.class);
    target.color_rv = Utils.findRequiredViewAsType(source, R.id.color_rv, "field 'color_rv'", RecyclerView.class);
    target.bg_color_rv = Utils.findRequiredViewAsType(source, R.id.bg_color_rv, "field 'bg_color_rv'", RecyclerView.class);
    target.speed_rv = Utils.findRequiredViewAsType(source, R.id.speed_rv, "field 'speed_rv'", RecyclerView.class);
    target.common_layout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'common_layout'", LinearLayout.class);
    target.common_rv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'common_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'backClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // send_tv only triggers sendClick, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.send_tv, "method 'sendClick'");
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chang_yong_tv, "method 'changYongClick'");
    changYongTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changYongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.she_zhi_tv, "method 'sheZhiClick'");
    sheZhiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sheZhiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_common_tv, "method 'addCommonClick'");
    addCommonTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCommonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CirculationActivity target = this.target;
    // Reading target into a local before nulling the member lets the clears below still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor assigned, so the activity stops referencing its
    // old views.
    target.root_layout = null;
    target.danmu_tv = null;
    target.danmu_et = null;
    target.bottom_layout = null;
    target.setting_layout = null;
    target.size_rv = null;
    target.color_rv = null;
    target.bg_color_rv = null;
    target.speed_rv = null;
    target.common_layout = null;
    target.common_rv = null;
    target.back_iv = null;

    // Each anonymous listener captures the target activity, so the listeners are removed before
    // the view references are dropped.
    danmuTvView.setOnClickListener(null);
    danmuTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
    changYongTvView.setOnClickListener(null);
    changYongTvView = null;
    sheZhiTvView.setOnClickListener(null);
    sheZhiTvView = null;
    addCommonTvView.setOnClickListener(null);
    addCommonTvView = null;
  }
}
