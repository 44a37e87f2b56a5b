/*
 * A no-op command: execute does nothing and always returns Status.OK_STATUS, so callers can treat
 * it like any other command.
 */
package com.ibm.etools.sca.internal.server.websphere.core.bla.command;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class NullBLACommand extends AbstractBLACommand {

	public NullBLACommand() throws CoreException {
		super();
	}

	@Override
	public IStatus execute() {
		return Status.OK_STATUS;
	}

}
