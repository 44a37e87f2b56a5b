package com.ibm.etools.webfacing.wizard;

import com.ibm.etools.webfacing.core.help.ShowHelp;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * WebFacing project wizard that also launches the project help.
 */
public class WebFacingProjectWizardQS extends WebFacingWebProjectWizard {

	private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");

	/**
	 * Initializes the wizard and opens the project help.
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		(new ShowHelp()).launchProjectHelp();
	}
}
