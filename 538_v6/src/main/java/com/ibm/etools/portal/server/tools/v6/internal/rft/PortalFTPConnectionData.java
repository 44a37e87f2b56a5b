/*
 * Lays out the FTP transfer settings panel in a three-column grid, with the properties-directory
 * fields first and then the FTP settings fields.
 */
package com.ibm.etools.portal.server.tools.v6.internal.rft;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class PortalFTPConnectionData extends
		com.ibm.etools.portal.server.tools.common.rft.PortalFTPConnectionData {

	public PortalFTPConnectionData() {
		super();
	}

	public void createPartControl(final Composite comp, boolean inWizard) {
		comp.setLayout(new GridLayout(3, false));
		createPropsDirFields(comp, inWizard);
		createFTPSettingsFields(comp, inWizard);
	}

	/**
	 * Every input is accepted: validation always succeeds.
	 */
	public boolean validateControl() {
		return true;
	}
}
