// Stand-in for the Eclipse Web Tools web services command environment (org.eclipse.wst.command.env,
// not served by any registry): only the members the project calls.
package org.eclipse.wst.command.internal.env.core.common;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/** Makes statuses of the web service framework (plug-in id org.eclipse.wst.command.env). */
public class StatusUtils {
	private static final String ID = "org.eclipse.wst.command.env"; //$NON-NLS-1$

	public static IStatus errorStatus(String message) {
		return new Status(IStatus.ERROR, ID, 0, message, null);
	}

	public static IStatus errorStatus(String message, Throwable exc) {
		return new Status(IStatus.ERROR, ID, 0, message, exc);
	}

	/** An error carrying the exception, with its message. */
	public static IStatus errorStatus(Throwable exc) {
		return new Status(IStatus.ERROR, ID, 0, exc.getMessage() != null ? exc.getMessage() : exc.toString(), exc);
	}

	public static IStatus infoStatus(String message) {
		return new Status(IStatus.INFO, ID, 0, message, null);
	}

	/** A status holding children; its severity is the worst of theirs. */
	public static IStatus multiStatus(String message, IStatus[] children) {
		MultiStatus status = new MultiStatus(ID, 0, message, null);
		for (int i = 0; children != null && i < children.length; i++)
			if (children[i] != null)
				status.add(children[i]);
		return status;
	}
}
