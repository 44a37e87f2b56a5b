/*
 * Collects a wizard page's validation statuses in three lists by severity, in the order they are
 * added, so a page can clear them, refill them and then show the first error or else the first
 * warning. Null statuses and messages are ignored, so callers may pass a check's result directly.
 */
package com.ibm.etools.webtools.wizards.util;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The errors, warnings and information a wizard page collects while it validates; the page shows
 * the worst.
 */
public class WizardPageStatus {

	/**
	 * Plug-in id given to the statuses built here from plain messages.
	 */
	private static final String PLUGIN_ID = "com.ibm.etools.model2.base"; //$NON-NLS-1$

	private final Vector errors = new Vector();
	private final Vector warnings = new Vector();
	private final Vector infos = new Vector();

	public void addError(IStatus status) {
		if (status != null)
			errors.add(status);
	}

	public void addErrorMessage(String message) {
		if (message != null)
			errors.add(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}

	public void addWarning(IStatus status) {
		if (status != null)
			warnings.add(status);
	}

	public void addWarning(String message) {
		if (message != null)
			warnings.add(new Status(IStatus.WARNING, PLUGIN_ID, message));
	}

	public void addInformation(IStatus status) {
		if (status != null)
			infos.add(status);
	}

	public void clearAll() {
		errors.clear();
		warnings.clear();
		infos.clear();
	}

	public boolean isError() {
		return !errors.isEmpty();
	}

	public boolean isWarning() {
		return !warnings.isEmpty();
	}

	/** The first error, or null. */
	public IStatus getError() {
		// The earliest error added since the last clearAll.
		return errors.isEmpty() ? null : (IStatus) errors.firstElement();
	}

	/** The first warning, or null. */
	public IStatus getWarning() {
		return warnings.isEmpty() ? null : (IStatus) warnings.firstElement();
	}

	public Vector getInformationList() {
		// The live list, not a copy; clearAll also empties what a caller holds.
		return infos;
	}
}
