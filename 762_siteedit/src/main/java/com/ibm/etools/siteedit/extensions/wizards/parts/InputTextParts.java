package com.ibm.etools.siteedit.extensions.wizards.parts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A labelled one-line text input of the navigation dialogs (written: the members the callers use).
 * The subclass's modifyText hears every edit; a value set before the controls exist is shown when
 * they are created.
 */
public abstract class InputTextParts implements ModifyListener {
	private final String labelText;
	private Label label;
	private Text text;
	private String value = ""; //$NON-NLS-1$

	public InputTextParts(String labelText) {
		this.labelText = labelText;
	}

	/** Creates the label and the text field in a row of their own under the parent. */
	public void createControls(Composite parent) {
		Composite row = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		row.setLayout(layout);
		row.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label = new Label(row, SWT.NONE);
		label.setText(labelText == null ? "" : labelText); //$NON-NLS-1$
		label.setLayoutData(new GridData());
		text = new Text(row, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setText(value);
		text.addModifyListener(this);
	}

	public String getValue() {
		return (text != null && !text.isDisposed()) ? text.getText() : value;
	}

	public void setValue(String newValue) {
		value = (newValue == null) ? "" : newValue; //$NON-NLS-1$
		if (text != null && !text.isDisposed())
			text.setText(value);
	}

	/** Gives the labels of the parts whose controls exist the width of the widest one, so the fields line up. */
	public static void alignWidth(InputTextParts[] parts) {
		int width = 0;
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].label != null && !parts[i].label.isDisposed())
				width = Math.max(width, parts[i].label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
		}
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].label != null && !parts[i].label.isDisposed())
				((GridData) parts[i].label.getLayoutData()).widthHint = width;
		}
	}
}
