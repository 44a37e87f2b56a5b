/*
 * Modal dialog that edits a Property's name, value, description, validation expression and
 * required flag, working directly on the Property object. In add mode it creates a fresh Property
 * from the properties factory; in edit mode it uses the one passed in, and each widget listener
 * writes its input straight into that object as the user types. Name and value are mandatory:
 * validateFields enables OK only when both are non-empty, and isPageValid writes a red status line
 * below the fields. The caller fetches the edited object with getProperty.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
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
 * A dialog to edit properties.
 * 
 */
public class PropertyDialog extends Dialog {
	/**
	 * The property.
	 */
	protected Property property;

	/**
	 * Whether this dialog is in edit mode.
	 */
	protected boolean isEdit;

	/**
	 * Name and value fields are created in createDialogArea and are null before it; validateFields
	 * guards against that, while isPageValid does not and is only called from their listeners.
	 */
	Text name;

	Text value;

	private Button okButton;

	/**
	 * Red status label built in initializeBottomBar; null until that runs, hence the check in
	 * setStatusMessage.
	 */
	private Label fStatusLine;

	/**
	 * Create a new PropertyDialog.
	 * 
	 * @param parentShell
	 *            a parent shell
	 */
	protected PropertyDialog(Shell parentShell) {
		this(parentShell, null);
		// The two-argument constructor sets isEdit to true, so this reset must follow it.
		isEdit = false;
	}

	/**
	 * Create a new PropertyDialog with the given property.
	 * 
	 * @param parentShell
	 *            a parent shell
	 * @param property
	 *            the property to edit
	 */
	protected PropertyDialog(Shell parentShell, Property property) {
		super(parentShell);
		this.property = property;
		// A null property means add mode, so an empty Property is created here; createDialogArea
		// reads property without a null check and relies on this.
		if (this.property == null)
			this.property = PropertiesPackage.eINSTANCE.getPropertiesFactory()
					.createProperty();
		isEdit = true;
	}

	/**
	 * @see Dialog#configureShell(Shell)
	 * @param newShell
	 *            Shell
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (!isEdit)
			newShell.setText(WebSpherePluginV51.getResourceStr(
					"L-PropertyDialogAdd")); //$NON-NLS-1$
		else
			newShell.setText(WebSpherePluginV51.getResourceStr(
					"L-PropertyDialogEdit")); //$NON-NLS-1$
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 * @param parent
	 *            Composite
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		// Property Name
		new Label(composite, SWT.NONE)
				.setText(WebSpherePluginV51.getResourceStr("L-PropertyName") //$NON-NLS-1$
						+ ":" + " *");
		name = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 275;
		name.setLayoutData(data);
		// Values are loaded before the listeners are added, so filling in an existing property
		// neither writes back nor validates.
		if (property.getName() != null)
			name.setText(property.getName());
		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Each keystroke writes into the shared Property at once, so the object passed to
				// the edit constructor already holds the typed text whichever button closes the
				// dialog; validateFields then updates OK and isPageValid the status text.
				property.setName(name.getText());
				validateFields();
				isPageValid();
			}
		});
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(name, "com.ibm.etools.websphere.tools.v51.cepr0000"); //$NON-NLS-1$

		// Property Value
		new Label(composite, SWT.NONE)
				.setText(WebSpherePluginV51.getResourceStr("L-PropertyValue") + //$NON-NLS-1$
						":" + " *");

		value = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		value.setLayoutData(data);
		if (property.getValue() != null)
			value.setText(property.getValue());
		value.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				property.setValue(value.getText());
				validateFields();
				isPageValid();
			}
		});
		whs.setHelp(value, "com.ibm.etools.websphere.tools.v51.cepr0002"); //$NON-NLS-1$

		// Property Description
		new Label(composite, SWT.NONE).setText(WebSpherePluginV51
				.getResourceStr("L-PropertyDescription") + ":"); //$NON-NLS-1$ //$NON-NLS-2$

		// Description and validation expression are optional: their listeners store the text but
		// never revalidate.
		final Text description = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		description.setLayoutData(data);
		if (property.getDescription() != null)
			description.setText(property.getDescription());
		description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				property.setDescription(description.getText());
			}
		});
		whs.setHelp(description, "com.ibm.etools.websphere.tools.v51.cepr0004"); //$NON-NLS-1$

		// Property Validation Expression
		new Label(composite, SWT.NONE).setText(WebSpherePluginV51
				.getResourceStr("L-PropertyValidation") + ":"); //$NON-NLS-1$ //$NON-NLS-2$

		final Text validation = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		validation.setLayoutData(data);
		if (property.getValidationExpression() != null)
			validation.setText(property.getValidationExpression());
		validation.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				property.setValidationExpression(validation.getText());
			}
		});
		whs.setHelp(validation, "com.ibm.etools.websphere.tools.v51.cepr0006"); //$NON-NLS-1$

		// Property Required
		final Button required = new Button(composite, SWT.CHECK);
		required.setText(WebSpherePluginV51
				.getResourceStr("L-PropertyRequired")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Spanning both columns puts the check box on a row of its own.
		data.horizontalSpan = 2;
		required.setLayoutData(data);
		required.setSelection(property.isRequired());
		required.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				property.setRequired(required.getSelection());
			}
		});
		whs.setHelp(required, "com.ibm.etools.websphere.tools.v51.cepr0008"); //$NON-NLS-1$
		// Adds the required-field note and status line below the inputs; the listeners that use
		// fStatusLine only fire on later edits, by which time it exists.
		initializeBottomBar(composite);

		// Focus starts on the name, the first mandatory field.
		name.setFocus();

		applyDialogFont(composite);
		return composite;
	}

	/**
	 * Returns the property represented by this dialog.
	 * 
	 * @return the property
	 */
	public Property getProperty() {
		return property;
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		Control buttonControl = super.createButtonBar(parent);
		// Runs once the OK button exists, so a new property opens with OK disabled because both
		// fields start empty.
		validateFields();
		return buttonControl;
	}

	private void setOkButtonEnabled(boolean curIsEnabled) {
		// Cached after the first successful lookup; before the button bar is built the lookup
		// gives null and nothing happens.
		if (okButton == null)
			okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(curIsEnabled);
	}

	/**
	 * This method validates the user inputs before enabling the ok button
	 */
	void validateFields() {
		boolean result = true;
		if (name != null) {
			String curName = name.getText();
			// Tested without trimming, so a name made only of spaces counts as filled here.
			result &= curName != null && curName.length() > 0;
		}
		if (value != null) {
			String curValue = value.getText();
			result &= curValue != null && curValue.length() > 0;
		}
		setOkButtonEnabled(result);
	}

	public boolean isPageValid() {
		// Both fields are trimmed, so whitespace-only input counts as empty here, unlike in
		// validateFields. The name is checked first; either failure shows the same required-field
		// message and returns false, and success clears the line.
		String curName = name.getText().trim();
		String curValue = value.getText().trim();

		if (curName.length() == 0) {
			setStatusMessage(WebSphereUIPlugin
					.getResourceStr("L-RequiredFieldEmpty")); //$NON-NLS-1$
			return false;
		}

		if (curValue.length() == 0) {
			setStatusMessage(WebSphereUIPlugin
					.getResourceStr("L-RequiredFieldEmpty")); //$NON-NLS-1$
			return false;
		}

		setStatusMessage(""); //$NON-NLS-1$
		return true;
	}

	/**
	 * Does nothing before the bottom bar has been built.
	 */
	public void setStatusMessage(String message) {
		if (fStatusLine != null)
			fStatusLine.setText(message);
	}

	protected Control initializeBottomBar(Composite composite) {
		Label reqLabel = new Label(composite, SWT.NONE);
		reqLabel.setText(WebSphereUIPlugin.getResourceStr("L-RequiredField")); //$NON-NLS-1$
		reqLabel.setAlignment(SWT.LEFT);
		GridData dataA1 = new GridData(GridData.FILL_HORIZONTAL);
		dataA1.horizontalSpan = 3;
		reqLabel.setLayoutData(dataA1);

		fStatusLine = new Label(composite, SWT.NONE);
		fStatusLine.setAlignment(SWT.LEFT);
		// Foreground is a dark red, RGB 200, 0, 0, so messages stand out from the field labels.
		fStatusLine.setForeground(new Color(fStatusLine.getDisplay(), 200, 0, 0));

		GridData dataA2 = new GridData(GridData.FILL_HORIZONTAL);
		dataA2.horizontalSpan = 3;
		fStatusLine.setLayoutData(dataA2);

		return composite;
	}

}
