/*
 * Puts the six ImageViews of a LevelView into its fields from the layout, and clears them again.
 * The constructor finds each id under the source view and casts it to ImageView, and it fails when
 * one is missing. unbind() sets the same six fields to null and may run only once.
 */
package com.bratevex.xkkspy.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class LevelView_ViewBinding implements Unbinder {
  private LevelView target;

  @UiThread
  public LevelView_ViewBinding(LevelView target) {
    // With no separate source, the LevelView itself is the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public LevelView_ViewBinding(LevelView target, View source) {
    this.target = target;

    target.heng_iv = Utils.findRequiredViewAsType(source, R.id.heng_iv, "field 'heng_iv'", ImageView.class);
    target.shu_iv = Utils.findRequiredViewAsType(source, R.id.shu_iv, "field 'shu_iv'", ImageView.class);
    target.yuan_iv = Utils.findRequiredViewAsType(source, R.id.yuan_iv, "field 'yuan_iv'", ImageView.class);
    target.qipao_yuan_iv = Utils.findRequiredViewAsType(source, R.id.qipao_yuan_iv, "field 'qipao_yuan_iv'", ImageView.class);
    target.qipao_shu_iv = Utils.findRequiredViewAsType(source, R.id.qipao_shu_iv, "field 'qipao_shu_iv'", ImageView.class);
    target.qipao_heng_iv = Utils.findRequiredViewAsType(source, R.id.qipao_heng_iv, "field 'qipao_heng_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LevelView target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heng_iv = null;
    target.shu_iv = null;
    target.yuan_iv = null;
    target.qipao_yuan_iv = null;
    target.qipao_shu_iv = null;
    target.qipao_heng_iv = null;
  }
}
