/*
 * Builds its two children in code, without a layout file: a back text on the left that forwards
 * taps to the listener's onBack, and a centered title that setTitle fills in.
 */
package com.leon.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.leon.base.listener.OnHeaderViewListener;

/**
 * Title bar: a back control on the left and the title in the middle.
 */
public class HeaderView extends FrameLayout {

    private final TextView titleTv;
    private OnHeaderViewListener listener;

    public HeaderView( Context context , AttributeSet attrs ) {
        super(context, attrs);
        TextView backTv = new TextView(context);
        backTv.setText("返回");
        backTv.setTextColor(Color.BLACK);
        // The one-argument setTextSize uses sp units.
        backTv.setTextSize(16);
        // These paddings are raw pixels, not dp, so the back text's touch area changes with screen
        // density.
        backTv.setPadding(32, 24, 32, 24);
        backTv.setOnClickListener(v -> {
            // Taps that come before a listener is set are ignored.
            if ( listener != null ) listener.onBack();
        });
        addView(backTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(18);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle( String title ) {
        titleTv.setText(title);
    }

    public void setOnHeaderViewListener( OnHeaderViewListener listener ) {
        this.listener = listener;
    }

}
