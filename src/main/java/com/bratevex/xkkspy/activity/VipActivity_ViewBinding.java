/*
 * Connects VipActivity's annotated fields and click methods to the views in its layout, and undoes
 * that in unbind. The constructor looks up each view under the source view and stores it in the
 * matching activity field. For click targets it also sets a DebouncingOnClickListener that calls
 * the activity's method, and it keeps those clickable views so unbind can clear their listeners.
 * unbind nulls the activity's view fields and these listeners, and it may be called only once.
 */
package com.bratevex.xkkspy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.youth.banner.Banner;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private VipActivity target;

  /**
   * This field and the five below hold the views that carry click listeners, kept so that unbind
   * can detach them.
   */
  private View vipProxyIvView;

  private View wechatWayLayoutView;

  private View aliWayLayoutView;

  private View payIvView;

  private View payProxyTvView;

  private View backIvView;

  /**
   * Uses the window's decor view as the root, so a view anywhere in the activity's content can be
   * found.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails here, with the
    // quoted field name in the message.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.hour_tv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hour_tv'", TextView.class);
    target.minute_tv = Utils.findRequiredViewAsType(source, R.id.minute_tv, "field 'minute_tv'", TextView.class);
    target.second_Tv = Utils.findRequiredViewAsType(source, R.id.second_Tv, "field 'second_Tv'", TextView.class);
    target.wechat_way_iv = Utils.findRequiredViewAsType(source, R.id.wechat_way_iv, "field 'wechat_way_iv'", ImageView.class);
    target.ali_way_iv = Utils.findRequiredViewAsType(source, R.id.ali_way_iv, "field 'ali_way_iv'", ImageView.class);
    // vip_proxy_iv is both a field and a click target, so it is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.vip_proxy_iv, "field 'vip_proxy_iv' and method 'vipProxyClick'");
    target.vip_proxy_iv = Utils.castView(view, R.id.vip_proxy_iv, "field 'vip_proxy_iv'", ImageView.class);
    vipProxyIvView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not run a handler such as payClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipProxyClick();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Click-only views are not stored in the activity; only this class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.wechat_way_layout, "method 'wechatWayClick'");
    wechatWayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatWayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_way_layout, "method 'aliWayClick'");
    aliWayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliWayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_iv, "method 'payClick'");
    payIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_proxy_tv, "method 'payProxyClick'");
    payProxyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payProxyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second call fails here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views.
    target.title_tv = null;
    target.recycler_view = null;
    target.hour_tv = null;
    target.minute_tv = null;
    target.second_Tv = null;
    target.wechat_way_iv = null;
    target.ali_way_iv = null;
    target.vip_proxy_iv = null;
    target.banner = null;

    // Removing each listener breaks the link from the view back to the activity.
    vipProxyIvView.setOnClickListener(null);
    vipProxyIvView = null;
    wechatWayLayoutView.setOnClickListener(null);
    wechatWayLayoutView = null;
    aliWayLayoutView.setOnClickListener(null);
    aliWayLayoutView = null;
    payIvView.setOnClickListener(null);
    payIvView = null;
    payProxyTvView.setOnClickListener(null);
    payProxyTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
