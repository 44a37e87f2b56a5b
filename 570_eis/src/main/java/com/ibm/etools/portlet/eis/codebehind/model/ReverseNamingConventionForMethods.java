package com.ibm.etools.portlet.eis.codebehind.model;

/**
 * This class provides internal logic to guess based on the code-behind
 * method name the name of the corresponding datafield name.
 */
public class ReverseNamingConventionForMethods {

	private String cbMethodName;

	public ReverseNamingConventionForMethods(String cbMethodName) {
		this.cbMethodName = cbMethodName;
	}

	/**
	 * This drops the first 3 characters and lowercases the next one. A name of 3 characters or
	 * fewer throws.
	 */
	public String sdoDataFieldName() {
//		ie getOrders -> orders, getOrdersMediator -> ordersMediator
		String sdoDataFieldName = cbMethodName.substring(3);
		sdoDataFieldName = new StringBuffer().append(Character.toLowerCase(sdoDataFieldName.charAt(0))).append(sdoDataFieldName.substring(1)).toString();
		return sdoDataFieldName;
	}
}
