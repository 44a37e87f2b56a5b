// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.common, the maker's
// administration library): thrown when a service is of a kind the broker's repository cannot hold.
package com.ibm.broker.config.common;

public class UnsupportedServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedServiceException(String message) {
		super(message);
	}
}
