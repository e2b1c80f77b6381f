/*
 * Shows the ruler reading. Each RulerViewEvent carries a pixel distance, which DisplayUtils.px2mm
 * turns into millimetres, and value_tv shows it to one decimal place; for example, a px2mm result
 * of 12.34 shows as 12.3mm.
 */
package com.bratevex.xkkspy.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.event.RulerViewEvent;
import com.bratevex.xkkspy.utils.DisplayUtils;
import com.leon.base.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

/**
 * 直尺: an on-screen ruler in real millimetres; the length from the top edge to the touched line
 * shows in value_tv.
 */
public class RulerActivity extends BaseActivity {

    @BindView(R.id.value_tv)
    TextView value_tv;

    @Override
    protected int getViewId() {
        return R.layout.activity_ruler;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onRulerViewEvent(RulerViewEvent event) {
        // Locale.CHINA fixes '.' as the decimal mark whatever the device locale is.
        value_tv.setText(String.format(Locale.CHINA, "%.1fmm", DisplayUtils.px2mm(this, event.getPx())));
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }
}
