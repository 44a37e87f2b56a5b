package com.ibm.etools.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * A failure of the server tooling (loading, saving, starting a server or configuration), carrying
 * the status that says what went wrong.
 */
public class ServerException extends CoreException {
	private static final long serialVersionUID = 1L;

	public ServerException(IStatus status) {
		super(status);
	}
}
