/*
 * Shows a title and a description, both supplied by callers through setData.
 */
package com.bratevex.xkkspy.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseTopDialog;

public class PermissionDescDialog extends BaseTopDialog {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.desc_tv)
    TextView desc_tv;

    public PermissionDescDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission_desc;
    }

    @Override
    protected void init() {
        // Fills title_tv and desc_tv from the layout.
        ButterKnife.bind(this);
    }

    /**
     * Both views are null until init has bound them, so calling this earlier throws a
     * NullPointerException.
     */
    public void setData(String title, String desc) {
        title_tv.setText(title);
        desc_tv.setText(desc);
    }
}
