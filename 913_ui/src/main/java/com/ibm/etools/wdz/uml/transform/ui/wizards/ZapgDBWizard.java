package com.ibm.etools.wdz.uml.transform.ui.wizards;

import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.util.Debug;

import org.eclipse.datatools.connectivity.IConnection;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The zapg database to UML model generation wizard.
 */
public class ZapgDBWizard extends Wizard implements INewWizard {

	/**
	 * Current selection, if any.
	 */
	private IStructuredSelection selection;

	/**
	 * Workbench
	 */
	private IWorkbench workbench;
	
	/**
	 * Internal configuration object
	 */
	private ZapgProjectConfiguration configuration;

	/** The type selection wizard page */
	private WizardPage[] typePages = new WizardPage[2];

	
	public ZapgDBWizard(ZapgProjectConfiguration configuration){
		this.configuration = configuration;
	}
	
	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench w, IStructuredSelection s) {
		this.workbench = w;
		this.selection = s;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		super.addPages();

		this.setNeedsProgressMonitor(true);
		this.setWindowTitle(ZapgMessages.ZapgProjectWizardTitle); 

		this.typePages[0] = new ZapgProjectWizardConnectionPage(configuration);
		this.typePages[1] = new ZapgProjectWizardTablePage(configuration);
		// The table page starts incomplete, so Finish stays disabled until that page marks itself
		// complete.
		this.typePages[1].setPageComplete(false);
		
		// The loop stops at the first null slot, so pages after an empty slot are never added.
		for (int i = 0; i < this.typePages.length && this.typePages[i] != null; i++)
			addPage(this.typePages[i]);
	}
	
	/**
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish() {

		// Find current page.
		IWizardPage currentPage = null;
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++) {
			// The current page is taken to be the last page whose control is visible; pages whose
			// control has not been created yet are skipped.
			if (pages[i].getControl() != null && pages[i].getControl().isVisible()) {
				currentPage = pages[i];
			}
		}

		if (currentPage != null) {
			// If current page is complete and doesn't have next page
			// then return true.
			if (currentPage.isPageComplete() && !currentPage.canFlipToNextPage()) {
				return true;
			} else {
				return false;
			}
		} else {
			// Before any page control is shown, the default rule of the base wizard applies.
			return super.canFinish();
		}
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {

		// Be sure a configuration object was created
		if (configuration != null) {
			// If we are on the second page, then no need for more pages
			if (page instanceof ZapgProjectWizardTablePage) {
				return null;
			} else {
				if (page instanceof ZapgProjectWizardConnectionPage) {
					IConnectionProfile cProf = ((ZapgProjectWizardConnectionPage) page).getSelectedConnection();
					// If a connection is selected, then copy it in the
					// configuration object
					if (cProf != null) {
						// The profile is stored even when no ConnectionInfo can be obtained from
						// it below.
						configuration.setConnectionProfile(cProf);
						// Retrieves the ConnectionInfo object
						IManagedConnection mConn = cProf
								.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$
						if (mConn != null) {
							IConnection conn = mConn.getConnection();
							if (conn != null) {
								configuration.setDatabaseConnection((ConnectionInfo) conn.getRawConnection());
							}
						}
						// Connection is selected and this connection object copied inside the
						// configuration object.
						configuration.setUseExistingConnection(true);
					}
					// From the connection page, the table page always follows, whether or not a
					// connection was selected.
					return typePages[1];
				} else {
					// Any page other than the two known ones leads back to the connection page.
					return typePages[0];
				}
			}
		} else {
			return super.getNextPage(page);
		}
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard.
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Do nothing.
		return true;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#performCancel()
	 */
	public boolean performCancel() {

		try {
			ConnectionInfo connInfo = this.getConfiguration()
					.getDatabaseConnection();
			// A profile is deleted only when the wizard did not mark the connection as existing; a
			// profile selected on the connection page is never removed.
			if (connInfo != null && !this.configuration.isUseExistingConnection())
				ProfileManager.getInstance().deleteProfile(
						connInfo.getConnectionProfile());
		} catch (Exception e) {
			// Cancel still proceeds if deleting the profile fails; the error is only traced.
			Debug.trace(this, "Error removing DB connection from workspace.", e); 
		}

		return super.performCancel();
	}
	
	/**
	 * Returns the configuration.
	 * @return The configuration.
	 */
	public ZapgProjectConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * Sets the configuration.
	 * @param configuration The configuration to set.
	 */
	public void setConfiguration(ZapgProjectConfiguration configuration) {
		this.configuration = configuration;
	}

}
