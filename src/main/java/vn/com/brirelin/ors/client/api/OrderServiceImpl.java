package vn.com.brirelin.ors.client.api;

import java.util.List;

import org.apache.log4j.Logger;

import quickfix.Message;

import vn.com.brirelin.ors.client.api.builder.FixMessageBuilder;
import vn.com.brirelin.ors.client.api.builder.OrderBuilder;
import vn.com.brirelin.ors.client.api.entity.Order;
import vn.com.brirelin.ors.client.api.entity.OrderReport;
import vn.com.brirelin.ors.client.api.entity.Report;
import vn.com.brirelin.ors.client.api.sender.SyncSender;
import vn.com.brirelin.ors.client.api.utils.OrderException;
import vn.com.brirelin.ors.client.dao.OrderDao;

public class OrderServiceImpl implements OrderService {
	private static final Logger LOG = Logger.getLogger(OrderServiceImpl.class.getName());

	private OrderBuilder orderBuilder;
	private FixMessageBuilder fixmessageBuilder;
	private SyncSender syncSender;
	private OrderDao orderDao;

	/**
	 * Creates its own collaborators, so an instance is usable with no further setup.
	 */
	public OrderServiceImpl() {
		this.orderBuilder = new OrderBuilder();
		this.syncSender = new SyncSender();
		this.fixmessageBuilder = new FixMessageBuilder();
		this.orderDao = new OrderDao();
	}

	/**
	 * Accepts prepared collaborators, such as substitutes in tests; none is null-checked, so a
	 * null argument fails only when a method that uses it runs.
	 */
	public OrderServiceImpl(OrderBuilder orderBuilder, FixMessageBuilder fixMessageBuilder, SyncSender syncSender, OrderDao orderDao) {
		this.orderBuilder = orderBuilder;
		this.syncSender = syncSender;
		this.fixmessageBuilder = fixMessageBuilder;
		this.orderDao = orderDao;
	}

	@Override
	public Report executePlaceOrder(String account, char side, String ordClType, String symbol, double price, double quantity) throws OrderException {
		LOG.info("Place order " + "Account: " + account + ", Symbol: " + symbol + ", Price: " + price + ", Quantity: " + quantity);
		Order order = orderBuilder.buildOrderPlace(account, side, ordClType, symbol, price, quantity);
		Message message = fixmessageBuilder.buildOrderMessage(order);
		return this.syncSender.sendMessage(message);
	}
	
	@Override
	public Report executePlaceMSOrder(String account, char side, String ordClType, String symbol, double price, double quantity) throws OrderException {
		LOG.info("Place MS order " + "Account: " + account + ", Symbol: " + symbol + ", Price: " + price + ", Quantity: " + quantity);
		// Builds the Order the same way as a plain placement; only the FIX builder differs, adding
		// an allocation group to the message.
		Order order = orderBuilder.buildOrderPlace(account, side, ordClType, symbol, price, quantity);
		Message message = fixmessageBuilder.buildMSOrderMessage(order);
		return this.syncSender.sendMessage(message);
	}

	@Override
	public Report executeCancelOrder(String account, String orderId, char side, String symbol, double quantity) throws OrderException {
		LOG.info("Cancel order " + "Symbol: " + symbol + ", Quantity: " + quantity);
		// buildOrderCancel takes symbol before side, the reverse of this method's own parameter
		// order.
		Order order = orderBuilder.buildOrderCancel(account, orderId, symbol, side, quantity);
		Message message = fixmessageBuilder.buildOrderCancelMessage(order);
		return this.syncSender.sendMessage(message);
	}

	@Override
	public Report executeReplaceOrder(String account, String orderId, char side, char ordType, String symbol, double price, double quantity)
			throws OrderException {
		LOG.info("Replace order " + "Symbol: " + symbol + ", Quantity: " + quantity);
		// The order type arrives here as a ready FIX char, not as a class name mapped through
		// OrderType as in placement.
		Order order = orderBuilder.buildOrderReplace(account, orderId, side, ordType, symbol, price, quantity);
		Message message = fixmessageBuilder.buildOrderReplaceMessage(order);
		return this.syncSender.sendMessage(message);
	}

	@Override
	public List<OrderReport> getOrderReport(String account) {
		return this.orderDao.getOrderReportByAccount(account);
	}

	@Override
	public OrderReport getLastOrderStatus(String orderId) {
		return this.orderDao.getLastReportByOrderId(orderId);
	}
}
