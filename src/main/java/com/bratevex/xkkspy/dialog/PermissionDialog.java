/*
 * Sets up the dialog window in onCreate: full screen width, top gravity and a transparent
 * background, so only the layout's own shape shows over the system prompt. title_tv and desc_tv
 * stay null until onCreate has run, so setData depends on show() having been called first.
 */
package com.bratevex.xkkspy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratevex.xkkspy.R;

/**
 * Top dialog explaining a permission while the system prompt is up; setData fills it after show().
 */
public class PermissionDialog extends Dialog {

    private TextView title_tv;
    private TextView desc_tv;

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_desc);
        title_tv = findViewById(R.id.title_tv);
        desc_tv = findViewById(R.id.desc_tv);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.TOP);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setData(String title, String desc) {
        title_tv.setText(title);
        desc_tv.setText(desc);
    }
}
