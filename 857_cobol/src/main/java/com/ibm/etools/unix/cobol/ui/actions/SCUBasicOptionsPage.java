/*
 * Options page that inherits its content and returns no next page, so the wizard cannot advance
 * past it.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import org.eclipse.jface.wizard.IWizardPage;

public class SCUBasicOptionsPage extends SCUOptionsPage {
	
	public SCUBasicOptionsPage(String pageName) {
		super(pageName);
	}

	public IWizardPage getNextPage() {
		return null;		
	}
}
