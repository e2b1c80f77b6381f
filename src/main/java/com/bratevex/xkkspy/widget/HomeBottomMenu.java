/*
 * Bottom bar of three tappable layouts. A click reports a fixed index to the listener if one is
 * set: 0 for tool_layout, 1 for compass_layout, 2 for setting_layout. Clicks do nothing else, so
 * an item is highlighted only when the caller passes the chosen index back to menuChange.
 */
package com.bratevex.xkkspy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnHomeBottomMenuListener;

public class HomeBottomMenu extends LinearLayout {

    @BindView(R.id.tool_layout)
    LinearLayout tool_layout;
    @BindView(R.id.compass_layout)
    LinearLayout compass_layout;
    @BindView(R.id.setting_layout)
    LinearLayout setting_layout;

    private OnHomeBottomMenuListener onHomeBottomMenuListener;

    public HomeBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_home_bottom_menu, this);
        // Binds the annotated fields and click methods against the inflated content; inflate
        // returns this view, because it is the root.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.tool_layout)
    public void toolClick(){
        if (onHomeBottomMenuListener != null)
            onHomeBottomMenuListener.onMenu(0);

    }

    @OnClick(R.id.compass_layout)
    public void compassClick(){
        if (onHomeBottomMenuListener != null)
            onHomeBottomMenuListener.onMenu(1);
    }

    @OnClick(R.id.setting_layout)
    public void settingClick(){
        if (onHomeBottomMenuListener != null)
            onHomeBottomMenuListener.onMenu(2);
    }

    /**
     * Full opacity marks the chosen item and 0.55 dims the other two; a position other than 0, 1
     * or 2 leaves every alpha unchanged.
     */
    public void menuChange(int position){
        switch (position){
            case 0:
                tool_layout.setAlpha(1f);
                compass_layout.setAlpha(0.55f);
                setting_layout.setAlpha(0.55f);
                break;
            case 1:
                tool_layout.setAlpha(0.55f);
                compass_layout.setAlpha(1f);
                setting_layout.setAlpha(0.55f);
                break;
            case 2:
                tool_layout.setAlpha(0.55f);
                compass_layout.setAlpha(0.55f);
                setting_layout.setAlpha(1f);
                break;
        }
    }

    /**
     * Passing null silences the clicks, since each handler checks for null before calling.
     */
    public void setOnHomeBottomMenuListener(OnHomeBottomMenuListener onHomeBottomMenuListener){
        this.onHomeBottomMenuListener = onHomeBottomMenuListener;
    }
}
