/*
 * Draws a dial face: a thin white arc, nine tick marks and the labels 0 to 80 in steps of 10, each
 * label rotated and nudged by hand to sit beside its tick. onSizeChanged works out every radius,
 * rectangle, the tick spacing and the label strings from the view's size, and onDraw only reads
 * those values, so it relies on a size pass having run first. Tick and label positions come from
 * getCoordinatePoint, which turns an angle and a radius into a point around mCenterPoint. Line and
 * text drawing share one Paint, scalePaint, which the draw loop switches between stroke and fill
 * settings.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bratevex.xkkspy.R;

public class DecibelScaleView extends View {

    /**
     * Nine ticks leave eight gaps between them, which mBigSliceCount holds.
     */
    private final int NUM_TICKS = 9;

    private RectF mArcRect;
    private RectF scaleRect;

    private int mBigSliceCount = NUM_TICKS - 1;
    /**
     * Treated as dp for the stroke width and the inset of mArcRect, but as raw pixels, times 4,
     * for the inset of scaleRect.
     */
    private float mArcWidth = 25;
    /**
     * Degrees the ticks span; onSizeChanged divides it by the gap count, 230 / 8 = 28.75 degrees
     * between ticks.
     */
    private int mSweepAngle = 230;
    /**
     * Angle of the first tick before the canvas rotation in onDraw; ticks land at 22.5, 51.25, 80
     * and so on up to 252.5 degrees.
     */
    private float mStartAngle = 22.5f;
    private Point mCenterPoint;

    private Paint mArcPaint;
    private Paint grayPaint;
    private int mArcRadius;

    private Paint scalePaint;
    private int scaleRadius;
    private float mBigScaleAngle;
    /**
     * Radius at which label anchors sit, 80 px inside the tick circle.
     */
    private int mNumScaleRadius;
    private String[] mGraduations;
    private SweepGradient mSweepGradient;

    //初始角度
    private float decibelAngle = 265f;
    /**
     * Reused for each label's measured bounds, so no Rect is allocated per tick.
     */
    private Rect mRectScaleText;

    public DecibelScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //圆弧画笔
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);//设置画笔样式为空心的矩形
        mArcPaint.setStrokeWidth(dp2px(getResources(), mArcWidth));
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.STROKE);//设置画笔样式为空心的矩形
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

        // Filled in by onSizeChanged; getCoordinatePoint and the gradient both read it.
        mCenterPoint = new Point();

        mRectScaleText = new Rect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //中心点
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;

        //渐变圆弧
        updateArcPaint();
        //整个圆弧所在的外接矩形
        mArcRect = new RectF();
        mArcRect.top = 0;
        mArcRect.left = 0;
        mArcRect.right = w;
        mArcRect.bottom = h;
        // Insetting by half the stroke width keeps a stroke drawn along this rectangle inside the
        // view bounds.
        mArcRect.inset(dp2px(getResources(), mArcWidth) / 2, dp2px(getResources(), mArcWidth) / 2);
        //圆弧半径
        mArcRadius = (int) (mArcRect.width() / 2);
        //刻度盘范围
        scaleRect = new RectF();
        // The inset is mArcWidth * 4 = 100 raw pixels on each side, not converted from dp.
        scaleRect.top = 0 + mArcWidth * 4;
        scaleRect.left = 0 + mArcWidth * 4;
        scaleRect.right = w - mArcWidth * 4;
        scaleRect.bottom = h - mArcWidth * 4;
        //刻度半径
        scaleRadius = (int) (scaleRect.width() / 2);
        mNumScaleRadius = scaleRadius - 80;

        //计算每个大格中包含的度数
        mBigScaleAngle = (float) mSweepAngle / (float) mBigSliceCount;

        // Holds mBigSliceCount + 1 strings, one for each index the onDraw loop visits.
        mGraduations = getMeasureNumbers();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //（1）画圆弧
        canvas.rotate(135, mCenterPoint.x, mCenterPoint.y);
        //圆弧
        canvas.drawArc(scaleRect, 5, 265, false, scalePaint);

        // Inclusive bound: with 8 gaps the loop runs 9 times, once per tick and label.
        for (int i = 0; i <= mBigSliceCount; i++) {
            float cirAngle = mStartAngle + i * mBigScaleAngle;
            float[] startCoorXY = getCoordinatePoint(scaleRadius - 36, cirAngle);
            float[] endCoorXY = getCoordinatePoint(scaleRadius, cirAngle);
            canvas.drawLine(startCoorXY[0], startCoorXY[1], endCoorXY[0], endCoorXY[1], scalePaint);

            // Text settings are applied to scalePaint inside the loop and undone at its end, so
            // every tick line and the next frame's arc are drawn with the stroke of width 5 set in
            // init.
            scalePaint.setTextSize(36);
            scalePaint.setStrokeWidth(2);
            scalePaint.setStyle(Paint.Style.FILL);
            String text = mGraduations[i];
            //获取文字显示的矩形大小，以控制文字区域高度
            scalePaint.getTextBounds(text, 0, text.length(), mRectScaleText);
            float textDegrees = 0;
            float rAngle = cirAngle % 360;

            // With the tick angles used here, 22.5 gets RIGHT, 137.5, 166.25 and 195 get LEFT, and
            // all the others get CENTER.
            if (rAngle > 135 && rAngle < 215) {
                scalePaint.setTextAlign(Paint.Align.LEFT);
            } else if ((rAngle >= 0 && rAngle < 45) || (rAngle > 325 && rAngle <= 360)) {
                scalePaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                scalePaint.setTextAlign(Paint.Align.CENTER);
            }

            float[] textXY = getCoordinatePoint(mNumScaleRadius, cirAngle);
            Log.d("scale_paint", "angle " + cirAngle);
            // Offsets (fractions of the measured text size) and rotations are fixed per index, so
            // changing the tick count or angles means changing this table; an index with no case
            // keeps the plain anchor and a rotation of 0.
            switch (i) {
                case 0:
                    textXY[0] = textXY[0] + mRectScaleText.width();
                    textXY[1] = textXY[1] + mRectScaleText.height();
                    textDegrees = 40;
                    break;
                case 1:
                    textXY[0] = textXY[0] + mRectScaleText.width() / 2f;
                    textXY[1] = textXY[1] + mRectScaleText.height() / 4f;
                    textDegrees = 225;
                    break;
                case 2:
                    textXY[0] = textXY[0] + mRectScaleText.width() / 3f;
                    textXY[1] = textXY[1];
                    textDegrees = 230;
                    break;
                case 3:
                    textXY[0] = textXY[0] + mRectScaleText.width() / 4f;
                    textXY[1] = textXY[1] + mRectScaleText.height() / 3f;
                    textDegrees = 230;
                    break;
                case 4:
                    textXY[0] = textXY[0] + mRectScaleText.width() / 3f;
                    textXY[1] = textXY[1] + mRectScaleText.height() / 5f * 4;
                    textDegrees = 228;
                    break;
                case 5:
                    textXY[0] = textXY[0];
                    textXY[1] = textXY[1];
                    textDegrees = 230;
                    break;
                case 6:
                    textXY[0] = textXY[0] + mRectScaleText.width() / 4f;
                    textXY[1] = textXY[1];
                    textDegrees = 230;
                    break;
                case 7:
                    textXY[0] = textXY[0] + mRectScaleText.width() / 4f;
                    textXY[1] = textXY[1] - mRectScaleText.height() / 2f;
                    textDegrees = 225;
                    break;
                case 8:
                    textXY[0] = textXY[0] + mRectScaleText.width() / 2f;
                    textXY[1] = textXY[1] - mRectScaleText.height();
                    textDegrees = 220;
                    break;
            }
            // Rotating about the text anchor and back by the same amount returns the canvas to the
            // dial's 135-degree frame for the next tick.
            canvas.rotate(textDegrees, textXY[0], textXY[1]);
            canvas.drawText(text, textXY[0], textXY[1], scalePaint);
            canvas.rotate(-textDegrees, textXY[0], textXY[1]);
            scalePaint.setStyle(Paint.Style.STROKE);
            scalePaint.setStrokeWidth(5);
        }

    }

    /**
     * Stores the angle and asks for a redraw.
     */
    public void setAngle(float decibelAngle) {
        this.decibelAngle = decibelAngle;
        invalidate();
    }

    /**
     * Two colours at positions 0 and 0.5: the sweep shades from the start colour to the end colour
     * over the first half turn and keeps the end colour for the rest.
     */
    private void updateArcPaint() {
        int[] mColors = new int[]{
                getResources().getColor(R.color.decibel_start_color),
                getResources().getColor(R.color.decibel_end_color)
        };

        //渐变色
        mSweepGradient = new SweepGradient(mCenterPoint.x, mCenterPoint.y, mColors,
                new float[]{0, 0.5f});
    }

    /**
     * dp的转换
     */
    private float dp2px(Resources resources, float dp) {
        // Example: 25 dp at density 3 gives 75 + 0.5 = 75.5, and the result is returned as a
        // float.
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * 获取屏幕宽高
     */
    private int[] getScreenWH() {
        // Returns the default display's full width and height in pixels, not this view's size.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    /**
     * 已知圆心坐标和半径，以及线条线条扫过夹角 求 线的终点坐标
     *
     * @param radius  线条长度（圆半径）
     * @param cirAngle 线条与x轴正半轴夹角，角度
     * @return 线条终点坐标
     */
    public float[] getCoordinatePoint(int radius, float cirAngle) {
        // Every branch yields the centre plus radius times (cos, sin) of the angle, with y growing
        // downward so that angles increase clockwise; angles of 360 or more fall to the last
        // branch. Example: centre (300, 300), radius 200 and angle 80 give about (334.7, 497.0).
        float[] point = new float[2];

        double arcAngle = Math.toRadians(cirAngle); //将角度转换为弧度
        if (cirAngle < 90) {
            point[0] = (float) (mCenterPoint.x + Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterPoint.y + Math.sin(arcAngle) * radius);
        } else if (cirAngle == 90) {
            point[0] = mCenterPoint.x;
            point[1] = mCenterPoint.y + radius;
        } else if (cirAngle > 90 && cirAngle < 180) {
            arcAngle = Math.PI * (180 - cirAngle) / 180.0;
            point[0] = (float) (mCenterPoint.x - Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterPoint.y + Math.sin(arcAngle) * radius);
        } else if (cirAngle == 180) {
            point[0] = mCenterPoint.x - radius;
            point[1] = mCenterPoint.y;
        } else if (cirAngle > 180 && cirAngle < 270) {
            arcAngle = Math.PI * (cirAngle - 180) / 180.0;
            point[0] = (float) (mCenterPoint.x - Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterPoint.y - Math.sin(arcAngle) * radius);
        } else if (cirAngle == 270) {
            point[0] = mCenterPoint.x;
            point[1] = mCenterPoint.y - radius;
        } else {// 当 270 < cirAngle <360 时
            arcAngle = Math.PI * (360 - cirAngle) / 180.0;
            point[0] = (float) (mCenterPoint.x + Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterPoint.y - Math.sin(arcAngle) * radius);
        }
        // Logs on each call, and onDraw makes three calls per tick on every frame.
        Log.e("getCoordinatePoint", "radius=" + radius + ",cirAngle=" + cirAngle + ",point[0]=" + point[0] + ",point[1]=" + point[1]);
        return point;
    }

    private String[] getMeasureNumbers() {
        // The endpoints are set directly; between them each label is (80 / mBigSliceCount) * i
        // with integer division, so 8 gaps give 0, 10, 20 and so on up to 80.
        String[] graduations = new String[mBigSliceCount + 1];
        for (int i = 0; i <= mBigSliceCount; i++) {
            if (i == 0) {
                graduations[i] = String.valueOf(0);
            } else if (i == mBigSliceCount) {
                graduations[i] = String.valueOf(80);
            } else {
                graduations[i] = String.valueOf((80 / mBigSliceCount) * i);
            }
        }
        return graduations;
    }
}
