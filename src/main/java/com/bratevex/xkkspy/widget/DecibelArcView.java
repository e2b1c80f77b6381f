/*
 * Gauge view that draws a gray track arc and, over it, a gradient-coloured arc whose sweep is set
 * through setAngle(). onSizeChanged derives the centre, the stroke-inset arc rectangle, the scale
 * radii, the sweep gradient and the 0..80 labels from the view size. onDraw rotates the canvas
 * 160° about the centre, so both arcs begin at 185°, just below 9 o'clock, and run clockwise over
 * the top.
 */
package com.bratevex.xkkspy.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.bratevex.xkkspy.R;

//仪表盘声音View
public class DecibelArcView extends View {
    private Paint mArcPaint;
    private Paint grayPaint;
    //每个大刻度的角度
    private float mBigScaleAngle;
    //圆弧的宽度
    private float mArcWidth = 25;
    //圆弧的半径
    private int mArcRadius;
    //圆弧的矩形区域
    private RectF mArcRect;
    //圆弧的颜色渐变
    private SweepGradient mSweepGradient;
    //仪表盘的起始角
    private int mStartAngle = 25;
    //仪表盘绘制的弧度
    private int mSweepAngle = 230;
    //仪表盘中心点
    private Point mCenterPoint;
    //仪表盘刻度盘的画笔
    private Paint scalePaint;
    //刻度线的外接矩形大小
    private RectF scaleRect;
    //刻度线的半径
    private int scaleRadius;
    //刻度数字的半径
    private int mNumScaleRadius;
    //刻度数字内容的矩形
    private Rect mRectScaleText;
    //大刻度份数
    private int mBigSliceCount = 8;
    //大刻度值
    private String[] mGraduations;
    //刻度线数量
    private final int NUM_TICKS = 9;
    /**
     * This is the sweep drawn before the first setAngle() call.
     */
    private float decibelAngle = 180;

    public DecibelArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //弧形画笔
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);                               //设置抗锯齿
        mArcPaint.setStyle(Paint.Style.STROKE);                      //设置画笔样式
        // Converts the 25 dp stroke to pixels. At density 2 this is 25 * 2 + 0.5 = 50.5 px.
        mArcPaint.setStrokeWidth(dp2px(getResources(), mArcWidth));   //设置画笔宽度
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);                   //设置画笔圆角
        //灰色画笔
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.STROKE);
        grayPaint.setColor(getResources().getColor(R.color.color_bfbfbf));
        grayPaint.setStrokeWidth(dp2px(getResources(), mArcWidth));
        grayPaint.setStrokeCap(Paint.Cap.ROUND);
        //刻度画笔
        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setColor(getResources().getColor(R.color.white));
        scalePaint.setStrokeWidth(5);
        scalePaint.setTextAlign(Paint.Align.CENTER);
        mCenterPoint = new Point();
        mRectScaleText = new Rect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //确定圆心（存放圆心的坐标）
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;
        //确认圆弧渐变色
        updateArcPaint();
        //确认圆弧绘制的区域(左上右下）
        mArcRect = new RectF();
        mArcRect.top = 0;
        mArcRect.left = 0;
        mArcRect.right = w;
        mArcRect.bottom = h;
        // Insetting by half the stroke keeps the thick, round-capped arc inside the view. For a
        // 600 px square at density 2, the inset is 25.25 px per side, giving a width of 549.5 and
        // an mArcRadius of 274.
        mArcRect.inset(dp2px(getResources(), mArcWidth) / 2, dp2px(getResources(), mArcWidth) / 2);
        mArcRadius = (int) (mArcRect.width() / 2f);
        //刻度线的外接矩形大小
        scaleRect = new RectF();
        // This margin uses mArcWidth as raw pixels, 25 * 4 = 100, not dp. For w = 600 that gives
        // scaleRadius 200 and mNumScaleRadius 120.
        scaleRect.top = 0 + mArcWidth * 4;
        scaleRect.left = 0 + mArcWidth * 4;
        scaleRect.right = w - mArcWidth * 4;
        scaleRect.bottom = h - mArcWidth * 4;
        scaleRadius = (int) (scaleRect.width() / 2f);
        mNumScaleRadius = scaleRadius - 80;
        // 230° split into 8 slices is 28.75° per large tick.
        mBigScaleAngle = mSweepAngle / (float) mBigSliceCount;//获得每份的角度
        mGraduations = getMeasureNumbers();//产生文字内容
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(160, mCenterPoint.x, mCenterPoint.y);
        //绘制灰色圆弧
        canvas.drawArc(mArcRect, mStartAngle, 170, false, grayPaint);
        //绘制仪表盘圆弧
        mArcPaint.setShader(mSweepGradient);
        canvas.drawArc(mArcRect, mStartAngle, decibelAngle, false, mArcPaint);
    }

    /*****
     * 设置角度
     */
    public void setAngle(float angle) {
        // Subtracting 35 maps input onto the sweep. An input of 205 gives 170 and fills the whole
        // gray track, an input of 35 draws nothing, and inputs above 205 run past the track's end.
        decibelAngle = angle - 35;
        invalidate();
    }

    /**
     * 获取每个刻度上写的字
     */
    private String[] getMeasureNumbers() {
        String[] graduations = new String[mBigSliceCount + 1];
        for (int i = 0; i <= mBigSliceCount; i++) {
            if (i == 0) {
                graduations[i] = String.valueOf(0);
            } else if (i == mBigSliceCount) {
                graduations[i] = String.valueOf(80);
            } else {
                // 80 / mBigSliceCount is integer division. With 8 slices it gives 10, so the
                // labels are 0, 10, ... 80. With 3 slices the middle labels would be 26 and 52,
                // while the last is always fixed at 80.
                graduations[i] = String.valueOf(80 / mBigSliceCount * i);
            }
        }
        return graduations;
    }

    /**
     * 更新圆弧颜色的渐变
     */
    private void updateArcPaint() {
        int[] colors = new int[2];
        colors[0] = getResources().getColor(R.color.decibel_start_color);
        colors[1] = getResources().getColor(R.color.decibel_end_color);
        // Positions 0 and 0.5 blend start to end colour over the first half turn from the canvas's
        // 0° direction. Beyond that the end colour holds. Because the shader lives in the rotated
        // canvas, its angles turn with the arcs.
        mSweepGradient = new SweepGradient(mCenterPoint.x, mCenterPoint.y, colors, new float[]{0f, 0.5f});
    }

    private float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The +0.5 is a rounding offset, but the result stays a float, so it simply adds half a
        // pixel.
        return dp * scale + 0.5f;
    }
}
