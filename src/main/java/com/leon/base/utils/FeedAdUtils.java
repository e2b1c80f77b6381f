/*
 * Builds the view for one self-rendered feed ad: a padded TextView with the ad title inside a
 * FrameLayout. The container is registered with the ad so the SDK can track it and pass title
 * clicks to the listener; the caller adds the returned view to its layout.
 */
package com.leon.base.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染信息流广告：用广告标题拼出视图，并交给 SDK 上报展示与点击。
 */
public class FeedAdUtils {

    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, TTNativeAd.AdInteractionListener listener) {
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        // 16 dp in pixels for this screen, e.g. 48 px at density 3.
        int pad = UIUtils.dp2px(activity, 16);
        title.setPadding(pad, pad, pad, pad);
        title.setText(ad.getTitle());
        container.addView(title);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(title);
        ad.registerViewForInteraction(container, clickViews, null, listener);
        return container;
    }
}
