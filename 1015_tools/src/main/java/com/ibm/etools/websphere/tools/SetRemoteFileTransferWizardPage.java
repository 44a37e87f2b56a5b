/*
 * Create-or-select remote file transfer page tied to a remote server instance. Navigation falls
 * back to the parent wizard when the inherited page has no successor, and a successful finish
 * records the chosen connect-data file name on the instance.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.etools.rft.internal.wizard.page.CreateSelectRemoteFileTransferWizardPage;
import com.ibm.etools.rft.internal.wizard.page.EditConnectionDataWizardPage;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * A wizard page allows user to define the connection data.
 */

public class SetRemoteFileTransferWizardPage extends CreateSelectRemoteFileTransferWizardPage implements IActionWizardPage {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	WebSphereRemoteServerInstance remoteInstance = null;
	IWizard parentWizard = null;

	public SetRemoteFileTransferWizardPage(
		String pageName,
		String title,
		WebSphereRemoteServerInstance remoteInstance,
		IWizard parentWizard) {
		super(pageName, title);
		this.remoteInstance = remoteInstance;
		this.parentWizard = parentWizard;
	}

	/**
	 * @see IWizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		IWizardPage nextPage = super.getNextPage();
		if (nextPage == null && parentWizard != null)
			nextPage = parentWizard.getNextPage(this);
		// A following connection-data page is seeded with the inherited container and
		// defaultHostAddress values.
		if (nextPage instanceof EditConnectionDataWizardPage) {
			((EditConnectionDataWizardPage) nextPage).setDefaultContainer(container);
			((EditConnectionDataWizardPage) nextPage).setDefaultHostAddress(defaultHostAddress);
		}
		return nextPage;
	}
	public IWizardPage getParentNextPage(IWizardPage currentPage) {
		IWizardPage page = null;
		// Returns null when no parent wizard was given.
		if (parentWizard != null)
			page = parentWizard.getNextPage(currentPage);
		return page;
	}

	public boolean performFinish() {
		boolean success = super.performFinish();
		// The file name is copied only when the superclass finish succeeds; otherwise this method
		// leaves the instance untouched.
		if (success)
			remoteInstance.setConnectDataFileName(getConnectDataFileName());
		return success;
	}

}
