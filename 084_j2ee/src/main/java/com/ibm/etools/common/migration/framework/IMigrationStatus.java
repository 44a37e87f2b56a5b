package com.ibm.etools.common.migration.framework;

import org.eclipse.core.runtime.IStatus;

/**
 * The outcome of one migration step run on one project.
 */
public interface IMigrationStatus extends IStatus {
}
