/*
 * Wizard page for choosing a remote file transfer setup for a remote WebSphere server while it
 * sits inside a parent wizard. When the inherited page chain has no next page, navigation goes on
 * into the parent wizard's pages. Completeness takes in this page and the parent pages that follow
 * it. On finish, the connect data file name is copied onto the server instance.
 */
package com.ibm.etools.portal.server.tools.common.serverwizard.page;

import com.ibm.etools.rft.internal.wizard.page.EditConnectionDataWizardPage;
import com.ibm.etools.rft.internal.wizard.page.IActionWizardPage;
import com.ibm.etools.websphere.tools.model.IWebSphereRemoteServer;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Create a RFT object
 */
public class SetPortalRemoteFileTransferWizardPage extends CreatePortalSelectRemoteFileTransferWizardPage implements IActionWizardPage {

	IWebSphereRemoteServer remoteInstance = null;
	IWizard parentWizard                      = null;
	
	public SetPortalRemoteFileTransferWizardPage(String pageName, String selectedId, IWebSphereRemoteServer fremoteInstance, IWizard fparentWizard) {
		super(pageName,selectedId);
		remoteInstance = fremoteInstance;
		parentWizard   = fparentWizard;
	}

	/**
	 * Next is enabled even when the inherited check refuses, as long as this page is complete and
	 * the parent wizard supplies a following page.
	 */
	public boolean canFlipToNextPage() {
	    boolean complete = super.canFlipToNextPage();
	
	    if (  !complete && super.isPageComplete()
	        && parentWizard != null
	        && parentWizard.getNextPage(this) != null )
	      complete = true;
	
	    return complete;
	}
	
	/**
	 * Falls back to the parent wizard's next page; a following EditConnectionDataWizardPage gets
	 * this page's container, host address and connection data as its defaults.
	 */
	public IWizardPage getNextPage() {
	    IWizardPage page = super.getNextPage();
	    if (page == null && parentWizard != null)
	        page = parentWizard.getNextPage(this);
	        if (page instanceof EditConnectionDataWizardPage) {
	          ((EditConnectionDataWizardPage)page).setDefaultContainer(container);
	          ((EditConnectionDataWizardPage)page).setDefaultHostAddress(defaultHostAddress);
	          ((EditConnectionDataWizardPage)page).setDefaultRftConnectData(defaultRftConnectData);
	        }
	    return page;
	}
	public IWizardPage getParentNextPage(IWizardPage page) {
		IWizardPage nextPage  = null;

		if (parentWizard != null)
			nextPage = parentWizard.getNextPage(page);

		return nextPage;
	}
	/**
	 * The file name is stored on the server only when the inherited finish succeeds, so
	 * remoteInstance must be non-null by then.
	 */
	public boolean performFinish() {
		boolean ok = super.performFinish();
		if (ok) {
			remoteInstance.setConnectDataFileName(getConnectDataFileName());
		}
		return ok;
	}

	/**
	 * Complete only if this page and all following pages of the parent wizard are complete.
	 */
	public boolean isPageComplete() {
		boolean complete = super.isPageComplete();
	
		if (complete && parentWizard != null) {
			IWizardPage currentPage = this;
			IWizardPage parentNextPage  = parentWizard.getNextPage(currentPage);
	
			// Walks the parent chain and stops at the first incomplete page, at the end of the
			// chain, or when a page returns itself as its next page.
			while ( complete && parentNextPage != null && currentPage != parentNextPage) {
				complete &= parentNextPage.isPageComplete();
				currentPage = parentNextPage;
				parentNextPage  = parentWizard.getNextPage(currentPage);
			}
		}
	
		return complete;
	}
}
