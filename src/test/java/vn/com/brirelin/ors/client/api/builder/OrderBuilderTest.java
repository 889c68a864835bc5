/*
 * Checks that OrderBuilder.buildOrderPlace turns each order type name into its OrdType and
 * TimeInForce codes: "ATO" becomes '1' and '2', "ATC" becomes '1' and '7', "LO" becomes '2' and
 * '0', and lower-case "mp" becomes '1' and '0'.
 */
package vn.com.brirelin.ors.client.api.builder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vn.com.brirelin.ors.client.api.entity.Order;

public class OrderBuilderTest {

    private void assertType(String ordClType, char ordType, char timeInForce) {
        Order order = new OrderBuilder().buildOrderPlace("ACC1", '1', ordClType, "VNM", 100.0, 10.0);
        // The type name is put into each failure message, so a failing case shows which of the
        // four names broke.
        assertEquals(ordClType + " OrdType", ordType, order.getOrdType());
        assertEquals(ordClType + " TimeInForce", timeInForce, order.getTimeInForce());
    }

    @Test
    public void eachOrderTypeGivesItsOrdTypeAndTimeInForce() {
        assertType("ATO", '1', '2');
        assertType("LO", '2', '0');
        assertType("ATC", '1', '7');
        assertType("mp", '1', '0');
    }
}
