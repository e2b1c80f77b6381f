/*
 * VIP screen base that switches off the app looper ad while it exists and reads whether it was
 * opened from the guide. The back key calls the back hook and is consumed only for launches from
 * the guide.
 */
package com.leon.base.base;

import android.os.Bundle;
import android.view.KeyEvent;

import com.leon.base.utils.SPUtils;

public class BaseVipActivity extends BaseActivity {

    /**
     * 1 when the intent carries from_guide=1; otherwise the default 0.
     */
    private int from_guide;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Switched off on create and back on in onDestroy, so the looper ad stays paused for this
        // screen's lifetime.
        SPUtils.getInstance(this)
               .setShowAppLooperAd(false);
        from_guide = getIntent().getIntExtra("from_guide",0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance(this)
               .setShowAppLooperAd(true);
    }

    @Override
    public boolean onKeyDown( int keyCode , KeyEvent event ) {
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
            if ( from_guide == 1 ) back();
            // Back is consumed here only from the guide, after back(); otherwise super handles it
            // and the screen closes.
            return from_guide == 1 || super.onKeyDown( keyCode , event );
        }
        return super.onKeyDown( keyCode , event );
    }

    /**
     * Empty hook: with from_guide 1 and no override, back is consumed and does nothing, so the
     * screen stays open.
     */
    protected void back() {}

}
