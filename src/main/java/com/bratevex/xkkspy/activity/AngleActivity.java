package com.bratevex.xkkspy.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnAngleViewListener;
import com.bratevex.xkkspy.widget.AngleView;
import com.leon.base.base.BaseActivity;

/**
 * 实景量角器: the back camera's preview fills the screen under the AngleView, whose needle the
 * user drags; the angle shows in angle_tv.
 */
public class AngleActivity extends BaseActivity implements OnAngleViewListener, SurfaceHolder.Callback {

    @BindView(R.id.surface_view)
    SurfaceView surface_view;

    @BindView(R.id.angle_view)
    AngleView angle_view;

    @BindView(R.id.angle_tv)
    TextView angle_tv;

    Camera camera;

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
        ButterKnife.bind(this);
        angle_view.initView();
        angle_view.setOnAngleViewListener(this);
        surface_view.getHolder().addCallback(this);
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

    // The preview lives as long as the surface: it opens when the surface appears and is released
    // when it goes, which also happens when the screen is left.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            Toast.makeText(this, "相机已被占用或相机权限被禁止", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
