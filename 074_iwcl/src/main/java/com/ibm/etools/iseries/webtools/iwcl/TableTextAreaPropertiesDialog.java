/*
 * Edits the rows and columns attributes of a text area column element in a two-column form. The
 * text fields are filled from the element when the area is built and written back when the base
 * dialog's okPressed calls updateTagValues.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Node;

/**
 * This is the simple dialog for the text area column which is presented when
 * the column property button is pressed from the table properties dialog.
 *
 */
public class TableTextAreaPropertiesDialog extends TablePropertiesDialog {

/**
 * The copyright.
 */
public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

private Text rowsText;
private Text columnsText;

public TableTextAreaPropertiesDialog(Shell parent, IWCLPage av, Node n) {
	super(parent, av, n);
}

/**
 * @see org.eclipse.jface.window.Window#configureShell
 */
protected void configureShell(Shell shell) {
	super.configureShell(shell);
}

/**
 * Builds both label and text rows before calling initializeDialogControls, which needs the text
 * fields to exist.
 */
protected Control createDialogArea(Composite parent) {

	Composite base = createBaseComposite(parent, 2);
	base.setSize(180, 140);
	WorkbenchHelp.setHelp(base,"com.ibm.etools.iseries.webtools.iwcl.iwcl2007"); //$NON-NLS-1$

	Label label = new Label(base, SWT.NONE);
	label.setText(IWCLResources.iwcl_general_rows);
	rowsText = new Text(base, SWT.BORDER);
	GridData gd = new GridData();
	gd.widthHint = 40;
	rowsText.setLayoutData(gd);

	label = new Label(base, SWT.NONE);
	label.setText(IWCLResources.iwcl_general_columns);
	columnsText = new Text(base, SWT.BORDER);
	gd = new GridData();
	gd.widthHint = 40;
	columnsText.setLayoutData(gd);

	initializeDialogControls();

	return base;
}

/**
 * Casts the node to Element, so the dialog must be given an element node; an absent attribute
 * leaves its field empty.
 */
public void initializeDialogControls() {

	String value = avPage.getAttribute((org.w3c.dom.Element)node, "rows"); //$NON-NLS-1$

	if (value != null)
		rowsText.setText(value);

	value = avPage.getAttribute((org.w3c.dom.Element)node, "columns"); //$NON-NLS-1$
	if (value != null)
		columnsText.setText(value);
}

/**
 * Non-blank text is written untrimmed. Blank or whitespace-only text clears the attribute to an
 * empty string only when it is already present, so a rows field of three spaces on an element
 * without rows writes nothing.
 */
public void updateTagValues() {

	String value = rowsText.getText();
	if (value != null && !"".equals(value.trim()))  //$NON-NLS-1$
		avPage.setAttribute((org.w3c.dom.Element)node, "rows", value); //$NON-NLS-1$
	else if (avPage.getAttribute((org.w3c.dom.Element)node, "rows") != null) //$NON-NLS-1$
		avPage.setAttribute((org.w3c.dom.Element)node, "rows", ""); //$NON-NLS-1$ //$NON-NLS-2$

	// The columns field follows the same rule as rows.
	value = columnsText.getText();
	if (value != null && !"".equals(value.trim()))  //$NON-NLS-1$
		avPage.setAttribute((org.w3c.dom.Element)node, "columns", value); //$NON-NLS-1$
	else if (avPage.getAttribute((org.w3c.dom.Element)node, "columns") != null) //$NON-NLS-1$
		avPage.setAttribute((org.w3c.dom.Element)node, "columns", ""); //$NON-NLS-1$ //$NON-NLS-2$
}
}
