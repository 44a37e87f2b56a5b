/*
 * Local variant of the server wizard: it supplies the page description from the plugin resources,
 * and both constructors pass their arguments straight to ServerWizard.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.jface.wizard.IWizard;

public class LocalServerWizard extends ServerWizard {
	public LocalServerWizard() {
		super();
	}

	public LocalServerWizard(IWizard parent, WeblogicServer server) {
		super(parent, server);
	}
	
	public String getWizardPageDescription() {
		return ServerPlugin.getResource("%serverWizardDescription"); //$NON-NLS-1$;
	}
}
