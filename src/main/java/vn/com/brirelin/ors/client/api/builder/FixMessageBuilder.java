/*
 * Turns Order objects into QuickFIX messages for new, allocated, cancel and replace requests.
 * Every build starts from createDefaultMessage, which stamps the shared header and security
 * fields, and then a per-kind detail method adds the body fields and the message type. Side and
 * time-in-force values pass through lookup tables that map names to FIX codes and fall back to the
 * raw value. Cancel and replace requests derive a fresh ClOrdID from the order's ClOrdID plus the
 * current second, and take OrigClOrdID from the last dash-separated part of the order id.
 */
package vn.com.brirelin.ors.client.api.builder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import quickfix.Group;
import quickfix.StringField;
import quickfix.field.Account;
import quickfix.field.AllocAccount;
import quickfix.field.AllocQty;
import quickfix.field.ClOrdID;
import quickfix.field.Currency;
import quickfix.field.HandlInst;
import quickfix.field.IndividualAllocID;
import quickfix.field.MsgType;
import quickfix.field.OrdType;
import quickfix.field.OrderID;
import quickfix.field.OrderQty;
import quickfix.field.OrigClOrdID;
import quickfix.field.Price;
import quickfix.field.Side;
import quickfix.field.Symbol;
import quickfix.field.TimeInForce;
import quickfix.field.TransactTime;
import quickfix.fix42.Message;
import quickfix.fix44.NewOrderSingle;

import vn.com.brirelin.ors.client.api.entity.Order;

public class FixMessageBuilder {
	private static final Logger log = Logger.getLogger(FixMessageBuilder.class.getName());
	/**
	 * Name-to-FIX-code tables, filled once in the static block and only read afterwards.
	 */
	private static Map<String, Character> SIDE_MAP = new HashMap<String, Character>();
	private static Map<String, Character> TIME_IN_FORCE_MAP = new HashMap<String, Character>();
	
	static {
		SIDE_MAP.put("BUY", '1');
		SIDE_MAP.put("SELL", '2');
		SIDE_MAP.put("BUY MINUS", '3');
		SIDE_MAP.put("SELL PLUS", '4');
		SIDE_MAP.put("SELL SHORT", '5');
		SIDE_MAP.put("SELL SHORT EXEMPT", '6');
		
		TIME_IN_FORCE_MAP.put("DAY", '0');
		TIME_IN_FORCE_MAP.put("GTC", '1');
		TIME_IN_FORCE_MAP.put("OPG", '2');
		TIME_IN_FORCE_MAP.put("IOC", '3');
		TIME_IN_FORCE_MAP.put("FOK", '4');
		TIME_IN_FORCE_MAP.put("GTX", '5');
		TIME_IN_FORCE_MAP.put("GTD", '6');
		TIME_IN_FORCE_MAP.put("ATC", '7');
	}

	public Message buildOrderMessage(Order order) {
		Message message = createDefaultMessage(order);
		setDetailOrderMessage(message, order);

		log.info("message before send: " + message.toString());
		return message;
	}
	
	public Message buildMSOrderMessage(Order order) {
		Message message = createDefaultMessage(order);
		setDetailOrderMessage(message, order);
		
		// The allocation group books the whole order quantity to the order's own account under a
		// fixed individual allocation id.
		Group noAllocs = new NewOrderSingle.NoAllocs();
		noAllocs.setField(new AllocAccount(order.getAccount()));
		noAllocs.setField(new AllocQty(order.getOrdQty()));
		noAllocs.setField(new IndividualAllocID("6"));
		message.addGroup(noAllocs);
		
		log.info("message before send: " + message.toString());
		return message;
	}

	/**
	 * Unlike the place builders, the cancel and replace builders do not log the message.
	 */
	public Message buildOrderCancelMessage(Order order) {
		Message message = createDefaultMessage(order);
		setDetailOrderCancelMessage(message, order);
		return message;
	}

	public Message buildOrderReplaceMessage(Order order) {
		Message message = createDefaultMessage(order);
		setDetailOrderReplaceMessage(message, order);
		return message;
	}

	private void setDetailOrderReplaceMessage(Message message, Order order) {
		message.setField(new StringField(Currency.FIELD, "VND"));
		message.setField(new StringField(HandlInst.FIELD, "1"));
		message.getHeader().setField(new MsgType("G"));
		
		// Replacement ids are "g" + replace count + base id + current second
		String CLOrdID;
		String second = String.valueOf(Calendar.getInstance().get(Calendar.SECOND));
		// A 'g' anywhere in the id selects the second branch. With no 'g', an id of 123 at second
		// 7 becomes g11237.
		if(order.getClOrdId().indexOf("g") < 0){
			CLOrdID = "g1" + order.getClOrdId() + second;
		}
		else{			
			// The single character after the leading g is read as the replace count, so it must be
			// a digit or parseInt throws NumberFormatException.
			int numberReplace = Integer.parseInt(order.getClOrdId().substring(1, 2));
			CLOrdID = "g" + ++numberReplace +  order.getClOrdId().substring(2, order.getClOrdId().length() - 1 - second.length()) + second;
		}
		
        message.setField(new OrderID(order.getOrderId()));
		message.setField(new ClOrdID(CLOrdID));
		message.setField(new Account(order.getAccount()));
		message.setField(new OrdType(order.getOrdType()));
		message.setField(new OrderQty(order.getOrdQty()));
		message.setField(new OrigClOrdID(getOrigClOrdIdByOrder(order)));
		message.setField(new Price(order.getPrice()));
		message.setField(new Side(getSideByOrder(order)));
		message.setField(new Symbol(order.getSymbol()));
		// Time in force is fixed at 0, the code the table gives DAY, whatever the order carried.
		message.setField(new TimeInForce('0'));
	}

	private void setDetailOrderMessage(Message message, Order order) {
		// The message type comes from the Order, which OrderBuilder.buildOrderPlace sets to D.
		message.getHeader().setField(new MsgType(order.getMsgType()));
		message.setField(new Account(order.getAccount()));
		message.setField(new ClOrdID(order.getClOrdId()));
		message.setField(new Symbol(order.getSymbol()));
		message.setField(new Price(order.getPrice()));
		message.setField(new OrderQty(order.getOrdQty()));
		message.setField(new Side(getSideByOrder(order)));
		message.setField(new OrdType(order.getOrdType()));
		message.setField(new TimeInForce(getTimeInForceByOrder(order)));
		message.setField(new StringField(Currency.FIELD, "VND"));
		message.setField(new StringField(HandlInst.FIELD, "1"));
	}

	private void setDetailOrderCancelMessage(Message message, Order order) {
		message.getHeader().setField(new MsgType("F"));
		// The new ClOrdID is f plus the order's ClOrdID plus the current second, so ClOrdID 123 at
		// second 7 becomes f1237.
		message.setField(new ClOrdID("f" + order.getClOrdId() + Calendar.getInstance().get(Calendar.SECOND)));
		message.setField(new Account(order.getAccount()));
		message.setField(new OrderQty(order.getOrdQty()));
		message.setField(new OrigClOrdID(getOrigClOrdIdByOrder(order)));
		message.setField(new Side(getSideByOrder(order)));
		message.setField(new Symbol(order.getSymbol()));
        message.setField(new OrderID(order.getOrderId()));
	}

	/**
	 * Uses the quickfix fix42 Message class with BeginString set explicitly to FIX.4.4, and adds a
	 * transaction time taken at build time and security fields keyed by the symbol.
	 */
	private Message createDefaultMessage(Order order) {
		Message message = new Message();
		message.getHeader().setField(new StringField(8, "FIX.4.4")); // BeginString
		message.setField(new TransactTime()); // Transaction Time - tag 60
		message.setField(new StringField(22, "8")); // Security Id Source
		message.setField(new StringField(48, order.getSymbol())); // SecurityID
		message.setField(new StringField(207, "VN")); // Tag 207
		return message;
	}
	
	/**
	 * Returns the table's code when the order's time in force is a key, such as GTC giving 1;
	 * otherwise the order's own value passes through unchanged.
	 */
	private char getTimeInForceByOrder(Order order){
		if(TIME_IN_FORCE_MAP.containsKey(order.getTimeInForce())){
			return TIME_IN_FORCE_MAP.get(order.getTimeInForce());
		}
		return order.getTimeInForce();
	}
	
	/**
	 * Takes the text after the last dash, so A-B-123 yields 123 and an id without a dash is
	 * returned whole; a null order id throws.
	 */
	private String getOrigClOrdIdByOrder(Order order){
		String[] idSplit = order.getOrderId().split("-");
		return idSplit[idSplit.length - 1];
	}
	
	/**
	 * Falls back to the order's side unchanged when the table has no entry for it.
	 */
	private char getSideByOrder(Order order){
		Character side = SIDE_MAP.get(order.getSide());
		if(side == null){
			return order.getSide();
		}
		return side;
	}
}
