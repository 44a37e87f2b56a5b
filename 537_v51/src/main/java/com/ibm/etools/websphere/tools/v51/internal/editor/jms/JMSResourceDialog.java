package com.ibm.etools.websphere.tools.v51.internal.editor.jms;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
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
 * Base of the internal messaging dialogs: one row per setting, a text or (when the row has choices)
 * a read-only combo. Rows 0 and 1 are the name and the JNDI name, which OK requires. The values are
 * handed to {@link #store(String[])} only when OK is pressed.
 */
public abstract class JMSResourceDialog extends Dialog {
	protected String titleKey;
	protected String[] labelKeys;
	protected String[] values;
	protected String[][] choices;
	protected Control[] fields;
	protected Button okButton;

	protected JMSResourceDialog(Shell parentShell, String titleKey, String[] labelKeys, String[] values, String[][] choices) {
		super(parentShell);
		this.titleKey = titleKey;
		this.labelKeys = labelKeys;
		this.values = values;
		this.choices = choices;
	}

	/** Writes the edited values (same order as the rows) into the resource. */
	protected abstract void store(String[] newValues);

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(WebSpherePluginV51.getResourceStr(titleKey));
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 2;
		fields = new Control[labelKeys.length];
		for (int i = 0; i < labelKeys.length; i++) {
			new Label(composite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr(labelKeys[i]));
			String value = values[i] == null ? "" : values[i]; //$NON-NLS-1$
			if (choices[i] != null) {
				Combo combo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
				combo.add(""); //$NON-NLS-1$
				for (int j = 0; j < choices[i].length; j++)
					combo.add(choices[i][j]);
				int index = combo.indexOf(value);
				combo.select(index < 0 ? 0 : index);
				fields[i] = combo;
			} else {
				Text text = new Text(composite, SWT.BORDER);
				text.setText(value);
				text.addModifyListener(e -> validate());
				fields[i] = text;
			}
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 250;
			fields[i].setLayoutData(data);
		}
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		validate();
	}

	/** The value shown in row i, trimmed; an empty choice is null. */
	protected String getFieldValue(int i) {
		String s = fields[i] instanceof Combo ? ((Combo) fields[i]).getText() : ((Text) fields[i]).getText();
		s = s.trim();
		return s.length() == 0 && fields[i] instanceof Combo ? null : s;
	}

	protected void validate() {
		if (okButton == null || fields == null)
			return;
		okButton.setEnabled(getFieldValue(0).length() > 0 && getFieldValue(1).length() > 0);
	}

	protected void okPressed() {
		String[] newValues = new String[fields.length];
		for (int i = 0; i < fields.length; i++)
			newValues[i] = getFieldValue(i);
		store(newValues);
		super.okPressed();
	}
}
