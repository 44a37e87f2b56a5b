package com.ibm.etools.sca.internal.core.utils;

import com.ibm.etools.sca.internal.core.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * Statuses of the SCA core plug-in.
 */
public class StatusUtil {

	private StatusUtil() {
	}

	/** An error status for an exception: a core exception's own status is kept as the child. */
	public static IStatus errorStatus(Throwable t) {
		if (t instanceof CoreException) {
			IStatus status = ((CoreException) t).getStatus();
			if (status != null && status.getSeverity() == IStatus.ERROR) return status;
		}
		String message = t.getMessage() == null ? t.getClass().getName() : t.getMessage();
		return new Status(IStatus.ERROR, Activator.PLUGIN_ID, 0, message, t);
	}

	/** An error status with a message. */
	public static IStatus errorStatus(String message) {
		return new Status(IStatus.ERROR, Activator.PLUGIN_ID, 0, message, null);
	}

	/** An error status with a message and the exception behind it. */
	public static IStatus errorStatus(String message, Throwable t) {
		return new Status(IStatus.ERROR, Activator.PLUGIN_ID, 0, message, t);
	}

	/** An information status with a message. */
	public static IStatus infoStatus(String message) {
		return new Status(IStatus.INFO, Activator.PLUGIN_ID, 0, message, null);
	}

	/** An OK status with a message. */
	public static IStatus okStatus(String message) {
		return new Status(IStatus.OK, Activator.PLUGIN_ID, 0, message, null);
	}

	/** A status gathering others under a message; its severity is the worst of theirs. */
	public static MultiStatus multiStatus(String message, IStatus[] children) {
		MultiStatus status = new MultiStatus(Activator.PLUGIN_ID, 0, message, null);
		for (IStatus child : children) {
			status.add(child);
		}
		return status;
	}
}
