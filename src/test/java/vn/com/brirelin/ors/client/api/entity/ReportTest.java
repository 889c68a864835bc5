/*
 * Checks how Report.fromFixReport reads a FIX reply. An ExecutionReport (MsgType 8) whose
 * OrdStatus isn't '8' gives status true, with the OrderID (tag 37) as its message. OrdStatus '8',
 * or a cancel reject (MsgType 9) with any status, gives false, with the Text (tag 58) as its
 * message.
 */
package vn.com.brirelin.ors.client.api.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import quickfix.Message;

public class ReportTest {

    /**
     * Builds a bare message that sets only MsgType in the header plus tags 39, 37 and 58. Both the
     * OrderID and the Text are always present, so each test shows which of the two fromFixReport
     * picks.
     */
    private Message fixMessage(String msgType, char ordStatus) {
        Message message = new Message();
        message.getHeader().setString(35, msgType);
        message.setChar(39, ordStatus);
        message.setString(37, "ORD1");
        message.setString(58, "rejected here");
        return message;
    }

    @Test
    public void executionReportGivesStatusTrueAndOrderId() {
        Report report = Report.fromFixReport(fixMessage("8", '0'));
        assertTrue(report.getStatus());
        assertEquals("ORD1", report.getMessage());
    }

    @Test
    public void rejectedStatusOrCancelRejectGivesStatusFalseAndText() {
        Report rejected = Report.fromFixReport(fixMessage("8", '8'));
        assertFalse(rejected.getStatus());
        assertEquals("rejected here", rejected.getMessage());

        Report cancelReject = Report.fromFixReport(fixMessage("9", '0'));
        assertFalse(cancelReject.getStatus());
        assertEquals("rejected here", cancelReject.getMessage());
    }
}
