// Stand-in for AppLog (com.bytedance.applog.IActiveCustomParamsCallback); see AppLog.
package com.bytedance.applog;

import java.util.Map;

public interface IActiveCustomParamsCallback {
    Map<String, String> getParams();
}
