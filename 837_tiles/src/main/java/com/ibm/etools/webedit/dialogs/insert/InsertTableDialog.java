package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for a table to insert (written: in no part; what its callers, the IWCL palette's simple table
 * action and the source page's insert table, use): its number of rows and of columns, both positive
 * whole numbers (otherwise the SPECIFY_ROWS_COLS message is shown and the dialog stays open), and the
 * table's width, border, cellspacing and cellpadding, which are left unset when empty.
 */
public class InsertTableDialog extends InsertDialog {

	private static final String[] ATTRIBUTES = { "width", "border", "cellspacing", "cellpadding" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/** The attributes view table page's labels of these attributes. */
	private static final String[] LABEL_KEYS = { "_UI_TP_18", "_UI_TP_12", "_UI_TP_21", "_UI_TP_22" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private Text rowsText;
	private Text columnsText;
	private Text[] attributeTexts = new Text[ATTRIBUTES.length];

	private int rows;
	private int columns;
	private HashMap attributes = new HashMap();

	public InsertTableDialog(Shell parentShell) {
		super(parentShell);
		title = ResourceHandler.Insert_Table_UI_;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 2, false);

		// rows first, then columns, in the order getTableSize gives them
		Group sizeGroup = new Group(composite, SWT.NONE);
		sizeGroup.setText(com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler.INFO_INSDLG_InsertTextArea_Specify_Rows_and_Cols_1);
		sizeGroup.setLayout(new GridLayout(2, true));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		sizeGroup.setLayoutData(gridData);
		rowsText = new Text(sizeGroup, SWT.BORDER);
		rowsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		columnsText = new Text(sizeGroup, SWT.BORDER);
		columnsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		for (int i = 0; i < ATTRIBUTES.length; i++) {
			Label label = new Label(composite, SWT.NONE);
			label.setText(com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler.getString(LABEL_KEYS[i]));
			attributeTexts[i] = new Text(composite, SWT.BORDER);
			attributeTexts[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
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
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			String value = attributeTexts[i].getText().trim();
			if (value.length() > 0)
				attributes.put(ATTRIBUTES[i], value);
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

	/** The value given for the table attribute (width, border, cellspacing, cellpadding), or null when none was. */
	public String getAttribute(String attr) {
		return (String) attributes.get(attr);
	}
}
