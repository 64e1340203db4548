/*
 * Holds one payment request: an order id and the amount in fen, e.g. 600 meaning 6 yuan; SdkFacade
 * builds one per pay call.
 */
package com.myapp.sdkproxy;

/**
 * 订单: amount in fen
 */
public class PayOrder {
    private String id;
    private int amount;

    public PayOrder(String id, int amount) {
        this.id = id;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }
}
