/*
 * Declares the order client's operations. Four calls send place, allocated place, cancel and
 * replace requests and return the resulting Report, and two read-only lookups return stored order
 * reports.
 */
package vn.com.brirelin.ors.client.api;

import java.util.List;

import vn.com.brirelin.ors.client.api.entity.OrderReport;
import vn.com.brirelin.ors.client.api.entity.Report;
import vn.com.brirelin.ors.client.api.utils.OrderException;

public interface OrderService {
	Report executePlaceOrder(String account, char side, String ordClType, String symbol, double price, double quantity) throws OrderException;
	Report executePlaceMSOrder(String account, char side, String ordClType, String symbol, double price, double quantity) throws OrderException;
	Report executeCancelOrder(String account, String orderId, char side, String symbol, double quantity) throws OrderException;
	Report executeReplaceOrder(String account, String orderId, char side, char orderType, String symbol, double price, double quantity) throws OrderException;
	/**
	 * Unlike the four execute calls, the lookups declare no OrderException.
	 */
	List<OrderReport> getOrderReport(String account);
	OrderReport getLastOrderStatus(String orderId);
}
