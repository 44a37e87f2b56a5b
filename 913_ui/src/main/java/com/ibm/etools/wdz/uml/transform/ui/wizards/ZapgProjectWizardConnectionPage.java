package com.ibm.etools.wdz.uml.transform.ui.wizards;

import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * Database connection wizard page.
 */
public class ZapgProjectWizardConnectionPage extends WizardPage {
	
	/**
	 * Dialog page
	 */
	protected ZapgProjectWizardConnectionDialogPage dialogPage;

	/**
	 * Holds the current configuration.
	 */
	private ZapgProjectConfiguration configuration = null;
	
	/**
	 * Database connection selection wizard page.
	 */
	public ZapgProjectWizardConnectionPage(ZapgProjectConfiguration config) {		
		super("zapgProjectWizardConnectionPage", ZapgMessages.ZapgProjectWizardConnectionPageTitle, null); //$NON-NLS-1$
		
		this.configuration = config;
		
		this.setDescription(ZapgMessages.ZapgProjectWizardConnectionPageDesc);
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		
		// The dialog page is created here, so getSelectedConnection returns null until the control
		// has been created.
		dialogPage = new ZapgProjectWizardConnectionDialogPage(this, configuration);
		dialogPage.createControl(parent);

		// Set the control
		this.setControl(dialogPage.getControl());
	}

	/**
	 * Event listener 
	 */
	public void handleEvent(Event event) {
		this.getContainer().updateButtons();
	}
	
	/*
	 * Returns the selected connection profile, or null if none.
	 */
	public IConnectionProfile getSelectedConnection() {
		IConnectionProfile connection = null;
		if (this.dialogPage != null) {
			connection = this.dialogPage.getSelectedConnection();
		}
		return connection;
	}
		
	/*
	 * Disposes this page and its dialog page.
	 */
	public void dispose() {
		super.dispose();
		// Assumes createControl has run; a page disposed before then would have a null dialogPage.
		dialogPage.dispose();
	}

    /**
     * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
     */
    public boolean isPageComplete() {

        // The page is complete only when a connection is selected and the base completion flag is
        // also set.
        if (this.getSelectedConnection() != null && super.isPageComplete()) {
            return true;
        } else
            return false;
    }
}
