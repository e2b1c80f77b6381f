/*
 * Shows a compass screen. The dial angle and direction text come from CompassSensorEvent, and the
 * address comes from LocationEvent; both are EventBus subscribers run on the main thread.
 * initViews binds the views, sets the title, initialises the sensor helper and starts a one-off
 * location request. The sensor listener is attached in onResume and detached in onPause.
 */
package com.bratevex.xkkspy.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.event.CompassSensorEvent;
import com.bratevex.xkkspy.event.LocationEvent;
import com.bratevex.xkkspy.utils.CompassUtils;
import com.bratevex.xkkspy.utils.LocationUtils;
import com.bratevex.xkkspy.widget.CompassView;
import com.leon.base.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompassActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.compass_view)
    CompassView compass_view;

    @BindView(R.id.angle_tv)
    TextView angle_tv;

    @BindView(R.id.location_tv)
    TextView location_tv;

    private String direction = null;

    @Override
    protected int getViewId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        title_tv.setText("指南针");
        // The sensor helper must be initialised with this activity before registerListener runs in
        // onResume.
        CompassUtils.getInstance().initSensor(this);
        LocationUtils.getInstance().location(this);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compassSensorEvent(CompassSensorEvent event) {
        // The event's angle rotates the dial, while its direction mark is shown as text.
        compass_view.setCompassAngle(event.getAngle());
        angle_tv.setText(event.getDirectionMark());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(LocationEvent event) {
        // Each LocationEvent replaces the shown address with the newest one.
        location_tv.setText(event.getAddress());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so the sensor runs only while the
        // screen is in front.
        CompassUtils.getInstance().registerListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerListener in onResume, so the two calls must stay in these matching
        // lifecycle methods.
        CompassUtils.getInstance().unregisterListener();
    }

}
