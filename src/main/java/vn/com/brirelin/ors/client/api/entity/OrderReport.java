/*
 * Holds one row of an order's history as OrderService hands it back from getOrderReport and
 * getLastOrderStatus, and prints it through toString; OrderExample prints each report this way.
 * OrderReportServiceTest shows how the rows of the forward and update tables are expected to land
 * in these fields. Apart from toString, the class only stores and returns values, with no checks
 * or conversions.
 */
package vn.com.brirelin.ors.client.api.entity;

public class OrderReport {

    private String execType;
    private String account;
    private String clOrdID;
    private String orderID;
    private char side;
    private String symbol;
    private char ordType;
    /**
     * ordStatus is a String because it can carry either a code or a word: OrderReportServiceTest
     * expects "1" from getOrderReport but "PARTIAL FILLED" from getLastOrderStatus for the same
     * update row.
     */
    private String ordStatus;
    /**
     * The quantities and prices are Double wrappers, so an unset one is null, and unboxing it (for
     * example in assertEquals with a delta) throws NullPointerException. OrderReportServiceTest
     * expects an empty Price cell to come back as 0.0, not null.
     */
    private Double orderQty;
    private Double price;
    private Double lastQty;
    private Double lastPx;
    private Double leavesQty;
    private Double cumQty;
    private String text;
    /**
     * timestamp stays the text that was read, for example "09:00:00" preceded by its date, and is
     * never parsed.
     */
    private String timestamp;
    private char tif;

    public String getExecType() {
        return execType;
    }

    public void setExecType(String execType) {
        this.execType = execType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getClOrdID() {
        return clOrdID;
    }

    public void setClOrdID(String clOrdID) {
        this.clOrdID = clOrdID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public char getOrdType() {
        return ordType;
    }

    public void setOrdType(char ordType) {
        this.ordType = ordType;
    }

    public String getOrdStatus() {
        return ordStatus;
    }

    public void setOrdStatus(String ordStatus) {
        this.ordStatus = ordStatus;
    }

    public Double getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Double orderQty) {
        this.orderQty = orderQty;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getLastQty() {
        return lastQty;
    }

    public void setLastQty(Double lastQty) {
        this.lastQty = lastQty;
    }

    public Double getLastPx() {
        return lastPx;
    }

    public void setLastPx(Double lastPx) {
        this.lastPx = lastPx;
    }

    public Double getLeavesQty() {
        return leavesQty;
    }

    public void setLeavesQty(Double leavesQty) {
        this.leavesQty = leavesQty;
    }

    public Double getCumQty() {
        return cumQty;
    }

    public void setCumQty(Double cumQty) {
        this.cumQty = cumQty;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public char getTif() {
        return tif;
    }

    public void setTif(char tif) {
        this.tif = tif;
    }

    @Override
    public String toString() {
        return "execType: " + execType + ", "
                + "account: " + account + ", "
                + "clOrdID: " + clOrdID + ", "
                + "orderID: " + orderID + ", "
                + "side: " + side + ", "
                + "symbol: " + symbol + ", "
                + "ordType: " + ordType + ", "
                + "ordStatus: " + ordStatus + ", "
                + "orderQty: " + orderQty + ", "
                + "price: " + price + ", "
                + "lastQty: " + lastQty + ", "
                + "lastPx: " + lastPx + ", "
                + "leavesQty: " + leavesQty + ", "
                + "cumQty: " + cumQty + ", "
                + "text: " + text + ", "
                + "timestamp: " + timestamp + ", "
                + "tif: " + tif;
    }
}
