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
    static final int ERROR_CODE = 40006;
    static final String ERROR_MSG = "代码位id为空";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    private static boolean noCode(AdSlot slot) {
        return TextUtils.isEmpty(slot.codeId);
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
        main.post(() -> {
            if (noCode(slot)) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_CODE, ERROR_MSG));
                return;
            }
            PlaceholderAd ad = new PlaceholderAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            if (noCode(slot)) {
                listener.onError(ERROR_CODE, ERROR_MSG);
                return;
            }
            PlaceholderAd ad = new PlaceholderAd(context, slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            if (noCode(slot)) {
                listener.onError(ERROR_CODE, ERROR_MSG);
                return;
            }
            PlaceholderAd ad = new PlaceholderAd(context, slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        main.post(() -> {
            if (noCode(slot)) {
                listener.onError(ERROR_CODE, ERROR_MSG);
            } else {
                listener.onNativeExpressAdLoad(ads(slot));
            }
        });
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        main.post(() -> {
            if (noCode(slot)) {
                listener.onError(ERROR_CODE, ERROR_MSG);
            } else {
                listener.onFeedAdLoad(ads(slot));
            }
        });
    }
}
