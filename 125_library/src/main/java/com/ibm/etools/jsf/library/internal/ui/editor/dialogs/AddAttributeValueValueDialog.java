package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for entering attribute values.
 * 
 *
 */
public class AddAttributeValueValueDialog extends Dialog implements ModifyListener {
	private String value;
	private String displayValue;
	private static final int VERTICAL_MARGIN = 7;
	private static final int VERTICAL_SPACING = 4;
	private static final int HORIZONTAL_MARGIN = 7;
	private static final int HORIZONTAL_SPACING = 4;
	private Label valueLabel;
	private Text valueText;
	private Label displayValueLabel;
	private Text displayValueText;
	/**
	 * When true, a second field for the display value is shown and read.
	 */
	private boolean bEnum;


	/**
	 * Dialog for entering attribute values.
	 * 
	 * @param shell
	 */
	public AddAttributeValueValueDialog(Shell shell, boolean bEnum) {
		super(shell);
		this.bEnum = bEnum;
	}

	/**
	 * Create a base Composite for the Dialog Area.
	 */
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 300;
		composite.setLayoutData(data);

		composite.setFont(parent.getFont());

		return composite;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		// Two columns, a label followed by its text field, so each pair fills one row.
		Composite composite = createBaseComposite(parent, 2, false);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		// This replaces the FILL_BOTH data set in createBaseComposite, so the area now fills
		// horizontally only.
		composite.setLayoutData(gd);
		// value
		valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setText(Messages.AddAttributeValueDialog_Label);
		valueText = new Text(composite, SWT.BORDER);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		valueText.setLayoutData(gd);
		valueText.addModifyListener(this);
		// display value
		if (this.bEnum) {
			displayValueLabel = new Label(composite, SWT.NONE);
			displayValueLabel.setText(Messages.AddAttributeValueDialog_DisplayValueLabel);
			displayValueText = new Text(composite, SWT.BORDER);
			gd = new GridData();
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalAlignment = GridData.FILL;
			displayValueText.setLayoutData(gd);
			displayValueText.addModifyListener(this);
		}

		return composite;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void okPressed() {
		// The text is copied before super.okPressed closes the dialog, because the widgets are
		// disposed afterwards. Outside enum mode displayValue stays null.
		value = valueText.getText();
		if (this.bEnum) {
			displayValue = displayValueText.getText();
		}
		super.okPressed();
	}

	/**
	 * Once the whole shell is created, enable controls.
	 */
	protected Control createContents(Composite parent) {
		// The OK button exists only after super.createContents, so the first enableControls call
		// has to come after it.
		Control contents = super.createContents(parent);
		enableControls();
		return contents;
	}

	/**
	 * Configure the shell
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.AddAttributeValueDialog_Title);
	}

	/**
	 * Enable the OK button if the necessary information is added.
	 */
	private void enableControls() {
		// The null check covers modify events that fire before the button bar is built.
		if (getButton(IDialogConstants.OK_ID) != null) {
			String val = valueText.getText();
			// Only the value is required. An empty display value is still accepted.
			getButton(IDialogConstants.OK_ID).setEnabled(val != null && !val.equals("")); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the value entered in this dialog
	 * 
	 * @return the value entered in this dialog
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Returns the display value entered in this dialog
	 * 
	 * @return the display value entered in this dialog
	 */
	public String getDisplayValue() {
		return displayValue;
	}

	/*
	 * (non-Javadoc) Method declared on ModifyListener.
	 */
	public void modifyText(ModifyEvent e) {
		enableControls();
	}
}
