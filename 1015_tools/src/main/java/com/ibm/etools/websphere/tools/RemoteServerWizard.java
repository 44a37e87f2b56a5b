package com.ibm.etools.websphere.tools;

import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.websphere.tools.model.IWebSphereRemoteServer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * Base wizard for a new WebSphere remote server (IWebSphereRemoteServer), run inside the new server
 * wizard: the server comes through setServerResource and the parent through setParent; subclasses
 * add the pages (host, server, remote file transfer).
 */
public abstract class RemoteServerWizard extends AbstractActionWizard implements IWorkbenchWizard {

	/** The remote server the pages fill in */
	protected IWebSphereRemoteServer instance;

	/** The container selected when the wizard was opened */
	protected IContainer defaultSelectedContainer;

	/**
	 * Wizard to create; the server and the parent wizard are given later.
	 */
	public RemoteServerWizard() {
		super();
	}

	/**
	 * Sets the remote server the pages fill in; other server resources are ignored.
	 */
	public void setServerResource(IServerResource resource) {
		if (resource instanceof IWebSphereRemoteServer)
			instance = (IWebSphereRemoteServer) resource;
	}

	/**
	 * Initializes the wizard.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		try {
			// If the selection's first element is not an IContainer, or the selection is null, the
			// exception is swallowed and the container stays null.
			this.defaultSelectedContainer = (IContainer) selection.getFirstElement();
		} catch (Exception e) {
		}
	}
}
