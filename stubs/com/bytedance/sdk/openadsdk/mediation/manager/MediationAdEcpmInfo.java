// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo); see TTAdSdk.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String slotId;
    private final int reqBiddingType;
    private final String ecpm;

    public MediationAdEcpmInfo(String slotId, int reqBiddingType, String ecpm) {
        this.slotId = slotId;
        this.reqBiddingType = reqBiddingType;
        this.ecpm = ecpm;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getReqBiddingType() {
        return reqBiddingType;
    }

    public String getEcpm() {
        return ecpm;
    }
}
