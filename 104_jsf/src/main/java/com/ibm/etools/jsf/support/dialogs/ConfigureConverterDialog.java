/*
 * Builds a two-column form of labels and text fields from a converter's attribute names and
 * current values, then writes the edited values back into the same converter object on OK. The
 * caller must call setConverter before the dialog opens, since createDialogArea reads it.
 * setTitleText is optional and is read when the shell is configured. The texts array is indexed
 * like the names array, which okPressed asks for again.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfConverter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Written for the build: edits the attribute values of a converter, one text field per attribute name. */
public class ConfigureConverterDialog extends Dialog {
	private String titleText;
	private JsfConverter converter;
	private Text[] texts;

	public ConfigureConverterDialog(Shell parentShell) {
		super(parentShell);
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setConverter(JsfConverter converter) {
		this.converter = converter;
	}

	public JsfConverter getConverter() {
		return converter;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// With no title set, the shell uses the default localized title.
		shell.setText(titleText != null ? titleText : Messages.ConfigureConverterDialog_Configure_Converter_1);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 2;
		String[] names = converter.getConverterAttributes();
		String[] values = converter.getConverterAttrValues();
		texts = new Text[names.length];
		for (int i = 0; i < names.length; i++) {
			new Label(composite, SWT.NONE).setText(names[i] + ":"); //$NON-NLS-1$
			texts[i] = new Text(composite, SWT.BORDER);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = convertHorizontalDLUsToPixels(160);
			texts[i].setLayoutData(data);
			// The values array may be null or shorter than names, and a missing entry shows as an
			// empty field. For example, three names with a one-element values array leave the
			// second and third fields blank.
			String value = values != null && i < values.length ? values[i] : null;
			texts[i].setText(value == null ? "" : value); //$NON-NLS-1$
		}
		return composite;
	}

	/** The typed values become the converter's; an empty field is no value. */
	protected void okPressed() {
		String[] names = converter.getConverterAttributes();
		String[] values = new String[names.length];
		for (int i = 0; i < names.length; i++)
			values[i] = texts[i].getText().length() == 0 ? null : texts[i].getText();
		converter.setAllAttr(names, values);
		super.okPressed();
	}
}
