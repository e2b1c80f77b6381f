package com.bratevex.xkkspy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bratevex.xkkspy.event.RulerViewEvent;
import com.bratevex.xkkspy.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * A ruler down the left edge, one tick per real millimetre from the top edge, numbered per
 * centimetre. A touch draws the reading line there and posts its distance from the top in px.
 */
public class RulerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no touch yet, so no reading line is drawn.
     */
    private float lineY = -1;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each tick is placed from its own millimetre count, so rounding never adds up.
        for (int mm = 0; DisplayUtils.mm2px(getContext(), mm) <= getHeight(); mm++) {
            int y = DisplayUtils.mm2px(getContext(), mm);
            // A quarter of the width per centimetre, a sixth per half centimetre, a tenth
            // otherwise. On a view 400 px wide that is 100, about 67 and 40 px.
            float length = getWidth() / (mm % 10 == 0 ? 4f : mm % 5 == 0 ? 6f : 10f);
            canvas.drawLine(0, y, length, y, paint);
            if (mm % 10 == 0) {
                // The label is the centimetre count, so mm 30 shows 3.
                canvas.drawText(String.valueOf(mm / 10), length + paint.getTextSize() / 2, y + paint.getTextSize() / 2, paint);
            }
        }
        if (lineY >= 0) {
            canvas.drawLine(0, lineY, getWidth(), lineY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Clamped at 0, so a drag above the view reads 0.
            lineY = Math.max(0, event.getY());
            RulerViewEvent rulerViewEvent = new RulerViewEvent();
            rulerViewEvent.setPx(Math.round(lineY));
            EventBus.getDefault().post(rulerViewEvent);
            invalidate();
            // Consuming the down event is what makes the following moves arrive.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
