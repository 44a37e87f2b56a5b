/*
 * Wizard page that shows advanced host connection parameters in a HostAdvancedParamComposite bound
 * to the given connection, and attaches its help context. The page does no validation of its own,
 * so its completion stays at the WizardPage default, and getHostConnection returns the connection
 * held by the composite.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.composites.HostAdvancedParamComposite;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class NeoHostConnectionSettingsPage extends WizardPage {

	public static final String copyright = 
			"Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	

	private HostAdvancedParamComposite container = null;
	private HostConnection connection = null;
	private HostFactory factory = null;

	public NeoHostConnectionSettingsPage(HostConnection connection) {
		super("NeoHostConnectionSettingsPage"); //$NON-NLS-1$
		setTitle(neoPlugin.getString("CONN_SETTINGS_HOST_CONNECTION_PAGE_TITLE")); //$NON-NLS-1$
		setDescription(neoPlugin.getString("CONN_SETTINGS_HOST_CONNECTION_PAGE_DESCRIPTION")); //$NON-NLS-1$
		this.connection = connection;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// The composite edits the connection passed to the constructor.
		container = new HostAdvancedParamComposite(parent, connection);
		setControl(container);
	
		WorkbenchHelp.setHelp(container, "com.ibm.etools.sfm.neow0007"); //$NON-NLS-1$		
	}

	/**
	 * Reads from the composite created in createControl, so it must not be called before the page
	 * control exists.
	 */
	public HostConnection getHostConnection() {
		return container.getHostConnection();
	}
}
