package com.ibm.etools.portlet.jsr286;

/**
 * Represents the javabean used to communicate between the 
 * CustomerDetailPortlet and the customerDetail views.
 */
public class CustomerDetailBean extends ShippingBaseBean {

	private CustomerDetail customerDetail;

	public void setCustomerDetail(CustomerDetail customerDetail) {
		// Null until set; doView sets it only when the lookup found a record.
		this.customerDetail = customerDetail;
	}

	public CustomerDetail getCustomerDetail() {
		return this.customerDetail;
	}

}
