/*
 * Hosts a dial layout made of a needle image and an arc view; setDecibel turns a decibel value
 * into an angle, hands it to the arc view, and animates the needle from its last angle to the new
 * one.
 */
package com.bratevex.xkkspy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratevex.xkkspy.R;

public class DecibelView extends FrameLayout {

    @BindView(R.id.pointer_iv)
    ImageView pointer_iv;
    @BindView(R.id.decibel_arc_view)
    DecibelArcView decibel_arc_view;

    private float angle = 0;
    private float currentAngle = 0;

    private RotateAnimation rotateAnimation;

    private View view;

    public DecibelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.widget_decibel, this);
        ButterKnife.bind(view);
    }

    // 设置分贝值
    public void setDecibel(int decibel){
        // 1.8 degrees per unit: 50 gives 90 degrees and 100 gives 180.
        angle = decibel * 1.8f;
        decibel_arc_view.setAngle(angle);
        rotation();
    }

    // 指针动画
    private void rotation(){
        // Both ends are shifted by -115 degrees, so moving from 50 to 60 turns the needle from -25
        // to -7; the pivot uses the image's current size, which is 0 before layout.
        rotateAnimation = new RotateAnimation(currentAngle - 115, angle - 115, pointer_iv.getWidth() / 2, pointer_iv.getHeight() / 2);
        rotateAnimation.setFillAfter(true);
        pointer_iv.startAnimation(rotateAnimation);
        // With fill-after keeping the end rotation, this end becomes the next animation's start.
        currentAngle = angle;
    }

}
