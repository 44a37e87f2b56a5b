/*
 * Adds a "Session type" group to the transaction page, with a pair of radio buttons whose
 * selection getSessionType turns into the text "Stateless" or "Stateful".
 */
package com.ibm.etools.ejb.creation.wizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * The session bean page of the bean creation wizard: stateless or stateful, and the transaction
 * type.
 */
public class EJBSessionSettingPage extends EJBTransTypeSettingPage {

	public Button statelessRadioButton;
	public Button statefullRadioButton;

	public EJBSessionSettingPage(String pageName) {
		super(pageName);
	}

	protected Composite createTopLevelComposite(Composite parent) {
		// The superclass builds the composite and its transaction group first, so the session
		// group is added below it in the same single-column layout.
		Composite composite = super.createTopLevelComposite(parent);
		Group group = new Group(composite, SWT.NONE);
		group.setText("Session type"); //$NON-NLS-1$
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		statelessRadioButton = new Button(group, SWT.RADIO);
		statelessRadioButton.setText("Stateless"); //$NON-NLS-1$
		// Stateless starts out selected, so the page always has one of the two buttons chosen.
		statelessRadioButton.setSelection(true);
		statefullRadioButton = new Button(group, SWT.RADIO);
		statefullRadioButton.setText("Stateful"); //$NON-NLS-1$
		return composite;
	}

	/** "Stateless" or "Stateful". */
	public String getSessionType() {
		// Before createControl has run the buttons are null, and the answer is "Stateless",
		// matching the default selection.
		return statefullRadioButton != null && statefullRadioButton.getSelection() ? "Stateful" : "Stateless"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
