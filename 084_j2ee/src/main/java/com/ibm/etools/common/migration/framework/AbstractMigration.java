package com.ibm.etools.common.migration.framework;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One migration step: names the files it will change, then changes them.
 */
public abstract class AbstractMigration {

	/**
	 * The files this step will edit in the project, so they can be checked out first (null or empty: none).
	 */
	public abstract List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor);

	/**
	 * Migrates the project and says how it went.
	 */
	public abstract IMigrationStatus migrate(IProject project, IProgressMonitor monitor);
}
