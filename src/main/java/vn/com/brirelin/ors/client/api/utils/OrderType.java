/*
 * Lists order kinds, each with a label, an order-type code and a time-in-force code.
 */
package vn.com.brirelin.ors.client.api.utils;

public enum OrderType {
    ATO("ATO", '1', '2'), //market on open
    LO("LO", '2', '0'), //limit order
    ATC("ATC", '1', '7'), //market on close
    MP("MP", '1', '0'); //market price
    private String orderClType;
    private char tif;
    private char orderType;

    /**
     * Arguments run label, order type, then tif, so ATO carries order type '1' and tif '2'.
     */
    OrderType(String orderClType, char orderType, char tif) {
        this.orderClType = orderClType;
        this.orderType = orderType;
        this.tif = tif;
    }

    public char getTif() {
        return tif;
    }

    public char getOrderType() {
        return orderType;
    }

    public String getOrderClType() {
        return orderClType;
    }
}
