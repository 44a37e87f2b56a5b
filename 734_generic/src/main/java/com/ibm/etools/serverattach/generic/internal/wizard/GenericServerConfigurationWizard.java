/*
 * Wizard that shows a single page for editing the generic server configuration passed in through
 * setServerResource. setServerResource has to run before addPages, because the page is built with
 * whatever configuration reference the field holds at that moment. Finishing does no extra work,
 * since the page's listeners write port changes straight into the configuration.
 */
package com.ibm.etools.serverattach.generic.internal.wizard;

import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.IServerResourceWizard;
import com.ibm.etools.serverattach.generic.internal.GenericServerConfiguration;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

public class GenericServerConfigurationWizard extends Wizard implements IServerResourceWizard {
	protected GenericServerConfiguration serverConfiguration;
	protected IWizard parentWizard;

	public static final String PageID_0 = "configWizardPage0";
	
	private static final String IBMCopyRight = 
		"(C) Copyright Examplesoft 2002, 2003. All rights reserved.";

	public GenericServerConfigurationWizard() {
		super();
		setNeedsProgressMonitor(true);
	}
	public void addPages() {
		// Keeps the page from being added a second time if addPages is called again.
		if (this.getPageCount() > 0)
			return;
		addPage(new GenericServerConfigurationWizardPage(PageID_0, serverConfiguration));
	}
	public boolean performFinish() {
		return true;	
	}
	public void setParent(IWizard parent) {
		parentWizard = parent;
		// The wizard takes its window title from the parent wizard.
		setWindowTitle(parent.getWindowTitle());
	}
	
	public void setServerResource(IServerResource serverResource) {
		serverConfiguration = (GenericServerConfiguration)serverResource;
	}
}
