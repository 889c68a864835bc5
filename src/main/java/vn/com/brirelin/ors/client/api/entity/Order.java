/*
 * Mutable holder for one order's fields, with no checks or derived values: each setter stores its
 * argument and each getter returns it. OrderBuilder.buildOrderPlace returns one, as
 * OrderBuilderTest shows.
 */
package vn.com.brirelin.ors.client.api.entity;

public class Order {

    private String clOrdId;
    private String orderId;
    private String msgType;
    private String account;
    private String symbol;
    private char side;
    private char ordType;
    private char timeInForce;
    /**
     * price and ordQty are primitives, so an unset value reads as 0.0 and can't be told apart from
     * a real zero.
     */
    private double price;
    private double ordQty;

    public String getClOrdId() {
        return clOrdId;
    }

    public void setClOrdId(String clOrdId) {
        this.clOrdId = clOrdId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public char getOrdType() {
        return ordType;
    }

    public void setOrdType(char ordType) {
        this.ordType = ordType;
    }

    public char getTimeInForce() {
        return timeInForce;
    }

    public void setTimeInForce(char timeInForce) {
        this.timeInForce = timeInForce;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOrdQty() {
        return ordQty;
    }

    public void setOrdQty(double ordQty) {
        this.ordQty = ordQty;
    }
}
