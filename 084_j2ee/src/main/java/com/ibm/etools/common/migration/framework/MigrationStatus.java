package com.ibm.etools.common.migration.framework;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A migration outcome carrying the severity, plug-in, code, message and exception of the status it wraps.
 */
public class MigrationStatus extends Status implements IMigrationStatus {

	public MigrationStatus(IStatus status) {
		super(status.getSeverity(), status.getPlugin(), status.getCode(), status.getMessage(), status.getException());
	}
}
