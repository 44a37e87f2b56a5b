/*
 * Wizard page that shows a CompileOptionsComposite. Construction leaves it incomplete because
 * validate returns false; createControl then calls dialogChanged, which clears the error and marks
 * it complete. Context help is attached to the composite before the composite is set as the page
 * control.
 */
package com.ibm.etools.wdz.devtools.wizards;

import com.ibm.etools.wdz.devtools.composites.CompileOptionsComposite;
import com.ibm.etools.wdz.devtools.ui.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class WizardCompileOptionsPage extends WizardPage {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private CompileOptionsComposite pageComposite;

	public WizardCompileOptionsPage(String pageName) {
		super(pageName);
		initialize();
	}

	public WizardCompileOptionsPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		initialize();
	}

	public void createControl(Composite parent) {
		pageComposite = new CompileOptionsComposite(parent, SWT.NONE);
		// A null status here makes the page complete once the composite exists.
		dialogChanged();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageComposite,
				"com.ibm.etools.wdz.devtools.cshelp.cobol_wizard"); //$NON-NLS-1$

		setControl(pageComposite);
	}

	private void initialize() {
		setTitle(Messages.WizardCompileOptionsPage_PAGE_TITLE); 
		setDescription(Messages.WizardCompileOptionsPage_DESCRIPTION); 
		// validate always returns false, so the page cannot be finished or passed before
		// createControl runs.
		setPageComplete(validate()); 
	}

	private boolean validate() {
		return false;
	}

	private void dialogChanged() {
		updateStatus(null);
	}

	private void updateStatus(String message) {
		setErrorMessage(message);
		// Completion follows the message: null means complete with no error, anything else blocks
		// the page.
		setPageComplete(message == null);
	}

}
