/*
 * Wizard page that shows a short read-only information text above a table of diagnostics taken
 * from shared import options. The options come from the constructor or the setter. The table is
 * filled from them when the control is built, and again on each later call to showErrorMessages.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnosticsTableViewer;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class GenMsgErrorPage extends BaseWizardPage {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public final static String PLUGIN_ID = "com.ibm.etools.msg.importer"; //$NON-NLS-1$

	protected Text fInfoMsgText;

	protected MSGDiagnosticsTableViewer fErrorMsgTable;

	protected ImportOptions fImportOptions = null;

	

	/**
	 * @param fImportOptions
	 *            the fImportOptions to set
	 */
	public void setImportOptions(ImportOptions fImportOptions) {
		this.fImportOptions = fImportOptions;
	}

	public ImportOptions getImportOptions() {
		return fImportOptions;
	}

	public GenMsgErrorPage(String pageName, IStructuredSelection selection, ImportOptions fImportOptions) {
		super(pageName, selection);
		this.fImportOptions = fImportOptions;
	}

	/**
	 * Must run before showErrorMessages or setInfoMsgText, because both use the widgets created
	 * here.
	 */
	public void createControl(Composite parent) {
		Composite p = getWidgetFactory().createComposite(parent, 1);

		fInfoMsgText = new Text(p, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		fInfoMsgText.setVisible(true);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		// The fixed 40-pixel height keeps the text in a short band while it fills the width.
		data.heightHint = 40;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		fInfoMsgText.setLayoutData(data);

		Label separator = new Label(p, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
		// The separator still takes its place in the layout but is not drawn.
		separator.setVisible(false);
		fErrorMsgTable = new MSGDiagnosticsTableViewer(p);
		setControl(p);

		// Nothing in this class marks the page complete.
		setPageComplete(false);

		showErrorMessages();
	}

	public void showErrorMessages() {
		// Options must be non-null here, or this throws NullPointerException.
		List errors = getImportOptions().getErrorMessages();
		fErrorMsgTable.setMSGDiagnostics(errors);

	}

	protected void setInfoMsgText(String text) {
		fInfoMsgText.setText(text);
	}
}
