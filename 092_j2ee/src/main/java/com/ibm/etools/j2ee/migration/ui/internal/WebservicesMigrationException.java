/*
 * A checked exception for web services migration failures that carries either a message and cause
 * or a J2EEStatus.
 */
package com.ibm.etools.j2ee.migration.ui.internal;

import org.eclipse.jst.j2ee.internal.J2EEStatus;

public class WebservicesMigrationException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public J2EEStatus status;

	public WebservicesMigrationException() {
		super();
	}

	public WebservicesMigrationException(String message) {
		super(message);
	}

	public WebservicesMigrationException(String message, Throwable cause) {
		super(message, cause);
	}

	public WebservicesMigrationException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Only this constructor sets status; it leaves the message null.
	 */
	public WebservicesMigrationException(J2EEStatus status){
		super();
		this.status = status;		
	}

}
