package com.ibm.etools.common.migration.validation.framework;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * A check run on a project before migration. Subclasses implement doValidate and report their
 * findings; validate collects them into one status whose severity is the worst finding.
 */
public abstract class AbstractMigrationValidator {

	private static final String PLUGIN_ID = "com.ibm.etools.common.migration"; //$NON-NLS-1$

	private MultiStatus result;
	private Set successfulMigratorIDs = Collections.EMPTY_SET;
	private boolean requiresSucceeded = true;

	/**
	 * Runs the check on the project.
	 * @param successfulIDs ids (simple class names) of the validators that already succeeded in this run
	 * @param requiresSucceeded whether the validators this one requires succeeded
	 * @return the findings; ERROR when any error was reported
	 */
	public IStatus validate(IProject project, IProgressMonitor monitor, Set successfulIDs, boolean requiresSucceeded) {
		result = new MultiStatus(PLUGIN_ID, 0, getName(), null);
		successfulMigratorIDs = successfulIDs == null ? Collections.EMPTY_SET : successfulIDs;
		this.requiresSucceeded = requiresSucceeded;
		doValidate(project, monitor);
		return result;
	}

	protected abstract void doValidate(IProject project, IProgressMonitor monitor);

	public String getName() {
		return getClass().getName();
	}

	public boolean isLegacyValidator() {
		return false;
	}

	protected Set getSuccessfulMigratorIDs() {
		return successfulMigratorIDs;
	}

	protected boolean didRequiresValidatorsSucceed() {
		return requiresSucceeded;
	}

	protected void reportError(String message) {
		report(IStatus.ERROR, message, null);
	}

	protected void reportError(Throwable exception) {
		String msg = exception.getMessage();
		report(IStatus.ERROR, msg == null ? exception.toString() : msg, exception);
	}

	protected void reportWarning(String message) {
		report(IStatus.WARNING, message, null);
	}

	protected void reportInformation(String message) {
		report(IStatus.INFO, message, null);
	}

	protected void reportSuccess(String message) {
		report(IStatus.OK, message, null);
	}

	private void report(int severity, String message, Throwable exception) {
		if (result == null)
			result = new MultiStatus(PLUGIN_ID, 0, getName(), null);
		result.add(new Status(severity, PLUGIN_ID, message, exception));
	}

	/** Whether the project's description lists the nature (whether or not the nature is installed). */
	protected boolean hasNature(IProject project, String natureId) {
		try {
			return project.isAccessible() && project.getDescription().hasNature(natureId);
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * The ids among natureIds that the project's description lists (whether or not the nature is installed).
	 */
	protected Set hasNatures(IProject project, Set natureIds) {
		Set found = new HashSet();
		if (!project.isAccessible())
			return found;
		try {
			String[] ids = project.getDescription().getNatureIds();
			for (int i = 0; i < ids.length; i++)
				if (natureIds.contains(ids[i]))
					found.add(ids[i]);
		} catch (CoreException e) {
			reportError(e);
		}
		return found;
	}

	/**
	 * Reports an error for each of natureIds the project has.
	 */
	protected void reportIncompatibleNatures(IProject project, Set natureIds) {
		for (Iterator it = hasNatures(project, natureIds).iterator(); it.hasNext();)
			reportError("Incompatible nature: " + it.next()); //$NON-NLS-1$
	}
}
