package com.ibm.etools.team.sclm.bwb;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.team.core.TeamException;

/**
 * A failed SCLM function, with the severity (an IStatus severity) and, where the host gave one,
 * its return code as the status code.
 */
public class SCLMException extends TeamException {

	private static final long serialVersionUID = 1L;

	public SCLMException(IStatus status) {
		super(status);
	}

	public SCLMException(int severity, String message) {
		this(severity, 0, message, null);
	}

	public SCLMException(int severity, String message, Throwable cause) {
		this(severity, 0, message, cause);
	}

	public SCLMException(int severity, Throwable cause) {
		this(severity, 0, cause.getMessage(), cause);
	}

	public SCLMException(int severity, int code, Throwable cause) {
		this(severity, code, cause.getMessage(), cause);
	}

	public SCLMException(int severity, int code, String message, Throwable cause) {
		super(new Status(severity, SCLMTeamPlugin.ID, code, message == null ? "" : message, cause)); //$NON-NLS-1$
	}

	/** An error caused by another exception. */
	public SCLMException(Throwable cause) {
		this(IStatus.ERROR, 0, cause.getMessage(), cause);
	}
}
