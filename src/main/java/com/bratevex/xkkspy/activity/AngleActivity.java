/*
 * Runs the protractor screen. initViews binds the views, prepares the AngleView and registers this
 * activity as its listener, so each angle the view reports is shown in angle_tv with a degree
 * sign. Reset asks the view to reset and writes 90° itself, without waiting for a callback.
 */
package com.bratevex.xkkspy.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnAngleViewListener;
import com.bratevex.xkkspy.widget.AngleView;
import com.leon.base.base.BaseActivity;

/**
 * 实景量角器: the back camera's preview (an ARView) fills the screen under the AngleView, whose
 * needle the user drags; the angle shows in angle_tv.
 */
public class AngleActivity extends BaseActivity implements OnAngleViewListener {

    @BindView(R.id.angle_view)
    AngleView angle_view;

    @BindView(R.id.angle_tv)
    TextView angle_tv;

    @Override
    protected int getViewId() {
        return R.layout.activity_angle;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void initViews() {
        // Binding must come first, because angle_view is null until this call fills it.
        ButterKnife.bind(this);
        angle_view.initView();
        angle_view.setOnAngleViewListener(this);
    }

    @Override
    public void onAngle(String angle) {
        angle_tv.setText(angle + "°");
    }

    @OnClick(R.id.reset_tv)
    public void resetClick() {
        angle_view.reset();
        angle_tv.setText("90°");
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }
}
