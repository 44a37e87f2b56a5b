/*
 * Sub-wizard that gathers settings for a remote server instance with two pages, one to edit the
 * instance and one to choose remote file transfer. Navigation falls back to the parent wizard when
 * its own pages run out. init records the first selected container, and getNextPage passes that
 * container and the instance's host address to the transfer page whenever that page comes next.
 */
package com.ibm.etools.websphere.tools;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * Wizard for a new instance of WebSphere remote Server.
 */
public class RemoteInstanceWizard extends AbstractActionWizard implements IWorkbenchWizard {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected WebSphereRemoteServerInstance instance;

	protected IContainer defaultSelectedContainer;

	/**
	 * Wizard to create.
	 */
	protected RemoteInstanceWizard(WebSphereRemoteServerInstance instance, IWizard parentWizard) {
		super(parentWizard);
		this.instance = instance;
		String title = null;
		if (parentWizard != null)
			title = parentWizard.getWindowTitle();
		// Uses the parent's title when present and non-empty, otherwise the localized default.
		if (title == null || title.length() <= 0)
			title = WebSpherePlugin.getResourceStr("L-CreateRemoteInstanceWizardTitle");
		setWindowTitle(title);
	}

	/**
	 * Adds wizard pages.
	 */
	public void addPages() {
		// The page-count guard stops repeated addPages calls from adding duplicate pages.
		if (getPageCount() == 0) {
			addPage(new EditRemoteInstanceWizardPage("wasRemoteInstance0", instance));
			addPage(new SetRemoteFileTransferWizardPage("wasRemoteInstance1", "testId", instance, this));
		}
	}

	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = super.getNextPage(page);
		if (nextPage == null)
			nextPage = parentWizard.getNextPage(page);
		// The transfer page is seeded on each visit, so edits to the instance's host address on
		// the first page reach it.
		if (nextPage instanceof SetRemoteFileTransferWizardPage) {
			((SetRemoteFileTransferWizardPage) nextPage).setContainer(defaultSelectedContainer);
			((SetRemoteFileTransferWizardPage) nextPage).setDefaultHostAddress(instance.getHostAddress());
		}
		return nextPage;
	}

	/**
	 * Initializes the wizard.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		try {
			// A null selection or a first element that is not an IContainer throws here. The
			// exception is swallowed, leaving defaultSelectedContainer null.
			this.defaultSelectedContainer = (IContainer) selection.getFirstElement();
		} catch (Exception e) {
		}
	}

}
