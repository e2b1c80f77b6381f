/*
 * BaseCenterDialog subclass that shows the dialog_ad_complaint layout and closes when close_tv is
 * tapped, reporting nothing back.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseCenterDialog;

public class AdComplaintDialog extends BaseCenterDialog {

    public AdComplaintDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_ad_complaint;
    }

    @Override
    protected void init() {
        // close_tv must exist in that layout, or findViewById returns null and the next line
        // throws.
        TextView close_tv = findViewById(R.id.close_tv);
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
