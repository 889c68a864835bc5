/*
 * Offers a blocking send. It sends a FIX message through FixSender, then polls SynchronizeMap for
 * up to ten seconds for the Report stored under the message's ClOrdID, returning null if none
 * arrives. Send and lookup failures become an OrderException with a numbered message.
 */
package vn.com.brirelin.ors.client.api.sender;

import org.apache.log4j.Logger;

import quickfix.FieldNotFound;
import quickfix.Message;
import quickfix.SessionNotFound;
import quickfix.field.ClOrdID;

import vn.com.brirelin.ors.client.api.entity.Report;
import vn.com.brirelin.ors.client.api.utils.OrderException;
import vn.com.brirelin.ors.client.api.utils.SynchronizeMap;

public class SyncSender {

    private static final Logger LOG = Logger.getLogger(SyncSender.class);

    private FixSender sender;

    public SyncSender() {
        // Builds its own FixSender, which starts a FIX initiator during construction.
        sender = new FixSender();
    }

    public SyncSender(FixSender sender) {
        this.sender = sender;
    }

    public Report sendMessage(Message message) throws OrderException {
        Report report = null;
        try {
            LOG.info("Send message to Exchange " + message);
            sender.sendMessage(message);
            LOG.info("Get report " + message.getString(ClOrdID.FIELD));
            // With no session, the worst case is about fifteen seconds: five waiting for logon
            // plus ten polling.
            report = SynchronizeMap.get(message.getString(ClOrdID.FIELD), 10000);
        } catch (InterruptedException e) {
            throw new OrderException("1:System interrupted Error");
        } catch (SessionNotFound sessionNotFound) {
            throw new OrderException("2:Session not found Error");
        } catch (FieldNotFound fieldNotFound) {
            throw new OrderException("2:Field not found Error");
        }
        return report;
    }
}
