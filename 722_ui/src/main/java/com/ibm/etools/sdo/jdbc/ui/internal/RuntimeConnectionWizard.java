package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.wizard.Wizard;

/**
 * Edits how a connection is made at run time: through the driver manager (driver, URL, user,
 * password) or a data source (resource reference, JNDI name, database, server, port, vendor).
 */
public class RuntimeConnectionWizard extends Wizard {
	private ConnectionData fConnectionData;
	private RuntimeConnectionPage fPage;

	public RuntimeConnectionWizard() {
		setWindowTitle(ResourceHandler.RuntimeConnectionWizard_runtime_connection);
	}

	public void setConnectionData(ConnectionData data) {
		fConnectionData = data;
	}

	public ConnectionData getConnectionData() {
		return fConnectionData;
	}

	public void addPages() {
		fPage = new RuntimeConnectionPage(fConnectionData);
		addPage(fPage);
	}

	public boolean performFinish() {
		fPage.apply();
		return true;
	}
}
