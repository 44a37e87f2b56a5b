/*
 * A wizard page with only a wrapped text label, titled with its wizard's window title.
 */
package com.ibm.etools.unix.jazz.ui.wizards;

import com.ibm.etools.unix.jazz.messages.Messages;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class OfflineWizardPage extends WizardPage {

	public static final String PAGE_ID = "OfflineWizardPage"; //$NON-NLS-1$

	public OfflineWizardPage(Wizard wizard) {
		super(PAGE_ID);
		// The title is copied once here, so later window-title changes do not reach this page.
		setTitle(wizard.getWindowTitle());
	}

	public void createControl(Composite parent) {
		// Sets up dialog-unit sizes from the parent's font before any widgets are built.
		initializeDialogUnits(parent);

		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(1, false));
		setControl(comp);

		Label label = new Label(comp, SWT.WRAP);
		label.setText(Messages.getString("OfflineWizardPage_label")); //$NON-NLS-1$
	}
}
