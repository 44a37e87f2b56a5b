/*
 * Wizard page whose constructors pass their arguments straight to WizardPage and whose
 * createControl adds nothing to the parent and sets no control.
 */
package com.ibm.etools.mft.wizard;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

public class PDHelpEnabledWizardPage extends WizardPage {

	public PDHelpEnabledWizardPage(String pageName) {
		super(pageName);
	}
	
	public PDHelpEnabledWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) {
	}
}
