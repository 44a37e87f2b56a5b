/*
 * Shows a list of diagnostics on a wizard page, using an MSGDiagnosticsTableViewer. The list can
 * be set before or after the page's controls exist. Before createControl runs it is only stored,
 * and createControl hands it to the new viewer. After that, setMSGDiagnostics also pushes it into
 * the existing viewer. The page is complete as soon as its control is built, so showing
 * diagnostics never blocks the wizard.
 */
package com.ibm.etools.msg.validation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class MSGDiagnosticsWizardPage extends WizardPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private List fDiagnosticsList = new ArrayList();
	protected MSGDiagnosticsTableViewer fTableViewer;

	public MSGDiagnosticsWizardPage(List list) {
		super("MSGDiagnosticsWizardPage.id"); //$NON-NLS-1$
		setMSGDiagnostics(list);
	}

	public MSGDiagnosticsWizardPage() {
		this(null);
	}

	public void setMSGDiagnostics(List list) {
		fDiagnosticsList = list;
		// A null list becomes an empty one, so the viewer never receives null from this page.
		if (fDiagnosticsList == null)
			fDiagnosticsList = new ArrayList();
		// The viewer is null until createControl has run, and then only the stored list is
		// updated.
		if (fTableViewer != null)
			fTableViewer.setMSGDiagnostics(fDiagnosticsList);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayout(layout);
		composite.setLayoutData(gridData);

		// The viewer creates its own table inside this composite and takes the list stored so far
		// as its first input.
		fTableViewer = new MSGDiagnosticsTableViewer(composite, fDiagnosticsList);

		setControl(composite);
		// The page is complete as soon as it is shown.
		setPageComplete(true);
	}
}
