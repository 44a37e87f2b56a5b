/*
 * A dialog that edits one ResourcePropertyInfo in place: each field listener writes the typed text
 * straight into the object, which callers read through getResourcePropertyInfo, so the object is
 * changed as the user types, before OK or Cancel is chosen. The one-argument constructor supplies
 * a new property with empty strings and marks the dialog as an add; the two-argument one marks it
 * as an edit, which only changes the shell title. createDialogArea builds the fields and fills
 * them through initialize, and name and type edits re-run validateFields, which enables OK only
 * while both are non-empty.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/** 
 * Dialog to add/edit a ResourceProperty.
 */
public class ResourcePropertyDialog extends Dialog {
	/** 
	 * The resourceProperty resourcePropertyInfo being managed (read/write). 
	 */
	protected ResourcePropertyInfo resourcePropertyInfo;

	/** 
	 * The resourceProperty nameText field in the dialog. 
	 */
	protected Text nameText;

	/** 
	 * The resourceProperty typeText field in the dialog. 
	 */
	protected Text typeText;

	/** 
	 * The resourceProperty valueText field in the dialog. 
	 */
	protected Text valueText;

	/** 
	 * The resourceProperty description field in the dialog. 
	 */
	protected Text descriptionText;

	/**
	 * The resourceProperty required checkbox. 
	 */
	protected Button requiredCheckbox;

	/**
	 * Boolean to determine if this is an editor or add dialog being used. 
	 */
	protected boolean isEdit;

	/**
	 * Looked up lazily by setOkButtonEnabled and cached after the first lookup that finds it.
	 */
	private Button okButton;

	/**
	 * Creates an add dialog for a new, empty resource property.
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 */
	protected ResourcePropertyDialog(Shell parentShell) {
		// The delegated constructor sets isEdit to true, so it must be cleared afterwards for the
		// add title.
		this(parentShell, new ResourcePropertyInfo("", "", "", "", false));

		isEdit = false;
	}

	/**
	 * Creates an edit dialog for the given resource property.
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 * @param resourcePropertyInfo ResourcePropertyInfo
	 */
	protected ResourcePropertyDialog(Shell parentShell, ResourcePropertyInfo resourcePropertyInfo) {
		super(parentShell);

		this.resourcePropertyInfo = resourcePropertyInfo;
		isEdit = true;
	}

	protected Control createButtonBar(Composite parent) {
		Control buttonControl = super.createButtonBar(parent);
		// The dialog area is built before the button bar, so validation there finds no OK button;
		// this call sets OK's first state, e.g. disabled for the add dialog whose name and type
		// start as "".
		validateFields();
		return buttonControl;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		// isEdit only decides which title is used.
		if (isEdit)
			newShell.setText(WebSphereUIPlugin.getResourceStr("L-EditResourcePropertyDialogTitle"));
		else
			newShell.setText(WebSphereUIPlugin.getResourceStr("L-AddResourcePropertyDialogTitle"));
	}

	private Button createCheckbox(Composite parent) {
		Button checkbox = new Button(parent, SWT.CHECK);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		checkbox.setLayoutData(data);
		return checkbox;
	}

	/**
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		// Help context ids attach workbench help to the dialog and to each field below.
		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.rpdg0000");

		Composite resourcePropertyInfoComposite = composite;

		Label label = new Label(resourcePropertyInfoComposite, SWT.NONE);
		label.setText(WebSphereUIPlugin.getResourceStr("L-ResourcePropertyNameLabel"));
		nameText = createTextField(resourcePropertyInfoComposite);
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Every keystroke writes the name into the managed object, then re-validates
				// because the name is required.
				resourcePropertyInfo.setName(nameText.getText());
				validateFields();
			}
		});
		whs.setHelp(nameText, "com.ibm.etools.websphere.tools.v51.rpdg0001");

		label = new Label(resourcePropertyInfoComposite, SWT.NONE);
		label.setText(WebSphereUIPlugin.getResourceStr("L-ResourcePropertyTypeLabel"));
		typeText = createTextField(resourcePropertyInfoComposite);
		typeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Type is the other required field, so it also re-validates.
				resourcePropertyInfo.setType(typeText.getText());
				validateFields();
			}
		});
		whs.setHelp(typeText, "com.ibm.etools.websphere.tools.v51.rpdg0002");

		label = new Label(resourcePropertyInfoComposite, SWT.NONE);
		label.setText(WebSphereUIPlugin.getResourceStr("L-ResourcePropertyValueLabel"));
		valueText = createTextField(resourcePropertyInfoComposite);
		valueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Value and description are optional and are written through without validation.
				resourcePropertyInfo.setValue(valueText.getText());
			}
		});
		whs.setHelp(valueText, "com.ibm.etools.websphere.tools.v51.rpdg0003");

		label = new Label(resourcePropertyInfoComposite, SWT.NONE);
		label.setText(WebSphereUIPlugin.getResourceStr("L-ResourcePropertyDescriptionLabel"));
		descriptionText = createTextField(resourcePropertyInfoComposite);
		descriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				resourcePropertyInfo.setDescription(descriptionText.getText());
			}
		});
		whs.setHelp(descriptionText, "com.ibm.etools.websphere.tools.v51.rpdg0004");

		requiredCheckbox = createCheckbox(resourcePropertyInfoComposite);
		requiredCheckbox.setText(WebSpherePluginV51.getResourceStr("L-ResourcePropertyRequiredLabel"));
		requiredCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				resourcePropertyInfo.setRequired(requiredCheckbox.getSelection());
			}
		});
		whs.setHelp(requiredCheckbox, "com.ibm.etools.websphere.tools.v51.rpdg0005");

		// Runs after every widget exists, since it reads nameText and sets requiredCheckbox.
		initialize();

		Dialog.applyDialogFont(composite);
		return composite;
	}

	private Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.widthHint = 180;
		text.setLayoutData(data);
		return text;
	}

	public ResourcePropertyInfo getResourcePropertyInfo() {
		return resourcePropertyInfo;
	}

	/** 
	 * Initialize the field values.
	 */
	private void initialize() {
		// A null property falls to the else branch, which clears the fields instead of reading
		// from it.
		if (resourcePropertyInfo != null) {
			setTextFieldValue(nameText, resourcePropertyInfo.getName());
			setTextFieldValue(typeText, resourcePropertyInfo.getType());
			// Checked after the name is filled and before the value is, so a property named
			// "password" shows its value masked; no reset is needed because the field starts with
			// the default echo character.
			if (nameText != null && valueText != null) {
				if ("password".equals(nameText.getText()))
					valueText.setEchoChar('*');
			}
			setTextFieldValue(valueText, resourcePropertyInfo.getValue());
			setTextFieldValue(descriptionText, resourcePropertyInfo.getDescription());
			requiredCheckbox.setSelection(resourcePropertyInfo.isRequired());
		} else {
			nameText.setText("");
			typeText.setText("");
			valueText.setText("");
			descriptionText.setText("");
			requiredCheckbox.setSelection(false);
			// Replaces the null with a fresh object so listener writes and getResourcePropertyInfo
			// have an object to use.
			resourcePropertyInfo = new ResourcePropertyInfo();
		}
	}

	/**
	 * Sets the text of the field, using an empty string for a null value.
	 * @param textField
	 * @param value
	 */
	private void setTextFieldValue(Text textField, String value) {
		if (textField == null) {
			return;
		}

		if (value != null) {
			textField.setText(value);
		} else {
			textField.setText("");
		}
	}

	/** 
	 * Conditional set ok button.
	 *
	 * @param curIsEnabled boolean
	 */
	private void setOkButtonEnabled(boolean curIsEnabled) {
		// getButton returns null until the button bar exists, so the lookup is retried on each
		// call until it succeeds.
		if (okButton == null) {
			okButton = getButton(IDialogConstants.OK_ID);

		}

		if (okButton != null) {
			okButton.setEnabled(curIsEnabled);
		}
	}

	/** 
	 * Validate the fields on the dialog and enable/disable the OK button as appropriate. 
	 */
	void validateFields() {
		// Starts true and is ANDed with each check; for name "jdbcUrl" and type "" the result is
		// false, while a single space counts as filled because nothing is trimmed.
		boolean result = true;

		if (nameText != null) {
			String curName = nameText.getText();
			result &= (curName != null && curName.length() > 0);
		}

		if (typeText != null) {
			String curType = typeText.getText();
			result &= (curType != null && curType.length() > 0);
		}

		setOkButtonEnabled(result);
	}
}
