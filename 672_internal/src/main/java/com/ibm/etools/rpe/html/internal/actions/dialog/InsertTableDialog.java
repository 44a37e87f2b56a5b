package com.ibm.etools.rpe.html.internal.actions.dialog;

import com.ibm.etools.rpe.html.internal.nls.Messages;
import com.ibm.etools.webedit.dialogs.insert.InsertDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the size of a table to insert: its number of rows and of columns, both positive whole numbers
 * (otherwise the dialog asks for them again).
 */
public class InsertTableDialog extends InsertDialog {

	private Text rowsText;
	private Text columnsText;

	private int rows;
	private int columns;

	public InsertTableDialog(Shell parentShell) {
		super(parentShell);
		title = Messages.InsertTableDialog_Insert_Table;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 2, false);

		Label rowsLabel = new Label(composite, SWT.NONE);
		rowsLabel.setText(Messages.InsertTableDialog_Rows);
		rowsText = new Text(composite, SWT.BORDER);
		rowsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label columnsLabel = new Label(composite, SWT.NONE);
		columnsLabel.setText(Messages.InsertTableDialog_Columns);
		columnsText = new Text(composite, SWT.BORDER);
		columnsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return composite;
	}

	protected void okPressed() {
		rows = parse(rowsText.getText());
		columns = parse(columnsText.getText());
		if (rows <= 0 || columns <= 0) {
			Message.open(getShell(), SWT.OK, title, "SPECIFY_ROWS_COLS"); //$NON-NLS-1$
			(rows <= 0 ? rowsText : columnsText).setFocus();
			return;
		}
		super.okPressed();
	}

	private static int parse(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** @return the table size chosen: { rows, columns } */
	public int[] getTableSize() {
		return new int[] { rows, columns };
	}
}
