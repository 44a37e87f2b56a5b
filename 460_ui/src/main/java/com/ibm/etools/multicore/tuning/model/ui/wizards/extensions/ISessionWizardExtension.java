/*
 * Declares what a session wizard contribution supplies: factories for new-session and
 * configure-session wizards and a property adapter, with boolean queries alongside.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards.extensions;

import org.eclipse.core.runtime.CoreException;

/**
 * The session wizard extension.
 */
public interface ISessionWizardExtension {

	public boolean hasConfigureSessionWizard();

	/**
	 * Each factory declares CoreException, so callers must handle a failed creation.
	 */
	public ISessionWizard createNewSessionWizard() throws CoreException;

	public ISessionWizard createConfigureSessionWizard() throws CoreException;

	public boolean hasPropertyAdapter();

	public ICollectionOptionPropertyAdapter createPropertyAdapter() throws CoreException;

}
