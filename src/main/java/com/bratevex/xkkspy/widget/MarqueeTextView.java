package com.bratevex.xkkspy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Danmaku text: one line that runs from the right edge to the left, moving speed px each frame,
 * and starts over from the right once it has left the view.
 */
public class MarqueeTextView extends AppCompatTextView {

    private float offset;
    private float speed;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default step of 3 dp per frame, converted to px.
        speed = 3 * getResources().getDisplayMetrics().density;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // New text enters from the right edge.
        offset = getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        String text = getText().toString();
        // Restarts at the right edge once the text's right end has passed the left edge. Text 200
        // px wide restarts when offset drops below -200.
        if (offset < -paint.measureText(text)) {
            offset = getWidth();
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this baseline puts the middle of the glyphs at half the view
        // height.
        canvas.drawText(text, offset, (getHeight() - fm.ascent - fm.descent) / 2f, paint);
        offset -= speed;
        // Asks for the next frame every time it draws, so the text moves without a timer.
        postInvalidateOnAnimation();
    }
}
