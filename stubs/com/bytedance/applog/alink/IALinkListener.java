// Stand-in for AppLog (com.bytedance.applog.alink.IALinkListener); see AppLog.
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void onALinkData(Map<String, String> data, Exception e);

    void onAttributionData(Map<String, String> data, Exception e);

    void onAttributionFailedCallback(Exception e);
}
