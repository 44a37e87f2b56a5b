/*
 * Wizard that contributes a single host page to a parent server-resource wizard and hands
 * navigation back to that parent. Call order matters: setServerResource must come before addPages,
 * because the page captures whatever server the field holds at that moment. setParent must come
 * before getNextPage, and it copies the parent's window title. Finishing does no work of its own.
 */
package com.ibm.etools.serverattach.internal.wizard;

import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.IServerResourceWizard;
import com.ibm.etools.serverattach.internal.AbstractServer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

public class ServerWizard extends Wizard implements IServerResourceWizard {
	protected AbstractServer serverInstance;
	protected IWizard parentWizard;

	protected IContainer selectedContainer;

	public static final String PageID_0 = "instanceWizardPage0"; //$NON-NLS-1$
	private static final String IBMCopyRight =
		"(C) Copyright Example Vendor 2002, 2003."
			+ " All rights reserved."; //$NON-NLS-1$
	/**
	 * Creates the server wizard.
	 *
	 */
	public ServerWizard() {
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		// Guard so that a second addPages call does not add a duplicate page.
		if (getPageCount() > 0)
			return;
		// The page keeps this server reference; if setServerResource has not run yet, the page
		// gets null.
		addPage(new ServerWizardPage(PageID_0, serverInstance, this));
	}

	public IWizardPage getNextPage(IWizardPage currentPage) {
		IWizardPage page = super.getNextPage(currentPage);

		// Once this wizard runs out of pages, the parent is asked with the same current page; this
		// needs setParent to have been called.
		if (page == null) {
			page = parentWizard.getNextPage(currentPage);
		}

		return page;
	}

	/**
	 * @see com.ibm.etools.server.ui.IServerResourceWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// An empty selection yields null; a first element that is not an IContainer throws
		// ClassCastException.
		selectedContainer = (IContainer) selection.getFirstElement();
	}

	/**
	 * Nothing to do on finish.
	 */
	public boolean performFinish() {
		return true;
	}

	public void setParent(IWizard wizard) {
		parentWizard = wizard;
		setWindowTitle(parentWizard.getWindowTitle());
	}

	/**
	 * @see com.ibm.etools.server.ui.IServerResourceWizard#setServerResource(IServerResource)
	 */
	public void setServerResource(IServerResource instance) {
		// Only AbstractServer resources are accepted; any other IServerResource fails the cast.
		serverInstance = (AbstractServer) instance;
	}
}
