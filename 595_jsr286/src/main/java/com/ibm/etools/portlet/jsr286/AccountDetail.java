/*
 * Holds an order id, order value and outstanding balance as strings set once in the constructor,
 * and prints them to standard output through dump.
 */
package com.ibm.etools.portlet.jsr286;

/**
 * Models an account detail
 */
public class AccountDetail implements Dumpable {

	private String orderId;
	private String orderValue;
	private String outstandingBalance;

	public AccountDetail(String orderId, String orderValue,
			String outstandingBalance) {
		this.orderId = orderId;
		this.orderValue = orderValue;
		this.outstandingBalance = outstandingBalance;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderValue() {
		return orderValue;
	}

	public String getOutstandingBalance() {
		return outstandingBalance;
	}

	@Override
	public void dump() {
		// Prints one labelled line per field; a null field prints as null.
		System.out.println("Order id = " + orderId);
		System.out.println("Order value = " + orderValue);
		System.out.println("Outstanding balance = " + outstandingBalance);
	}
}
