/*
 * Supplies ServerWizard with a page description read from the plugin resource key for remote
 * servers; both constructors pass straight to the superclass.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.jface.wizard.IWizard;

public class RemoteServerWizard extends ServerWizard {
	public RemoteServerWizard() {
		super();
	}

	public RemoteServerWizard(IWizard mainWizard, WeblogicServer server) {
		super(mainWizard, server);
	}

	public String getWizardPageDescription() {
		return ServerPlugin.getResource("%remoteServerWizardDescription");
	}
}
