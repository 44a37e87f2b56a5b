package com.ibm.etools.server.tools;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * The studio's early server tooling core (no part holds it): a failure of the server tooling,
 * carrying its status.
 */
public class ServerException extends CoreException {
	private static final long serialVersionUID = 1L;

	public ServerException(IStatus status) {
		super(status);
	}
}
