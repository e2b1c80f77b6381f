/*
 * BaseTopDialog subclass showing a permission title and explanation, closable by an outside tap;
 * setPermission fills both texts.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseTopDialog;

public class PermissionDialog extends BaseTopDialog {

    private TextView title_tv;
    private TextView content_tv;

    public PermissionDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);
    }

    /**
     * The views are looked up in init, so calling this earlier leaves both fields null and both
     * texts are silently dropped.
     */
    public void setPermission(String title, String content) {
        if (title_tv != null) {
            title_tv.setText(title);
        }
        if (content_tv != null) {
            content_tv.setText(content);
        }
    }

}
