package com.leon.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.leon.base.widget.MyToast;

/**
 * Opens this app's page in the phone's app market.
 */
public class MarketUtils {

    private static MarketUtils tools;

    public static synchronized MarketUtils getTools() {
        if ( tools == null ) tools = new MarketUtils();
        return tools;
    }

    public void startMarket( Context context ) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is needed because the context may not be an activity, for example the
        // application, and such a context cannot start an activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch ( ActivityNotFoundException e ) {
            MyToast.show(context, "未找到应用市场");
        }
    }

}
