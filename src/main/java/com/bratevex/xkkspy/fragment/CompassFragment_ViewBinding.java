/*
 * Binds CompassFragment's view fields and two click handlers to a root view using ButterKnife's
 * internal Utils, and undoes it in unbind. Each findRequired lookup throws if the id is missing or
 * the view has the wrong type, so the layout must contain every listed view. Clicks on
 * location_layout and right_menu_tv go through DebouncingOnClickListener to locationClick and
 * rightMenuClick. unbind works once: it clears target first, so a second call throws, then nulls
 * every field and removes both listeners.
 */
package com.bratevex.xkkspy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.CompassView;

public class CompassFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private CompassFragment target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View locationLayoutView;

  private View rightMenuTvView;

  public CompassFragment_ViewBinding(final CompassFragment target, View source) {
    this.target = target;

    View view;
    // Writes go straight into the fragment's package-private fields, so those fields cannot be
    // made private while this class binds them.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.compass_view = Utils.findRequiredViewAsType(source, R.id.compass_view, "field 'compass_view'", CompassView.class);
    // Views that also get a click handler use findRequiredView then castView, so the raw View can
    // be saved for unbind; the description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'location_layout' and method 'locationClick'");
    target.location_layout = Utils.castView(view, R.id.location_layout, "field 'location_layout'", LinearLayout.class);
    locationLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.locationClick();
      }
    });
    target.altitude_layout = Utils.findRequiredViewAsType(source, R.id.altitude_layout, "field 'altitude_layout'", LinearLayout.class);
    target.weather_layout = Utils.findRequiredViewAsType(source, R.id.weather_layout, "field 'weather_layout'", LinearLayout.class);
    target.latitude_tv = Utils.findRequiredViewAsType(source, R.id.latitude_tv, "field 'latitude_tv'", TextView.class);
    target.longitude_tv = Utils.findRequiredViewAsType(source, R.id.longitude_tv, "field 'longitude_tv'", TextView.class);
    target.altitude_tv = Utils.findRequiredViewAsType(source, R.id.altitude_tv, "field 'altitude_tv'", TextView.class);
    target.pressure_tv = Utils.findRequiredViewAsType(source, R.id.pressure_tv, "field 'pressure_tv'", TextView.class);
    target.magnetic_tv = Utils.findRequiredViewAsType(source, R.id.magnetic_tv, "field 'magnetic_tv'", TextView.class);
    target.weather_tv = Utils.findRequiredViewAsType(source, R.id.weather_tv, "field 'weather_tv'", TextView.class);
    target.temperature_tv = Utils.findRequiredViewAsType(source, R.id.temperature_tv, "field 'temperature_tv'", TextView.class);
    target.direction_tv = Utils.findRequiredViewAsType(source, R.id.direction_tv, "field 'direction_tv'", TextView.class);
    target.aqi_tv = Utils.findRequiredViewAsType(source, R.id.aqi_tv, "field 'aqi_tv'", TextView.class);
    target.wind_direction_tv = Utils.findRequiredViewAsType(source, R.id.wind_direction_tv, "field 'wind_direction_tv'", TextView.class);
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.ad_layout_1 = Utils.findRequiredViewAsType(source, R.id.ad_layout_1, "field 'ad_layout_1'", FrameLayout.class);
    target.weather_iv = Utils.findRequiredViewAsType(source, R.id.weather_iv, "field 'weather_iv'", ImageView.class);
    target.haiba_layout = Utils.findRequiredViewAsType(source, R.id.haiba_layout, "field 'haiba_layout'", LinearLayout.class);
    target.qiya_layout = Utils.findRequiredViewAsType(source, R.id.qiya_layout, "field 'qiya_layout'", LinearLayout.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    // Same pattern as location_layout: the raw view is saved in rightMenuTvView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.right_menu_tv, "field 'right_menu_tv' and method 'rightMenuClick'");
    target.right_menu_tv = Utils.castView(view, R.id.right_menu_tv, "field 'right_menu_tv'", TextView.class);
    rightMenuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompassFragment target = this.target;
    // Clearing target before any other write makes a second unbind fail fast instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these writes any fragment code that reads a bound view sees null, which hideAdLayout
    // checks for.
    target.title_tv = null;
    target.compass_view = null;
    target.location_layout = null;
    target.altitude_layout = null;
    target.weather_layout = null;
    target.latitude_tv = null;
    target.longitude_tv = null;
    target.altitude_tv = null;
    target.pressure_tv = null;
    target.magnetic_tv = null;
    target.weather_tv = null;
    target.temperature_tv = null;
    target.direction_tv = null;
    target.aqi_tv = null;
    target.wind_direction_tv = null;
    target.address_layout = null;
    target.address_tv = null;
    target.ad_layout = null;
    target.ad_layout_1 = null;
    target.weather_iv = null;
    target.haiba_layout = null;
    target.qiya_layout = null;
    target.location_tv = null;
    target.right_menu_tv = null;

    // The anonymous listeners capture target, so removing them stops the saved views from keeping
    // the fragment reachable.
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    rightMenuTvView.setOnClickListener(null);
    rightMenuTvView = null;
  }
}
