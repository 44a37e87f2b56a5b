package com.ibm.etools.portlet.jsr286;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shipping sample's data: orders by month and the order, account, customer and tracking
 * details the portlets look up by ID. Held in memory; an unknown or null ID finds nothing (null).
 */
public class ShippingDB {

	private static final String[] MONTHS = { "January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November", "December" };

	private static final List<Order> orders = new ArrayList<Order>();
	private static final Map<String, OrderDetail> orderDetails = new HashMap<String, OrderDetail>();
	private static final Map<String, AccountDetail> accountDetails = new HashMap<String, AccountDetail>();
	private static final Map<String, CustomerDetail> customerDetails = new HashMap<String, CustomerDetail>();
	private static final Map<String, TrackingDetail> trackingDetails = new HashMap<String, TrackingDetail>();

	static {
		addCustomer("C100", "Ada Miller", "12 Harbour Road, Portsmouth", "ada.miller@example.com");
		addCustomer("C200", "Ben Okafor", "4 Mill Lane, Leeds", "+44 113 555 0101");
		addCustomer("C300", "Chen Wei", "88 Garden Street, Boston", "chen.wei@example.com");

		addOrder("1001", "C100", "January", "P-220", "10", "Delivered", "T9001", "1200.00", "0.00");
		addOrder("1002", "C200", "January", "P-310", "2", "Shipped", "T9002", "86.50", "86.50");
		addOrder("1003", "C300", "March", "P-220", "5", "Shipped", "T9003", "600.00", "150.00");
		addOrder("1004", "C100", "June", "P-415", "1", "Ordered", null, "49.99", "49.99");

		addTracking("T9001", "Delivered", "C100", "Portsmouth", new String[][] {
				{ "R1", "Southampton", "2008-01-10" }, { "R2", "Portsmouth", "2008-01-11" } });
		addTracking("T9002", "In transit", "C200", "Leeds", new String[][] {
				{ "R1", "Birmingham", "2008-01-20" } });
		// Tracking number issued, no movement scanned yet: no route segments.
		addTracking("T9003", "Label created", "C300", "Boston", null);
	}

	private static void addCustomer(String id, String name, String address, String contact) {
		customerDetails.put(id, new CustomerDetail(id, name, address, contact));
	}

	private static void addOrder(String orderId, String customerId, String month, String partNo,
			String units, String status, String trackingId, String value, String balance) {
		orders.add(new Order(orderId, customerId, month));
		orderDetails.put(orderId, new OrderDetail(orderId, partNo, units, status, trackingId));
		accountDetails.put(orderId, new AccountDetail(orderId, value, balance));
	}

	private static void addTracking(String trackingId, String status, String customerId,
			String destination, String[][] route) {
		RouteSegment[] segments = null;
		if (route != null) {
			segments = new RouteSegment[route.length];
			for (int i = 0; i < route.length; i++) {
				segments[i] = new RouteSegment(trackingId, route[i][0], route[i][1], route[i][2]);
			}
		}
		String customerName = customerDetails.get(customerId).getName();
		trackingDetails.put(trackingId, new TrackingDetail(trackingId, status, customerName,
				destination, segments));
	}

	/**
	 * Returns the month's name in its standard form ("march", " MARCH ", "3" and "03" all give
	 * "March"), or the input unchanged when it names no month.
	 */
	public static String normalizeMonth(String month) {
		if (month == null) {
			return null;
		}
		String m = month.trim();
		for (int i = 0; i < MONTHS.length; i++) {
			if (MONTHS[i].equalsIgnoreCase(m)) {
				return MONTHS[i];
			}
		}
		try {
			int n = Integer.parseInt(m);
			if (n >= 1 && n <= 12) {
				return MONTHS[n - 1];
			}
		} catch (NumberFormatException e) {
			// not a month number
		}
		return month;
	}

	/**
	 * Returns the orders placed in the month (empty when there are none), or null when the text
	 * names no month.
	 */
	public static Order[] getOrders(String month) {
		String name = normalizeMonth(month);
		boolean known = false;
		for (int i = 0; i < MONTHS.length; i++) {
			known |= MONTHS[i].equals(name);
		}
		if (!known) {
			return null;
		}
		List<Order> result = new ArrayList<Order>();
		for (Order order : orders) {
			if (order.getMonth().equals(name)) {
				result.add(order);
			}
		}
		return result.toArray(new Order[result.size()]);
	}

	public static OrderDetail getOrderDetail(String orderId) {
		return orderDetails.get(orderId);
	}

	/** Accounts are kept per order, so the account ID is the order ID. */
	public static AccountDetail getAccountDetail(String accountId) {
		return accountDetails.get(accountId);
	}

	public static CustomerDetail getCustomerDetail(String customerId) {
		return customerDetails.get(customerId);
	}

	public static TrackingDetail getTrackingDetail(String trackingId) {
		return trackingDetails.get(trackingId);
	}
}
