/*
 * Compass widget that inflates a dial image (pan_iv) and a needle image (zhen_iv). setCompassAngle
 * turns only the dial, animating it about its centre from the previously set angle to the new one.
 * setPanelImage swaps the dial's drawable.
 */
package com.bratevex.xkkspy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratevex.xkkspy.R;

//指南针
public class CompassView extends FrameLayout {
    @BindView(R.id.pan_iv)
    ImageView pan_iv;
    @BindView(R.id.zhen_iv)
    ImageView zhen_iv;
    private RotateAnimation animation;
    private float startAngle;
    private float endAngle;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_compass, this);
        ButterKnife.bind(view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 设置指南针角度
     */
    public void setCompassAngle(float angle) {
        directionAnima(angle);
    }

    public void setPanelImage(int drawableRes) {
        pan_iv.setImageDrawable(getContext().getResources().getDrawable(drawableRes));
    }

    /**
     * 动画
     */
    private void directionAnima(float angle) {
            endAngle = angle;
            // The pivot (0.5, 0.5) is the dial's centre. The animation runs directly from
            // startAngle to endAngle with no wrap-around, so going from 350 to 10 sweeps back
            // through 340° instead of forward 20°.
            animation = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Fill-after holds the dial at endAngle once the animation ends. The view's own
            // rotation stays 0, so the next animation must begin from the stored startAngle.
            animation.setFillAfter(true);
            pan_iv.startAnimation(animation);
            startAngle = endAngle;
    }
}
