/*
 * Groups payment gateway settings: static query and cancel intervals and retry limits, plus
 * per-instance ids, keys and URLs. Request defaults are RSA2 signing, json format and UTF-8. The
 * class declares no methods.
 */
package com.bratevex.xkkspy.entity;

public class AlipayConfig {

    //取消查询间隔
    private static long cancelDuration = 3000L;
    //最大取消订单查询重试次数
    private static int maxCancelRetry = 3;
    //最大查询重试次数
    private static int maxQueryRetry = 5;
    //查询间隔
    private static long queryDuration = 5000L;

    private String appid;

    private String appPrivateKey;

    private String gatewayUrl;

    private String notifyUrl;

    private String returnUrl;

    private String alipayPublicKey;

    private String signType = "RSA2";

    private String formate = "json";

    private String charset = "UTF-8";

}
