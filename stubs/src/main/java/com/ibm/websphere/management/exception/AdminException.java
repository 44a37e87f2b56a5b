// Stand-in: WebSphere Application Server's admin exception (com.ibm.websphere.management.exception.AdminException), outside code.
package com.ibm.websphere.management.exception;

/** Thrown when an administrative request (such as an application management call) fails. */
public class AdminException extends Exception {

	private static final long serialVersionUID = 1L;

	public AdminException(String message) {
		super(message);
	}

	public AdminException(Throwable cause, String message) {
		super(message, cause);
	}
}
