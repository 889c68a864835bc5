/*
 * Checked exception carrying one text message, used for order send failures.
 */
package vn.com.brirelin.ors.client.api.utils;

public class OrderException extends Exception {
    private String message;

    public OrderException(String message) {
        super(message);
        this.message = message;
    }
}
