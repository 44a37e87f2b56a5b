/*
 * Opens the package wizard for the given UDN projects in a resizable, maximizable dialog.
 */
package com.ibm.etools.mft.node.wizards;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class PackageWizardDialog extends WizardDialog {
	
	static final int PageFullWidthHint = 600;
	
	public PackageWizardDialog(Shell parentShell, Set<IProject> selectedUDNProjects) {
		super(parentShell,new PackageWizard(selectedUDNProjects));
		setShellStyle(SWT.DIALOG_TRIM | SWT.MAX | SWT.RESIZE | getDefaultOrientation());
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Fifty pixels wider than the page label wrap width, so those labels fit inside the
		// window.
		newShell.setSize(PageFullWidthHint + 50, 750);
	} 

}
