package com.ibm.etools.ejb.creation.wizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The message-driven bean page of the bean creation wizard: the transaction type and the kind of
 * destination the bean listens to.
 */
public class EJBMDBSettingPage extends EJBTransTypeSettingPage {

	public Combo destinationTypeCombo;

	public EJBMDBSettingPage(String pageName) {
		super(pageName);
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = super.createTopLevelComposite(parent);
		Composite row = new Composite(composite, SWT.NONE);
		row.setLayout(new GridLayout(2, false));
		row.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(row, SWT.NONE).setText("Destination type:"); //$NON-NLS-1$
		destinationTypeCombo = new Combo(row, SWT.READ_ONLY);
		destinationTypeCombo.add("javax.jms.Queue"); //$NON-NLS-1$
		destinationTypeCombo.add("javax.jms.Topic"); //$NON-NLS-1$
		destinationTypeCombo.select(0);
		return composite;
	}

	public String getDestinationType() {
		return destinationTypeCombo == null ? "javax.jms.Queue" : destinationTypeCombo.getText(); //$NON-NLS-1$
	}
}
