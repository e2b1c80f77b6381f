// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid.DeviceIdentifier), which the registry
// does not serve. It answers as the library does on a device without OAID support.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceIdentifier {
    public static String getOAID(Context context) {
        return "";
    }
}
