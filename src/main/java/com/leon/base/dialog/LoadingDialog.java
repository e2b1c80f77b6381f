/*
 * A dialog that cannot be cancelled, whose whole content is a ProgressBar built in code, so it
 * needs no layout.
 */
package com.leon.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.bratevex.xkkspy.R;

/**
 * A spinner while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog( Context context ) {
        super(context, R.style.dialog);
        // Back presses and outside taps cannot close it, so the caller must dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }

}
