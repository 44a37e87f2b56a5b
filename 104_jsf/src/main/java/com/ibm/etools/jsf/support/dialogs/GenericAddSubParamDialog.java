package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Written for the build (only what GenericJsfAllPage uses): asks for the name and value of an f:param
 * the generic JSF all-attributes page adds under the selected tag. The name may stay empty (an f:param
 * needs no name, e.g. the parameters of an outputFormat).
 */
public class GenericAddSubParamDialog extends Dialog {

	private String titleText;
	private Text nameText;
	private Text valueText;
	private String name = ""; //$NON-NLS-1$
	private String value = ""; //$NON-NLS-1$

	public GenericAddSubParamDialog(Shell parentShell) {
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
		nameText = createField(composite, Messages.GenericJsfAllPage_parameter_name);
		valueText = createField(composite, Messages.GenericJsfAllPage_parameter_value);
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

	protected void okPressed() {
		name = nameText.getText().trim();
		value = valueText.getText();
		super.okPressed();
	}

	/** The parameter name typed (empty until OK is pressed). */
	public String getName() {
		return name;
	}

	/** The parameter value typed (empty until OK is pressed). */
	public String getValue() {
		return value;
	}
}
