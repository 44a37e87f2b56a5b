/*
 * Single-page sub-wizard for editing a server configuration. It takes its parent's title when that
 * is non-empty and otherwise a localized default.
 */
package com.ibm.etools.websphere.tools;

import org.eclipse.jface.wizard.IWizard;

/**
 * Wizard for a new instance of WebSphere Server Configuration.
 */
public class ServerConfigurationWizard extends AbstractActionWizard {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected ServerConfiguration serverConfig;

	/**
	 * Wizard to create.
	 */
	protected ServerConfigurationWizard(ServerConfiguration config, IWizard parentWizard) {
		super(parentWizard);
		serverConfig = config;
		String title = null;
		if (parentWizard != null)
			title = parentWizard.getWindowTitle();
		if (title == null || title.length() <= 0)
			title = WebSpherePlugin.getResourceStr("L-CreateWebSphereConfigWizardTitle");
		setWindowTitle(title);
	}

	/**
	 * Adds wizard pages.
	 */
	public void addPages() {
		// Adds the page only on the first call, so repeated calls do not duplicate it.
		if (getPageCount() == 0) {
			addPage(new EditConfigurationWizardPage("wasConfig0", serverConfig));
		}
	}

}
