/*
 * Creates Order objects for place, cancel and replace requests. Each is stamped with a fresh
 * client order id made from the current millisecond time plus a random offset below 1000. The
 * shared Random is the only state kept between calls.
 */
package vn.com.brirelin.ors.client.api.builder;

import java.util.Random;

import vn.com.brirelin.ors.client.api.entity.Order;
import vn.com.brirelin.ors.client.api.utils.OrderType;

public class OrderBuilder {
	private Random rn = new Random();

	public Order buildOrderPlace(String account, char side, String ordClType, String symbol, Double price, Double quantity) {
		// For example, a clock reading of 5000 ms and a random draw of 42 give the id 5042.
		String clOrdId = String.valueOf(System.currentTimeMillis() + rn.nextInt(1000));
		Order order = new Order();
		order.setClOrdId(clOrdId);
		order.setOrdQty(quantity);
		order.setPrice(price);
		order.setSide(side);
		order.setSymbol(symbol);
		// NewOrderSingle
		order.setMsgType("D");
		order.setAccount(account);
		// The class name is matched case-insensitively against the ATO, LO, ATC and MP entries in
		// that order; an unmatched name leaves order type and time in force unset here.
		if (OrderType.ATO.getOrderClType().equalsIgnoreCase(ordClType)) {
			order.setOrdType(OrderType.ATO.getOrderType());
			order.setTimeInForce(OrderType.ATO.getTif());
		} else if (OrderType.LO.getOrderClType().equalsIgnoreCase(ordClType)) {
			order.setOrdType(OrderType.LO.getOrderType());
			order.setTimeInForce(OrderType.LO.getTif());
		} else if (OrderType.ATC.getOrderClType().equalsIgnoreCase(ordClType)) {
			order.setOrdType(OrderType.ATC.getOrderType());
			order.setTimeInForce(OrderType.ATC.getTif());
		} else if (OrderType.MP.getOrderClType().equalsIgnoreCase(ordClType)) {
			order.setOrdType(OrderType.MP.getOrderType());
			order.setTimeInForce(OrderType.MP.getTif());
		}
		return order;
	}

	public Order buildOrderCancel(String account, String orderId, String symbol, char side, Double quantity) {
		String clOrdId = String.valueOf(System.currentTimeMillis() + rn.nextInt(1000));
		Order order = new Order();
		order.setClOrdId(clOrdId);
		order.setOrdQty(quantity);
		order.setSide(side);
		order.setSymbol(symbol);
		// OrderCancelRequest
		order.setMsgType("");
		// use for cancel request
        order.setOrderId(orderId);
        order.setAccount(account);
		return order;
	}

	public Order buildOrderReplace(String account, String orderId, char side, char ordType, String symbol, double price, double quantity) {
		String clOrdId = String.valueOf(System.currentTimeMillis() + rn.nextInt(1000));
		Order order = new Order();
		order.setClOrdId(clOrdId);
		order.setOrdQty(quantity);
		order.setSide(side);
		order.setSymbol(symbol);
        order.setOrderId(orderId);
        order.setAccount(account);
        order.setOrdType(ordType);
        order.setPrice(price);
		return order;
	}
}
