/*
 * Shows a centered dialog with one text field. Confirm stores non-empty text through
 * CompassSPUtils, notifies the listener and closes the dialog. Cancel only closes it.
 */
package com.bratevex.xkkspy.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnCirculationCommonListener;
import com.bratevex.xkkspy.utils.CompassSPUtils;
import com.leon.base.base.BaseCenterDialog;

public class CirculationCommonDialog extends BaseCenterDialog {

    @BindView(R.id.common_et)
    EditText common_et;

    /**
     * Optional; with a null listener, confirm still stores the text and closes the dialog.
     */
    private OnCirculationCommonListener onCirculationCommonListener;

    public CirculationCommonDialog(Context context, OnCirculationCommonListener onCirculationCommonListener) {
        super(context);
        this.onCirculationCommonListener = onCirculationCommonListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_circulation_common;
    }

    @Override
    protected void init() {
        // Binds common_et and both click handlers, so common_et stays null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        // The value is not trimmed, so whitespace-only text counts as non-empty and is stored.
        String value = common_et.getText().toString();
        // Empty text returns without closing or notifying, so the dialog stays open for another
        // try.
        if (!TextUtils.isEmpty(value)) {
            CompassSPUtils.getInstance().addCirculationCommon(value);
            // The listener runs after the value is stored, so it can read the updated entries.
            if (onCirculationCommonListener != null) {
                onCirculationCommonListener.onCirculationCommonAdded();
            }
            dismiss();
        }
    }
}
