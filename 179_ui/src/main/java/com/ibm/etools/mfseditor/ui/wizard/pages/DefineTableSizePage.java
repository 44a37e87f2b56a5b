/*
 * Collects the rows, columns and vertical and horizontal spacing for a new table in a wizard page
 * of four digit-only text fields. Each change in a field fires modifyText, which runs
 * validatePage, which pushes the result of isPageComplete into the wizard's completion state and
 * error message. The row count is checked against calculateMaxRows only while the most recent edit
 * was to the rows field. Callers read the final values through getRows, getColumns,
 * getVerticalSpacing and getHorizontalSpacing once the page is complete.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.models.ITuiContainer;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Create Table Wizard Page.
 */
public class DefineTableSizePage extends WizardPage implements SelectionListener, ModifyListener {
	/**
	 * Supplies the table's position, size and parent, and the canMove test that calculateMaxRows
	 * uses to find the row limit.
	 */
	private MfsDoAdapter tableAdapter;
	private Text rowsText;
	private Text colText;
	private Button createHeaderSeparatorRowButton;
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	/**
	 * Set by an edit to the rows field and cleared by an edit to the columns field; isPageComplete
	 * applies the maximum-row check only while it is true.
	 */
	private boolean rowEdited = false;
	private boolean colEdited = false;
	private Text verticalSpacing;
	private Text horizontalSpacing;

	public DefineTableSizePage(String pageName, MfsDoAdapter adapter) {
		this(pageName, bundle.getString("MFS_Wizard_Create_Table"), null, adapter); //$NON-NLS-1$
	}

	public DefineTableSizePage(String pageName, String title, ImageDescriptor titleImage, MfsDoAdapter adapter) {
		super(pageName, title, titleImage);
		this.tableAdapter = adapter;
		setDescription(bundle.getString("MFS_Wizard_Create_New_Table")); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		// Two grid columns, so each label sits to the left of its text field.
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label numberRowsLabel = new Label(composite, SWT.NONE);
		numberRowsLabel.setText(bundle.getString("MFS_Table_Number_Rows")); //$NON-NLS-1$
		GridData gridData = new GridData();
		numberRowsLabel.setLayoutData(gridData);

		rowsText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		rowsText.setText(Integer.toString(tableAdapter.getSize().height));
		gridData = new GridData();
		gridData.widthHint = 50;
		rowsText.setLayoutData(gridData);
		// The default is set before the modify listener is attached, so building the page does not
		// trigger validation.
		rowsText.setText("1"); //$NON-NLS-1$
		// A two-character limit combined with the digit-only verify listener keeps each value in
		// the range 0 to 99.
		rowsText.setTextLimit(2);
		rowsText.addModifyListener(this);

		// Backspace and delete are let through by key code; any other change whose event character
		// is not a digit is vetoed.
		rowsText.addVerifyListener(new VerifyListener() {

			/*
			 * @see VerifyListener.verifyText(VerifyEvent)
			 */
			public void verifyText(VerifyEvent e) {
				// Allow backspace and delete characters
				if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
					return;
				}
				// Only accept digits
				if (!Character.isDigit(e.character)) {
					e.doit = false;
				}
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(rowsText, "com.ibm.etools.mfseditor.ui.mfs_table_num_rows"); //$NON-NLS-1$

		Label numberColsLabel = new Label(composite, SWT.NONE);
		numberColsLabel.setText(bundle.getString("MFS_Table_Configure_Columns")); //$NON-NLS-1$
		gridData = new GridData();
		numberColsLabel.setLayoutData(gridData);

		colText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		colText.setText(Integer.toString(tableAdapter.getSize().height));
		gridData = new GridData();
		gridData.widthHint = 50;
		colText.setLayoutData(gridData);
		colText.setText("1"); //$NON-NLS-1$
		colText.setTextLimit(2);
		// Column edits go through the same modifyText path as rows, but they clear rowEdited,
		// which turns off the maximum-row check.
		colText.addModifyListener(this);

		colText.addVerifyListener(new VerifyListener() {

			/*
			 * @see VerifyListener.verifyText(VerifyEvent)
			 */
			public void verifyText(VerifyEvent e) {
				// Allow backspace and delete characters
				if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
					return;
				}
				// Only accept digits
				if (!Character.isDigit(e.character)) {
					e.doit = false;
				}
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(colText, "com.ibm.etools.mfseditor.ui.mfs_table_num_cols"); //$NON-NLS-1$

		// The spacing fields use the same two-digit, digit-only pattern, but isPageComplete does
		// not check them.
		Label vSpacingLabel = new Label(composite, SWT.NONE);
		vSpacingLabel.setText("Vertical spacing:"); //$NON-NLS-1$
		gridData = new GridData();
		vSpacingLabel.setLayoutData(gridData);

		verticalSpacing = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 50;
		verticalSpacing.setLayoutData(gridData);
		verticalSpacing.setText("1"); //$NON-NLS-1$
		verticalSpacing.setTextLimit(2);
		verticalSpacing.addModifyListener(this);

		verticalSpacing.addVerifyListener(new VerifyListener() {
			/*
			 * @see VerifyListener.verifyText(VerifyEvent)
			 */
			public void verifyText(VerifyEvent e) {
				// Allow backspace and delete characters
				if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
					return;
				}
				// Only accept digits
				if (!Character.isDigit(e.character)) {
					e.doit = false;
				}
			}
		});

		Label hSpacingLabel = new Label(composite, SWT.NONE);
		hSpacingLabel.setText("Horizontal spacing:"); //$NON-NLS-1$
		gridData = new GridData();
		hSpacingLabel.setLayoutData(gridData);

		horizontalSpacing = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 50;
		horizontalSpacing.setLayoutData(gridData);
		horizontalSpacing.setText("1"); //$NON-NLS-1$
		horizontalSpacing.setTextLimit(2);
		horizontalSpacing.addModifyListener(this);

		horizontalSpacing.addVerifyListener(new VerifyListener() {
			/*
			 * @see VerifyListener.verifyText(VerifyEvent)
			 */
			public void verifyText(VerifyEvent e) {
				// Allow backspace and delete characters
				if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
					return;
				}
				// Only accept digits
				if (!Character.isDigit(e.character)) {
					e.doit = false;
				}
			}
		});

		setControl(composite);
	}

	private static Button createButton(Composite parent, String buttonText) {
		Button b = new Button(parent, SWT.PUSH);
		b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		b.setText(buttonText);
		return b;
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Recomputes the page's completion state through validatePage.
		validatePage();
	}

	/*
	 * @see IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	/**
	 * @return whether a column header row is desired
	 */
	public boolean isCreateHeaderSeparator() {
		return createHeaderSeparatorRowButton.getSelection();
	}

	/**
	 * An empty field yields 0 instead of a parse error, so isPageComplete can report it as an
	 * invalid count.
	 */
	public int getRows() {
		if (!rowsText.getText().equals("")) { //$NON-NLS-1$
			return Integer.parseInt(rowsText.getText());
		}

		return 0;
	}

	public int getColumns() {
		if (!colText.getText().equals("")) { //$NON-NLS-1$
			return Integer.parseInt(colText.getText());
		}

		return 0;
	}

	/**
	 * Unlike getRows, there is no empty-text check: an empty field makes parseInt throw
	 * NumberFormatException.
	 */
	public int getVerticalSpacing() {
		return Integer.parseInt(verticalSpacing.getText());
	}

	public int getHorizontalSpacing() {
		return Integer.parseInt(horizontalSpacing.getText());
	}

	private void validatePage() {
		// isPageComplete also sets or clears the error message, so the wizard buttons and the
		// message area are updated in one step.
		setPageComplete(isPageComplete());
	}

	public boolean isPageComplete() {
		// An empty columns field reaches here as 0 through getColumns, so it gets the column
		// error.
		if (getColumns() <= 0) {
			setErrorMessage(bundle.getString("MFS_Table_Err_Column")); //$NON-NLS-1$
			return false;
		}

		try {
			// This parses the text directly instead of calling getRows, so an empty rows field
			// throws and is reported in the catch block with the row-specific message.
			int numRows = Integer.parseInt(rowsText.getText());
			// The limit is enforced only after the rows field itself was the last field edited.
			if (rowEdited) {
				int maxRows = calculateMaxRows();
				if (numRows > maxRows) {
					setErrorMessage(bundle.getString("MFS_Editor_Invalid_Input")); //$NON-NLS-1$
					return false;
				}
			}
		} catch (Exception e) {
			setErrorMessage(bundle.getString("MFS_Editor_Invalid_Input") + " (" + bundle.getString("MFS_Editor_Row") + " )"); //$NON-NLS-1$
			return false;
		}

		// Both the error and the informational message are cleared once every check passes.
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	/*
	 * For modify events
	 */
	public void modifyText(ModifyEvent e) {
		// Each edit to rows or columns sets its own flag and clears the other one; spacing edits
		// only trigger revalidation.
		if (e.getSource() == rowsText) {
			rowEdited = true;
			colEdited = false;
			validatePage();
		}
		if (e.getSource() == colText) {
			rowEdited = false;
			colEdited = true;
			validatePage();
		}
		if (e.getSource() == verticalSpacing) {
			validatePage();
		}
		if (e.getSource() == horizontalSpacing) {
			validatePage();
		}

	}

	protected int calculateMaxRows() {
		Rectangle rect;

		// The rectangle starts at the adapter's column as x and its row as y, using the table's
		// current size.
		rect = new Rectangle(new Point(tableAdapter.getColumn(), tableAdapter.getRow()), tableAdapter.getSize());

		// grow the table downwards until it no longer fits in its parent
		while (tableAdapter.canMove(rect, (ITuiContainer) tableAdapter.getParent())) {
			// Each pass tries a table one row taller at the same position.
			rect.height++;
		}

		// The loop stops at the first height that does not fit, so one less is the largest height
		// that did. Example: height 3 in a parent that allows 5 grows 3, 4, 5, fails at 6, and the
		// method returns 5.
		return rect.height - 1;
	}
}
