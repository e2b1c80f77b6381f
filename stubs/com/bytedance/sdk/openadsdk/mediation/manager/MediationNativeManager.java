// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager); see TTAdSdk.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    /** True when the SDK renders the ad view itself (template ad). */
    boolean isExpress();
}
