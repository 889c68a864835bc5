/*
 * Runs a QuickFIX/J initiator session and serves as its callback handler. The constructor starts
 * the socket initiator, and onLogon and onLogout keep the current SessionID. sendMessage sends
 * orders on that session. fromApp turns each incoming application message into a Report stored by
 * ClOrdID in SynchronizeMap. The SessionID field is written by QuickFIX/J callbacks and read by
 * callers of sendMessage, so sends rely on a logon having been reported.
 */
package vn.com.brirelin.ors.client.api.sender;

import org.apache.log4j.Logger;

import quickfix.Application;
import quickfix.ConfigError;
import quickfix.DoNotSend;
import quickfix.FieldNotFound;
import quickfix.FileLogFactory;
import quickfix.FileStoreFactory;
import quickfix.Message;
import quickfix.MessageStoreFactory;
import quickfix.Session;
import quickfix.SessionID;
import quickfix.SessionNotFound;
import quickfix.SessionSettings;
import quickfix.SocketInitiator;
import quickfix.field.ClOrdID;
import quickfix.field.OrdStatus;
import quickfix.fix44.MessageFactory;

import vn.com.brirelin.ors.client.api.entity.Report;
import vn.com.brirelin.ors.client.api.utils.SynchronizeMap;
import vn.com.brirelin.ors.client.api.utils.SynchronizeMapCDL;

public class FixSender implements Application {

    private SessionID sessionID;

    private static final Logger LOG = Logger.getLogger(FixSender.class.getName());

    public FixSender() {
        try {
            // Session, store and log settings all come from this relative path. A ConfigError is
            // only logged, which leaves an object with no running initiator and a SessionID that
            // stays null.
            SessionSettings sessionSettings = new SessionSettings("config/fixclient.cfg");
            MessageStoreFactory messageStoreFactory = new FileStoreFactory(sessionSettings);
            FileLogFactory logFactory = new FileLogFactory(sessionSettings);
            SocketInitiator socketInitiator = new SocketInitiator(this, messageStoreFactory,
                    sessionSettings, logFactory, new MessageFactory());
            LOG.info("FIX initiator starting");
            socketInitiator.start();
            LOG.info("FIX initiator starting completed");
        } catch (ConfigError e) {
            LOG.error("FIX initiator starting faile", e);
        }
    }

    public void sendMessage(Object message) throws InterruptedException, SessionNotFound, FieldNotFound {
        // When no logon has been seen, this blocks for a single five-second sleep and does not
        // check again before sending.
        waitUntilsSessionIdIsSet(5000L);
        Session.sendToTarget((Message) message, this.sessionID);
        // The latch key is the outgoing ClOrdID, the same key fromApp uses to store the reply.
        SynchronizeMapCDL.createCountDownLatchKey(((Message) message).getString(ClOrdID.FIELD));
    }

    private void waitUntilsSessionIdIsSet(Long timeout) throws InterruptedException {
        if (sessionID == null) Thread.sleep(timeout);
    }

    public void toAdmin(Message msg, SessionID session) {

    }

    public void toApp(Message msg, SessionID session) throws DoNotSend {

    }

    public void fromAdmin(Message msg, SessionID session) {

    }

    /**
     * Stores a report for every received message except pending cancel ones.
     *
     * @param msg     FIX message object
     * @param session SessionID object
     */
    public void fromApp(Message msg, SessionID session) {
        LOG.info("Receive message: " + msg);
        try {
            char ordStatus = msg.getChar(OrdStatus.FIELD);
            // Pending-cancel updates are skipped, so nothing is stored for that ClOrdID until a
            // later status arrives.
            if (ordStatus != OrdStatus.PENDING_CANCEL) {
                LOG.info("Store message: " + msg.getString(ClOrdID.FIELD));
                Report report = Report.fromFixReport(msg);
                LOG.info("Report: " + report);
                SynchronizeMap.set(msg.getString(ClOrdID.FIELD), report);
            }
        } catch (FieldNotFound e) {
            e.printStackTrace();
        }
    }

    public void onCreate(SessionID arg0) {

    }

    public void onLogon(SessionID sessionID) {
        this.sessionID = sessionID;
    }

    public void onLogout(SessionID arg0) {
        this.sessionID = null;
    }

}
