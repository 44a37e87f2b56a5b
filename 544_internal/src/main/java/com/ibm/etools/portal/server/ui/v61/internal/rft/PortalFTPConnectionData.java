/*
 * Lays out an FTP transfer panel in a three-column grid, with properties-directory fields placed
 * before the FTP settings fields.
 */
package com.ibm.etools.portal.server.ui.v61.internal.rft;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class PortalFTPConnectionData extends com.ibm.etools.portal.server.tools.common.rft.PortalFTPConnectionData {

	public void createPartControl(final Composite parent, final boolean inWizard) {
		parent.setLayout(new GridLayout(3, false));
		createPropsDirFields(parent, inWizard);
		createFTPSettingsFields(parent, inWizard);
	}

	/**
	 * Always true, so this control never blocks validation.
	 */
	public boolean validateControl() {
		return true;
	}

}
