/*
 * Checked exception for web services migration failures that may carry a J2EEStatus in its public
 * status field; only the status constructor sets it, and that constructor sets no message or
 * cause.
 */
package com.ibm.etools.j2ee.migration.internal;

import org.eclipse.jst.j2ee.internal.J2EEStatus;

public class WebservicesMigrationException extends Exception {
	private static final long serialVersionUID = 1L;
	public J2EEStatus status;
	
	public WebservicesMigrationException() {
		super();
	}
	
	public WebservicesMigrationException(String s) {
		super(s);
	}
	
	public WebservicesMigrationException(String s, Throwable t) {
		super(s, t);
	}

	public WebservicesMigrationException(Throwable t) {
		super(t);
	}
	
	public WebservicesMigrationException(J2EEStatus errorStatus) {
		status = errorStatus;
	}

}
