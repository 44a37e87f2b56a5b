/*
 * Wizard page that shows diagnostics in a table filling a two-column grid composite. The list can
 * be given before or after the control exists: setMSGDiagnostics stores it, using an empty list
 * for null, and passes it on to the table only once the table exists. createControl builds the
 * table with whatever list was stored last, then marks the page complete.
 */
package com.ibm.etools.msg.validation.diagnostic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class MSGDiagnosticsWizardPage extends WizardPage {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	private List fDiagnosticsList = new ArrayList();
	protected MSGDiagnosticsTableViewer fTableViewer;
	
	/**
	 * Constructor for MSGDiagnosticsWizardPage.
	 */
	public MSGDiagnosticsWizardPage(List diagnosticsList) {
		super("MSGDiagnosticsWizardPage.id"); //$NON-NLS-1$
		setMSGDiagnostics(diagnosticsList);
		
	}

	/**
	 * Constructor for MSGDiagnosticsWizardPage.
	 */
	public MSGDiagnosticsWizardPage() {
		this(null);
	}
	/**
	 * Sets the Diagnostics.
	 * @param diagnosticsList The Diagnostics to set
	 */
	public void setMSGDiagnostics(List diagnosticsList) {
		fDiagnosticsList = diagnosticsList;
		if (fDiagnosticsList == null) {
			fDiagnosticsList = new ArrayList();
		}
		// Before createControl runs the viewer is still null, so the list is only stored and
		// reaches the table when createControl builds it.
		if (fTableViewer != null) {
			fTableViewer.setMSGDiagnostics(fDiagnosticsList);
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayout(layout);
		composite.setLayoutData(data);
		fTableViewer = new MSGDiagnosticsTableViewer(composite, fDiagnosticsList);
		setControl(composite);
		// Nothing here ever sets the page back to incomplete, so it counts as complete from the
		// moment its control is built.
		setPageComplete(true);
	}

}
