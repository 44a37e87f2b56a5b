/*
 * Wizard page that lists diagnostics in an MSGDiagnosticsTableViewer; the list may be given before
 * or after the page's controls exist.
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

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	// The diagnostics list to be viewed.
	private List fDiagnosticsList = new ArrayList();

	// Table viewer used to display the diagnostics in the viewable Table object.
	protected MSGDiagnosticsTableViewer fTableViewer;

	public MSGDiagnosticsWizardPage(List diagnosticsList) {
		super("MSGDiagnosticsWizardPage.id");
		setMSGDiagnostics(diagnosticsList);
	}

	public MSGDiagnosticsWizardPage() {
		this(null);
	}

	/**
	 * Before createControl, the list is only stored and is picked up when the viewer is built;
	 * afterwards, it is also pushed into the viewer. Null becomes an empty list.
	 */
	public void setMSGDiagnostics(List diagnosticsList) {
		fDiagnosticsList = diagnosticsList;

		if (fDiagnosticsList == null) {
			fDiagnosticsList = new ArrayList();
		}
		if (fTableViewer != null) {
			fTableViewer.setMSGDiagnostics(fDiagnosticsList);
		}
	}

	public void createControl(Composite parent) {
		// Create the resulting validation error list in a table viewer.
		// Set up the layout.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Two columns are set, but only the table is added here.
		gridLayout.numColumns = 2;

		GridData gridData = new GridData(GridData.FILL_BOTH);

		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);

		fTableViewer = new MSGDiagnosticsTableViewer(composite, fDiagnosticsList);

		setControl(composite);
		// The page reports complete immediately, since it only displays results and asks for no
		// input.
		setPageComplete(true);
	}
}
