package com.ibm.etools.iseries.webtools.iwcl;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 *  The dialog to edit the values of one table row
 */
public class IWCLEditTableDialog extends Dialog
{
    public static final String Copyright = "(C) Copyright Example Corp. 2004, 2005  All Rights Reserved."; //$NON-NLS-1$

	private String title;
	private String delimiter;
	private String[] labels;
	private String[] values;
	private Button okButton;
	private Label errorMessageLabel;
	private Combo selectComp;
	private String[] strSelected;
	private Text text1;
	private Text text2;
	int sIndex;

	/**
	 * Constructor for IWCLEditTableDialog.
	 * @param parentShell the parent shell
	 */
	public IWCLEditTableDialog(Shell parentShell, String dialogTitle,
			String[] label, String[] selected, String[] rowValue, String delimiter) {
		super(parentShell);
		title = dialogTitle;
		this.delimiter = delimiter;
		labels = copyStringArrays(label, labels);
		values = copyStringArrays(rowValue, values);
		strSelected = copyStringArrays(selected, strSelected);
		// Only the arrays passed in are null-checked; selected is not, so a null selected with
		// non-null label and row values throws here. values[2] must exist, so a row needs at least
		// three entries.
		if (label != null && values != null)
		{
			for (int i = 0; i < selected.length; i++)
			{
				// When several items match the row's third value, the last match wins. With no
				// match sIndex keeps its default of 0, so the first item is preselected.
				if (selected[i].equalsIgnoreCase(values[2]))
				{
			    	sIndex = i;
				}
			}
        }
    }

	/**
	 * Method declared on Dialog.
	 * Copy contents to data structures.
	 * @param int id
	 * @return void
	 */
	protected void buttonPressed(int buttonId) {
		// The text fields and the combo are read only on OK, so Cancel leaves the copied values
		// untouched. values must be non-null with three slots; an empty or null row becomes null
		// in the constructor and fails here.
		if (buttonId == IDialogConstants.OK_ID) {
			values[0] = text1.getText();
			values[1] = text2.getText();
			values[2] = selectComp.getText();
		} 
		super.buttonPressed(buttonId);
	}

	/**
	 * Method declared on Dialog.
	 * Set title
	 * @param Shell the shell
	 * @return void
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	/**
	 * Method declared on Dialog.
	 * Create buttons flags.
	 * @param Composite the parent
	 * @return void
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton =
			createButton(
				parent,
				IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL,
				true);
		createButton(
				parent,
				IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL,
				false);
		// This runs after createDialogArea, so text1, text2 and selectComp already exist. Setting
		// the text fires the modify listeners, which call validateInput; okButton is assigned
		// above, so that call finds it non-null.
		if (values != null)
		{
		    text1.setFocus();
			text1.setText(values[0]);
			text1.selectAll();
			text2.setText(values[1]);
        }
		// With strSelected null the combo has no items and this select does nothing.
		selectComp.select(sIndex);
	}

	/**
	 * Method declared on Dialog.
	 * Create a dialog area
	 * @param Composite the parent
	 * @return void
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		// create composite
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);

		Label label;
		GridData data;
		// A null label array skips every prompt, so each field then stands alone in the two-column
		// grid and the layout shifts. A non-null array needs at least three entries.
		if (labels != null) {
			// 1) label  prompt
			label = new Label(composite, SWT.NONE);
			label.setText(labels[0]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}
		text1 = new Text(composite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		text1.setLayoutData(data);
		text1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Column type 0 tells the shared validator this is the first column; text2 passes
				// 1.
				int columnType = 0;
				validateInput(text1.getText(), columnType);
			}
		});

		if (labels != null) {
			// 2) label  prompt
			label = new Label(composite, SWT.NONE);
			label.setText(labels[1]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}
		text2 = new Text(composite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		text2.setLayoutData(data);
	    text2.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				int columnType = 1;
				validateInput(text2.getText(), columnType);
			}
		});
		
		if (labels != null) {
			// 3) label prompt
			label = new Label(composite, SWT.NONE);
			label.setText(labels[2]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}
		// Read-only, so getText always returns one of the items or an empty string.
		selectComp = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		selectComp.setItems(strSelected);
		selectComp.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				sIndex = selectComp.getSelectionIndex();
			}
		});

		//Error message label
		errorMessageLabel = new Label(composite, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		errorMessageLabel.setLayoutData(data);
		errorMessageLabel.setFont(parent.getFont());
		errorMessageLabel.setForeground(
			parent.getDisplay().getSystemColor(SWT.COLOR_RED));

		return composite;
	}

	/**
	 * Return error message label
	 * @return Label
	 */
	protected Label getErrorMessageLabel() {
		return errorMessageLabel;
	}

	/**
	 * Return the ok button.
	 * @return Button the button
	 */
	protected Button getOkButton() {
		return okButton;
	}

	/**
	 * Return the selection index.
	 * @return int the index
	 */
	protected int getIndex() {
		return sIndex;
	}

	/**
	 * Return the values array.
	 * @return String[] of values
	 */
	public String[] getValues() {
		return values;
	}

	/**
	 * Copy the contents of <code>source</code> to <code>target</code>.
	 * @param String[] the source
	 * @param String[] the target
	 * @return the target
	 */
	private String[] copyStringArrays(String source[], String target[]) {
		// A null or empty source both give null, so callers test for null rather than length. The
		// copy is shallow; the strings themselves are shared.
		if (source != null && source.length > 0) {
			target = new String[source.length];
			for (int i = 0; i < source.length; i++)
				target[i] = source[i];
		} else
			target = null;
		return target;
	}

	/**
	 * Validate a specified input
	 * @return void
	 */
	protected void validateInput(String value, int type) {
		String errorMessage = null;
		errorMessage = IWCLValidationUtil.isValid(value, delimiter, type);
		// An empty string clears an earlier message once the input becomes valid again.
		errorMessageLabel.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
		okButton.setEnabled(errorMessage == null);
		// Refresh the parent at once so the message shows while typing, without waiting for a
		// paint.
		errorMessageLabel.getParent().update();
	}
}
