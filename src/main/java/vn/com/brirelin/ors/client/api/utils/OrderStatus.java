/*
 * Maps FIX order-status codes to display labels, with each constant pairing a label and its
 * one-character code. The code-to-label map is built from all constants on the first lookup.
 * OrderDao uses it to turn a stored OrdStatus into text.
 */
package vn.com.brirelin.ors.client.api.utils;

import java.util.HashMap;
import java.util.Map;

public enum OrderStatus {

    SENT("SENT", "0"),
    SENDING("SENDING", "A"),
    PARTIAL_FILLED("PARTIAL FILLED", "1"),
    FILL("FILL", "2"),
    PENDING_CANCEL("PENDING CANCEL", "6"),
    CANCELED("CANCELED", "4"),
    EXPIRED("EXPIRED", "C"),
    DONE_4_DAY("DONE 4 DAY", "3"),
    REJECTED("REJECTED", "8"),
    PENDING_REPLACE("PENDING REPLACE", "E"),
    REPLACED("REPLACED", "5");

    private String orderStatus;
    private String code;
    private static Map<String, String> codeMapping;

    OrderStatus(String orderStatus, String code) {
        this.orderStatus = orderStatus;
        this.code = code;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCode() {
        return code;
    }

    public static String getOrderStatusFromCode(String code) {
        if(codeMapping == null) {
            initMapping();
        }
        // Unknown codes and null give null; for example, "8" gives "REJECTED" and "A" gives
        // "SENDING".
        return codeMapping.get(code);
    }

    private static void initMapping() {
        codeMapping = new HashMap<String, String>();
        for(OrderStatus s : values()) {
            codeMapping.put(s.code, s.orderStatus);
        }
    }

}
