package com.ibm.etools.webedit.commands.table;

import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;

/**
 * Asks how to add cells to a table (rows or columns, how many, before or after the cell) or, after
 * split(), how to split a cell (into rows or columns, into how many, the new cells before or after
 * it). The count is limited by the table size set on the axis chosen, and when splitting by the
 * split limit of that axis (the cell's span) when one is set.
 */
public class CellActionDialog extends Dialog {
	private boolean isRow = true;
	private boolean isSplit = false;
	private boolean isBefore = false;
	private int num = 1;
	private int numRows = -1;
	private int numCols = -1;
	private int rowLimit = -1;
	private int colLimit = -1;

	private Button rowButton;
	private Button colButton;
	private Button beforeButton;
	private Button afterButton;
	private Spinner numSpinner;

	public CellActionDialog(Shell parentShell) {
		super(parentShell);
	}

	/** Sets the dialog up to split a cell instead of adding cells. */
	public void split() {
		isSplit = true;
		if (num < 2)
			num = 2;
	}

	public void setRow(boolean row) {
		isRow = row;
	}

	/** The size of the table, the limit of the count on each axis. */
	public void setTableSize(int rows, int cols) {
		numRows = rows;
		numCols = cols;
	}

	/** The most cells a split may make on each axis (the cell's spans); -1 for no limit. */
	public void setSplitLimit(int rowspan, int colspan) {
		rowLimit = rowspan;
		colLimit = colspan;
	}

	public boolean isRow() {
		return isRow;
	}

	public int getNum() {
		return num;
	}

	public boolean isBefore() {
		return isBefore;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(getTitle());
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		Group typeGroup = new Group(composite, SWT.NONE);
		typeGroup.setLayout(new GridLayout(2, false));
		typeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		rowButton = new Button(typeGroup, SWT.RADIO);
		rowButton.setText(isSplit ? ResourceHandler.Split_into__Rows_UI_ : ResourceHandler.Add_Row_UI_);
		colButton = new Button(typeGroup, SWT.RADIO);
		colButton.setText(isSplit ? ResourceHandler.Split_into__Columns_UI_ : ResourceHandler.Add_Column_UI_);
		rowButton.setSelection(isRow);
		colButton.setSelection(!isRow);

		numSpinner = new Spinner(composite, SWT.BORDER);
		numSpinner.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		Group positionGroup = new Group(composite, SWT.NONE);
		positionGroup.setLayout(new GridLayout(2, false));
		positionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		beforeButton = new Button(positionGroup, SWT.RADIO);
		afterButton = new Button(positionGroup, SWT.RADIO);
		beforeButton.setSelection(isBefore);
		afterButton.setSelection(!isBefore);

		SelectionAdapter typeListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				isRow = rowButton.getSelection();
				updateControls();
			}
		};
		rowButton.addSelectionListener(typeListener);
		colButton.addSelectionListener(typeListener);
		SelectionAdapter positionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				isBefore = beforeButton.getSelection();
			}
		};
		beforeButton.addSelectionListener(positionListener);
		afterButton.addSelectionListener(positionListener);
		numSpinner.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				num = numSpinner.getSelection();
			}
		});

		updateControls();
		return composite;
	}

	/** Fits the position labels, the count's bounds and the title to the axis chosen. */
	private void updateControls() {
		beforeButton.setText(isRow ? ResourceHandler.Row__Above_UI_ : ResourceHandler.Column_On__Left_UI_);
		afterButton.setText(isRow ? ResourceHandler.Row__Below_UI_ : ResourceHandler.Column_On__Right_UI_);
		beforeButton.getParent().layout();

		int min = isSplit ? 2 : 1;
		int max = isRow ? numRows : numCols;
		int limit = isRow ? rowLimit : colLimit;
		if (isSplit && limit > 0)
			max = limit;
		if (max < min)
			max = Math.max(min, num);
		numSpinner.setMinimum(min);
		numSpinner.setMaximum(max);
		numSpinner.setSelection(Math.min(Math.max(num, min), max));
		num = numSpinner.getSelection();
		getShell().setText(getTitle());
	}

	private String getTitle() {
		if (isSplit)
			return ResourceHandler.Sp_lit_Cell_UI_;
		return isRow ? ResourceHandler.Add_Row_UI_ : ResourceHandler.Add_Column_UI_;
	}
}
