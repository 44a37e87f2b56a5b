/*
 * Holds a customer's id, name, address and contact info as strings set once in the constructor,
 * with read-only getters, and prints them to standard output when dump is called.
 */
package com.ibm.etools.portlet.jsr286;

/**
 * Models a customer detail
 */
public class CustomerDetail implements Dumpable {

	private String customerId;
	private String name;
	private String address;
	private String contactInfo;

	/**
	 * Arguments are stored as given, with no null or format checks.
	 */
	public CustomerDetail(String customerId, String name, String address,
			String contactInfo) {
		this.customerId = customerId;
		this.name = name;
		this.address = address;
		this.contactInfo = contactInfo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getContactInfo() {
		return contactInfo;
	}

	@Override
	public void dump() {
		System.out.println("Customer id = " + customerId);
		System.out.println("Customer name = " + name);
		System.out.println("Customer address = " + address);
		System.out.println("Contact info = " + contactInfo);
	}
}
