/*
 * Moves three bubble images over a bubble-level layout: one along a vertical tube, one along a
 * horizontal tube and one inside a round vial. setAngle takes two tilt angles and scales each so
 * that 90 degrees reaches half the track length. It clamps the result to that half and starts a
 * TranslateAnimation from the bubble's last offset to the new one. Track sizes are read in
 * onLayout, so before the first layout they are 0 and every bubble stays where it is.
 */
package com.bratevex.xkkspy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratevex.xkkspy.R;

public class LevelView extends LinearLayout{

    @BindView(R.id.heng_iv)
    ImageView heng_iv;
    @BindView(R.id.shu_iv)
    ImageView shu_iv;
    @BindView(R.id.yuan_iv)
    ImageView yuan_iv;
    @BindView(R.id.qipao_yuan_iv)
    ImageView qipao_yuan_iv;
    @BindView(R.id.qipao_shu_iv)
    ImageView qipao_shu_iv;
    @BindView(R.id.qipao_heng_iv)
    ImageView qipao_heng_iv;

    private final String TAG = "level_view";

    private int hengWidth, shuHeight, yuanWidth, yuanHeight;

    /**
     * Pixels taken off the round image's width and height, which narrows the round bubble's range
     * of travel.
     */
    private int yuan_dis = 150;

    private TranslateAnimation qipaoShuAnima;
    private TranslateAnimation qipaoHengAnima;
    private TranslateAnimation qipaoYuanAnima;

    /**
     * The end of each animation is saved as the next one's start, so consecutive moves continue
     * from where the bubble stopped instead of jumping back.
     */
    private int  qipaoYuanEndX, qipaoYuanEndY, qipaoYuanStartX, qipaoYuanStartY;
    private int  qipaoHengEndX, qipaoHengStartX;
    private int  qiPaoShuEndY, qipaoShuStartY;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.widget_level, this);
        ButterKnife.bind(root);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 450 px round image gives yuanWidth 300, so the round bubble moves at most 150
        // px either way.
        yuanWidth = yuan_iv.getWidth() - yuan_dis;
        yuanHeight = yuan_iv.getHeight() - yuan_dis;
        hengWidth = heng_iv.getWidth();
        shuHeight = shu_iv.getHeight();
    }

    public void setAngle(int rotateZ, int rotateX) {
        anima(rotateZ, rotateX);
    }

    private void anima(int rotateZ, int rotateX){
        // 气泡移动
        qiPaoShuEndY = Math.round(0 + (shuHeight / 2f) / 90f * rotateX);
        if (qiPaoShuEndY >= Math.round(shuHeight / 2f)) {
            qiPaoShuEndY = Math.round(shuHeight / 2f);
        }
        if (qiPaoShuEndY <= -Math.round(shuHeight / 2f)) {
            qiPaoShuEndY = -Math.round(shuHeight / 2f);
        }

        // Offsets are relative to the image's laid-out position, so 0 means the place layout gave
        // it.
        qipaoShuAnima = new TranslateAnimation(0, 0, qipaoShuStartY, qiPaoShuEndY);

        qipaoShuAnima.setFillEnabled(true);
        // Keeps the bubble at the end offset after the animation instead of snapping back.
        qipaoShuAnima.setFillAfter(true);

        qipao_shu_iv.startAnimation(qipaoShuAnima);

        qipaoShuStartY = qiPaoShuEndY;


        // 气泡移动
        qipaoHengEndX = Math.round(0 + (hengWidth / 2f) / 90f * rotateZ);
        if (qipaoHengEndX >= Math.round(hengWidth / 2f)) {
            qipaoHengEndX = Math.round(hengWidth / 2f);
        }
        if (qipaoHengEndX <= -Math.round(hengWidth / 2f)) {
            qipaoHengEndX = -Math.round(hengWidth / 2f);
        }
        qipaoHengAnima = new TranslateAnimation(qipaoHengStartX, qipaoHengEndX, 0, 0);

        qipaoHengAnima.setFillEnabled(true);
        qipaoHengAnima.setFillAfter(true);

        qipao_heng_iv.startAnimation(qipaoHengAnima);

        qipaoHengStartX = qipaoHengEndX;


        // 气泡移动
        qipaoYuanEndY = Math.round(0 + (yuanHeight / 2f) / 90f * rotateX);
        if (qipaoYuanEndY >= Math.round(yuanHeight / 2f)) {
            qipaoYuanEndY = Math.round(yuanHeight / 2f);
        }
        if (qipaoYuanEndY <= -Math.round(yuanHeight / 2f)) {
            qipaoYuanEndY = -Math.round(yuanHeight / 2f);
        }

        qipaoYuanEndX = Math.round(0 + (yuanWidth / 2f) / 90f * rotateZ);
        if (qipaoYuanEndX >= Math.round(yuanWidth / 2f)) {
            qipaoYuanEndX = Math.round(yuanWidth / 2f);
        }
        if (qipaoYuanEndX <= -Math.round(yuanWidth / 2f)) {
            qipaoYuanEndX = -Math.round(yuanWidth / 2f);
        }

        qipaoYuanAnima = new TranslateAnimation(qipaoYuanStartX, qipaoYuanEndX, qipaoYuanStartY, qipaoYuanEndY);

        qipaoYuanAnima.setFillEnabled(true);
        qipaoYuanAnima.setFillAfter(true);

        qipao_yuan_iv.startAnimation(qipaoYuanAnima);

        qipaoYuanStartX = qipaoYuanEndX;
        qipaoYuanStartY = qipaoYuanEndY;
    }
}
