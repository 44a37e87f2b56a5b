/*
 * A selection dialog that shows the names of the given columns in a multi-select list and
 * preselects any names passed in. When OK is pressed, the selected names become the dialog's
 * selection result, which callers read through the inherited SelectionDialog API.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlwizard.utils.FieldInfo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ColumnsListDialog extends SelectionDialog {


	/**
	 * List of column names
	 */
	protected List columnsList;

	/**
	 * The columns being browsed
	 */
	protected FieldInfo[] columns;

	/**
	 * Names to preselect. Null means no preselection.
	 */
	protected String[] selectedColumns;

/**
 * ColumnsListDialog constructor.
 * @param parentShell org.eclipse.swt.widgets.Shell
 */
public ColumnsListDialog(Shell parentShell, FieldInfo[] columns, String[] selectedColumns) {
	super(parentShell);
	this.columns = columns;
	this.selectedColumns = selectedColumns;
	setTitle(ResourceHandler.getString("SQLJAssist.columnsList.title"));
}

protected Control createDialogArea(Composite parent) {
	
	// The message must be set before createMessageArea, because that call builds its label from
	// the current message.
	Composite composite = (Composite) super.createDialogArea(parent);
	setMessage(ResourceHandler.getString("SQLJAssist.columnsList.description"));
	createMessageArea(composite);
	
	//set up the list of columns...
	columnsList = new List(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
	
	GridData data = new GridData();
	data.widthHint = 400;
	data.heightHint = 300;
	data.horizontalAlignment = GridData.FILL;
	data.verticalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	data.grabExcessVerticalSpace = true;
	columnsList.setLayoutData(data);
	
	// The columns array must be non-null. List items keep the array's order, and each item shows
	// only the column's name.
	for(int i=0; i < columns.length; i++) {
		columnsList.add(columns[i].getName());
	}
	
	if (selectedColumns != null) {
		// Matching is by name. A name with no matching list item is ignored.
		columnsList.setSelection(selectedColumns);
	}
	
	return composite;
}
protected void okPressed() {
	// The selection is read before super.okPressed(), which closes the dialog and disposes the
	// list.
	setSelectionResult(columnsList.getSelection());
	super.okPressed();
}

}
