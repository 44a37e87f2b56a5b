// Stand-in: WebSphere Application Server's configuration service exception (com.ibm.websphere.management.exception.ConfigServiceException), outside code.
package com.ibm.websphere.management.exception;

/** Thrown when a configuration service request fails. */
public class ConfigServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigServiceException(String message) {
		super(message);
	}
}
