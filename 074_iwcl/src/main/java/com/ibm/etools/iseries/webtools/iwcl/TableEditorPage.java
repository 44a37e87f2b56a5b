package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.iseries.webtools.iwcl.proppage.PartsUtil;
import com.ibm.etools.iseries.webtools.iwcl.proppage.PropertyPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class implements the UI for the Table properties.
 */
public abstract class TableEditorPage extends IWCLPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2006  All Rights Reserved."; //$NON-NLS-1$
	
	protected boolean check = false;
	protected boolean multiple = false;
	protected boolean updown = false;

	protected Composite area;
	protected Label titleLabel;
	protected Table table;
	protected TableColumn[] tableColumns;
	
	protected TableItem itemChecked = null;
/**
 * Constructor for TableEditorPage.
 */
public TableEditorPage(boolean check, boolean multiple, boolean updown) {
	// The flags must be set here because createGroup1 reads check when it builds the table style.
	super();
	this.check = check;
	this.multiple = multiple;
	this.updown = updown;
}
/**
 * Create UI for a page. 
 * This method is called when the Page is displayed.
 * Create controls of this page and initialize them.
 */
public void create() {
	// The page body consists only of group one: a title, the table and the buttons.
	createGroup1();
}
/**
 * Creates the buttons that operate on the table.
 */
protected abstract void createButtons();
/**
 * Creates the title label, the table with its columns and the buttons.
 */
protected void createGroup1() {
	area = PartsUtil.createAreaComposite(getPageContainer(), 1, 4, 4);

	// Create the title label
	if (getTableTitle() != null) {
		titleLabel = PartsUtil.createLabel(area, getTableTitle(), SWT.NONE, null);
	} else {
		titleLabel = null;
	}

	// SWT.CHECK can only be given when the table is created, so the check flag has no effect after
	// create.
	int style = (SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
	if (check)
		style |= SWT.CHECK;
	table = PartsUtil.createTable(area, style, true);

	table.setHeaderVisible(true);
	// getColumnSizes must return at least as many entries as getColumns, or this loop fails with
	// an index error.
	for (int i = 0; i < getColumns().length; i++) {
		TableColumn col = new TableColumn(table, SWT.NONE);
		col.setText(getColumns()[i]);
		col.setWidth(getColumnSizes()[i]);
	}

	table.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			handleTableSelected(e);
		}
	});
	
	// Buttons are created last so they sit below the table in the single-column area.
	createButtons();
}
/**
 * Disposes the controls of this page.
 */
public void dispose() {
	// Every field is disposed only when it is non-null and is then set to null, so calling dispose
	// twice, or before create, does nothing more.
	super.dispose();

	if (area != null) {
		area.dispose();
		area = null;
	}
	if (titleLabel != null) {
		titleLabel.dispose();
		titleLabel = null;
	}
	if (table != null) {
		table.dispose();
		table = null;
	}
	if (tableColumns != null) {
		for (int i = 0; i < tableColumns.length; i++) {
			if (tableColumns[i] != null) {
				tableColumns[i].dispose();
				tableColumns[i] = null;
			}
		}
		tableColumns = null;
	}
}
/**
 * Updates the enablement of the buttons.
 */
protected abstract void enableButtons();
public void fireCommand(PropertyPart part) {}
/**
 * @return java.lang.String[]
 */
protected abstract String[] getColumns();
/**
 * @return int[]
 */
protected int[] getColumnSizes() {
	// By default every column is 100 pixels wide.
	int[] sizes = new int[getColumns().length];
	for (int i = 0; i < sizes.length; i++)
		sizes[i] = 100;
	return sizes;
}
/**
 * @return java.lang.String
 */
protected abstract String getTableTitle();
/**
 * Called when a table row is selected.
 */
protected abstract void handleTableSelected(SelectionEvent e);
/**
 * Removes all table rows.
 */
protected void removeAll() {
	table.removeAll();
	// itemChecked pointed to a row that removeAll has just disposed, so it is cleared here.
	itemChecked = null;
}
protected void setEnabled(boolean enabled) {

	// titleLabel is null when the page has no title, so it is checked before use.
	if (titleLabel != null)
		titleLabel.setEnabled(enabled);
	table.setEnabled(enabled);
}
}
