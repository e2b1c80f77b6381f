/*
 * Angle picker built on an inflated layout holding a square image and a needle image. Dragging the
 * needle measures the touch's tilt from the needle's bottom centre and reports it to an
 * OnAngleViewListener as a string from 0 to 180, with 90 meaning upright. It then rotates the
 * needle by that value minus 90 using a RotateAnimation. Touch handling starts only after
 * initView() is called, and onLayout must have run so the pivot is known. startAngle carries the
 * last rotation between drags, and reset() returns the needle to upright.
 */
package com.bratevex.xkkspy.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnAngleViewListener;
import com.bratevex.xkkspy.utils.ScreenUtils;

//角度选择
public class AngleView extends FrameLayout {
    private final String TAG="angle_view";
    @BindView(R.id.square_iv)
    ImageView square_iv;
    @BindView(R.id.line_iv)
    ImageView line_iv;
    private float lineX;
    private float lineY;
    private float disAngle;
    private float centerX;
    private float centerY;
    private RotateAnimation animation;
    private float startAngle;
    private float endAngle;
    private float preAngle;
    private ObjectAnimator animator;
    private OnAngleViewListener onAngleViewListener;

    public AngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_angle, this);
        ButterKnife.bind(view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = line_iv.getWidth();
        int height = line_iv.getHeight();
        // The pivot is the needle's bottom centre in its own coordinates. This matches the
        // RotateAnimation pivot (0.5, 1.0) and the coordinate space of touch events delivered to
        // line_iv.
        lineX = width / 2f;
        lineY = height;
    }

    public void initView() {
        float margin = getContext().getResources().getDimension(R.dimen.angle_bottom_margin);
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        int screenHight = ScreenUtils.getInstance().getScreenHeight();
        centerX = screenWidth / 2f;
        centerY = screenHight-margin;
        line_iv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true on DOWN claims the gesture, so the MOVE events that drive
                    // calculate() keep arriving.
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        calculate(event);
                        return true;
                    case MotionEvent.ACTION_UP:
                        return false;
                }
                return false;
            }
        });
    }

    /***
     * 获取距离（支点到当前触摸点的直线距离）
     */
    private float getDistance(float cacheX, float cacheY, MotionEvent event) {
        float disX = event.getX(0) - cacheX;
        float disY = event.getY(0) - cacheY;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    /****
     * 计算角度
     */
    private void calculate(MotionEvent event) {
        float distance = getDistance(lineX, lineY, event);
        // The sine of the needle's tilt is the vertical offset over the distance; a zero distance
        // (touch at the pivot) yields NaN.
        double asin = Math.asin(Math.abs(event.getY() - lineY) / distance);
        double toDegrees = Math.toDegrees(asin);
        // asin gives the touch's elevation above the pivot's horizontal, so 90 minus it is the
        // tilt from vertical. Because of Math.abs, a touch below the pivot gives the same tilt as
        // its mirror above.
        float angle = (float) (90 - toDegrees);
        int hAngle;
        // Left of the pivot maps to 0..90 and right to 90..180. Example: a touch 10 px right of
        // and 10 px above the pivot gives asin(10/14.14) = 45°, so angle is 45 and hAngle is 135.
        // The same touch on the left gives 45. A touch straight up gives 90. The int cast
        // truncates the value.
        if (event.getX() <= lineX) {
            hAngle = (int) (-angle+90);
        } else {
            hAngle = (int) (angle+90);
        }
        if(onAngleViewListener!=null){
            onAngleViewListener.onAngle(String.valueOf(hAngle));
        }
        // Re-centres the value on upright for drawing: 135 becomes a 45° clockwise turn and 45
        // becomes -45.
        hAngle=hAngle-90;
        rotation(hAngle);
    }

    public void setOnAngleViewListener(OnAngleViewListener listener) {
        this.onAngleViewListener = listener;
    }

    private void rotation(float hAngle) {
        endAngle = Math.round(hAngle);
        animation = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        // The view's real rotation never changes, so fill-after is what keeps the needle drawn at
        // endAngle. The next animation must start from that same angle, which is why startAngle is
        // saved below.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        line_iv.startAnimation(animation);
        startAngle = endAngle;
    }

    /**
     * Sets both angles to 0 so the drawn needle snaps back to upright and the next drag starts its
     * animation from 0.
     */
    public void reset(){
        startAngle=0;
        endAngle=0;
        animation = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        line_iv.startAnimation(animation);
    }

    /**
     * Unlike calculate(), this keeps only the unsigned tilt (0..90), so left and right drags
     * rotate the needle the same way. It also reports nothing to the listener.
     */
    private void calculate2(MotionEvent event) {
        float distance = getDistance(lineX, lineY, event);
        double asin = Math.asin(Math.abs(event.getY() - lineY) / distance);
        double toDegrees = Math.toDegrees(asin);
        float angle = (float) (90 - toDegrees);
        rotationAnimator(angle);
    }

    /***
     * 旋转
     */
    private void rotationAnimator(float angle) {
        // Sets the view's real rotation property rather than an animation transform, with zero
        // duration so it jumps at once. The pivot is set in pixels to the bottom centre, using
        // integer division of the width.
        synchronized (this) {
            animator = ObjectAnimator.ofFloat(line_iv ,
                    "rotation", 0F,angle);
            line_iv.setPivotX(line_iv.getWidth()/2);
            line_iv.setPivotY(line_iv.getHeight());
            animator.setDuration(0);
            animator.start();
        }
    }
}
