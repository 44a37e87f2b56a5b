/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/** A remote file operation failed. */
public class RemoteFileException extends SystemMessageException {
	private static final long serialVersionUID = 1L;

	public RemoteFileException(String message) {
		super(message);
	}
}
