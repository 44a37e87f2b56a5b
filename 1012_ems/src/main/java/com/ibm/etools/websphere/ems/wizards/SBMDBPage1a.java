/*
 * Variant of the first page used when the wizard updates an existing sender bean. It changes the
 * title and rebuilds the EJB line as a label plus a read-only combo.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 *	This class represents the first page shown in the
 *	Update a Sender Bean Wizard (for a Message Driven Bean)
 */
public class SBMDBPage1a extends SBMDBPage1 {
	private static final String copyright =
		"(c) Copyright Example Vendor 2002.";

	public SBMDBPage1a(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);

		//  Set Wizard title
		setTitle(CmmPlugin.getString("update_sender_bean"));
	}

	/**
	 * The combo fills numColumns - 1 columns beside its label. Its selection events go to this
	 * page's handleEvent, so choosing an EJB also refreshes whether the reply ID field is enabled.
	 * The method returns the same parent it was given.
	 */
	protected Composite createEJBLine(Composite parent, int numColumns) {

		Label label = new Label(parent, SWT.NONE);
		label.setText(CmmPlugin.getString("ejb"));

		ejbCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = numColumns - 1;
		ejbCombo.setLayoutData(data);
		ejbCombo.addListener(SWT.Selection, this);

		WorkbenchHelp.setHelp(
			ejbCombo,
			"com.ibm.etools.websphere.ems.comn0002");

		return parent;
	}

}
