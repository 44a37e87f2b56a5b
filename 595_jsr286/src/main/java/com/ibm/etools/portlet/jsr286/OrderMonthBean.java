package com.ibm.etools.portlet.jsr286;

/**
 * Request bean of the OrdersPortlet JSPs: the month shown and its orders.
 */
public class OrderMonthBean extends ShippingBaseBean {

	private String month;
	private Order[] orders;

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonth() {
		return month;
	}

	public void setOrders(Order[] orders) {
		this.orders = orders;
	}

	public Order[] getOrders() {
		return orders;
	}
}
