/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui, the forerunner of Web Tools' server tools), which no registry serves: the server tab of a launch configuration: shows the server the configuration launches.
 */
package com.ibm.wtp.server.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ServerLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	public static final String ATTR_SERVER_ID = "server-id";
	private Label serverLabel;

	public void createControl(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(1, false));
		serverLabel = new Label(comp, SWT.NONE);
		setControl(comp);
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// the server sets the attributes
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		String id = null;
		try {
			id = configuration.getAttribute(ATTR_SERVER_ID, (String) null);
		} catch (CoreException e) {
			// shown as none
		}
		if (serverLabel != null)
			serverLabel.setText("Server: " + (id == null ? "" : id));
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// read only
	}

	public String getName() {
		return "Server";
	}
}
