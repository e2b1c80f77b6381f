/*
 * Non-cancellable agreement dialog whose two link handlers open the user agreement or the privacy
 * policy through AppUtils, counting clicks across both, while agree stores acceptance in
 * preferences.
 */
package com.leon.base.base;

import android.content.Context;

import com.leon.base.utils.AppUtils;
import com.leon.base.utils.SPUtils;

public class BaseUserAgreeDialog extends BaseCenterDialog {

    /**
     * Shared by both links and never reset, so two clicks on either link, or one on each, reach 2.
     */
    private int clickCount;                         // 点击协议的次数

    public BaseUserAgreeDialog( Context context ) {
        super(context);
        // Neither back nor an outside touch can dismiss it, so a subclass button must close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    // 用户协议
    protected void yongHuXieYiClick() {
        // 第二次点击协议时设置 shuangDianHttp
        clickCount = clickCount + 1;
        // Equality rather than >= writes the preference once, on the second click overall; for
        // example, agreement then policy gives 1, then 2, and sets it.
        if ( clickCount == 2 ) {
            SPUtils.getInstance(getContext())
                   .setShuangDianHttp(true);
        }

        AppUtils.getInstance()
                .yongHuXieYi(getContext());
    }

    // 隐私政策
    protected void yinSiXieYiClick() {
        clickCount = clickCount + 1;
        if ( clickCount == 2 ) {
            SPUtils.getInstance(getContext())
                   .setShuangDianHttp(true);
        }

        AppUtils.getInstance()
                .yinSiZhengCe(getContext());
    }

    // 同意
    protected void agree() {
        SPUtils.getInstance(getContext())
               .setUserAgree(true);
    }
}
