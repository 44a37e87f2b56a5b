/*
 * Wizard dialog whose progress monitor can be replaced from outside: once set, getProgressMonitor
 * returns the replacement, and setting null restores the dialog's own monitor.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class PublicMonitorWizardDialog extends WizardDialog {
	IProgressMonitor fSubMonitor;

	public PublicMonitorWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}

	public IProgressMonitor getProgressMonitor() {
		return fSubMonitor != null ? fSubMonitor : super.getProgressMonitor();
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		fSubMonitor = monitor;
	}
}
