package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.internal.model.OrderedHashtable;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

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
 * Asks for one mapping of a column: a description and the value it stands for. The mappings
 * already defined are given so that an existing description shows its value when typed.
 */
public class AddMappingDialog extends Dialog {

	private OrderedHashtable mappings;
	private Text descriptionText;
	private Text valueText;
	private String description;
	private String value;

	public AddMappingDialog(Shell parent, OrderedHashtable mappings) {
		super(parent);
		this.mappings = mappings;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(PersonalizationUI.AddMappingDialog_title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText(PersonalizationUI.AddMappingDialog_description);
		descriptionText = new Text(composite, SWT.BORDER);
		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText(PersonalizationUI.AddMappingDialog_value);
		valueText = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		valueText.setLayoutData(data);
		return composite;
	}

	/** Called once the dialog is created: OK is enabled only while both fields are filled. */
	public void initialize() {
		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (e.widget == descriptionText && mappings.containsKey(descriptionText.getText()))
					valueText.setText((String) mappings.get(descriptionText.getText()));
				getButton(IDialogConstants.OK_ID).setEnabled(
						descriptionText.getText().length() > 0 && valueText.getText().length() > 0);
			}
		};
		descriptionText.addModifyListener(listener);
		valueText.addModifyListener(listener);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	protected void okPressed() {
		description = descriptionText.getText();
		value = valueText.getText();
		super.okPressed();
	}

	public String getDescription() {
		return description;
	}

	public String getValue() {
		return value;
	}
}
