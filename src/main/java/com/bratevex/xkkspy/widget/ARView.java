package com.bratevex.xkkspy.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

/**
 * Live camera preview behind the AR compass and the protractor. The back camera opens when the
 * surface exists and is released when it goes or when the activity calls onDestory().
 */
public class ARView extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public ARView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Throws, or yields null, when there is no back camera, it is busy or the permission
            // is missing. The catch frees any half-opened camera.
            camera = Camera.open();
            // Turns the preview by 90 degrees for a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            onDestory();
            Toast.makeText(getContext(), "相机已被占用或相机权限被禁止", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        onDestory();
    }

    /**
     * Does nothing once the camera is released, so the surface and the activity may both call it.
     */
    public void onDestory() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
