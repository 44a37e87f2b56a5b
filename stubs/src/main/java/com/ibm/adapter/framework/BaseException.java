/*
 * Stand-in for the adapter framework's base exception (com.ibm.adapter.framework), the maker's
 * enterprise metadata discovery library, not fetched. Only the members the project calls are present.
 */
package com.ibm.adapter.framework;

public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}
}
