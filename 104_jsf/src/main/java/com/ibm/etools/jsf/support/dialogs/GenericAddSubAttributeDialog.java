package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;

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
 * Written for the build (only what GenericJsfAllPage uses): asks for the name and value of an
 * f:attribute the generic JSF all-attributes page adds under the selected tag. OK is enabled once a
 * name is typed (an f:attribute requires its name).
 */
public class GenericAddSubAttributeDialog extends Dialog {

	private String titleText;
	private Text nameText;
	private Text valueText;
	private String name = ""; //$NON-NLS-1$
	private String value = ""; //$NON-NLS-1$

	public GenericAddSubAttributeDialog(Shell parentShell) {
		super(parentShell);
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (titleText != null)
			shell.setText(titleText);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 2;
		nameText = createField(composite, Messages.GenericJsfAllPage_attribute_name);
		valueText = createField(composite, Messages.GenericJsfAllPage_attribute_value);
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateOKButton();
			}
		});
		return composite;
	}

	private Text createField(Composite composite, String label) {
		new Label(composite, SWT.NONE).setText(label + ":"); //$NON-NLS-1$
		Text text = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(150);
		text.setLayoutData(data);
		return text;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		updateOKButton();
	}

	private void updateOKButton() {
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(nameText.getText().trim().length() > 0);
	}

	protected void okPressed() {
		name = nameText.getText().trim();
		value = valueText.getText();
		super.okPressed();
	}

	/** The attribute name typed (empty until OK is pressed). */
	public String getName() {
		return name;
	}

	/** The attribute value typed (empty until OK is pressed). */
	public String getValue() {
		return value;
	}
}
