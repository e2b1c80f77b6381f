/*
 * Confirm dialog: cancel_tv and confirm_tv each call the matching OnYesNoListener method and then
 * dismiss it; the title text is set through setTitle.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseCenterDialog;
import com.leon.base.listener.OnYesNoListener;

public class YesNoDialog extends BaseCenterDialog implements View.OnClickListener {

    private TextView title_tv;
    private TextView cancel_tv;
    private TextView confirm_tv;

    private OnYesNoListener onYesNoListener;

    public YesNoDialog(Context context, OnYesNoListener onYesNoListener) {
        super(context);
        this.onYesNoListener = onYesNoListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_yes_no;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        cancel_tv = findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it, so only String arguments
     * reach this version; before init has found title_tv the text is dropped.
     */
    public void setTitle(String title) {
        if (title_tv != null) {
            title_tv.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel_tv) {
            // The listener callback runs first, then the dialog closes; with a null listener
            // either button just dismisses.
            if (onYesNoListener != null) {
                onYesNoListener.onCancel();
            }
            dismiss();
        } else if (id == R.id.confirm_tv) {
            if (onYesNoListener != null) {
                onYesNoListener.onConfirm();
            }
            dismiss();
        }
    }
}
