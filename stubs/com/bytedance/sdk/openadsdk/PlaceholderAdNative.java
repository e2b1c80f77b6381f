// Stand-in for the Pangle/CSJ ad SDK's loader (com.bytedance.sdk.openadsdk.TTAdNative); see TTAdSdk.
// Like the SDK it answers on the main thread: a request with a code id loads (and renders) a
// PlaceholderAd, one with an empty code id gets the failure callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

final class PlaceholderAdNative implements TTAdNative {
    private static final int ERROR_CODE = 40006;
    private static final String ERROR_MSG = "代码位id为空";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    /** Posts the failure callback for a request without a code id, the load callbacks otherwise. */
    private void answer(AdSlot slot, Runnable fail, Runnable load) {
        main.post(TextUtils.isEmpty(slot.codeId) ? fail : load);
    }

    private <T> List<T> ads(AdSlot slot) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.adCount); i++) {
            @SuppressWarnings("unchecked") T ad = (T) new PlaceholderAd(context, slot);
            list.add(ad);
        }
        return list;
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // The timeout is ignored here and the answer is always posted, while the SDK fails the
        // load when no ad arrives within timeout milliseconds.
        PlaceholderAd ad = new PlaceholderAd(context, slot);
        answer(slot, () -> listener.onSplashLoadFail(new CSJAdError(ERROR_CODE, ERROR_MSG)), () -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        PlaceholderAd ad = new PlaceholderAd(context, slot);
        answer(slot, () -> listener.onError(ERROR_CODE, ERROR_MSG), () -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        PlaceholderAd ad = new PlaceholderAd(context, slot);
        answer(slot, () -> listener.onError(ERROR_CODE, ERROR_MSG), () -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, () -> listener.onError(ERROR_CODE, ERROR_MSG), () -> listener.onNativeExpressAdLoad(ads(slot)));
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, () -> listener.onError(ERROR_CODE, ERROR_MSG), () -> listener.onFeedAdLoad(ads(slot)));
    }
}
