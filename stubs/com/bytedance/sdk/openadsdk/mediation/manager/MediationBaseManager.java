// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager); see TTAdSdk.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    /** The shown ad's slot id, bidding type and eCPM, or null once the ad is destroyed. */
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
