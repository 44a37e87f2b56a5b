package com.ibm.etools.serverattach.v4.internal.wizard;

import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.IServerResourceWizard;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard to configure the Remote V4 Server
 */
public class V4ServerConfigurationWizard extends Wizard implements IServerResourceWizard {
	
	protected AbstractServerConfiguration serverConfiguration;
	protected IWizard parentWizard;


	public final static String PageID_0 = "configWizardPage0"; //$NON-NLS-1$

	// Copyright string
	private static final String IBMCopyRight = "(C) Copyright IBM Corp. 2002, 2003. All rights reserved.";	//$NON-NLS-1$
	
	/**
	 * V4ServerConfigurationWizard constructor comment.
	 */
	public V4ServerConfigurationWizard() {
		super();
		// Asks the wizard container to provide a progress monitor area.
		setNeedsProgressMonitor(true);

	}


	/**
	 * Add the Wizard Pages used to configure the server.
	 */
	public void addPages() {

		// The framework may call addPages more than once; without this guard a second page with
		// the same PageID_0 would be added.
		if (getPageCount()>0)
			return;	// have already loaded the wizard pages.
				
		// Create the first configuration wizard page and the model for gathering
		// the server configuration information.
		addPage( new V4ServerConfigurationWizardPage(PageID_0,serverConfiguration));

	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Finishing needs no extra work because the page listeners already write each port into
		// serverConfiguration as it is typed.
		return true;
	}


	/**
	 * Used by the Wizard Framework to assign the parent Wizard Object.
	 * (Launched Wizard assigns setParent(parentWizard) to itself)
	 * 
	 * @param parentWizard Wizard Object who launched this Wizard.
	 */
	public void setParent(IWizard parentWizard) {
		// parentWizard must not be null, since its window title is read straight away.
		this.parentWizard = parentWizard;
		// update the title for this wizard to match the parent.
		this.setWindowTitle(parentWizard.getWindowTitle());
	}


	/**
	 * Used by the Wizard Framework to assign the server configuration under edit to the Wizard.
	 * 
	 * @param serverResource Remote server configuration
	 */
	public void setServerResource(IServerResource serverResource) {
		// The cast fails with ClassCastException unless the resource is an
		// AbstractServerConfiguration; this must be called before addPages, or the page is built
		// with a null configuration.
		serverConfiguration = (AbstractServerConfiguration) serverResource;
	}

}
