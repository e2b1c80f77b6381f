// Stand-in for the Tencent GDT ad SDK's download-confirm policy (com.qq.e.ads.cfg.DownAPPConfirmPolicy),
// which the registry does not serve.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
