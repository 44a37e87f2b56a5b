/*
 * Builds the dialog for inserting a check box input: name and value text fields, plus an
 * initial-state group for checked, disabled and read-only built by the inherited
 * createInputInitialStatusGroup. On OK the name and value are copied out with empty text turned
 * into null. getAttribute then answers name and value from this class and the three state
 * attributes from inherited fields.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A dialog to select parameters of <INPUT CHECKBOX>.
 */
public class InsertCheckboxDialog extends InsertInputDialog {

	private String LABEL_TITLE = ResourceHandler.UI_INSDLG_InsertCheckbox_Insert_Check_Box_1;
	private String LABEL_NAME = ResourceHandler.UI_INSDLG_InsertCheckbox__Name__2;
	private String LABEL_VALUE = ResourceHandler.UI_INSDLG_InsertCheckbox__Value__3;
	private String LABEL_SELECTED = ResourceHandler.UI_INSDLG_InsertCheckbox_Se_lected_4;
	private String LABEL_DISABLED = ResourceHandler.UI_INSDLG_InsertCheckbox__Disabled_5;
	private String LABEL_READONLY = ResourceHandler.UI_INSDLG_InsertCheckbox__Read_only_6;

	/**
	 * Read only in okPressed; the results go to name and value.
	 */
	private Text nameText;
	private Text valueText;

	// entered values
	private String name = null;
	private String value = null;

	/**
	 * Constructor
	 * @param parentShell Shell
	 */
	public InsertCheckboxDialog(Shell parentShell) {
		super(parentShell);
		title = LABEL_TITLE;
	}

	/**
	 * Two columns pair each caption label with its control: name, value, then the initial-state
	 * label next to the status group.
	 */
	protected Control createDialogArea(Composite parent) {

		final  int numBaseCols = 2;
		Composite composite = createBaseComposite(parent, numBaseCols, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0110");

		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_NAME);

		nameText = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.ENTRY_FIELD_WIDTH);
		nameText.setLayoutData(gridData);

		label = new Label(composite, SWT.NONE);
		label.setText(LABEL_VALUE);

		valueText = new Text(composite, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		valueText.setLayoutData(gridData);

		// The label is aligned to the top of its cell so it lines up with the first row of the
		// status group beside it rather than its middle.
		label = new Label(composite, SWT.NONE);
		label.setText(ResourceHandler.UI_INSDLG_InsertCheckbox_Initial_state__7);
		gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		label.setLayoutData(gridData);

		// The attribute names for which the status group builds a choice: checked, disabled and
		// readonly.
		List attrs = new Vector(3);
		attrs.add("checked"); //$NON-NLS-1$
		attrs.add("disabled"); //$NON-NLS-1$
		attrs.add("readonly"); //$NON-NLS-1$

		// These inherited label fields are assigned before the status group is built, so they hold
		// the check box wording by the time createInputInitialStatusGroup runs.
		labelChecked = LABEL_SELECTED;
		labelDisabled = LABEL_DISABLED;
		labelReadonly = LABEL_READONLY;

		Composite statusGroup = createInputInitialStatusGroup(composite, attrs);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		statusGroup.setLayoutData(gridData);

		return composite;

	}

	/**
	 * Names are compared without regard to case; name and value come from okPressed, while
	 * disabled, readonly and checked are inherited fields. Any other name, or any of them before
	 * OK, gives null.
	 */
	public String getAttribute(String attr) {
		if (attr.equalsIgnoreCase("name")) //$NON-NLS-1$
		{
			return name;
		}
		if (attr.equalsIgnoreCase("value")) //$NON-NLS-1$
		{
			return value;
		}
		if (attr.equalsIgnoreCase("disabled")) { //$NON-NLS-1$
			return disabled;
		}
		if (attr.equalsIgnoreCase("readonly")) { //$NON-NLS-1$
			return readonly;
		}
		if (attr.equalsIgnoreCase("checked")) { //$NON-NLS-1$
			return checked;
		}
		return null;
	}

	/**
	 * An empty field is stored as null, so for example an empty value field leaves value null and
	 * getAttribute of value returns null.
	 */
	protected void okPressed() {
		name = nameText.getText();
		if (name.length() == 0) {
			name = null;
		}
		value = valueText.getText();
		if (value.length() == 0) {
			value = null;
		}
		super.okPressed();
	}

}
