package com.ibm.etools.ejb.creation.wizard;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The persistent attributes page of the bean creation wizard; it applies to entity beans with
 * container-managed fields only, which this wizard does not create, so it is never shown.
 */
public class EJB20AttributesPage extends WizardPage {

	public EJB20AttributesPage(String pageName) {
		super(pageName);
		setTitle("CMP Attributes"); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		new Label(composite, SWT.WRAP).setText("Container-managed entity beans are not created by this wizard."); //$NON-NLS-1$
		setControl(composite);
	}
}
