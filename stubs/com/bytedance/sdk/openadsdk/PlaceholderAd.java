// Stand-in for the ad objects of the Pangle/CSJ ad SDK with GroMore mediation (CSJSplashAd,
// TTFullScreenVideoAd, TTRewardVideoAd, TTNativeExpressAd, TTFeedAd and their mediation manager);
// see TTAdSdk. The ad is one solid-coloured view with the word 广告 and a 关闭 control. Its being
// shown calls the show callback, a tap on 关闭 the close callback (dislike for banner and feed, with
// the reward verify for reward ads), a tap elsewhere the click callback. Full-screen ads lie over
// the activity's content.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

final class PlaceholderAd implements CSJSplashAd, TTFullScreenVideoAd, TTRewardVideoAd, TTNativeExpressAd,
        TTFeedAd, MediationNativeManager {
    /** CSJ close type of a tap on the skip/close control. */
    private static final int CLOSE_TYPE_CLICK_SKIP = 1;

    private final Context context;
    private final AdSlot slot;
    private View view;
    private boolean overlay;
    private boolean destroyed;

    private SplashAdListener splashListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;
    private ExpressAdInteractionListener expressListener;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    PlaceholderAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    private View view(Context context) {
        if (view == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            TextView word = new TextView(context);
            word.setText("广告");
            word.setTextColor(Color.WHITE);
            word.setTextSize(24);
            word.setPadding(pad, pad, pad, pad);
            frame.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            frame.setOnClickListener(v -> click());
            close.setOnClickListener(v -> close());
            whenAttached(frame, this::show);
            view = frame;
        }
        return view;
    }

    private static void whenAttached(View v, Runnable action) {
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                attached.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
            }
        });
    }

    private void show() {
        if (destroyed) return;
        if (splashListener != null) splashListener.onSplashAdShow(this);
        if (fullScreenListener != null) fullScreenListener.onAdShow();
        if (rewardListener != null) rewardListener.onAdShow();
        if (expressListener != null) expressListener.onAdShow(view, 1);
        if (renderListener != null) renderListener.onAdShow();
    }

    private void click() {
        if (destroyed) return;
        if (splashListener != null) splashListener.onSplashAdClick(this);
        if (fullScreenListener != null) fullScreenListener.onAdVideoBarClick();
        if (rewardListener != null) rewardListener.onAdVideoBarClick();
        if (expressListener != null) expressListener.onAdClicked(view, 1);
        if (renderListener != null) renderListener.onAdClick();
    }

    private void close() {
        if (destroyed) return;
        if (overlay) removeFromParent(view);
        if (splashListener != null) splashListener.onSplashAdClose(this, CLOSE_TYPE_CLICK_SKIP);
        // Closing a full-screen ad gives only onAdClose: this stub never calls onVideoComplete or
        // onSkippedVideo, while the SDK calls them when its video ends or is skipped.
        if (fullScreenListener != null) fullScreenListener.onAdClose();
        if (rewardListener != null) {
            String name = slot.mediationAdSlot == null ? null : slot.mediationAdSlot.getRewardName();
            int amount = slot.mediationAdSlot == null ? 0 : slot.mediationAdSlot.getRewardAmount();
            // The reward is verified as granted on every close, however soon it comes, while the
            // SDK verifies it only once its reward condition is met.
            rewardListener.onRewardVerify(true, amount, name, 0, "");
            rewardListener.onRewardArrived(true, 0, new Bundle());
            rewardListener.onAdClose();
        }
        if (dislikeCallback != null) dislikeCallback.onSelected(0, "关闭", false);
    }

    /**
     * The SDK shows full-screen and reward ads in an activity of its own, while this stub adds the
     * ad's view to the given activity's content.
     */
    private void showOver(Activity activity) {
        overlay = true;
        View v = view(activity);
        removeFromParent(v);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(v, new ViewGroup.LayoutParams(-1, -1));
    }

    private static void removeFromParent(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    // splash
    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public View getSplashView() {
        return view(context);
    }

    // full-screen video
    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        showOver(activity);
    }

    // reward video
    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        showOver(activity);
    }

    // banner (express)
    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** The express view is rendered when it is first asked for. */
    @Override
    public View getExpressAdView() {
        boolean rendered = view != null;
        View v = view(context);
        if (!rendered && expressListener != null) expressListener.onRenderSuccess(v, slot.expressWidth, slot.expressHeight);
        return v;
    }

    // feed
    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && renderListener != null) {
                renderListener.onRenderSuccess(view(context), slot.expressWidth, slot.expressHeight, true);
            }
        });
    }

    @Override
    public View getAdView() {
        return view(context);
    }

    @Override
    public String getTitle() {
        return "广告";
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        whenAttached(container, () -> listener.onAdShow(this));
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClicked(c, this));
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(c -> listener.onAdCreativeClick(c, this));
    }

    // mediation manager: this ad is its own
    @Override
    public MediationNativeManager getMediationManager() {
        return this;
    }

    /** Stand-in ads are template ads: the SDK side renders them. */
    @Override
    public boolean isExpress() {
        return true;
    }

    /** Slot id from the request's code id; client bidding when the request asked for bid notices; no price. */
    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        if (destroyed) return null;
        boolean bidding = slot.mediationAdSlot != null && slot.mediationAdSlot.isBidNotify();
        return new MediationAdEcpmInfo(slot.codeId, bidding ? 2 : 1, "0");
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeFromParent(view);
    }
}
