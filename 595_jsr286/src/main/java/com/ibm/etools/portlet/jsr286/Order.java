package com.ibm.etools.portlet.jsr286;

/**
 * One line of the monthly order list: the order and the customer who placed it. The order ID
 * leads to OrderDetail and AccountDetail, the customer ID to CustomerDetail.
 */
public class Order implements Dumpable {

	private String orderId;
	private String customerId;
	private String month;

	public Order(String orderId, String customerId, String month) {
		this.orderId = orderId;
		this.customerId = customerId;
		this.month = month;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getMonth() {
		return month;
	}

	public void dump() {
		System.out.println("Order id = " + orderId);
		System.out.println("Customer id = " + customerId);
		System.out.println("Month = " + month);
	}
}
