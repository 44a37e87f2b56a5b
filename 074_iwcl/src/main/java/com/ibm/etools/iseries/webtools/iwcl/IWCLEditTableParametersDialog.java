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
 *  The dialog to edit the values of one table parameters row
 */
public class IWCLEditTableParametersDialog extends Dialog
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
	private Text text3;
	int sIndex;
	private TableParametersPageTableEditor.TableParametersValidator validator;

	/**
	 * Constructor for IWCLEditTableParametersDialog.
	 * @param parentShell the parent shell
	 */
	public IWCLEditTableParametersDialog(Shell parentShell, String dialogTitle,
			String[] label, String[] selected, String[] rowValue, TableParametersPageTableEditor.TableParametersValidator validator) {
		super(parentShell);
		title = dialogTitle;
		this.validator = validator;
		labels = copyStringArrays(label, labels);
		values = copyStringArrays(rowValue, values);
		strSelected = copyStringArrays(selected, strSelected);
		// Only the arrays passed in are null-checked; selected is not. The combo's value is the
		// row's second column, values[1], so the row needs that slot.
		if (label != null && values != null)
		{
			for (int i = 0; i < selected.length; i++)
			{
				// When several items match, the last one wins; with no match sIndex stays 0.
				if (selected[i].equalsIgnoreCase(values[1]))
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
		// The order of values is text1, combo, text2, text3, unlike the order of the fields on
		// screen. validateInput uses the same order, so the validator and the caller agree on the
		// column positions. values needs four slots.
		if (buttonId == IDialogConstants.OK_ID) {
			values[0] = text1.getText();
			values[1] = selectComp.getText();
			values[2] = text2.getText();
			values[3] = text3.getText();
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
		// values[1] is not written back into a field here; the combo shows it through sIndex.
		if (values != null)
		{
		    text1.setFocus();
			text1.setText(values[0]);
			text1.selectAll();
			text2.setText(values[2]);
			text3.setText(values[3]);
        }
		// selectComp has been built by createDialogArea at this point; setting the text above has
		// already run validation through the modify listeners.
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
		// With labels present, four entries are read, indexes 0 to 3.
		if (labels != null) {
			// 0) label  prompt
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
				// Each column type matches that field's index in the data array built by
				// validateInput: text1 is 0, text2 is 2, text3 is 3. The combo, index 1, has no
				// modify listener, so changing its selection does not re-validate.
				int columnType = 0;
				validateInput(columnType);
			}
		});

		if (labels != null) {
			// 1) label  prompt
			label = new Label(composite, SWT.NONE);
			label.setText(labels[1]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}
		selectComp = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		selectComp.setItems(strSelected);
		selectComp.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				sIndex = selectComp.getSelectionIndex();
			}
		});

		if (labels != null) {
			// 2) label  prompt
			label = new Label(composite, SWT.NONE);
			label.setText(labels[2]);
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
				int columnType = 2;
				validateInput(columnType);
			}
		});
		
		if (labels != null) {
			// 3) label prompt
			label = new Label(composite, SWT.NONE);
			label.setText(labels[3]);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}
		text3 = new Text(composite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		text3.setLayoutData(data);
	    text3.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				int columnType = 3;
				validateInput(columnType);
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
	protected void validateInput(int type) {
		String errorMessage = null;
		// All four columns go to the validator at once, so it can check fields against each other.
		// type names the column that just changed.
		String[] data = new String[4];
		data[0] = text1.getText();
		data[1] = selectComp.getText();
		data[2] = text2.getText();
		data[3] = text3.getText();
		// The validator must be non-null; the constructor accepts null, and typing would then
		// throw here.
		errorMessage = validator.isValid(data, type);
		errorMessageLabel.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
		okButton.setEnabled(errorMessage == null);
		// Refresh the parent at once so the message shows while typing.
		errorMessageLabel.getParent().update();
	}
}
