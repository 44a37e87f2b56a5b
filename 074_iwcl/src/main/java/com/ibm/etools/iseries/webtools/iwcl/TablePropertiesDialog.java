package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;

/**
 * This is the base class for non-style dialogs that can be launched
 * by pressing buttons in the table properties dialog.
 *
 */
public class TablePropertiesDialog extends Dialog {

/**
 * The copyright.
 */
public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

/**
 * Subclasses may replace this before the shell is configured; configureShell reads it when the
 * dialog opens, so later changes don't retitle an open dialog.
 */
private String dialogTitle = IWCLResources.iwcl_column_properties_dialog;
IWCLPage avPage;
protected Node node;
/**
 * Starts as a one-element array holding null, so isColumnName throws on compareTo until
 * setColumnNames supplies real names.
 */
protected String[] columnNames = new String[1];

public TablePropertiesDialog(Shell parent, IWCLPage av, Node n) {
	super(parent);
	avPage = av;
	node = n;
}

/**
 * @see org.eclipse.jface.window.Window#configureShell
 */
protected void configureShell(Shell shell) {
	super.configureShell(shell);
	shell.setText(dialogTitle);
}

/**
 * Builds the grid that every subclass fills, with margins and spacing in dialog units so they
 * scale with the font; numColumns sets how many controls share a row.
 */
protected Composite createBaseComposite(Composite parent, int numColumns) {

	Composite base = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.marginHeight = convertVerticalDLUsToPixels(7);
	layout.marginWidth = convertHorizontalDLUsToPixels(7);
	layout.verticalSpacing = convertVerticalDLUsToPixels(4);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
	layout.numColumns = numColumns;
	base.setLayout(layout);
	GridData gd = new GridData(GridData.FILL_BOTH);
	base.setLayoutData(gd);
	return base;
}

/**
 * Initialized values of dialog controls.
 *
 *
 */
protected void initializeDialogControls() {
}

/**
 * Update values of tag attributes (the tag attribute nodes used to
 *    initialize the dialog controls).
 *
 */
protected void updateTagValues() {
}

protected void okPressed() {

	// Tag attributes are written before the dialog closes, while the controls still exist to be
	// read; cancel skips this, so nothing is written.
	updateTagValues();
	super.okPressed();
}

/**
 * Sets the column names in the table which this table property is
 * labeling.  Note that the column names here are really more general names
 * that actually name the data in the table.  For example, if the table is
 * a rowSelection table, the "column" names really need to be the names of
 * the row fields.
 */
protected void setColumnNames(String[] names) {

	columnNames = names;
}

/**
 * Returns whether the paramter name is a name in the appropriate directions
 * (row or column) in the table, including columns of rows in the case of a
 * rowSelection table.
 */
protected boolean isColumnName(String name) {

	// Exact, case-sensitive match; a null name throws, and an empty array always answers false.
	for (int i=0; i<columnNames.length; i++)
		if (name.compareTo(columnNames[i]) == 0)
			return true;
	return false;
}
}
