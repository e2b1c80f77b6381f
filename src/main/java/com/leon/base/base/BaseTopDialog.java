/*
 * Dialog base that shows a layout supplied by a subclass in a full-width window, pinned to the
 * top, with a transparent background. onCreate sets the content view from getViewId, then adjusts
 * the window, then calls init, so subclasses can look up their views in init.
 */
package com.leon.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.bratevex.xkkspy.R;

public class BaseTopDialog extends Dialog {

    public BaseTopDialog( Context context ) {
        super(context,R.style.dialog);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // A subclass must override getViewId, since the default 0 is not a layout resource.
        setContentView(getViewId());
        initParams();
        init();
    }

    private void initParams() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the full width of the default display; the height is left as the window
        // sets it.
        lp.width = getScreenWidth();
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.TOP);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // 获取屏幕宽
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    // 获取屏幕高
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    protected int getViewId() {
        return 0;
    }

    protected void init() {}

}
