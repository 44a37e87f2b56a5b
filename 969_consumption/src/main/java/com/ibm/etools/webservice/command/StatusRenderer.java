package com.ibm.etools.webservice.command;

import org.eclipse.core.runtime.IStatus;

/**
 * Shows a status to the user.
 */
public interface StatusRenderer {

	public void render(IStatus status);
}
