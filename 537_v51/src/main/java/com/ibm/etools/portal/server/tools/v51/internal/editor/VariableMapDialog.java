/*
 * Shows a form for adding or editing one variable map entry, with name, value and description
 * fields, and keeps the edited entry in variableInfo. createDialogArea fills the fields from the
 * current entry and attaches listeners that, on each keystroke, replace variableInfo with a new
 * entry carrying the changed field. Name and value edits also rerun validateFields, which enables
 * OK only while the name is non-empty. That check also runs once when the button bar is built.
 * Callers read the result through getVariableMapEntryInfo after the dialog closes.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Dialog box used for adding or editing a variable map entry.
 */
public class VariableMapDialog extends Dialog {

	/**
	 * Current entry shown and edited. Each field change assigns a new object here, so the
	 * listeners never change the object given to the constructor.
	 */
	protected VariableMapEntryInfo variableInfo;

	/**
	 * Picks the add or edit shell title in configureShell.
	 */
	protected boolean isEdit;

	Text name;

	Text value;

	private Button okButton;

	/**
	 * Constructor used when adding a new variable.
	 */
	protected VariableMapDialog(Shell parentShell) {
		this(parentShell, new VariableMapEntryInfo("", "", ""));
		// The delegated constructor sets isEdit to true, so this assignment must come after it to
		// mark the dialog as an add.
		isEdit = false;
	}

	/**
	 * Constructor used when editing an existing variable.
	 */
	protected VariableMapDialog(Shell parentShell, VariableMapEntryInfo variableInfo) {
		super(parentShell);

		this.variableInfo = variableInfo;
		isEdit = true;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		if (!isEdit)
			newShell.setText(WebSpherePluginV51.getResourceStr("L-AddVariableMapDialogTitle"));
		else
			newShell.setText(WebSpherePluginV51.getResourceStr("L-EditVariableMapDialogTitle"));
	}

	/**
	 * Creates the dialog area for this dialog.
	 * @param parent the parent
	 * @return the control
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		composite.setFont(parent.getFont());

		Label label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("L-VariableMapName"));

		name = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 275;
		name.setLayoutData(data);

		String curVariableName = variableInfo.getName();

		if (curVariableName != null)
			name.setText(curVariableName);

		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Builds a new entry instead of changing the old one, carrying over the value and
				// description from the previous entry.
				variableInfo = new VariableMapEntryInfo(name.getText(), variableInfo.getValue(), variableInfo.getDescription());
				validateFields();
			}
		});

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(name, "com.ibm.etools.websphere.tools.v51.ceva0004");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("L-VariableMapValue"));

		value = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		value.setLayoutData(data);

		String curVariableValue = variableInfo.getValue();

		if (curVariableValue != null)
			value.setText(curVariableValue);

		value.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				variableInfo = new VariableMapEntryInfo(variableInfo.getName(), value.getText(), variableInfo.getDescription());
				validateFields();
			}
		});

		whs.setHelp(value, "com.ibm.etools.websphere.tools.v51.ceva0006");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("L-VariableMapDescription"));

		final Text description = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		description.setLayoutData(data);

		String curVariableDescription = variableInfo.getDescription();

		if (curVariableDescription != null)
			description.setText(variableInfo.getDescription());

		description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				variableInfo = new VariableMapEntryInfo(variableInfo.getName(), variableInfo.getValue(), description.getText());
			}
		});

		whs.setHelp(description, "com.ibm.etools.websphere.tools.v51.ceva0008");

		applyDialogFont(composite);

		return composite;
	}

	/**
	 * Returns the latest entry built by the listeners. For an add with no edits, this is the entry
	 * of empty strings made in the first constructor.
	 */
	public VariableMapEntryInfo getVariableMapEntryInfo() {
		return variableInfo;
	}

	/*
	 * @see Dialog.createButtonBar(Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		// JFace builds the dialog area before the button bar, so name exists and the OK button can
		// be found here. This sets the starting state: an empty name, as in a fresh add, starts
		// with OK disabled.
		Control buttonControl = super.createButtonBar(parent);
		validateFields();
		return buttonControl;
	}

	/**
	 * Sets whether the OK button is enabled.
	 */
	private void setOkButtonEnabled(boolean curIsEnabled) {
		// The button is looked up once and cached. Before the button bar exists, getButton yields
		// null and the enable request is dropped.
		if (okButton == null)
			okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(curIsEnabled);
	}

	void validateFields() {
		boolean result = true;

		// name is null until the dialog area is built, and then OK is left enabled. A name of only
		// spaces has a length above zero and passes.
		if (name != null) {
			String curName = name.getText();

			result &= (curName != null && curName.length() > 0);
		}

		setOkButtonEnabled(result);
	}
}
