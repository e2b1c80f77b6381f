/*
 * A text view that follows the finger once a touch moves past the system touch slop, staying
 * clamped inside its parent. A touch that never passes the slop goes to normal click handling. The
 * constructor wires the base click listener once, and it forwards each click to the custom
 * listener with the view's current left and right edges.
 */
package com.leon.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Float button that the user can drag around its parent; a tap without a drag is a click.
 */
public class DragMenuView extends AppCompatTextView {

    public interface OnClickListener {
        void onClick( int left , int right );
    }

    private OnClickListener listener;
    /**
     * These are the raw screen coordinates of the last point handled; during a drag they are reset
     * after each step, so dx and dy are increments.
     */
    private float downX , downY;
    private boolean dragging;

    public DragMenuView( Context context , AttributeSet attrs ) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if ( listener != null ) listener.onClick(getLeft(), getRight());
        });
    }

    public void setOnClickListener( OnClickListener listener ) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        switch ( event.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX , dy = event.getRawY() - downY;
                if ( !dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() ) {
                    dragging = true;
                }
                if ( dragging ) {
                    View parent = (View) getParent();
                    // Clamping keeps the whole view inside the parent, e.g. with a parent 1080 px
                    // wide and a view 200 px wide, x stays between 0 and 880.
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                // MOVE events never reach the base class, so it sees only DOWN and UP for a tap.
                return true;
            case MotionEvent.ACTION_UP:
                // Consuming the UP that ends a drag keeps the base class from reporting the
                // gesture as a click.
                if ( dragging ) return true;
                break;
        }
        return super.onTouchEvent(event);
    }

}
