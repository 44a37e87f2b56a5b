package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.IServerResourceWizard;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.websphere.tools.AbstractActionWizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

/**
 * Base wizard for WebLogic servers with a single ServerWizardPage; subclasses supply only the page
 * description.
 */
public abstract class ServerWizard extends AbstractActionWizard implements IServerResourceWizard {
	protected WeblogicServer server;
	protected IWizard parent;
	protected boolean finished;
	
	/**
	 * Constructs an empty workbench wizard.
	 */
	public ServerWizard() {
		super();
		// With the no-argument constructor, server and parent stay null until setServerResource
		// and setParent are called.
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * ServerWizard for the given server, taking its window title from the parent wizard.
	 *  
	 * @param parent
	 * @param server
	 */
	public ServerWizard(IWizard parent, WeblogicServer server) {
		super();
		this.parent = parent;
		this.server = server;

		// The parent must be non-null here, since its window title is read right away.
		String title = parent.getWindowTitle();
		setWindowTitle(title);
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Returns the description shown on the ServerWizardPage.
	 */
	public abstract String getWizardPageDescription();

	/**
	 * @see Wizard#addPages()
	 */
	public void addPages() {
		// The count check keeps repeated addPages calls from adding a second copy of the page.
		if (getPageCount() == 0)
			addPage(new ServerWizardPage(server, getWizardPageDescription()));
	}
	
	/**
	 * @see AbstractActionWizard#setParent(IWizard)
	 */
	public void setParent(IWizard parent) {
		super.setParent(parent);
		this.parent = parent;
		String title = parent.getWindowTitle();
		setWindowTitle(title);
	}
	
	/**
	 * @see IServerResourceWizard#setServerResource(IServerResource)
	 */
	public void setServerResource(IServerResource iServerResource) {
		// Resources that are not WebLogic servers are ignored, and the previous server is kept.
		if (iServerResource instanceof WeblogicServer)
			server = (WeblogicServer) iServerResource;
	}
}
