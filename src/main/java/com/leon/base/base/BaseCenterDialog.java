/*
 * Base for centred dialogs: onCreate() sets the subclass's layout, centres the window, clears its
 * background, and then calls init() for the subclass to fill in.
 */
package com.leon.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.bratevex.xkkspy.R;

/**
 * Dialog in the middle of the screen, with a transparent window background.
 */
public class BaseCenterDialog extends Dialog {

    public BaseCenterDialog( Context context ) {
        super(context,R.style.dialog);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Subclasses must return a real layout id here, since 0 names no layout.
        setContentView(getViewId());
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    protected int getViewId() {
        return 0;
    }

    protected void init() {}

}
