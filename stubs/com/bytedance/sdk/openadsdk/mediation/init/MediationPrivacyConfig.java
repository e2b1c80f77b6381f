// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK
// (com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig), with the SDK's defaults; see TTAdSdk.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public abstract class MediationPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }

    public List<String> getCustomAppList() {
        return null;
    }
}
