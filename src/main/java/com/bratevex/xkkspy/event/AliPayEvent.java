package com.bratevex.xkkspy.event;

/**
 * An Alipay order, as the signed order string for the payment app.
 */
public class AliPayEvent {

    private final String orderInfo;

    /**
     * orderInfo is kept as given; null or empty is not checked.
     */
    public AliPayEvent(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
