/*
 * Declares a workbench wizard that configures a Session with progress reporting and exposes a
 * boolean allowFinish query.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards.extensions;

import com.ibm.etools.multicore.tuning.model.Session;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchWizard;

public interface ISessionWizard extends IWorkbenchWizard {

	public void configureSession(Session session, IProgressMonitor monitor);

	public boolean allowFinish();
}
