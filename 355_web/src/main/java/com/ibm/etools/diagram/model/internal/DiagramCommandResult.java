/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/** Command results of diagram commands. */
public class DiagramCommandResult {
	/** An error result carrying the exception (a CoreException's own status when it has one). */
	public static CommandResult newErrorCommandResult(Throwable e) {
		IStatus status = e instanceof CoreException ? ((CoreException) e).getStatus()
				: new Status(IStatus.ERROR, "com.ibm.etools.diagram.model", e.getMessage(), e); //-NLS-1$
		return new CommandResult(status);
	}
}
