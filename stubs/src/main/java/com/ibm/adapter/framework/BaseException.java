/*
 * Stand-in for the adapter framework's base exception (com.ibm.adapter.framework), the maker's
 * enterprise metadata discovery library, not fetched. Only the members the project calls are present.
 */
package com.ibm.adapter.framework;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}

	/** The exception as an error status of the framework's plug-in. */
	public IStatus getStatus() {
		return new Status(IStatus.ERROR, "com.ibm.adapter.framework", getMessage(), this); //$NON-NLS-1$
	}
}
