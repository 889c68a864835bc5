/*
 * Turns an incoming FIX execution or cancel-reject message into a pass/fail result. fromFixReport
 * reads the order status and message type. A rejection is marked failed with the message's Text;
 * anything else is marked successful with the exchange OrderID as its message. FixSender stores
 * these reports by ClOrdID for callers waiting on a reply.
 */
package vn.com.brirelin.ors.client.api.entity;

import org.apache.log4j.Logger;

import quickfix.FieldNotFound;
import quickfix.Message;
import quickfix.field.MsgType;
import quickfix.field.OrdStatus;
import quickfix.field.OrderID;
import quickfix.field.Text;

public class Report {

    private static final Logger LOG = Logger.getLogger(Report.class);

    private boolean status;
    private String errorNo;
    private String message;

    public boolean getStatus() {
        return status;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public static Report fromFixReport(Message message) {
        LOG.info("Generate report: " + message);
        Report report = new Report();
        try {
            char ordStatus = message.getChar(OrdStatus.FIELD);
            String msgType = message.getHeader().getString(MsgType.FIELD);
            LOG.info("execType" + ordStatus);
            // Either condition alone marks failure: a cancel reject fails whatever its OrdStatus,
            // and any message type with OrdStatus REJECTED fails.
            if (MsgType.ORDER_CANCEL_REJECT.equals(msgType) || OrdStatus.REJECTED == ordStatus) {
                report.setStatus(false);
                report.setMessage(message.getString(Text.FIELD));
            }
            else {
                report.setStatus(true);
                report.setMessage(message.getString(OrderID.FIELD));
            }
            return report;
        } catch (FieldNotFound e) {
            throw new RuntimeException("can not found orderId", e);
        }
    }

    @Override
    public String toString() {
        return "Status: " + status + " Message: " + message;
    }
}
