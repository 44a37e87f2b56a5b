/*
 * Shows the three runtime file variables and their descriptions in a two-column table, with the
 * first row preselected. Every selection change stores the chosen name wrapped as ${name} in
 * variable. A default selection (double-click or Enter) on a row stores the name and then closes
 * the dialog as OK. getVariable returns the last stored string, and the caller inserts that string
 * as a placeholder.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class CobolPreferencePreprocessorVariablesDialog extends StatusDialog implements SelectionListener {

	/** The file variables supplied by us at runtime */
	protected static String[] VARIABLES = {"filename",
			"basefilename", "filelocation"};

	/** The variable descriptions */
	protected static String[] DESCRIPTIONS = {CblMessages.CobolPreferencePreprocessorVariablesDialog_filenameToolTip,
			CblMessages.CobolPreferencePreprocessorVariablesDialog_basefilenameToolTip, CblMessages.CobolPreferencePreprocessorVariablesDialog_filelocationToolTip};

	private Table table;

	/**
	 * Holds the chosen variable in ${name} form, such as ${basefilename}, which matches the
	 * placeholder used in the default preprocessor configurations. It is null until
	 * createDialogArea runs.
	 */
	private String variable;

	/**
	 * Create dialog
	 * 
	 * @param parent
	 *            the parent shell
	 */
	public CobolPreferencePreprocessorVariablesDialog(Shell parent) {
		super(parent);
		setTitle(CblMessages.CobolPreferencePreprocessorVariablesDialog_title);
	}

	/**
	 * Create dialog controls
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		composite.setLayout(layout);

		Label label = new Label(composite, SWT.NONE);
		gd = new GridData();
		label.setLayoutData(gd);
		label.setText(CblMessages.CobolPreferencePreprocessorVariablesDialog_selectVariable);

		// FULL_SELECTION highlights the whole row, so clicking the description column selects the
		// variable too.
		table = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		gd.minimumWidth = 400;
		gd.minimumHeight = 200;
		table.setLayoutData(gd);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableLayout tableLayout = new TableLayout();
		TableColumn column = new TableColumn(table, SWT.NONE, 0);
		column.setResizable(true);
		column.setText(CblMessages.CobolPreferencePreprocessorVariablesDialog_variable);
		tableLayout.addColumnData(new ColumnWeightData(50));

		column = new TableColumn(table, SWT.NONE, 1);
		column.setResizable(true);
		column.setText(CblMessages.CobolPreferencePreprocessorVariablesDialog_description);
		tableLayout.addColumnData(new ColumnWeightData(50));

		// VARIABLES and DESCRIPTIONS are parallel arrays matched by index. DESCRIPTIONS needs at
		// least as many entries as VARIABLES, or the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < VARIABLES.length; ++i) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(0, VARIABLES[i]);
			item.setText(1, DESCRIPTIONS[i]);
		}

		// Row 0 is selected before rememberSelectedVariable runs, because that method reads the
		// selection index. With no selection, the index would be -1 and getItem would throw
		// IllegalArgumentException. After this step, variable is ${filename}.
		table.setSelection(0);
		table.addSelectionListener(this);
		rememberSelectedVariable();

		// The columns are packed after the items are added, so their widths fit the longest
		// variable and description.
		column = table.getColumn(0);
		column.pack();
		column = table.getColumn(1);
		column.pack();

		return composite;
	}

	/**
	 * Returns the string stored by the last selection. Because it is a plain field, it can still
	 * be read after the dialog has closed.
	 */
	public String getVariable() {
		return variable;
	}

	/**
	 * Remember the current selected item
	 */
	protected void rememberSelectedVariable() {
		// Requires a selected row. The callers make sure of this by preselecting row 0 or by
		// checking the index first.
		int index = this.table.getSelectionIndex();
		TableItem item = this.table.getItem(index);
		// Wraps the text of the first column, so "basefilename" becomes "${basefilename}".
		StringBuffer strb = new StringBuffer();
		strb.append("${");
		strb.append(item.getText(0));
		strb.append("}");
		this.variable = strb.toString();
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		int index = this.table.getSelectionIndex();
		// A default selection event can arrive with no row selected, and the guard skips that case
		// instead of reading index -1.
		if (index >= 0) {
			rememberSelectedVariable();
			// The variable is stored first so that it is already set when okPressed closes the
			// dialog with the OK return code.
			this.okPressed();
		}
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// Each click refreshes the variable, so pressing the OK button returns the last row
		// clicked.
		rememberSelectedVariable();
	}
}
