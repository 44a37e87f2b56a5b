package com.ibm.etools.server.ui;

import org.eclipse.jface.wizard.IWizard;

import com.ibm.etools.server.core.model.IServerResource;

/**
 * A wizard of a server or configuration type that fills in a new server resource the server tooling
 * created; it runs inside a parent wizard (the new server/configuration wizard).
 */
public interface IServerResourceWizard extends IWizard {
	public void setParent(IWizard wizard);

	public void setServerResource(IServerResource resource);
}
