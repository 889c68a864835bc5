/*
 * Stand-in for the ORS's FIX server, which can't be had here: a small FIX 4.4 acceptor on QuickFIX/J.
 * It keeps the orders it is sent and answers each request the way the client waits for:
 * NewOrderSingle (D) gets a new OrderID and an ExecutionReport with OrdStatus New; OrderCancelRequest (F)
 * and OrderCancelReplaceRequest (G) on an OrderID it holds, with the OrigClOrdID the order was placed with, get an
 * ExecutionReport with OrdStatus Canceled or Replaced; any other, an OrderCancelReject with OrdStatus Rejected and a Text.
 */
package vn.com.brirelin.ors.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import quickfix.Application;
import quickfix.ConfigError;
import quickfix.FieldNotFound;
import quickfix.IncorrectTagValue;
import quickfix.MemoryStoreFactory;
import quickfix.Message;
import quickfix.ScreenLogFactory;
import quickfix.Session;
import quickfix.SessionID;
import quickfix.SessionNotFound;
import quickfix.SessionSettings;
import quickfix.SocketAcceptor;
import quickfix.UnsupportedMessageType;
import quickfix.field.AvgPx;
import quickfix.field.ClOrdID;
import quickfix.field.CumQty;
import quickfix.field.CxlRejResponseTo;
import quickfix.field.ExecID;
import quickfix.field.ExecType;
import quickfix.field.LeavesQty;
import quickfix.field.OrdStatus;
import quickfix.field.OrderID;
import quickfix.field.OrderQty;
import quickfix.field.OrigClOrdID;
import quickfix.field.Side;
import quickfix.field.Symbol;
import quickfix.field.Text;
import quickfix.fix44.ExecutionReport;
import quickfix.fix44.MessageCracker;
import quickfix.fix44.MessageFactory;
import quickfix.fix44.NewOrderSingle;
import quickfix.fix44.OrderCancelReject;
import quickfix.fix44.OrderCancelReplaceRequest;
import quickfix.fix44.OrderCancelRequest;

public class OrsFixServer extends MessageCracker implements Application {

    private final Map<String, Message> orders = new ConcurrentHashMap<String, Message>();
    private final AtomicLong ids = new AtomicLong();
    private SocketAcceptor acceptor;

    public static void main(String[] args) throws Exception {
        new OrsFixServer().start("stubs/orsserver.cfg");
        System.out.println("ORS FIX stand-in started; stop it with Ctrl-C");
        Thread.currentThread().join();
    }

    public void start(String settingsFile) throws ConfigError {
        SessionSettings settings = new SessionSettings(settingsFile);
        acceptor = new SocketAcceptor(this, new MemoryStoreFactory(), settings, new ScreenLogFactory(settings), new MessageFactory());
        acceptor.start();
    }

    public void stop() {
        acceptor.stop();
    }

    /** The order held under this OrderID, as last placed or replaced, or null. */
    public Message getOrder(String orderId) {
        return orders.get(orderId);
    }

    @Override
    public void onMessage(NewOrderSingle order, SessionID sessionID) throws FieldNotFound {
        // The client takes the part after the last '-' of an OrderID as the order's ClOrdID.
        String orderId = "ORS" + ids.incrementAndGet() + "-" + order.getString(ClOrdID.FIELD);
        orders.put(orderId, order);
        send(executionReport(order, orderId, OrdStatus.NEW), sessionID);
    }

    @Override
    public void onMessage(OrderCancelRequest cancel, SessionID sessionID) throws FieldNotFound {
        String orderId = cancel.getString(OrderID.FIELD);
        if (!placedAs(orderId, cancel) || orders.remove(orderId) == null) {
            send(cancelReject(cancel, orderId, CxlRejResponseTo.ORDER_CANCEL_REQUEST), sessionID);
        } else {
            send(executionReport(cancel, orderId, OrdStatus.CANCELED), sessionID);
        }
    }

    @Override
    public void onMessage(OrderCancelReplaceRequest replace, SessionID sessionID) throws FieldNotFound {
        String orderId = replace.getString(OrderID.FIELD);
        if (!placedAs(orderId, replace) || orders.replace(orderId, replace) == null) {
            send(cancelReject(replace, orderId, CxlRejResponseTo.ORDER_CANCEL_REPLACE_REQUEST), sessionID);
        } else {
            send(executionReport(replace, orderId, OrdStatus.REPLACED), sessionID);
        }
    }

    private boolean placedAs(String orderId, Message request) throws FieldNotFound {
        return orderId.endsWith("-" + request.getString(OrigClOrdID.FIELD));
    }

    private Message executionReport(Message request, String orderId, char ordStatus) throws FieldNotFound {
        double leavesQty = ordStatus == OrdStatus.CANCELED ? 0 : request.getDouble(OrderQty.FIELD);
        ExecutionReport report = new ExecutionReport(new OrderID(orderId), new ExecID("E" + ids.incrementAndGet()),
                new ExecType(ordStatus), new OrdStatus(ordStatus), new Side(request.getChar(Side.FIELD)),
                new LeavesQty(leavesQty), new CumQty(0), new AvgPx(0));
        report.set(new ClOrdID(request.getString(ClOrdID.FIELD)));
        report.set(new Symbol(request.getString(Symbol.FIELD)));
        return report;
    }

    private Message cancelReject(Message request, String orderId, char responseTo) throws FieldNotFound {
        OrderCancelReject reject = new OrderCancelReject(new OrderID(orderId), new ClOrdID(request.getString(ClOrdID.FIELD)),
                new OrigClOrdID(request.getString(OrigClOrdID.FIELD)), new OrdStatus(OrdStatus.REJECTED),
                new CxlRejResponseTo(responseTo));
        reject.set(new Text("Unknown order: " + orderId));
        return reject;
    }

    private void send(Message message, SessionID sessionID) {
        try {
            Session.sendToTarget(message, sessionID);
        } catch (SessionNotFound e) {
            throw new IllegalStateException(e);
        }
    }

    public void fromApp(Message message, SessionID sessionID) throws FieldNotFound, IncorrectTagValue, UnsupportedMessageType {
        crack(message, sessionID);
    }

    public void onCreate(SessionID sessionID) {
    }

    public void onLogon(SessionID sessionID) {
    }

    public void onLogout(SessionID sessionID) {
    }

    public void toAdmin(Message message, SessionID sessionID) {
    }

    public void fromAdmin(Message message, SessionID sessionID) {
    }

    public void toApp(Message message, SessionID sessionID) {
    }
}
